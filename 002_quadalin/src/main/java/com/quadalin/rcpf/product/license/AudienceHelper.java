/*
 * Adds an "Academic " or "Student " prefix to a license type name, chosen from flags stored in the
 * license data.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseData;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
final class AudienceHelper
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    AudienceHelper()
    {
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static String withAudiencePrefix(LicenseData ld, String licenseType)
    {
        // The academic prefix is skipped when isAcademicType already accepts the type, so a
        // flagged "Seat" becomes "Academic Seat" but an academic type gets no second prefix.
        if (!AcademicLicenseTypes.isAcademicType(licenseType) && isAcademic(ld))
        {
            return "Academic " + licenseType;
        }

        // Academic types also reach this check, so a student flag on one yields "Student " in
        // front of it. When both flags are set on a non-academic type, the academic branch wins.
        if (isStudent(ld))
        {
            return "Student " + licenseType;
        }
        return licenseType;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static boolean isAcademic(LicenseData ld)
    {
        return ld.hasFlag("academic");
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static boolean isStudent(LicenseData ld)
    {
        return ld.hasFlag("student");
    }
}
