package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.LicenseCompatibility;
import com.quadalin.rcpf.product.license.ProductEdition;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProductLicensePredicate extends ProductPredicate<ProductEdition> {
  /**
   * Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  final ActivationManager manager;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  ProductLicensePredicate(ActivationManager manager) {
    super(null);
    this.manager = manager;
  }

  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public boolean test(ProductEdition k1, Product k2) {
    return LicenseCompatibility.isCompatibleEdition(k1.getDisplayLicenseType(), k2.getLicenseType());
  }
}
