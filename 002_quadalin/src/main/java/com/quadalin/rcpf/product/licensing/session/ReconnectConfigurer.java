/*
 * Applies fixed settings to the g passed to a: the DEFAULT_RETRIES value, a timeout, and one
 * HeartbeatListener built at construction around the failure callback. Every g configured by one
 * instance shares that listener and its once-only failure report.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.macrovision.flexlm.g;
import com.macrovision.flexlm.h;
import com.macrovision.flexlm.j;
import com.macrovision.flexlm.x;
import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ReconnectConfigurer extends h {

    private static final int DEFAULT_RETRIES = 5;
    private static final int DEFAULT_TIMEOUT = 120;
    private x heartbeatListener;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ReconnectConfigurer(Runnable onFailure) {
        this.heartbeatListener = new HeartbeatListener(onFailure);
    }

    public void a(g config) throws j {
        int timeout = DEFAULT_TIMEOUT;
        int asyncAttemptsTimeout = config.q();
        // never go below the timeout already set on the config
        if(timeout < asyncAttemptsTimeout) {
            timeout = asyncAttemptsTimeout;
        }

        // The same value goes to both b and h; for example, q() returning 300 gives 300, while q()
        // returning 60 gives the default 120.
        config.b(timeout);
        config.a(DEFAULT_RETRIES);
        config.h(timeout);
        config.a(this.heartbeatListener);
    }
}
