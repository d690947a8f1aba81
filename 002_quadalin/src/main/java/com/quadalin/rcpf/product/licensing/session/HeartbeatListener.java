/*
 * Logs three kinds of reconnect message to the floating logger, each quoting a value taken from
 * the event. On the failed message it also reports the failure once and then runs the callback
 * given at construction.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.macrovision.flexlm.o;
import com.macrovision.flexlm.x;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.ProductServices;
import com.quadalin.rcpf.product.stream.Loggers;
import com.quadalin.rcpf.product.licensing.resources.messages.Messages;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class HeartbeatListener implements x {

    private final Runnable onFailure;
    /**
     * Set on the first failure and never cleared, so later failures are only logged; the dialog
     * and onFailure run at most once per listener.
     */
    private boolean reported;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public HeartbeatListener(Runnable onFailure) {
        this.onFailure = onFailure;
    }

    public void a(o event) {
        this.logHeartbeat(event, "reconnect attempted. No.: " + event.e());
    }

    public void b(o event) {
        this.logHeartbeat(event, "reconnect succeeded");
    }

    public void c(o event) {
        this.logHeartbeat(event, "reconnect failed");
        if(!this.reported) {
            this.reported = true;
            Boolean floating = Boolean.valueOf(ProductServices.getProductContext().getFloatingOption().isFloating());
            // The error dialog appears only when the product's floating option reports
            // non-floating; the callback runs in either case.
            if(!floating.booleanValue()) {
                ProductServices.getUserInterface().showError(Messages.get("ConnectionDataImpl.0"));
            }

            this.onFailure.run();
        }
    }

    private void logHeartbeat(o event, String message) {
        Loggers.getFloatingLogger().debug("Heartbeat - \"" + event.a().ae() + "\" " + message + ".");
    }
}
