package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
enum EntryType {
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  KI, @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  LI
}
