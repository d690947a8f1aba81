/*
 * Holds the process-wide licensing collaborators in static fields and runs the startup licensing
 * sequence. Each setter assigns only while its field is still null, so the first non-null value
 * wins and later calls are ignored. The registration manager and floating client are built lazily
 * on first get. startLicensing needs the product context, user interface and activation callback
 * set beforehand. It loads the license, logs in to the floating server when the edition requires
 * it, may show the agreement, checks whether the edition changed, then starts usage tracking and a
 * background edition check, reporting each stage to an optional lifecycle listener.
 */
package com.quadalin.rcpf.product;

import com.quadalin.licensing.FeatureId;
import com.quadalin.license.LicenseLoadException;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.registration.core.LicenseListener;
import com.quadalin.rcpf.product.registration.RegistrationManager;
import com.quadalin.rcpf.product.license.ActivationCallback;
import com.quadalin.rcpf.product.license.LicenseAgreementReader;
import com.quadalin.rcpf.product.license.ProductEdition;
import com.quadalin.rcpf.product.license.floating.net.client.FloatingClient;
import com.quadalin.rcpf.product.license.resources.Messages;
import com.quadalin.rcpf.product.license.settings.LicenseSettings;
import com.quadalin.rcpf.product.license.tracking.usage.LicenseTrackingThread;

import java.text.MessageFormat;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.CheckForNull;

