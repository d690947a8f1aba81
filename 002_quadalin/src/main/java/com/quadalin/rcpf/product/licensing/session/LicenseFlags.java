/*
 * Pair of shared and exclusive flags built only through two factories, which between them yield
 * three of the four possible combinations.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LicenseFlags {

    private final boolean shared;
    private final boolean exclusive;

    private LicenseFlags(boolean shared, boolean exclusive) {
        this.shared = shared;
        this.exclusive = exclusive;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final boolean isShared() {
        return this.shared;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final boolean isExclusive() {
        return this.exclusive;
    }

    /**
     * The result is always exclusive, and the argument only picks shared: create(true) gives
     * shared and exclusive, while create(false) gives exclusive only.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static LicenseFlags create(boolean shared) {
        return new LicenseFlags(shared, true);
    }

    /**
     * The only way to get exclusive set to false; shared is then true, and no factory yields both
     * flags false.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static LicenseFlags createDefault() {
        return new LicenseFlags(true, false);
    }
}
