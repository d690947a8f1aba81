/*
 * Tells whether a license type string is one of the two academic types, Academic Seat or Academic
 * Site.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseDates;

import java.util.Arrays;
import java.util.List;

@NotApi
@Deprecated
public class AcademicLicenseTypes extends LicenseDates {

  private static final List<String> ACADEMIC_TYPES = Arrays.asList(LicenseType.ACADEMIC_SEAT,
      LicenseType.ACADEMIC_SITE);

  @NotApi
  @Deprecated
  public static boolean isAcademicType(String type) {
    // The match is exact and case-sensitive; null gives false.
    return ACADEMIC_TYPES.contains(type);
  }
}
