package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LicenseEntry extends ProductEntry {
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public LicenseEntry(String keyId, String profile) {
    super(null);
    type = EntryType.LI;
    this.keyId = keyId;
    this.profile = profile;
  }
}
