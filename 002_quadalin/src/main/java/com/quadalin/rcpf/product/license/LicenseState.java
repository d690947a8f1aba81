package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseBase;
import com.quadalin.license.LicenseDates;
import com.quadalin.rcpf.product.LicenseManager;

/**
 * License state of the running product.
 */
@NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LicenseState extends LicenseBase
{
    /**
     * Compared against getState() in isFirstTimeEvaluation. The match is exact and case-sensitive.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static String FIRST_TIME_EVALUATION = "firstTimeEvaluation";

    /**
     * Indicates whether the product is licensed.
     */
    private boolean licensed;

    /**
     * Indicates whether the product has been evaluated.
     */
    private boolean evaluated;

    /**
     * Indicates whether the license expired or not.
     */
    private boolean expired;

    /**
     * Default constructor.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseState()
    {
        // The product context must already be available, since every new state reads its product
        // name here.
        super(LicenseManager.getProductContext().getProductName());
    }

    /**
     * @return the licence type as license state name.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getLicenseType()
    {
        return get(LicenseDates.LICENSE_TYPE_KEY);
    }

    /**
     * Sets the license type to the given value as license state name.
     *
     * @param type the new license type.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setLicenseType(String type)
    {
        set(LicenseDates.LICENSE_TYPE_KEY, type);
    }

    /**
     * @return the license type with the audience prefix.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getLicenseLabel()
    {
        String output = getLicenseType();
        // The raw type from the key map is passed on, and AudienceHelper decides how the prefix is
        // added.
        return AudienceHelper.withAudiencePrefix(this, output);
    }

    /**
     * @return true if the license is a floating license, i.e. the license type is equal to 'Floating'.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isFloating()
    {
        // Exact, case-sensitive match, so a null or differently cased type yields false.
        return "Floating".equals(getLicenseType());
    }

    /**
     * Indicates if the product is evaluated before.
     *
     * @return the evaluation state.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean getEvaluated()
    {
        return evaluated;
    }

    /**
     * Sets the evaluation state.
     *
     * @param value the new evaluation state.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setEvaluated(boolean value)
    {
        evaluated = value;
    }

    /**
     * @return true if the product is licensed to the user.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean getLicensed()
    {
        return licensed;
    }

    /**
     * Sets the licensed state.
     *
     * @param value the new licensed state.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setLicensed(boolean value)
    {
        licensed = value;
    }

    /**
     * @return true if the license is expired.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isExpired()
    {
        return expired;
    }

    /**
     * Sets the expired state.
     *
     * @param value the new expired state.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setExpired(boolean value)
    {
        // LicenseSerializer writes evaluated and licensed but not this flag.
        expired = value;
    }

    /**
     * @return true if the license is first time evaluation
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isFirstTimeEvaluation()
    {
        // A null state gives false rather than an exception, because the constant is the receiver
        // of equals.
        String state = getState();
        return FIRST_TIME_EVALUATION.equals(state);
    }

    /**
     * Narrows the return type so callers get a LicenseState without a cast.
     */
    @Override
    public LicenseState clone() throws CloneNotSupportedException
    {
        return (LicenseState) super.clone();
    }
}
