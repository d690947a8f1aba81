/*
 * Checks that the product context registered with LicenseManager is complete before licensing goes
 * on, logging each missing or empty value. validateConfiguration runs four check methods in a
 * fixed order and stops at the first one that returns false. Inside each method every value is
 * still checked, so one run logs all the gaps of that group. Every check reads
 * LicenseManager.getProductContext(), so the product information must be set there before
 * validateConfiguration is called. Some gaps only log a warning and leave the result true.
 */
package com.quadalin.rcpf.product;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.ServerSettings;
import com.quadalin.rcpf.product.stream.Loggers;

/**
 * This class would be used to validate that all the necessary information is provided and configuration is valid.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class ProductConfigValidator {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProductConfigValidator() {
    }

    /**
     * Validates the configuration
     * @return true if product configuration is valid
     * @see #validateInstallPaths()
     * @see #validateProductInfo()
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean validateConfiguration() {
        // The order matters: validateProductInfo fails when the version provider or the
        // environment is null, and the short-circuit then keeps validateInstallPaths and
        // validateVersionInfo from dereferencing them.
        ProductConfigValidator validator = new ProductConfigValidator();
        // stops at the first failing check
        return validator.validateProductInfo()
            && validator.validateInstallPaths()
            && validator.validateVersionInfo()
            && validator.validateFloatingOptions();
    }

    /**
     * Validate installation paths
     * @return true if all paths are resolved
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean validateInstallPaths() {
        boolean result = true;

        ProductEnvironment environment = LicenseManager.getProductContext().getEnvironment();
        // The &= operator does not short-circuit, so every check runs; with a null install root
        // and, under floating, an empty flex path key, both errors are logged and the result is
        // false.
        result &= checkProvidedValue("The install root", environment.getInstallRoot());

        // Only an empty string warns here; a null address passes silently, and neither case
        // changes the result.
        if (environment.getServerAddress() != null && environment.getServerAddress().length() == 0) {
            Loggers.getLicenseLogger().warn("The product sever address is empty string");
        }

        // The flex values are required only when floating licensing is enabled; otherwise they may
        // be null.
        if (environment.isFloatingLicensing()) {
            result &= checkProvidedValueStrict("The flex library", environment.getFlexLibraryPath());
            result &= checkProvidedValueStrict("The flex path property key", environment.getFlexPathPropertyKey());
        }

        return result;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean validateFloatingOptions() {
        // Without floating licensing there are no floating options to check, so the method passes.
        if (!LicenseManager.getProductContext().getEnvironment().isFloatingLicensing()) {
            return true;
        }

        boolean result = true;
        FloatingOption floatingOption = LicenseManager.getProductContext().getFloatingOption();
        result &= checkProvidedValueStrict("The floating server name", floatingOption.getFloatingServerName());
        result &= checkProvidedValueStrict("The last FL edition", floatingOption.getLastFlEdition());
        // The plugin list may be empty, but a null list fails the check.
        if (floatingOption.getLastNotSelectedPlugins() == null) {
            Loggers.getFloatingLogger().error("The getLastNotSelectedPlugins method return null");
            result = false;
        }

        return result;
    }

    /**
     * validates the values of {@link ProductInformation}
     * <ul>
     * <li>all properties which should be provided by the product are provided</li>
     * <li>other essential properties are available</li>
     * </ul>
     * @return true if ProductInformation provided correct
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean validateProductInfo() {
        boolean result = true;

        // For example, if only the support email is empty, the first six calls pass, the seventh
        // logs an error and the method returns false.
        ProductInformation productInformation = LicenseManager.getProductContext();

        result &= checkProvidedValue("The product name", productInformation.getProductName());
        result &= checkProvidedValue("The short product name", productInformation.getShortProductName());
        result &= checkProvidedValue("The key web address", productInformation.getKeyWebAddress());
        result &= checkProvidedValue("The product web page", productInformation.getProductWebPage());
        result &= checkProvidedValue("The register email", productInformation.getRegisterEmail());
        result &= checkProvidedValue("The registration email", productInformation.getRegistrationEmail());
        result &= checkProvidedValue("The support email", productInformation.getSupportEmail());

        VersionProvider versionProvider = productInformation.getVersionProvider();
        if (versionProvider == null) {
            Loggers.getLicenseLogger().error("Version Provider is not provided.");
            result = false;
        }

        // A missing network option is logged as a warning only and does not change the result.
        ServerSettings serverSettings = productInformation.getNetworkOption();
        if (serverSettings == null) {
            Loggers.getLicenseLogger().warn("Network Option is not provided.");
        }

        ProductEnvironment environment = productInformation.getEnvironment();
        if (environment == null) {
            Loggers.getLicenseLogger().error("Environment is not provided.");
            result = false;
        }

        return result;
    }

    /**
     * validates that the current version is provided
     * @return true if current version is provided
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean validateVersionInfo() {
        boolean result = true;

        VersionProvider versionProvider = LicenseManager.getProductContext().getVersionProvider();

        String currentVersion = versionProvider.getVersion();
        // Both a null and a zero-length version fail; a missing patch number below only warns.
        if (currentVersion == null || currentVersion.length() == 0) {
            Loggers.getLicenseLogger().error("Current version is not provided.");
            result = false;
        }

        if (versionProvider.getPatchNumber() == null) {
            Loggers.getLicenseLogger().warn("Patch number is not provided.");
        }

        return result;
    }

    /**
     * Fails on null or empty values and logs the reason to the license logger; whitespace-only
     * text passes because only the length is checked.
     */
    private boolean checkProvidedValue(String description, String value) {
        if (value == null) {
            Loggers.getLicenseLogger().error(description + " is null");
            return false;
        } else if (value.length() == 0) {
            Loggers.getLicenseLogger().error(description + " is empty string");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule as checkProvidedValue, but it reports to the floating logger, which is why the
     * floating-related values use it.
     */
    private boolean checkProvidedValueStrict(String description, String value) {
        if (value == null) {
            Loggers.getFloatingLogger().error(description + " is null");
            return false;
        } else if (value.length() == 0) {
            Loggers.getFloatingLogger().error(description + " is empty string");
            return false;
        } else {
            return true;
        }
    }
}
