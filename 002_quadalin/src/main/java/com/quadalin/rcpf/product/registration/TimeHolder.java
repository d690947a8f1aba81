/*
 * Abstract holder for the millisecond time of the next registration reminder. RegistrationManager
 * compares it with the current time to skip re-prompting, and writes a time one week ahead when
 * the user postpones.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public abstract class TimeHolder {

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public TimeHolder() {
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public abstract void setTime(long time);

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public abstract long getTime();
}
