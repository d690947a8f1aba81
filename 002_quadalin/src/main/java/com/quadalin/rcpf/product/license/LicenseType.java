/*
 * Holds the license type names as string constants. The two academic names are the ones
 * AcademicLicenseTypes recognizes.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

/**
 * Constant strings of the different license types.
 */
@NotApi
@Deprecated
public interface LicenseType {
  /**
   * Values are compared exactly, so spelling and case must match the stored types.
   */
  @NotApi
  @Deprecated
  String SEAT = "Seat";
  @NotApi
  @Deprecated
  String FLOATING = "Floating";
  @NotApi
  @Deprecated
  String MOBILE = "Mobile";
  @NotApi
  @Deprecated
  String ACADEMIC_SEAT = "Academic Seat";
  @NotApi
  @Deprecated
  String ACADEMIC_SITE = "Academic Site";
}
