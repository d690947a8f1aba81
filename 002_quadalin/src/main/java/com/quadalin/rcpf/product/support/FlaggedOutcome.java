/*
 * Outcome that also reports a boolean through isActive, alongside the code and error that Outcome
 * exposes.
 */
package com.quadalin.rcpf.product.support;

import com.quadalin.annotation.NotApi;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public interface FlaggedOutcome extends Outcome {

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    boolean isActive();
}
