/*
 * Decides whether the application may run under a license key, reports each failure through the
 * license source, and keeps the accepted key as the active key. activate() is the entry point: it
 * first tries the stored key through checkLicenseStatus, and if that fails it falls back to
 * selectKey. selectKey loops over candidate keys through checkCandidates, resolveStatus and
 * acquireLicense. validate and checkLicenseStatus both read the licenseState that activate records
 * for a stored key that failed its checks. Remote activation and deactivation go through
 * communicateRemote, which changes a key's activated flag only when the server's reply is one of
 * the names in statusNames.
 */
package com.quadalin.license;

import com.macrovision.flexlm.j;
import com.macrovision.flexlm.r;
import com.macrovision.flexlm.s;
import com.macrovision.flexlm.v;
import com.quadalin.license.flexlm.FlexlmHandler;
import com.quadalin.license.core.LicenseLoader;
import com.quadalin.license.keys.KeyUnavailableException;
import com.quadalin.license.keys.LicenseException;
import com.quadalin.license.refresh.RefreshWorker;
import com.quadalin.annotation.NotApi;
import com.quadalin.cameo.resources.CameoResources;
import com.quadalin.identification.IdentificationHelper;
import com.quadalin.identification.IdentificationManager;
import com.quadalin.identification.RuntimeData;
import com.quadalin.utils.MACAddress;
import com.quadalin.utils.http.HttpRequests;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public abstract class AbstractLicenseManager<L extends LicenseRecord, V extends LicenseKey, U extends LicenseProduct<L, V>> {
    /**
     * Replies that communicateRemote accepts, compared without regard to case; any other server
     * reply leaves the key's activated flag unchanged.
     */
    private final String[] statusNames = {"PROFILE_NOT_FOUND", "NOT_PURCHASED", "INVALID_FORMAT", "LICENSE_OVERUSE", "SUCCESS"};
    @CheckForNull
    private V activeKey;
    @CheckForNull
    private LicenseState<V> licenseState;
    private final U licenseSource;
    private final String versionNumber;
    private boolean agreementRequired;
    @CheckForNull
    private final String fallbackKey;
    private final String applicationVersion;
    private final String expiryText;
    /**
     * When true, checkLicenseStatus skips the node-lock check, so a host-id mismatch does not
     * produce INVALID_HOST_ID there (validate still checks the node lock).
     */
    private boolean relaxed;
    /**
     * When true, isVersionApproved accepts without asking the license source, and notifyRestart
     * shows no restart message.
     */
    private boolean forced;
    /**
     * Keeps the restart message to once per acquisition; acquireLicense clears it first and
     * notifyRestart sets it.
     */
    private boolean restartPending;
    /**
     * Local host address computed once in the static initializer; empty when the local host cannot
     * be resolved. It is sent as ip_addrs in every request query.
     */
    private static final String hostAddress;

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public AbstractLicenseManager(U licenseSource, String versionNumber, boolean agreementRequired, @CheckForNull String fallbackKey, String applicationVersion, String expiryText) {
        this.licenseSource = licenseSource;
        this.versionNumber = versionNumber;
        this.agreementRequired = agreementRequired;
        this.fallbackKey = fallbackKey;
        this.applicationVersion = applicationVersion;
        this.expiryText = expiryText;
        // The provider holds a lambda rather than a value, so getHostId, and with it the
        // subclass's getHostIdSource, runs only when the identification manager asks, after
        // construction has finished.
        IdentificationManager.getInstance().addNodeIdentification(new NodeIdentificationProvider(() -> {
            return this.getHostId();
        }));
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public U getLicenseSource() {
        return this.licenseSource;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean activate() throws LicenseLoadException {
        try {
            // A licensed CIFLF feature disables activation
            v feature = new v("CIFLF", "1");
            // If this call returns normally, activation is refused; only when it throws j does the
            // catch block below run the real key checks.
            new s(feature, r.a("{{{" + feature.toString() + "}}}", new FlexlmHandler(), null)).g(1);
            return false;
        } catch (j e) {
            // Clears any status left by an earlier activation, so validate and acquireLicense do
            // not act on a stale key.
            this.licenseState = null;
            V storedKey = this.loadLicense();
            LicenseStatus licenseStatus = null;
            if (storedKey != null) {
                licenseStatus = this.checkLicenseStatus(storedKey);
                // A null status means the stored key passed every check, so it becomes active
                // without showing the key-selection loop.
                if (licenseStatus == null) {
                    updateStoredDate(storedKey);
                    this.isValid(storedKey);
                    this.applyKey(storedKey);
                    return true;
                }

                // The stored key failed. Its state is remembered so that choosing the same key id
                // in selectKey is rejected by validate, and so acquireLicense can make it active
                // before it is replaced.
                updateStoredDate(storedKey);
                this.isValid(storedKey);
                this.licenseState = new LicenseState<>(storedKey, licenseStatus);
            } else if (!this.acceptAgreement(this.getProductName())) {
                return false;
            }

            return this.selectKey() != null;
        }
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected void applyKey(V key) {
        this.setActiveKey(key);
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean acceptAgreement(String productName) {
        // Short-circuits: when no agreement is required, the license source is never asked.
        return !this.isAgreementRequired() || this.licenseSource.showLicenseAgreement(productName, this.getKeyId());
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected final boolean isAgreementRequired() {
        return this.agreementRequired;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean isCommercialExpired(LicenseData licenseData) {
        // A key without an expiration date is never treated as commercially expired.
        return licenseData.hasExpirationDate() && isWithinDates(licenseData, licenseData.getExpirationDate());
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean isActivationExpired(LicenseData licenseData) {
        String activationDate = licenseData.getActivationExpirationDate();
        // A null or empty activation expiration date means the key has no activation deadline.
        return activationDate != null && activationDate.length() > 0 && isWithinDates(licenseData, activationDate);
    }

    // True when today lies before the stored date or after the given date, or when a date cannot be parsed
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean isWithinDates(LicenseData licenseData, String activationDate) {
        String expirationDate = licenseData.getLastUsedDate();
        DateFormat df = LicenseDates.getDateFormat();
        Date from = null;
        Date to = null;

        try {
            // The given date is parsed into "from" and the key's last-used date into "to"; either
            // failing to parse ends the method with true.
            from = df.parse(activationDate);
            to = df.parse(expirationDate);
        } catch (ParseException e) {
            return true;
        }

        Date today = getToday();
        // Today is taken at midnight from getToday, so a date equal to today's date matches
        // neither before nor after.
        return today.before(to) || today.after(from);
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean validate(V key) throws LicenseException, LicenseValidationException {
        if (!this.matchesVersion(key)) {
            String invalidVersionNumber = key.getVersionNumber();
            // A key with no version number is described by the ANOTHER resource text in the error
            // message.
            if (invalidVersionNumber == null || invalidVersionNumber.length() == 0) {
                invalidVersionNumber = CameoResources.getString("ANOTHER");
            }

            throw new LicenseValidationException(MessageFormat.format(CameoResources.getString("INVALID_KEY_VERSION_NUMBER_ERR"), this.getProductName(), this.versionNumber, invalidVersionNumber, this.applicationVersion, this.expiryText));
        } else {
            this.checkNodeLock(key);
            // Rejects a key that is expired by its own dates, and also a key whose id matches a
            // stored key that activate() already found commercially expired.
            if (isCommercialExpired(key) || this.licenseState != null && this.licenseState.isCommercialExpired() && key.getKeyId().equals(this.licenseState.getKey().getKeyId())) {
                throw new LicenseValidationException(this.formatExpiredMessage(key.getLicenseType()));
            } else {
                boolean activationExpired = isActivationExpired(key);
                // Applies the same carry-over to activation expiry: a key that looks fine by its
                // own dates is still rejected when its id matches the remembered key whose
                // activation expired.
                if (!activationExpired && this.licenseState != null && this.licenseState.isActivationExpired()) {
                    LicenseKey licenseKey = this.licenseState.getKey();
                    activationExpired = key.getKeyId().equals(licenseKey.getKeyId());
                }

                if (activationExpired) {
                    throw new LicenseValidationException(this.formatExpiredMessage("Commercial not activated"));
                } else {
                    return true;
                }
            }
        }
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @CheckForNull
    @Deprecated
    protected LicenseStatus checkLicenseStatus(V key) {
        LicenseStatus status;
        if (!this.matchesVersion(key)) {
            status = LicenseStatus.INVALID_VERSION_NUMBER;
        } else if (isCommercialExpired(key)) {
            if (key.isEvaluation()) {
                status = LicenseStatus.EVALUATION_EXPIRED;
            } else {
                status = LicenseStatus.COMMERCIAL_EXPIRED;
            }
        } else {
            status = this.checkActivation(key);
        }

        if (status == null && !this.isRelaxed()) {
            try {
                // Only runs when the earlier checks found nothing; a LicenseException from the
                // node-lock check is turned into INVALID_HOST_ID.
                this.checkNodeLock(key);
            } catch (LicenseException e) {
                status = LicenseStatus.INVALID_HOST_ID;
            }
        }

        if (status != null && this.handleStatus(status, key)) {
            return status;
        }

        // resolveStatus already reports any status it finds through handleStatus; the ternary
        // below then keeps that status only if handleStatus recognises it, and otherwise returns
        // null.
        LicenseStatus pwdStatus = this.resolveStatus(key);

        return pwdStatus != null && this.handleStatus(pwdStatus, key) ? pwdStatus : null;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @CheckForNull
    @Deprecated
    protected LicenseStatus checkActivation(V key) {
        // Default activation check; subclasses may override it to return other statuses.
        return isActivationExpired(key) ? LicenseStatus.ACTIVATION_EXPIRED : null;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isRelaxed() {
        return this.relaxed;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setRelaxed(boolean relaxed) {
        this.relaxed = relaxed;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isForced() {
        return this.forced;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    @CheckForNull
    private LicenseStatus resolveStatus(V key) {
        LicenseStatus status;
        try {
            status = this.verifyLicense(key);
        } catch (j e) {
            status = LicenseStatus.INVALID_LICENSE;
        }

        if (status != null) {
            this.handleStatus(status, key);
        }

        return status;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean handleStatus(LicenseStatus status, LicenseData licenseData) {
        if (LicenseStatus.INVALID_VERSION_NUMBER.equals(status)) {
            this.licenseSource.log("Invalid version number !!!");
            this.licenseSource.showError(MessageFormat.format(CameoResources.getString("INCORRECT_APPLICATION_VERSION_ERR"), this.getProductName(), this.versionNumber, licenseData.getVersionNumber()));
            return true;
        } else {
            DateFormat df = LicenseDates.getDateFormat();
            // The log text uses the current date formatted with the license date format, followed
            // by " !!!".
            String today = df.format(new Date()) + " !!!";
            if (LicenseStatus.EVALUATION_EXPIRED.equals(status)) {
                this.licenseSource.log("Evaluation expired on " + today);
                this.showExpiredError("Evaluation");
                return true;
            } else if (LicenseStatus.COMMERCIAL_EXPIRED.equals(status)) {
                this.licenseSource.log("Version expired on " + today);
                this.showExpiredError("Commercial with expiration");
                return true;
            } else if (LicenseStatus.ACTIVATION_EXPIRED.equals(status)) {
                this.licenseSource.log("Activation expired on " + today);
                this.showExpiredError("Commercial not activated");
                return true;
            } else if (LicenseStatus.INVALID_LICENSE.equals(status)) {
                this.licenseSource.log("Invalid license.");
                this.licenseSource.showError(CameoResources.getString("INVALID_LICENSE"));
                return true;
            } else if (LicenseStatus.INVALID_HOST_ID.equals(status)) {
                this.licenseSource.log("Invalid hostid license.");
                this.licenseSource.showError(CameoResources.getString("INVALID_LICENSE_HOST_ID"));
                return true;
            } else {
                return false;
            }
        }
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected void showExpiredError(String msg) {
        this.licenseSource.showError(this.formatExpiredMessage(msg));
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected String formatExpiredMessage(String msg) {
        // The text is the LICENSE_EXPIRED resource filled with the product name and expiryText.
        return MessageFormat.format(CameoResources.getString("LICENSE_EXPIRED"), this.getProductName(), this.expiryText);
    }

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected LicenseStatus verifyLicense(LicenseData licenseData) throws j {
        String licenseString = licenseData.getLicenseString();
        if (licenseString != null && licenseString.length() > 0) {
            try {
                // The stored license string is wrapped in triple braces before parsing, the same
                // form activate() uses for its built-in feature string.
                r lic = r.a("{{{" + licenseString + "}}}", new FlexlmHandler(), null);
                // The feature is built from the key's feature name and feature version, so a key
                // whose license string names another feature fails here.
                String productName = licenseData.getFeatureName();
                String versionNumber = licenseData.getFeatureVersion();
                v feature = new v(productName, versionNumber);
                new s(feature, lic).g(1);
                int featureStatus = 1;

                // An additional FLF feature makes the license invalid
                try {
                    feature = new v(productName + "FLF", versionNumber);
                    new s(feature, lic).g(1);
                } catch (j e) {
                    // featureStatus drops to 0 only when the FLF check throws, and only then is
                    // the license accepted.
                    featureStatus = 0;
                }

                return featureStatus != 0 ? LicenseStatus.INVALID_LICENSE : null;
            } catch (j e) {
                int i = e.a();
                // -10: the feature has expired
                if (i != -10) {
                    throw e;
                } else {
                    // Evaluation keys map to EVALUATION_EXPIRED and all others to
                    // COMMERCIAL_EXPIRED, the same split checkLicenseStatus makes.
                    return licenseData.isEvaluation() ? LicenseStatus.EVALUATION_EXPIRED : LicenseStatus.COMMERCIAL_EXPIRED;
                }
            }
        } else {
            // A key with no license string is judged only by the built-in FLF feature check: if it
            // passes, the result is INVALID_LICENSE, otherwise null.
            int flfStatus = 1;

            try {
                v flfFeature = new v("MagicDrawFLF", "1.0");
                new s(flfFeature, r.a("{{{" + flfFeature.toString() + "}}}", new FlexlmHandler(), null)).g(1);
            } catch (j e) {
                flfStatus = 0;
            }

            return flfStatus != 0 ? LicenseStatus.INVALID_LICENSE : null;
        }
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void updateStoredDate(LicenseData key) {
        String storedDate = key.getLastUsedDate();
        DateFormat df = LicenseDates.getDateFormat();

        try {
            Date stored = new Date();
            if (storedDate.length() > 0) {
                stored = df.parse(storedDate);
            }

            Date current = new Date();

            if (current.compareTo(stored) >= 0) {
                key.setLastUsedDate(df.format(current));
            }
        } catch (ParseException e) {
        }

    }

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public V getActiveKey() {
        return this.activeKey;
    }

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected final LicenseState<V> getLicenseState() {
        return this.licenseState;
    }

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected synchronized V loadLicense() throws LicenseLoadException {
        // The key comes from the subclass's repository, looked up with the subclass's stored key;
        // the cast is unchecked.
        return (V) this.getLicenseRepository().load(this.getStoredKey());
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract KeyStore<V> getLicenseRepository();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract KeyValidator<V> getLicenseChecker();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public synchronized boolean isValid(V key) {
        // The checker runs only for a well-formed key. The callers in this class ignore the
        // result, so its effect lies in what the checker does to the key.
        return key.isWellFormed() && this.getLicenseChecker().verify(key);
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String buildRequest(V license, String action) {
        return buildRequestQuery(license, action);
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected static String buildRequestQuery(LicenseData licenseData, String action) {
        // Parameters are appended in a fixed order: key_id, profile, version_number, ip_addrs,
        // action, then the system information from addSystemInfo.
        String params = buildBaseParams(licenseData);
        params = HttpRequests.appendParam(params, "ip_addrs", hostAddress);
        params = HttpRequests.appendParam(params, "action", action);
        return addSystemInfo(params);
    }

    private static String buildBaseParams(LicenseData licenseData) {
        String keyId = licenseData.getKeyId();
        // The profile parameter takes the key's profile value.
        String productName = licenseData.getProfile();
        String params = HttpRequests.encodeParam("key_id", keyId);
        params = HttpRequests.appendParam(params, "profile", productName);
        params = HttpRequests.appendParam(params, "version_number", licenseData.getVersionNumber());
        return params;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected static String addSystemInfo(String request) {
        StringBuilder sb = new StringBuilder();

        try {
            List<String> macAddresses = MACAddress.getMacAddresses();

            // Addresses are joined in reverse list order, so ["a","b"] becomes "b,a". Any
            // exception while listing them leaves the joined text as it was, and mac_addrs is
            // still appended, possibly empty.
            for(int i = macAddresses.size() - 1; i >= 0; --i) {
                if (sb.length() > 0) {
                    sb.append(",");
                }

                sb.append((String)macAddresses.get(i));
            }
        } catch (Exception e) {
        }

        request = HttpRequests.appendParam(request, "mac_addrs", sb.toString());
        Map<String, String> parts = new HashMap<>();
        parts.put("os_name", "os.name");
        parts.put("os_architecture", "os.arch");
        parts.put("os_version", "os.version");
        parts.put("java_version", "java.version");
        parts.put("java_vendor", "java.vendor");
        parts.put("java_vm_name", "java.vm.name");
        parts.put("sun_arch_data_model", "sun.arch.data.model");

        for (Map.Entry<String, String> part : parts.entrySet()) {
            // Each request parameter is paired with the system property named by the map value,
            // e.g. os_name with os.name.
            request = HttpRequests.appendParam(request, part.getKey(), System.getProperty(part.getValue()));
        }

        return request;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected void onKeyRejected(V key) {
    }

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected V prepareKey(V key) throws LicenseException, LicenseValidationException {
        return key;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected void notifyRestart(V key, @CheckForNull V previousKey) {
        // The message appears only when a key replaces an earlier active key, not on the first
        // acquisition, and at most once until clearRestartPending runs.
        if (previousKey != null && !this.restartPending && !this.isForced()) {
            this.licenseSource.showMessage(MessageFormat.format(CameoResources.getString("RESTART_TO_APPLY"), this.getProductName()));
            this.restartPending = true;
        }

    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected void clearRestartPending() {
        this.restartPending = false;
    }

    /**
     * Order matters here. validate throws before anything changes, then version approval and
     * prepareKey can refuse the key, and only after that is the active key replaced. Returns false
     * on refusal, true once the prepared key is in place.
     */
    private boolean acquireLicense(V key) throws LicenseException, LicenseValidationException {
        this.clearRestartPending();
        this.validate(key);
        if (!this.isVersionApproved(key)) {
            this.onKeyRejected(key);
            return false;
        } else {
            V prepared = this.prepareKey(key);
            if (prepared == null) {
                return false;
            } else {
                V previousKey = this.getActiveKey();
                if (previousKey == null) {
                    // On a first acquisition following a failed stored key, that stored key is
                    // made active just long enough for persistState to deactivate it remotely, and
                    // then it is replaced.
                    if (this.licenseState != null) {
                        this.setActiveKey(this.licenseState.getKey());
                        this.persistState();
                    }

                    this.applyKey(prepared);
                    this.isValid(prepared);
                    this.notifyRestart(prepared, previousKey);
                    return true;
                } else {
                    // When a key is already active, the prepared key is handed to the refresh
                    // logic but is not set active here.
                    this.startRefreshThread(prepared);
                    this.isValid(prepared);
                    this.notifyRestart(prepared, previousKey);
                    return true;
                }
            }
        }
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected void startRefreshThread(LicenseKey key) {
        // The worker is started only while some key is active; the key argument is not used.
        if (this.getActiveKey() != null) {
            this.getRefreshWorker().start();
        }

    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract RefreshWorker getRefreshWorker();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected void setActiveKey(@CheckForNull V activeKey) {
        this.activeKey = activeKey;
    }

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public V selectKey() {
        // Loops until a key is accepted, the candidate search returns null, or the license source
        // declines to try again after an error.
        boolean tryAgain = true;

        while(tryAgain) {
            int errorCode = 0;
            String error = null;

            Collection<L> candidates = this.findKeys(this.getProductName() + " " + this.versionNumber);
            // A null collection ends selection at once with no key; an empty one is reported as
            // NOT_SPECIFIED_KEY through the LicenseException path.
            if (candidates == null) {
                return null;
            }

            try {
                if (candidates.isEmpty()) {
                    throw new LicenseException(MessageFormat.format(CameoResources.getString("NOT_SPECIFIED_KEY"), this.getProductName()));
                }

                V candidate = this.checkCandidates(candidates);
                if (candidate != null) {
                    return candidate;
                }
                // A null candidate means a status was already shown or the key was refused, so the
                // loop asks for keys again without asking the license source.
                continue;
            } catch (LicenseException e) {
                // Only LicenseException carries an error code; after a LicenseValidationException
                // the code passed on stays 0.
                errorCode = e.getErrorCode();
                error = e.getMessage();
            } catch (LicenseValidationException e) {
                error = e.getMessage();
            } catch (KeyUnavailableException e) {
                // An unavailable key restarts the loop silently, without asking whether to retry.
                continue;
            }

            // The license source receives the code and message and decides whether the user gets
            // another attempt.
            tryAgain = this.licenseSource.isReenterLicenseSource(errorCode, error);
        }

        return null;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract Collection<L> findKeys(String title);

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected V checkCandidates(Collection<L> candidates) throws KeyUnavailableException, LicenseException, LicenseValidationException {
        V candidate = this.pickKey(candidates);

        if (this.resolveStatus(candidate) != null) {
            return null;
        }

        updateStoredDate(candidate);
        return this.acquireLicense(candidate) ? candidate : null;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void refreshLicense() {
        V key = this.getActiveKey();
        // Only keys that need activation are contacted. The checker is run again only when the
        // remote call actually flipped the activated flag.
        if (key != null && key.requiresActivation()) {
            boolean wasActivated = key.isActivated();
            this.activateRemote(key, this.getRuntimeData(key));
            boolean isActivatedNow = key.isActivated();
            if (isActivatedNow != wasActivated) {
                this.isValid(key);
            }
        }

    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void persistState() {
        V key = this.getActiveKey();
        // Deactivates the active key remotely when it needs activation. acquireLicense calls this
        // to release a stored key before replacing it.
        if (key != null && key.requiresActivation()) {
            this.deactivateRemote(key, this.getRuntimeData(key));
        }
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected final void activateRemote(LicenseData key, RuntimeData runtimeData) {
        this.communicateRemote(key, runtimeData, RemoteAction.ACTIVATE);
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected final void deactivateRemote(LicenseData key, RuntimeData runtimeData) {
        this.communicateRemote(key, runtimeData, RemoteAction.DEACTIVATE);
    }

    private void communicateRemote(LicenseData key, RuntimeData runtimeData, RemoteAction action) {
        // Nothing is sent when the key is already in the wanted state, or when no proxy settings
        // are available.
        boolean activated = action.isActivation();
        if (activated != key.isActivated()) {
            ServerSettings settings = this.getProxySettings();
            if (settings != null) {
                try {
                    String response = action.execute(LicenseServerClient.create(this.getServerUrl(), settings.getConnectionSettings(), settings.getHttpProxy()), IdentificationManager.getInstance().createNodeData(), runtimeData);
                    boolean known = false;

                    // Scans statusNames from the end and stops at the first match.
                    for(int i = this.statusNames.length - 1; i >= 0 && !known; --i) {
                        known = this.statusNames[i].equalsIgnoreCase(response);
                    }

                    if (known) {
                        key.setActivated(activated);
                    }
                } catch (Exception e) {
                    // Network or server failures are only logged, so the activated flag stays as
                    // it was.
                    this.licenseSource.log("Warning: " + e.getMessage());
                }
            }

        }
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public synchronized RuntimeData getRuntimeData(V key) {
        // Same data as buildRuntimeData plus the key's user name.
        RuntimeData runtimeData = this.buildRuntimeData(key);
        runtimeData.setUser(key.getUserName());
        return runtimeData;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public RuntimeData buildRuntimeData(LicenseData key) {
        // Starts from the identification manager's runtime data, adds four Java system properties,
        // then copies identity and version fields from the key.
        RuntimeData runtimeData = IdentificationManager.getInstance().createRuntimeData();
        IdentificationHelper.setProperty(runtimeData, "java_vendor", System.getProperty("java.vm.vendor"));
        IdentificationHelper.setProperty(runtimeData, "java_vm_name", System.getProperty("java.vm.name"));
        IdentificationHelper.setProperty(runtimeData, "sun_arch_data_model", System.getProperty("sun.arch.data.model"));
        IdentificationHelper.setProperty(runtimeData, "java_version", System.getProperty("java.version"));
        runtimeData.setKeyId(key.getKeyId());
        runtimeData.setProduct(key.getProduct());
        runtimeData.setProfile(key.getProfile());
        runtimeData.setVersion(key.getVersionNumber());
        runtimeData.setInternalVersion(key.getInternalVersion());
        runtimeData.setHostId(key.getHostId());
        return runtimeData;
    }

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getSecondaryId() {
        // Returns the fallbackKey passed to the constructor.
        return this.fallbackKey;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract String getServerUrl();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected final boolean matchesVersion(V key) {
        // Exact, case-sensitive comparison; a key with a null version number never matches.
        return this.versionNumber.equals(key.getVersionNumber());
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected final String getVersionNumber() {
        return this.versionNumber;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public final String getHostId() {
        // Host ids found through the subclass's source are normalised and joined; when joining
        // yields null, the fixed default string is returned instead.
        String result = LicenseUtils.joinHostIds((Collection) LicenseUtils.normalizeHostIds(LicenseLoader.findLicenseIds(this.getHostIdSource())));
        String defaultId = "0049d7078577";
        return result != null ? result : defaultId;
    }

    private void checkNodeLock(V key) throws LicenseException {
        // Keys that are not node-locked pass without any host lookup.
        if (key.isNodeLocked()) {
            String lockHostId = key.getHostId();
            // The current host id must be found within the key's lock host id as
            // LicenseUtils.containsHostId decides; otherwise the error names the key's lock host
            // id.
            if (!LicenseUtils.containsHostId(lockHostId, this.getHostId())) {
                throw new LicenseException(MessageFormat.format(CameoResources.getString("NODE_LOCKED_KEY_ERR"), lockHostId));
            }
        }
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract String getHostIdSource();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract ServerSettings getProxySettings();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getProductName();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract V getStoredKey();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract V pickKey(Collection<L> candidates) throws LicenseException, KeyUnavailableException;

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract String getKeyId();

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Map<String, Map<String, String>> getVersionDetails(V key) {
        // The outer map has a single entry keyed by the key's product. The inner map keeps
        // insertion order, so "registered to" and "user id" come after the version and date
        // details.
        Map<String, Map<String, String>> allDetails = new LinkedHashMap<>();
        Map<String, String> details = this.getVersionInfo(key);
        allDetails.put(key.getProduct(), details);
        details.put(CameoResources.getString("REGISTERED_TO"), key.getUserName());
        details.put(CameoResources.getString("USER_ID"), key.getProfile());
        return allDetails;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Map<String, String> getKeyDetails(LicenseData licenseData) {
        Map<String, String> details = new LinkedHashMap<>();
        // Expiry rows are added only when the key has those dates, matching the tests used by the
        // two expiry checks.
        details.put(CameoResources.getString("VERSION_NUMBER"), licenseData.getVersionNumber());
        details.put(CameoResources.getString("VERSION"), VersionHelper.describe(licenseData));
        if (licenseData.hasExpirationDate()) {
            details.put(CameoResources.getString("EXPIRES_AT"), licenseData.getExpirationDate());
        }

        String activationDate = licenseData.getActivationExpirationDate();
        if (activationDate != null && activationDate.length() > 0) {
            details.put(CameoResources.getString("ACTIVATION_EXPIRES_AT"), activationDate);
        }

        return details;
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Map<String, String> getVersionInfo(V key) {
        Map<String, String> details = this.getKeyDetails(key);
        // The VERSION row from getKeyDetails is replaced by getVersionString, or removed when that
        // returns null, so a subclass can hide or reword it.
        String version = this.getVersionString(key);
        if (version != null) {
            details.put(CameoResources.getString("VERSION"), version);
        } else {
            details.remove(CameoResources.getString("VERSION"));
        }

        return details;
    }

    @CheckForNull
    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected String getVersionString(V licenseKey) {
        return VersionHelper.describe(licenseKey);
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected boolean isVersionApproved(V key) {
        // The approval dialog gets the per-product details built by getVersionDetails; forced mode
        // approves without asking.
        return this.isForced() || this.licenseSource.showVersionApproval(this.getProductName(), key, this.getVersionDetails(key));
    }

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static long getDaysUntil(String dateStr) {
        try {
            Date date = LicenseDates.getDateFormat().parse(dateStr);
            return (date.getTime() - getToday().getTime()) / 86400000L + 1L;
        } catch (ParseException e) {
            return 0L;
        }
    }

    private static Date getToday() {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. clear() first removes the
        // time of day, so the result is today's midnight in LicenseDates.TIME_ZONE.
        Calendar cal = Calendar.getInstance(LicenseDates.TIME_ZONE);
        Calendar date = Calendar.getInstance(LicenseDates.TIME_ZONE);
        date.clear();
        date.set(cal.get(1), cal.get(2), cal.get(5));
        return date.getTime();
    }

    static {
        String host;
        try {
            // Resolved once when the class loads; a failed lookup leaves an empty address for
            // every later request query.
            host = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            host = "";
        }

        hostAddress = host;
    }
}
