/*
 * Matches a product edition against a license state by asking LicenseCompatibility whether the
 * edition's display license type is compatible with that state.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

/**
 * Checks the compatibility of a product version with the given license entry.
 *
 */
@NotApi
@Deprecated
class LicenseMatcher2 extends AbstractLicenseEntity {
  @NotApi
  @Deprecated
  final LicenseController source;

  @NotApi
  @Deprecated
  LicenseMatcher2(LicenseController source) {
    super();
    this.source = source;
  }

  @NotApi
  @Deprecated
  public boolean matches(ProductEdition model, LicenseState version) {
    return LicenseCompatibility.isCompatibleWith(model.getDisplayLicenseType(), version);
  }

  /**
   * Raw-type entry point that casts and delegates. Arguments of other types fail with
   * ClassCastException.
   */
  @Override
  @NotApi
  @Deprecated
  public boolean matches(Object model, Object version) {
    return matches((ProductEdition) model, (LicenseState) version);
  }
}
