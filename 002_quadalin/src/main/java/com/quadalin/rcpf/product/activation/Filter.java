package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class Filter {
}
