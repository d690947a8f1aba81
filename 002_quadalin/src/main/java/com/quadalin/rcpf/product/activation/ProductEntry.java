/*
 * Base record of one product identifier entry, holding a type, a key id and a profile that
 * subclasses set directly and ProductIdentifierCodec reads within the package.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ProductEntry {
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  protected EntryType type;
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  protected String keyId;
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  protected String profile;

  /**
   * Because this is private, entries can only be made through the package-private constructor
   * below; KeyEntry and LicenseEntry pass null, and the argument is ignored.
   */
  private ProductEntry() {
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  ProductEntry(Filter marker) {
    this();
  }
}
