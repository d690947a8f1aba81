package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.LicenseMatcher;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
abstract class ProductPredicate<T> implements LicenseMatcher<T, Product> {
  private ProductPredicate() {
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  ProductPredicate(LicenseTypePredicate marker) {
    this();
  }
}
