/*
 * Maps a Product to the version key and display label used in license conversion. The version
 * pairs the product name with the internal version, and the label comes from
 * LicenseCompatibility.qualify on product name and license type.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.license.ProductVersion;
import com.quadalin.rcpf.product.license.LicenseCompatibility;
import com.quadalin.rcpf.product.license.LicenseConverter;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProductKeyConverter implements LicenseConverter<Product> {
  /**
   * Reached only through the package-private constructor below, whose argument is ignored, so
   * instances are created only within this package.
   */
  private ProductKeyConverter() {
  }

  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductVersion toVersion(Product product) {
    return new ProductVersion(product.getProduct(), product.getInternalVersion());
  }

  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public String toLabel(Product product) {
    return LicenseCompatibility.qualify(product.getProduct(), product.getLicenseType());
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  ProductKeyConverter(LicenseTypePredicate marker) {
    this();
  }
}