@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LicenseManager {

    /**
     * Read by startLicensing and by the lazy getters without a null check, so it must be set
     * before either is used.
     */
    private static ProductInformation productContext = null;
    private static ProductUiManager userInterface = null;
    @CheckForNull
    private static LicenseSettings licenseSettings = null;
    /**
     * Never set by a setter; getLicenseStatus creates it on demand.
     */
    private static RegistrationManager licenseStatus = null;
    @CheckForNull
    private static LicenseListener licenseListener = null;
    private static ActivationCallback licenseRegistry = null;
    /**
     * Created on demand by getEnvironmentHolder and left null when the environment does not
     * support floating licenses.
     */
    private static FloatingClient environmentHolder = null;
    @CheckForNull
    private static FloatingUiManager licenseInfo = null;
    /**
     * Changed only through the package-private setLicenseDisabled.
     */
    private static boolean licenseDisabled = false;

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseManager() {
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void setProductContext(ProductInformation context) {
        // Set-once: a second call is ignored, and passing null while the field is unset leaves it
        // open for a later call; the other setters follow the same rule.
        if (LicenseManager.productContext == null) {
            LicenseManager.productContext = context;
        }
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void setUserInterface(ProductUiManager ui) {
        if (LicenseManager.userInterface == null) {
            LicenseManager.userInterface = ui;
        }
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void setLicenseSettings(@CheckForNull LicenseSettings settings) {
        if (LicenseManager.licenseSettings == null) {
            LicenseManager.licenseSettings = settings;
        }
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void setLicenseListener(@CheckForNull LicenseListener newListener) {
        if (LicenseManager.licenseListener == null) {
            LicenseManager.licenseListener = newListener;
        }
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void setLicenseInfo(@CheckForNull FloatingUiManager newInfo) {
        if (LicenseManager.licenseInfo == null) {
            LicenseManager.licenseInfo = newInfo;
        }
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void setLicenseRegistry(ActivationCallback newLicenseRegistry) {
        if (LicenseManager.licenseRegistry == null) {
            LicenseManager.licenseRegistry = newLicenseRegistry;
        }
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static ProductInformation getProductContext() {
        return LicenseManager.productContext;
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static ProductUiManager getUserInterface() {
        return LicenseManager.userInterface;
    }

    @CheckForNull
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static LicenseSettings getLicenseSettings() {
        return LicenseManager.licenseSettings;
    }

    @CheckForNull
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static LicenseListener getLicenseListener() {
        return LicenseManager.licenseListener;
    }

    @CheckForNull
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static FloatingUiManager getLicenseInfo() {
        return LicenseManager.licenseInfo;
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static ActivationCallback getLicenseRegistry() {
        return LicenseManager.licenseRegistry;
    }

    @CheckForNull
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static RegistrationManager getLicenseStatus() {
        // Built only once a listener is present; without one this returns null and the next call
        // tries again. The product id is read from the context at that moment, so the context must
        // already be set.
        if ((LicenseManager.licenseStatus == null) && (getLicenseListener() != null)) {
            LicenseManager.licenseStatus = new RegistrationManager(getLicenseListener(),
                    getProductContext().getProductId());
        }
        return LicenseManager.licenseStatus;
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static FloatingClient getEnvironmentHolder() {
        // Returns null when floating is unsupported; startLicensing calls it only after an edition
        // reports itself as floating.
        if ((LicenseManager.environmentHolder == null) && (getProductContext().getEnvironment().isFloatingSupported()))
            LicenseManager.environmentHolder = new FloatingClient();
        return LicenseManager.environmentHolder;
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean startLicensing(ProductLifecycleListener splash,
            LicenseCallback callback) {
        // Uses productContext directly, so setProductContext must have run before this method.
        ProductEnvironment environment = LicenseManager.productContext.getEnvironment();

        if ((environment.isInteractive()) && (callback != null)) {
            callback.beforeLicenseLoad();
        }

        boolean free = false;
        // If loading throws, free is still false, so the method returns false and no further
        // listener stage runs.
        try {
            free = getLicenseRegistry().loadLicense();
        } catch (LicenseLoadException e) {
            return free;
        }

        // Every later step runs only when loadLicense returned true; otherwise false falls through
        // to the final return.
        if (free) {
            ProductEdition initialEdition = (ProductEdition) getLicenseRegistry().getSelectedEdition();
            // With no selected edition the method stops with false before any floating login is
            // tried.
            if (initialEdition == null)
                return false;
            if (initialEdition.isFloating()) {
                if (splash != null) {
                    splash.beforeFloatingLogin();
                }
                if (!getEnvironmentHolder().login(true))
                    return false;
            }
            if (splash != null) {
                splash.licenseInitialized();
            }
            // The edition is fetched again, and this second result, not initialEdition, decides
            // the floating session, agreement, edition-change and tracking steps below.
            ProductEdition selectedEdition = (ProductEdition) getLicenseRegistry().getSelectedEdition();
            boolean floating = selectedEdition.isFloating();
            if (environment.isInteractive()) {
                if (callback != null) {
                    callback.afterLicenseLoad();
                }
                // A floating session is started only in interactive runs.
                if (floating) {
                    getEnvironmentHolder().startSession();
                }
            }
            if (splash != null) {
                splash.pluginsInitialized();
            }

            // quiet mode skips both the license agreement and the license tracking
            boolean quietMode = environment.isQuietMode();
            // The agreement dialog appears only when all four hold: not quiet, not headless, not
            // yet accepted, and required by the edition.
            if ((!quietMode) && (!environment.isHeadless()) &&
                    (!LicenseManager.licenseRegistry.isAgreementAccepted()) &&
                    (selectedEdition.isAgreementRequired())) {
                boolean acceptedTerms = LicenseManager.userInterface.showLicenseAgreement(
                        LicenseManager.productContext.getProductName(),
                        LicenseAgreementReader.readLicenseText(environment.getAgreementLocation()));
                // Declining ends startup with false, first logging out of the floating server if a
                // floating edition had logged in.
                if (!acceptedTerms) {
                    if (floating) {
                        getEnvironmentHolder().logout();
                    }
                    return false;
                }
            }

            if (!environment.isHeadless()) {
                // The edition change is detected by reference (!=), so any different object
                // returned counts as a change.
                ProductEdition changedEdition = LicenseManager.licenseRegistry.resolveEdition(selectedEdition);
                if (changedEdition != selectedEdition) {
                    String message = MessageFormat.format(
                            Messages.getString("EXIT_TO_CHANGE_LICENSE"),
                            new Object[] { LicenseManager.licenseRegistry.getEditionName() });

                    LicenseManager.userInterface.showMessage(message);

                    // Startup is halted but true is returned, so callers must check the
                    // environment's continue-startup flag as well as the result; tracking and the
                    // background check are skipped.
                    getProductContext().getEnvironment().setContinueStartup(false);

                    return true;
                }
            }

            if (splash != null) {
                splash.beforeLicenseTracking();
            }

            if (!quietMode) {
                // borrowingPeriod holds the value of getTrackingServer; tracking starts only when
                // it is non-null and the run is not headless.
                String borrowingPeriod = getProductContext().getEnvironment().getTrackingServer();
                if ((borrowingPeriod != null) && (!environment.isHeadless())) {
                    // Each plugin of the edition becomes a FeatureId from its id and version;
                    // collecting into a set drops duplicates.
                    Set<FeatureId> fids = environment.getPlugins(selectedEdition.getPluginIds())
                            .stream()
                            .map(f -> new FeatureId(f.getId(), f.getVersion()))
                            .collect(Collectors.toSet());
                    new LicenseTrackingThread(getLicenseRegistry(), fids,
                            borrowingPeriod, true).start();
                }
            }

            if (splash != null) {
                splash.finished();
            }

            // The background edition check runs on its own thread, unless headless or disabled by
            // the edition.
            if ((!environment.isHeadless()) && (!selectedEdition.isBackgroundCheckDisabled())) {
                new Thread(new EditionCheckTask(selectedEdition)).start();
            }
        }

        // Reaching this line means the license loaded, so the result is true.
        return free;
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean isLicenseDisabled() {
        return licenseDisabled;
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static boolean setLicenseDisabled(boolean disabled) {
        // Returns the new value, the result of the assignment expression.
        return licenseDisabled = disabled;
    }
}
