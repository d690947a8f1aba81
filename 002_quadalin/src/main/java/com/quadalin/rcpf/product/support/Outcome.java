/*
 * Contract for a result that exposes an integer code together with an exception; their meanings
 * are left to implementations.
 */
package com.quadalin.rcpf.product.support;

import com.quadalin.annotation.NotApi;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public interface Outcome {

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    int getCode();

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    java.lang.Exception getError();
}
