/*
 * Lists three modes, FLOATING, SEAT and CANCEL, with no fields or behaviour of their own.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
enum LicenseMode {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    FLOATING,

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    SEAT,

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    CANCEL;

    /**
     * Holds the constants in declaration order, the same order values() returns, so an index into
     * either array selects the same mode.
     */
    private static final LicenseMode[] modes = {LicenseMode.FLOATING, LicenseMode.SEAT, LicenseMode.CANCEL};
}
