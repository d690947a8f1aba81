package com.quadalin.rcpf.product;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.ActivationCallback;
import com.quadalin.rcpf.product.activation.ActivationService;
import com.quadalin.rcpf.product.stream.Loggers;
import com.quadalin.rcpf.product.registration.ProductMetadata;

import javax.annotation.CheckForNull;

/**
 * The abstract class for bootstrapping an application.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public abstract class ProductBootstrap {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProductBootstrap() {
    }

    /**
     * This method performs initialization of RCPF compatible application.<br>
     * <ul>
     * <li>It initializes the {@link ProductUiManager} which is created by the product</li>
     * <li>It checks product properties provided by the product and logs problems if something is missing</li>
     * </ul>
     *
     * @param listener the product lifecycle listener. This listener can be used for integrating additional steps at
     *                 the startup of the product
     * @param callback the callback passed to the license check
     * @return true if product configuration is valid, otherwise <b>false</b>.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public final boolean initialize(ProductLifecycleListener listener, LicenseCallback callback) {
        // Product information is registered before everything else because the floating check
        // below reads the environment through LicenseManager.getProductContext().
        ProductInformation productInformation = getProductInformation();
        if (productInformation == null) {
            Loggers.getLicenseLogger().error("Product information is not provided.");
            return false;
        }

        // Any later early return leaves this, and every other value already registered, set on
        // LicenseManager.
        LicenseManager.setProductInformation(productInformation);

        ProductUiManager productUiManager = createProductUIManager();
        if (productUiManager == null) {
            Loggers.getLicenseLogger().error("Product UI manager is not provided.");
            return false;
        }
        LicenseManager.setProductUiManager(productUiManager);

        // The floating UI manager is only requested when floating licensing is on. A null manager
        // is not an error: it is still stored and startup continues without floating.
        if (LicenseManager.getProductContext().getEnvironment().isFloatingLicensing()) {
            FloatingUiManager floatingUiManager = createFloatingUiManager();
            if (floatingUiManager == null) {
                Loggers.getLicenseLogger()
                    .info("Product Floating UI Manager is not provided. So floating function will be disabled.");
            }

            LicenseManager.setFloatingUiManager(floatingUiManager);
        }

        // This must come after the UI manager is created, because the version manager is built
        // from it.
        ActivationCallback versionManager = createVersionManager(productUiManager);
        if (versionManager == null) {
            Loggers.getLicenseLogger().error("Product version manager is not provided.");
            return false;
        }

        LicenseManager.setVersionManager(versionManager);

        // Both values may be null, and the defaults here return null. They are stored as given.
        LicenseManager.setProductMetadata(getProductMetadata());
        ActivationService activationService = getLicenseSession();
        LicenseManager.setActivationService(activationService);
        // The version manager is marked as activated only when an activation service was supplied.
        if (activationService != null) {
            versionManager.setActivated(true);
        }

        // Validation runs after all managers are registered, because the validator reads
        // everything through LicenseManager. On failure the license check is never reached.
        if (!ProductConfigValidator.validateConfiguration()) {
            Loggers.getLicenseLogger()
                .error("The product configuration is not provided completely, see more details in the log.");
            return false;
        }

        // The license check is the last step, and subclasses can replace it by overriding
        // checkLicense().
        if (!checkLicense(listener, callback)) {
            Loggers.getLicenseLogger().error("License validation failed.");
            return false;
        }

        return true;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean checkLicense(ProductLifecycleListener listener, LicenseCallback callback) {
        return LicenseManager.checkLicense(listener, callback);
    }

    /**
     * This method should be implemented to configure the product
     * @return the valid {@link ProductInformation} which identifies the product and provides information about
     *         required installation paths
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract ProductInformation getProductInformation();

    /**
     * This method should be implemented to create an instance of {@link ProductUiManager} to be used by RCPF
     * @return the {@link ProductUiManager} instance
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract ProductUiManager createProductUIManager();

    /**
     * @return The {@link ActivationService} instance.
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected ActivationService getLicenseSession() {
        return null;
    }

    /**
     * @return license product metadata
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected ProductMetadata getProductMetadata() {
        return null;
    }

    /**
     * This method should be implemented to create an instance of {@link FloatingUiManager} to be used by RCPF
     * @return the {@link FloatingUiManager} instance
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract FloatingUiManager createFloatingUiManager();

    /**
     * Creates the {@link ActivationCallback} instance used by the product as its version manager.
     * @param productUiManager the UI manager
     * @return the {@link ActivationCallback} instance
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected ActivationCallback createVersionManager(ProductUiManager productUiManager) {
        return new ActivationCallback(productUiManager);
    }
}
