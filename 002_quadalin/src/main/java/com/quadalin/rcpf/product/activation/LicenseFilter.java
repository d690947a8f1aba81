package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.AbstractLicenseEntity;
import com.quadalin.rcpf.product.license.LicenseCompatibility;
import com.quadalin.rcpf.product.license.LicenseState;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LicenseFilter extends AbstractLicenseEntity<Product> {
  /**
   * Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  final ActivationManager manager;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  LicenseFilter(ActivationManager manager) {
    this.manager = manager;
  }

  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public boolean test(Product k, LicenseState s) {
    return LicenseCompatibility.isCompatibleWith(k.getLicenseType(), s);
  }
}
