package com.quadalin.rcpf.product;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.ServerSettings;
import com.quadalin.rcpf.product.license.LicenseState;
import com.quadalin.rcpf.product.license.ProductEdition;
import com.quadalin.rcpf.product.registration.TimeHolder;

import java.util.Properties;

import javax.annotation.CheckForNull;

/**
 * The interface for the product information which should be provided from target product
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public abstract class ProductInformation {

    /**
     * Return name of the product
     * @return name of the product
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getProductName();

    /**
     * returns the short name of the product used for example as file name prefix
     * @return the short product name used for identification at all
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getShortProductName();

    /**
     * Return true if floating is possible for this product.
     * @return true if floating is possible, false otherwise
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract boolean isFloatingAvailable();

    /**
     * Get web address where key request form should be opened
     * @return web address where key request form should be opened.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getKeyWebAddress();

    /**
     * Get web address with product page
     * @return web address with product page
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getProductWebPage();

    /**
     * Get email address where license registration request should be sent
     * @return email address where license registration request should be sent
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getRegisterEmail();

    /**
     * Get email address where product registration request should be sent
     * @return email address where product registration request should be sent
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getRegistrationEmail();

    /**
     * Get Email address where support request should be sent
     * @return Email address where support request should be sent
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getSupportEmail();

    /**
     * Get the patch number of the product.
     * @return patch number of the product
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getPatchNumber();

    /**
     * Get the Url of license server.
     * @return Url of license server or null if not set.
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getLicenseServerUrl();

    /**
     * Get the Server address.
     * @return return the Server address or null if not set.
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getServerAddress();

    /**
     * Get the AE email address from server or null if it is no setting
     * @return the AE email address from server or null if it is no setting
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getAccountExecutiveEmailFromServer();

    /**
     * Return the interface giving access to the product version info
     * @return the interface giving access to the product version info
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract VersionProvider<ProductEdition<LicenseState>, LicenseState> getVersionProvider();

    /**
     * @return the interface with network information
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract ServerSettings getNetworkOption();

    /**
     * Returns the floating option, creating the default settings on first use.
     * @return {@link FloatingOption} instance to customize floating mechanism.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public FloatingOption getFloatingOption() {
        // Creates the default PropertiesLicenseSettings on the first call only. A subclass can
        // assign the protected floatingOption field beforehand, and that instance is then returned
        // instead of the default.
        if (floatingOption == null) {
            floatingOption = new PropertiesLicenseSettings();
        }
        // Later calls return the same instance, so changes made to it persist for the lifetime of
        // this object.
        return floatingOption;
    }

    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public TimeHolder getTimeHolder() {
        return null;
    }

    /**
     * This method provides access to dynamic properties which defines how floating should work in current situation.
     * @return Environment providing all options required for running floating.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract ProductEnvironment getEnvironment();

    /**
     * This method provides default properties related to floating.
     * @return Properties which will be used during floating activation.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract Properties getDefaultFloatingProperties();

    /**
     * The FloatingOption instance
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected FloatingOption floatingOption;

    /**
     * Does nothing, so floatingOption starts as null until getFloatingOption() or a subclass fills
     * it.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProductInformation() {
    }
}
