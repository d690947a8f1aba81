/*
 * Runs license activation and deactivation for the running product, using either an online path
 * through a registration service or an offline path that exchanges license files. The public entry
 * points read the current edition and its plugin licenses from the injected ActivationCallback,
 * which also supplies the user interface, server settings, host id, runtime data and persistence.
 * Each remote call is wrapped in a ProgressResultTask and run through runWithProgress, which
 * rethrows any RemoteException the task stored. The ActivationService chooses the connection mode,
 * resolves and filters the products to activate, and finds or saves license files.
 * ProductMetadata, when present, enables the online path and the registration dialog.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.license.LicenseUtils;
import com.quadalin.license.LicenseKey;
import com.quadalin.license.LicenseData;
import com.quadalin.license.LicenseRecord;
import com.quadalin.license.ProductId;
import com.quadalin.license.LicenseValidationException;
import com.quadalin.license.exceptions.KeyUnavailableException;
import com.quadalin.license.exceptions.LicenseException;
import com.quadalin.license.ServerSettings;
import com.quadalin.license.HttpRequests;
import com.quadalin.activation.ActivationData;
import com.quadalin.activation.ActivationKey;
import com.quadalin.activation.AnswerStatus;
import com.quadalin.activation.AvailableProduct;
import com.quadalin.activation.AvailableProducts;
import com.quadalin.activation.Identity;
import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.identification.IdentificationManager;
import com.quadalin.identification.NodeData;
import com.quadalin.identification.Property;
import com.quadalin.identification.RuntimeData;
import com.quadalin.identification.UserData;
import com.quadalin.rcpf.product.ProductInformation;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.rcpf.product.VersionProvider;
import com.quadalin.rcpf.product.plugins.ProductPlugin;
import com.quadalin.rcpf.product.license.ActivationCallback;
import com.quadalin.rcpf.product.license.ProductEdition;
import com.quadalin.rcpf.product.license.EditionMarker;
import com.quadalin.rcpf.product.license.KeyedVersionHandler;
import com.quadalin.rcpf.product.license.LicenseState;
import com.quadalin.rcpf.product.license.IllegalUsageManager;
import com.quadalin.rcpf.product.license.VersionHandlerRegistry;
import com.quadalin.rcpf.product.license.LicenseCompatibility;
import com.quadalin.rcpf.product.license.LicenseResult;
import com.quadalin.rcpf.product.license.i18n.Messages;
import com.quadalin.rcpf.product.registration.ProductMetadata;
import com.quadalin.rcpf.product.registration.RegistrationResult;
import com.quadalin.rcpf.product.utils.Utilities;
import com.quadalin.registration.user.RegistrationService;
import com.quadalin.registration.user.UserRegistrationData;

import java.io.File;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.CheckForNull;

/**
 * Holds no mutable state of its own: the three collaborators are final and set at construction,
 * and each operation reads the current license state fresh from the callback.
 */
@NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ActivationManager {

    /**
     * Makes the interactive decisions and does the file work: connection mode choice, product
     * resolution and filtering, locating license files to import and saving deactivation request
     * files.
     */
    private final ActivationService activationService;
    /**
     * When null, online activation and online deactivation are never attempted. Activation then
     * only offers the offline question, and deactivation goes straight to writing an offline
     * request file.
     */
    @CheckForNull
    private final ProductMetadata metadata;
    /**
     * Source of the user interface, server settings, host id, runtime data, the current and
     * default editions, and the load, save and remove operations for licenses.
     */
    private final ActivationCallback callback;
    /**
     * Answer status the server must return for product listing and for activation to continue. Any
     * other status shows the server's user message and aborts with null.
     */
    private static final String STATUS_OK = "OK";
    /**
     * Status from checkActivation that triggers loading a replacement license. Any other status
     * that is not an illegal-usage status leaves the current license untouched.
     */
    private static final String STATUS_LICENSE_UPDATE = "LICENSE_UPDATE";

    @NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ActivationManager(ActivationService activationService, @CheckForNull ProductMetadata metadata, ActivationCallback callback) {
        this.activationService = activationService;
        this.metadata = metadata;
        this.callback = callback;
    }

    /**
     * Returns null without any server contact when licensing is disabled, after telling the user
     * to wait. Otherwise it activates whatever edition the callback reports as current, which may
     * itself be null.
     */
    @CheckForNull
    @NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<EditionMarker> activateCurrent() throws LicenseException {
        if (LicenseManager.isLicenseDisabled()) {
            LicenseManager.getUserInterface().showMessage(Messages.getMessage("WAIT_FOR_LICENSE_ACTIVATION"));
            return null;
        }
        ProductEdition<LicenseState> currentEdition = callback.getCurrentEdition();
        Collection<EditionMarker> res = activate(currentEdition);

        return res;
    }

    /**
     * Returns null when the user cancels, the server refuses, or nothing can be activated.
     * Otherwise it returns a one-element list holding a marker resolved directly by the service,
     * or the license text returned by the server. If the online attempt throws anything other than
     * LicenseException, the message is logged and control falls through to offline activation.
     */
    @CheckForNull
    @NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<EditionMarker> activate(@CheckForNull ProductEdition<LicenseState> edition) throws LicenseException {
        // The service or the user picks ONLINE or OFFLINE. A null mode means the prompt was
        // declined, so nothing else happens.
        ConnectionMode connectionMode = selectConnectionMode(hasMetadata(), edition);
        if (connectionMode == null) {
            return null;
        }
        // A null edition is replaced by the callback's default edition for identification and for
        // offline file filtering. Product matching and upload preselection below still use the
        // original edition argument.
        ProductEdition<LicenseState> effectiveEdition = edition;
        if (effectiveEdition == null) {
            effectiveEdition = callback.getDefaultEdition();
        }
        // Online activation needs both the ONLINE choice and metadata, since the registration
        // dialog comes from metadata. The same flag later tells activateOffline to say that the
        // online attempt failed.
        boolean onlineActivation = ConnectionMode.ONLINE.equals(connectionMode) && metadata != null;
        if (onlineActivation) {
            // Collects this host's node data under a progress dialog before any server call. The
            // node then goes into both the resolve request and the identify request.
            NodeDataTask task = new NodeDataTask(Messages.getMessage("ACTIVATING_PROGRESS"), null);
            callback.getUserInterface().showWithProgress(task, Messages.getMessage("ACTIVATE"), false);
            NodeData node = task.getNodeData();
            ServerSettings settings = callback.getServerSettings();
            try {
                RuntimeData runtime = null;
                RegistrationService service = createRegistrationService();
                ActivationRequestData rd = new ActivationRequestData(service, settings, node);
                String sessionId;
                Identity identity;
                // Without an edition, the service decides what to activate. It can short-circuit
                // with an edition marker, return an identity so the online flow continues, or
                // return nothing to abort.
                if (effectiveEdition == null) {
                    ProductSource src = activationService.resolve(rd);
                    if (src == null) {
                        return null;
                    }
                    EditionMarker em = src.getSource();
                    if (em != null) {
                        return Collections.singletonList(em);
                    }
                    identity = src.getIdentity();
                    if (identity == null) {
                        return null;
                    } 
                }
                else {
                    // With an edition, runtime data describing it is sent to the server to
                    // identify the product. A remote failure throws from runWithProgress, is
                    // caught below, and leads to the offline path.
                    runtime = callback.getRuntimeData(effectiveEdition);
                    ProgressResultTask<Identity> identifyTask = new ProgressResultTask<>(new IdentifyProductCall(service, settings, node, runtime),
                            Messages.getMessage("ACTIVATING_PROGRESS"));
                    runWithProgress(identifyTask, Messages.getMessage("ACTIVATE"));
                    Identity id = identifyTask.getResult();
                    if (id == null) {
                        callback.getUserInterface().showError(Messages.getMessage("PRODUCT_IDENTIFICATION_FAILED"));
                        return null;
                    }
                    identity = id;
                }
                UserData user = identity.getUserData();
                UserRegistrationData registrationData;
                // An unregistered user must complete the registration dialog. The loop repeats
                // until a result code of 1 yields data; if the follow-up question gets any answer
                // other than 2, activation is aborted.
                if (!identity.isRegistered()) {

                    registrationData = null;
                    while (registrationData == null) {
                        RegistrationResult registrationResult = metadata.showRegistrationDialog(
                                        Messages.getMessage("REGISTRATION"), Messages.getMessage("REGISTER"), Messages.getMessage("CANCEL"), user, "");
                        if (1 == registrationResult.getCode()) {
                            registrationData = registrationResult.getData();
                        }
                        if (registrationData == null) {
                            String question = MessageFormat.format(Messages.getMessage("ACTIVATION_REQUIRED_REGISTRATION_QST"), 
                                    LicenseManager.getProductContext().getProductName());
                            if (2 != callback.getUserInterface().showQuestion(question, true)) {
                                return null;
                            }
                        }
                    }
                }
                else {
                    // A registered user reuses the identity's user data without any prompt.
                    registrationData = new UserRegistrationData();
                    registrationData.setUser(user);
                }
                sessionId = identity.getSessionId();
                // Runtime is still null only on the resolve path. It is then built from the
                // product context's name and version provider, plus the edition property of the
                // version handler registry, or a null edition when the registry has no properties.
                if (runtime == null) {
                    VersionProvider version = LicenseManager.getProductContext().getVersionProvider();
                    String productVersion = version.getVersion();
                    runtime = IdentificationManager.getInstance().createRuntimeData();
                    runtime.setProduct(LicenseManager.getProductContext().getProductName());
                    runtime.setVersion(productVersion);
                    runtime.setInternalVersion(version.getInternalVersion(productVersion));
                    Properties props = VersionHandlerRegistry.getInstance().getProperties();
                    runtime.setEdition(props != null ? props.getProperty("edition") : null);
                }
                // Asks the server which products this session may activate for this user and
                // runtime.
                ProgressResultTask<AvailableProducts> listTask = new ProgressResultTask<>(new ListAvailableProductsCall(service, settings, sessionId, runtime, registrationData),
                        Messages.getMessage("ACTIVATING_PROGRESS"));
                runWithProgress(listTask, Messages.getMessage("ACTIVATE"));
                AvailableProducts products = listTask.getResult();

                if (products == null) {
                    return null;
                }
                AnswerStatus answerStatus = products.getAnswerStatus();
                if (!STATUS_OK.equals(answerStatus.getStatus())) {
                    callback.getUserInterface().showError(answerStatus.getUserMessage());
                    return null;
                }
                // A server product is kept only if it matches an installed plugin, or the running
                // base product and version (see toAvailableProductInfo). Unmatched products map to
                // null and are dropped.
                ArrayList<AvailableProductInfo> available = Arrays.stream(products.getAvailableProducts())
                        .map(p -> toAvailableProductInfo(p, edition))
                        .filter(Objects::nonNull)
                        .collect(Collectors.toCollection(ArrayList::new));
                if (available.isEmpty()) {

                    // The list can be empty when the server offered only products that are not
                    // installed here, or products the version handler registry rejects.
                    callback.getUserInterface().showMessage(Messages.getMessage("NO_LICENSES_TO_ACTIVATE"));
                    return null;
                }
                List<Product> existingPlugins = null;
                List<Product> toUpload = null;
                if (edition == null) {
                    // preselect the base product only when exactly one non-plugin product is available
                    AvailableProductInfo single = null;
                    // Scanning from the end, the first base product found is held and a second one
                    // clears it and stops the scan. For example, [baseA, pluginX] preselects
                    // baseA, while [baseA, baseB] preselects nothing.
                    for (int i = available.size() - 1; i >= 0; --i) {
                        AvailableProductInfo current = available.get(i);
                        if (current.getProduct().isPlugin()) {
                            continue;
                        }
                        if (single == null) {
                            single = current;
                        }
                        else {
                            single = null;
                            break;
                        }
                    }
                    if (single != null) {
                        toUpload = new ArrayList<>(1);
                        toUpload.add(single.getProduct());
                    }
                }
                else {
                    // With an edition, the preselection mirrors what is installed: first the
                    // edition as the base product, then one plugin entry per license key. The base
                    // product carries its edition name only when that name differs from the
                    // default edition name, matching the rule in matchesEdition.
                    toUpload = new ArrayList<>();
                    Product p = ActivationSupport.toProduct(edition);
                    p.setPlugin(false);
                    p.setLicenseType(edition.getDisplayLicenseType());
                    String editionName = edition.getEdition();
                    if (!editionName.equals(callback.getDefaultEditionName())) {
                        p.setEdition(editionName);
                    }
                    toUpload.add(p);
                    for (ProductId id : edition.getLicenseKeys()) {
                        LicenseState license = edition.getLicense(id);
                        p = ActivationSupport.toProduct(license);
                        p.setPlugin(true);
                        p.setLicenseType(license.getLicenseType());
                        toUpload.add(p);
                    }
                }
                List<Product> filtered;
                // Repeats the filter dialog until a selection passes both the duplicate check and
                // the compatibility check. A null or empty result from filterProducts cancels
                // activation. After each rejection, the rejected selection is offered again as the
                // new preselection.
                while (existingPlugins == null) {
                    filtered = activationService.filterProducts(available, toUpload);
                    if (filtered == null || filtered.isEmpty()) {
                        return null;
                    }
                    // Two selected entries with the same product name are reported, and the user
                    // must choose again.
                    String m = sameLicenseMessage(filtered);
                    if (m != null) {
                        toUpload = filtered;
                        existingPlugins = null;
                        callback.getUserInterface().showError(m);
                        continue;
                    }
                    // Null means the compatibility step showed an error or the user declined an
                    // incompatible combination, so the dialog is shown again.
                    List<Product> kept = selectLicensesToKeep(edition, filtered);
                    if (kept != null) {
                        existingPlugins = kept;
                    }
                    else {
                        toUpload = filtered;
                        existingPlugins = null;
                    }
                }
                // Sends exactly the accepted selection from existingPlugins to the server for this
                // session.
                ProgressResultTask<ActivationKey> activateTask = new ProgressResultTask<>(
                        new ActivateCall(service, settings, sessionId, existingPlugins.toArray(new Product[0])), Messages.getMessage("ACTIVATING_PROGRESS"));
                runWithProgress(activateTask, Messages.getMessage("ACTIVATE"));
                ActivationKey key = activateTask.getResult();
                if (key == null) {
                    return null;
                }
                AnswerStatus status = key.getAnswerStatus();
                if (!STATUS_OK.equals(status.getStatus())) {
                    callback.getUserInterface().showError(status.getUserMessage());
                    return null;
                }
                // The returned license text is wrapped as a FlexLicenseSource for the caller to
                // load. Nothing is saved here.
                String encoded = key.getLicense();
                return Collections.singletonList(new FlexLicenseSource(encoded));
            } catch (LicenseException exc) {
                throw exc;
            } catch (Exception exc) {
                // Any other failure, including a RemoteException rethrown by runWithProgress, is
                // only logged, so offline activation is offered next.
                callback.getUserInterface().log("Online activation failed: " + exc.getMessage());
            }
        }
        // Reached after a failed online attempt, or when online was not chosen or not possible. A
        // successful or cancelled online run has already returned.
        return activateOffline(effectiveEdition, onlineActivation);
    }
    
    /**
     * With metadata, the service decides, given a question that mentions the product web page.
     * Without metadata, the user is only asked whether to activate offline; any answer other than
     * 2 returns null and cancels.
     */
    @CheckForNull
    private ConnectionMode selectConnectionMode(boolean hasMetadata, @CheckForNull ProductEdition<LicenseState> edition) {
        String productWebPage = LicenseManager.getProductContext().getProductWebPage();
        if (hasMetadata) {
            return activationService.activate(MessageFormat.format(Messages.getMessage("ONLINE_ACTIVATION_QST"), productWebPage), edition);
        }
        
        int result = callback.getUserInterface().showQuestion(MessageFormat.format(Messages.getMessage("OFFLINE_ACTIVATION_QST"), productWebPage), true);
        return result == 2 ? ConnectionMode.OFFLINE : null;
    }
    
    /**
     * Asks the service for license files, limited to the edition's own file name when an edition
     * is known, and reads each one through the callback. The list is built from the last source to
     * the first, so files [a, b] give markers for b then a. A null from the service is returned as
     * is.
     */
    @CheckForNull
    private List<EditionMarker> activateOffline(@CheckForNull ProductEdition edition, boolean isOnlineActivationSupported) {
        List<String> filter = Collections.emptyList();
        if (edition != null) {
            String fileName = edition.getFileName();
            filter = Collections.singletonList(fileName);
        }
        String defaultMessage = MessageFormat.format(Messages.getMessage("LOCKED_LICENSE_INSTRUCTIONS"), LicenseManager.getProductContext().getProductWebPage());
        String message;
        if (isOnlineActivationSupported) {// online activation was tried but failed
            message = MessageFormat.format(Messages.getMessage("ONLINE_ACTIVATION_FAILED"), defaultMessage);
        }
        else {
            message = defaultMessage;
        }
        List<File> sources = activationService.findLicenseFiles(message, getHostIdentity(), filter);
        if (sources != null) {
            int n = sources.size();
            List<EditionMarker> editionList = new ArrayList<>(n);
            for (int i = n - 1; i >= 0; --i) {
                File f = sources.get(i);
                editionList.add(callback.readLicenseFile(f));
            }
            return editionList;
        }
        return null;
    }

    /**
     * Asks the server whether the current edition's activation still fits this host. An
     * illegal-usage status starts a countdown, with the number of days taken from the returned
     * properties. A LICENSE_UPDATE status loads the new license: on a MAC change it re-expires
     * host-bound plugin licenses, otherwise it shows the server message and exits. If a step
     * throws something the inner handler does not catch, the host is checked locally and an
     * offline deactivation request is written.
     */
    @NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void checkHostChange() {
        ProductEdition edition = LicenseManager.getSelectedEdition().getCurrentEdition();
        // No current edition means there is no activation to check.
        if (edition == null) {
            return;
        }
        try {
            RegistrationService service = createRegistrationService();
            NodeData node = IdentificationManager.getInstance().createNodeData();
            ActivationData active = service.checkActivation(node, callback.getRuntimeData(edition));
            // Null activation data means the server has nothing to report for this host.
            if (active == null) {
              return;
            }
            com.quadalin.identification.Properties props = active.getProperties();
            Property[] propsArr = null;
            if (props != null) {
                propsArr = props.getProperties();
            }
            String status = active.getStatus();
            if (IllegalUsageManager.isIllegalStatus(status)) {
                int daysToExit;
                daysToExit = IllegalUsageManager.getDaysToExit(propsArr);
                IllegalUsageManager.getInstance().startTrial(edition, daysToExit, status);
              return;
            }
            if (!STATUS_LICENSE_UPDATE.equals(status)) {
              return;
            }
            // The previous lock state is restored in finally, so the license lock is released
            // whether or not the reload succeeds.
            boolean oldState = callback.isLicenseLocked();
            try {
                String encoded = active.getLicense();
                callback.setLicenseLocked(true);
  
                boolean macChanged = Boolean.parseBoolean(HttpRequests.findProperty("mac_changed", propsArr));
                Collection<ProductId> toDeactivate = new HashSet<>();
                // On a MAC change, the edition and every plugin license are expired first.
                // Host-bound plugin ids are remembered so they can be expired again after the
                // server license is loaded.
                if (macChanged) {
                    ActivationSupport.applyExpiration(edition);
                    for (ProductId id : (Set<ProductId>) edition.getLicenseKeys()) {
                        LicenseState license = (LicenseState) edition.getLicense(id);
                        if (license.isHostBound()) {
                            toDeactivate.add(id);
                        }
                        ActivationSupport.applyExpiration(license);
                    }
                }
                LicenseKey loaded = callback.loadLicenses(Collections.singletonList(new FlexLicenseSource(encoded)));
                System.out.println("mac_changed = " + macChanged);
                // Only the remembered host-bound ids are marked expired in the newly loaded
                // edition before it is saved. Ids missing from the loaded edition are skipped.
                if (macChanged) {
                    ProductEdition ed = (ProductEdition) loaded;
                    for (ProductId id : toDeactivate) {
                        LicenseState license = ed != null ? (LicenseState) ed.getLicense(id) : null;
                        if (license != null) {
                            license.setExpired(true);
                        }
                    }
                    callback.saveEdition(ed);
                }
                else {
                    // Without a MAC change, the updated license has already been loaded. The
                    // server's message is shown, and the application then exits.
                    callback.getUserInterface().showMessage(active.getUserMessage());
                    LicenseManager.getProductContext().getEnvironment().exit(true);
                }
                return;
            }
            catch (KeyUnavailableException | LicenseException | LicenseValidationException ex) {
                // A load failure only prints a stack trace; the finally block still restores the
                // lock state.
                ex.printStackTrace();
            }
            finally {
                callback.setLicenseLocked(oldState);
            }
        }
        catch (Exception exc) { // deactivation for HW change
            // Local fallback: each activated license whose host id no longer matches this host is
            // expired and recorded by key name and file. File names are collected without
            // duplicates for deletion.
            List<KeyEntry> keyEntries = new ArrayList<>();
            List<String> toDelete = new ArrayList<>();
            String hostId = getHostIdentity();
            // The edition's own host id is checked first, and the plugin licenses are checked
            // whatever the result.
            boolean macChanged = expireIfMismatched(edition, hostId);
            if (macChanged) {
                String fileName = edition.getFileName();
                toDelete.add(fileName);
                keyEntries.add(new KeyEntry(edition.getKeyName(), fileName));
            }
            for (ProductId id : (Set<ProductId>) edition.getLicenseKeys()) {
                LicenseRecord license = edition.getLicense(id);
                if (expireIfMismatched(license, hostId)) {
                    String fileName = license.getFileName();
                    keyEntries.add(new KeyEntry(license.getKeyName(), fileName));
                    if (!toDelete.contains(fileName)) {
                        toDelete.add(fileName);
                    }
                    macChanged = true;
                }
            }
            // Runs only when something was expired. The edition is removed, an identifier with the
            // host id as header and the key entries is serialized and saved through the service
            // with the deletion list, and the application exits, falling back to System.exit(1).
            if (macChanged) {
                callback.removeEdition(edition);
                ProductIdentifierCodec idCodec = new ProductIdentifierCodec();
                idCodec.setHeader(hostId);
                idCodec.setEntries(keyEntries);
                String message = MessageFormat.format(Messages.getMessage("OFFLINE_DEACTIVATION_FOR_HW_CHANGE"), LicenseManager.getProductContext().getProductWebPage());
                String encoded = idCodec.serialize();
                activationService.saveLicenseFiles(message, encoded, toDelete);
                try {
                    LicenseManager.getProductContext().getEnvironment().exit(true);
                } catch (Exception ex) {
                     System.exit(1);
                }
            }
          }  
     }

    /**
     * True when the current edition, or any of its plugin licenses, counts as activated. False
     * when there is no current edition.
     */
    @NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean hasActivatedLicense() {
        ProductEdition edition = callback.getCurrentEdition();
        if (edition != null) {
            if (ActivationSupport.isActivated(edition)) {
                return true;
            }
            for (ProductId id : (Set<ProductId>) edition.getLicenseKeys()) {
                LicenseState license = (LicenseState) edition.getLicense(id);
                if (ActivationSupport.isActivated(license)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only an answer of 2 to the confirmation continues. The product closes only if deactivateAll
     * reports success, after the user is told it will close; otherwise false is returned.
     */
    @NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean deactivateAndExit() {
        int res = callback.getUserInterface().showQuestion(Messages.getMessage("DEACTIVATION_QST"), false);
        if (res != 2 || !deactivateAll()) {
            return false;
        }
        ProductInformation productContext = LicenseManager.getProductContext();
        callback.getUserInterface().showMessage(MessageFormat.format(Messages.getMessage("DEACTIVATION_EXIT"), productContext.getProductName()));
        try {
            productContext.getEnvironment().exit(true);
        } catch (Exception ee) {
            // fall back to a hard exit if the environment fails to shut down
            System.exit(1);
        }
        return true;
    }

    /**
     * Deactivates the current edition together with all its plugin keys, in online mode so a
     * success message is shown. False when there is no current edition.
     */
    @NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean deactivateAll() {
        ProductEdition edition = callback.getCurrentEdition();
        if (edition != null) {
            Collection<ProductId> keys = edition.getLicenseKeys();
            return deactivate(edition, true, keys, true);
        }
        return false;
    }

    /**
     * Lists the products to release: the chosen keys, plus the edition itself when
     * deactivateEdition is set. With metadata it calls the server; on success it updates local
     * products and returns true, and the online flag only controls the success message. On server
     * failure, or without metadata, local products are updated anyway and an offline request file
     * is written, so the result is true whenever anything was listed.
     */
    @NotApi(reason = "Example Corp internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean deactivate(ProductEdition edition, boolean deactivateEdition, Collection<ProductId> keys, boolean online) {
        List<Product> toDeactivate = ActivationSupport.listProducts(edition, deactivateEdition, keys, callback.getDefaultEditionName());
        // An empty selection returns false without any network or user interface work.
        if (toDeactivate.isEmpty()) {

            logToFile("Nothing to deactivate.", null);
            return false;
        }
        // Collects this host's node data under a progress dialog, for the deactivation request.
        NodeDataTask task = new NodeDataTask(Messages.getMessage("DEACTIVATING_PROGRESS"), null);
        callback.getUserInterface().showWithProgress(task, Messages.getMessage("DEACTIVATE"), false);
        NodeData node = task.getNodeData();
        RuntimeData rd = callback.getRuntimeData(edition);
        String message;
        if (hasMetadata()) {
            try {
                RegistrationService registrationService = createRegistrationService();
                ProgressResultTask<Void> deactivateTask = new ProgressResultTask<>(
                        new DeactivateCall(registrationService, callback.getServerSettings(), node, rd, toDeactivate), Messages.getMessage("DEACTIVATING_PROGRESS"));
                runWithProgress(deactivateTask, Messages.getMessage("DEACTIVATE"));
                // Local products are updated only after the server call succeeds, because
                // runWithProgress throws on a remote failure and skips this line.
                ActivationSupport.updateProducts(edition, deactivateEdition, keys, callback);

                logToFile("Deactivated", null);
                if (online) {
                    callback.getUserInterface().showMessage(Messages.getMessage("DEACTIVATION_SUCCESS"));
                }
                return true;
            } catch (Exception exc) {

                logToFile(null, exc);

                callback.getUserInterface().log("Online deactivation failed: " + exc.getMessage());
                String productWebPage = LicenseManager.getProductContext().getProductWebPage();
                message = MessageFormat.format(Messages.getMessage("ONLINE_DEACTIVATION_FAILED"), productWebPage);
            }
        }
        else {
            String productWebPage = LicenseManager.getProductContext().getProductWebPage();
            message = MessageFormat.format(Messages.getMessage("OFFLINE_DEACTIVATION_MESSAGE"), productWebPage);
        }
        // Offline path: local licenses are updated first, then a request file is written that
        // carries the released products and this host's id. The bundle's profiles are passed as
        // the file list to saveLicenseFiles.
        ActivationSupport.updateProducts(edition, deactivateEdition, keys, callback);
        ActivationKeyBundle bundle = new ActivationKeyBundle(toDeactivate, getHostIdentity());
        String keyStr = bundle.getEncoded();
        List<String> markers = bundle.getProfiles();
        activationService.saveLicenseFiles(message, keyStr, markers);
        return true;
    }

    /**
     * Expires a license that is activated but bound to another host, and returns true for it. A
     * license that is not activated, or whose host id matches as decided by LicenseUtils.matches,
     * is left untouched.
     */
    private static boolean expireIfMismatched(LicenseData l, String macId) {
        if (ActivationSupport.isActivated(l) && !LicenseUtils.matches(l.getHostId(), macId)) {
            ActivationSupport.applyExpiration(l);
            return true;
        }
        return false;
    }

    /**
     * Maps a server product only when it can be installed here. A plugin must match an installed
     * plugin by name and internal version. A base product must match the running product's name
     * and internal version and be accepted by the version handler registry. The activated flag
     * marks entries already activated locally with the same license type. Null drops the product.
     */
    @CheckForNull
    private AvailableProductInfo toAvailableProductInfo(AvailableProduct p, @CheckForNull ProductEdition<LicenseState> edition) {
        String product = p.getProduct();
        int version = p.getInternalVersion();
        if (p.isPlugin()) {
            // The first installed plugin with the same name and internal version decides the
            // result; if none matches, null is returned.
            for (ProductPlugin plugin : LicenseManager.getProductContext().getEnvironment().getPlugins(null)) {
                if (product.equals(plugin.getProductName()) && version == plugin.getInternalVersion()) {
                    boolean activated = false;
                    if (edition != null) {
                        LicenseState license = edition.getLicense(new ProductId(p.getProduct(), version));
                        if (license != null && p.getLicenseType().equals(license.getLicenseType())) {
                            activated = ActivationSupport.isActivated(license);
                        }
                    }
                    return new AvailableProductInfo(p, activated);
                }
            }
            return null;
        }
        String productName = LicenseManager.getProductContext().getProductName();
        if (productName.equals(product)) {
            VersionProvider version2 = LicenseManager.getProductContext().getVersionProvider();
            if (version == version2.getInternalVersion(version2.getVersion())) {
                // The base product counts as activated only when the edition, the license type and
                // the activation state all match the given edition.
                boolean activated = edition != null && matchesEdition(edition, p) && p.getLicenseType().equals(edition.getDisplayLicenseType()) && ActivationSupport.isActivated(edition);
                Properties properties = new Properties();
                properties.setProperty("edition", p.getEdition());
                properties.setProperty("licenseType", p.getLicenseType());
                VersionHandlerRegistry handlerRegistry = VersionHandlerRegistry.getInstance();
                KeyedVersionHandler baseVersionHandler = handlerRegistry.getActiveBaseHandler();
                // With an active base handler, the product's edition and license type must be
                // acceptable to that handler. Without one, the product is kept only if no handler
                // accepts those properties.
                if (baseVersionHandler != null ? handlerRegistry.acceptsProperties(baseVersionHandler, properties) : !handlerRegistry.acceptsAny(properties)) {
                    return new AvailableProductInfo(p, activated);
                }
            }
        }
        return null;
    }

    /**
     * Shows the task modally, then rethrows the RemoteException it stored. Callers therefore see
     * remote failures as exceptions instead of a silent null result.
     */
    private void runWithProgress(ProgressResultTask<?> task, String title) throws RemoteException {
        callback.getUserInterface().showWithProgress(task, title, false);
        RemoteException error = task.getException();
        if (error != null) {
            throw error;
        }
    }

    /**
     * Builds a new registration service for each operation, from the product server address and
     * the callback's URL and proxy settings.
     */
    private RegistrationService createRegistrationService() throws Exception {
        String productServer = LicenseManager.getProductContext().getServerAddress();
        ServerSettings settings = callback.getServerSettings();
        return HttpRequests.createService(productServer, settings.getUrl(), settings.getHttpProxy());
    }

    private String getHostIdentity() {
        return callback.getHostId();
    }

    /**
     * Null when every product name appears once. Otherwise it returns a message listing all
     * conflicting descriptions, sorted and joined with a comma and newline.
     */
    @CheckForNull
    private String sameLicenseMessage(List<Product> list) {
        Collection<String> dupes = findDuplicatedLicenses(list);
        if (!dupes.isEmpty()) {
            List<String> named = new ArrayList<>(dupes);
            Collections.sort(named);
            return MessageFormat.format(Messages.getMessage("SAME_PLUGIN_LICENSE_ACTIVATION"), Utilities.implode(named, ",\n"));
        }
        return null;
    }

    /**
     * Groups product descriptions by product name and returns the descriptions of every group with
     * more than one entry. For example, [P1 typeA, P1 typeB, P2] gives both P1 descriptions.
     * describeProduct is passed whether the callback has a default edition name.
     */
    private Collection<String> findDuplicatedLicenses(List<Product> list) {
        boolean hasDupes = false;
        Map<String, List<String>> unique = new HashMap<>();
        for (int i = list.size() - 1; i >= 0; --i) {
            Product p = list.get(i);
            String product = p.getProduct();
            List<String> plugins = unique.get(product);
            if (plugins == null) {
                plugins = new ArrayList<>(1);
                unique.put(product, plugins);
            }
            else {
                hasDupes = true;
            }
            plugins.add(ActivationSupport.describeProduct(p, callback.getDefaultEditionName() != null));
        }
        if (hasDupes) {
            Collection<String> res = new HashSet<>();
            for (List<String> plugins : unique.values()) {
                if (plugins.size() > 1) {
                    res.addAll(plugins);
                }
            }
            return res;
        }
        return Collections.emptySet();
    }

    /**
     * Checks a selection against what is installed. Plugins already installed with the same
     * license type are left out of the comparison. A non-plugin entry that differs from the
     * current edition by product, edition or license type becomes the new base. If diffSelection
     * reports messages and there is no new base, an error is shown and null returned. With a new
     * base, the user may accept, which returns the compatible items plus the base; otherwise null.
     * With no messages, the full filtered list is returned.
     */
    @CheckForNull
    private List<Product> selectLicensesToKeep(@CheckForNull ProductEdition edition, List<Product> filtered) {
        Product base = null;
        List<Product> installed = new ArrayList<>();
        // The scan runs backwards and each qualifying entry overwrites base, so the earliest
        // qualifying base entry in the list wins.
        for (int i = filtered.size() - 1; i >= 0; --i) {
            Product p = filtered.get(i);
            if (p.isPlugin()) {
                boolean includeInList = true;
                if (edition != null) {
                    LicenseState license = (LicenseState) edition.getLicense(new ProductId(p.getProduct(), p.getInternalVersion()));
                    if (license != null && p.getProduct().equals(license.getProduct()) && p.getLicenseType().equals(license.getLicenseType())) {
                        includeInList = false;
                    }
                }
                if (includeInList) {
                    installed.add(p);
                }
            }
            else if (edition == null || !p.getProduct().equals(edition.getProduct()) || !matchesEdition(edition, p) || !p.getLicenseType().equals(edition.getDisplayLicenseType())) {
                base = p;
            }
        }
        LicenseResult<Product> installResult;
        // With a new base, the new base is compared against all installed plugin licenses and the
        // newly selected plugins. Otherwise the current edition is the base, and each candidate is
        // checked for compatibility with its display license type.
        ProductKeyConverter converter = new ProductKeyConverter(null);
        if (base != null) {
            LicenseTypePredicate baseEntryPredicate = new LicenseTypePredicate(this);
            LicenseFilter licenseFilter = new LicenseFilter(this);
            List<LicenseState> installedLicenses = new ArrayList<>();
            if (edition != null) {
                for (ProductId id2 : (Set<ProductId>) edition.getLicenseKeys()) {
                    installedLicenses.add((LicenseState) edition.getLicense(id2));
                }
            }
            installResult = LicenseCompatibility.diffSelection(true, base, installedLicenses, licenseFilter, installed, baseEntryPredicate, converter);
        } else {
            installResult = LicenseCompatibility.diffSelection(false, edition, null,
                    (baseEntry, candidate) -> LicenseCompatibility.isCompatibleWith(baseEntry.getDisplayLicenseType(), candidate),
                    installed, new ProductLicensePredicate(this), converter);
        }
        List<String> messages = installResult.getMessages();
        if (!messages.isEmpty()) {
            List<Product> res;
            String currentLicense = callback.getCurrentLicenseName();
            String incompatible = Utilities.implode(messages, ",\n");
            if (base == null) {
                String message = Messages.getMessage("CAN_NOT_ACTIVATE_LICENSE") + "\n" + MessageFormat.format(Messages.getMessage("INCOMPATIBLE_LICENSES"), edition.getDisplayLicenseType(), currentLicense, Messages.getMessage("CURRENTLY_USED"), incompatible, "Seat", "Mobile") + "\n\n" + Messages.getMessage("SELECT_OTHER_TO_ACTIVATE");
                callback.getUserInterface().showError(message);
                res = null;
            }
            else {
                String message = MessageFormat.format(Messages.getMessage("INCOMPATIBLE_LICENSES"), base.getLicenseType(), currentLicense, Messages.getMessage("JUST_SELECTED"), incompatible, "Seat", "Mobile") + "\n\n" + MessageFormat.format(Messages.getMessage("ACTIVATE_LICENSE_WITH_INCOMPATIBLE"), currentLicense);
                if (2 == callback.getUserInterface().showQuestion(message, false)) {
                    res = new ArrayList<>(installResult.getItems());
                    res.add(base);
                }
                else {
                    res = null;
                }
            }
            return res;
        }
        return filtered;
    }

    /**
     * The default edition matches a product whose edition is null or empty; any other edition must
     * equal the product's edition exactly. For example, with default name D, edition D matches a
     * product edition of null, while edition E matches only E.
     */
    private boolean matchesEdition(ProductEdition edition, Product p) {
        String productEdition = edition.getEdition();
        String pEdition = p.getEdition();
        if (productEdition.equals(callback.getDefaultEditionName())) {
            return pEdition == null || pEdition.isEmpty();
        }
        return Objects.equals(productEdition, pEdition);
    }

    private boolean hasMetadata() {
        return metadata != null;
    }

    /**
     * Writes only when activation_manager.log already exists as a regular file in the log
     * directory. Every error during logging is swallowed, so logging can never change the outcome
     * of activation or deactivation.
     */
    private static void logToFile(@CheckForNull String message, @CheckForNull Throwable t) {
        try {
            File logDir = LicenseManager.getProductContext().getEnvironment().getLogDirectory();
            File logFile = new File(logDir, "activation_manager.log");
            if (!logFile.exists() || !logFile.isFile()) return;
            PrintWriter writer = new PrintWriter(logFile);
            if (message != null) {
                writer.println(message);
            }
            if (t != null) {
                t.printStackTrace(writer);
            }
            writer.close();
        }
        catch (Exception exc) {
            // skip logging exception
        }
    }
}
