/*
 * Outcome of a check-out in one of three states, built only through the static factories because
 * the constructor is private.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class CheckResult {

    private TokenList token;
    private boolean offline;

    private CheckResult(TokenList token, boolean offline) {
        this.token = token;
        this.offline = offline;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    TokenList getToken() {
        return this.token;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    boolean isOffline() {
        return this.offline;
    }

    /**
     * Offline has no token and offline set to true; failed also has no token but offline set to
     * false, so isOffline is what tells these two apart.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static CheckResult createOffline() {
        return new CheckResult(null, true);
    }

    /**
     * Passing null here yields the same state as createFailed, so callers that test getToken for
     * null treat it as a failure.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static CheckResult createWithToken(TokenList token) {
        return new CheckResult(token, false);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static CheckResult createFailed() {
        return new CheckResult(null, false);
    }
}
