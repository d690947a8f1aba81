package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.LicenseCompatibility;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LicenseTypePredicate extends ProductPredicate<Product> {
  /**
   * Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  final ActivationManager manager;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  LicenseTypePredicate(ActivationManager manager) {
    super(null);
    this.manager = manager;
  }

  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public boolean test(Product k1, Product k2) {
    return LicenseCompatibility.isCompatibleEdition(k1.getLicenseType(), k2.getLicenseType());
  }
}
