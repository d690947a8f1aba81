/*
 * License data extended with edition details. Edition and license type are kept as properties of
 * the underlying license data, while demo, trial mode, usage type and product name are plain
 * fields. Edition tests compare the stored edition string, and inheritsEdition walks the edition
 * inheritance supplied by the product context. Display and audience checks delegate to
 * AudienceHelper and AcademicLicenseTypes. isValid adds floating and license-status conditions to
 * the superclass test.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.AbstractLicenseData;
import com.quadalin.rcpf.product.Editions;
import com.quadalin.rcpf.product.LicenseManager;

/**
 *
 * License data with product edition details.
 *
 */
@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ProductEdition<V extends LicenseState>extends AbstractLicenseData<V>
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static final String FLOATING_KEY = "FLOATING_KEY";
    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean demo;
    private boolean trialMode;
    /**
     * Both start as empty strings, but their setters store whatever is passed, including null.
     */
    private String usageType = "";
    private String productName = "";

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProductEdition()
    {
        super();
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean inheritsEdition(String edition)
    {
        // Answers whether this license's edition is the given edition or one of its ancestors. For
        // example, if C has parent B and B has parent A, a license of edition A passes for C by
        // checking C, then B, then A. The argument must not be null.
        if (edition.equals(this.getEdition()))
        {
            return true;
        }
        // Recursion climbs through the parents of the argument, not of this license's edition, and
        // stops at the first match.
        for (String s : LicenseManager.getProductContext().getVersionProvider().getEditionInheritance().getParentEditions(edition))
        {
            if (this.inheritsEdition(s))
            {
                return true;
            }
        }
        return false;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isDemo()
    {
        return this.demo;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setDemo(boolean demo)
    {
        this.demo = demo;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getEdition()
    {
        return this.getProperty("edition");
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getDisplayLicenseType()
    {
        String licenseType = this.getLicenseType();
        // Adds an audience prefix according to the license flags, so a flagged "Seat" is shown as
        // "Academic Seat".
        return AudienceHelper.withAudiencePrefix(this, licenseType);
    }

    private String getLicenseType()
    {
        return this.getProperty("licenseType");
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isStudent()
    {
        return AudienceHelper.isStudent(this);
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setEdition(String edition)
    {
        // Null is stored as the empty string, so after this setter has run, isEdition can call
        // equals on the stored value.
        setProperty("edition", edition != null ? edition : "");
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setLicenseType(String licenseType)
    {
        // Null is handled as in setEdition; an empty type makes isFloating false.
        setProperty("licenseType", licenseType != null ? licenseType : "");
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isTrialMode()
    {
        return this.trialMode;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setTrialMode(boolean isTrial)
    {
        this.trialMode = isTrial;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getProductName()
    {
        return this.productName;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setProductName(String productName)
    {
        this.productName = productName;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getUsageType()
    {
        return this.usageType;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setUsageType(String usageType)
    {
        this.usageType = usageType;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isFloatingOrConcurrent()
    {
        // True for either a floating server or concurrent use, both of which the superclass
        // decides.
        return this.hasFloatingServer() || this.isConcurrent();
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isFloating()
    {
        // Exact, case-sensitive match, so "Academic Floating" and "Student Floating" do not count.
        return "Floating".equals(this.getLicenseType());
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isAcademic()
    {
        // True either for an academic license type or for the academic flag on any type.
        return this.isAcademicLicenseType() || AudienceHelper.isAcademic(this);
    }

    private boolean isAcademicLicenseType()
    {
        return AcademicLicenseTypes.isAcademicType(this.getLicenseType());
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isEditionA()
    {
        return this.isEdition(Editions.EDITION_A);
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isEditionD()
    {
        return this.isEdition(Editions.EDITION_D);
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isEditionC()
    {
        return this.isEdition(Editions.EDITION_C);
    }

    @Override
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isValid()
    {
        // A floating license is never valid here, and neither is any license while the product
        // context has no license status. The superclass check runs only when both of these
        // conditions pass.
        return !this.isFloating() && LicenseManager.getProductContext().getLicenseStatus() != null && super.isValid();
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isEdition(String edition)
    {
        // Calls equals on the stored edition, so the edition property must be set; a null argument
        // gives false.
        return this.getEdition().equals(edition);
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean inheritsEditionC()
    {
        // Uses the inheritance walk, so unlike isEditionC it also accepts a license whose edition
        // is an ancestor of EDITION_C.
        return this.inheritsEdition(Editions.EDITION_C);
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean inheritsEditionA()
    {
        return this.inheritsEdition(Editions.EDITION_A);
    }
}
