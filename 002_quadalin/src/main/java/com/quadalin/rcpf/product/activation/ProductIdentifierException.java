/*
 * Checked exception that ProductIdentifierCodec throws when decoded text does not parse into a
 * header and entries. The four constructors mirror Exception's and pass message and cause straight
 * through.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ProductIdentifierException extends Exception {
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductIdentifierException() {
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductIdentifierException(Throwable cause) {
    super(cause);
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductIdentifierException(String message) {
    super(message);
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductIdentifierException(String message, Throwable cause) {
    super(message, cause);
  }
}
