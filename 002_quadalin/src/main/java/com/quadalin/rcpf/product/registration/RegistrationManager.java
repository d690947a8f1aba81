/*
 * Drives product registration against the registration server and the user dialogs.
 * checkRegistration queries the server directly, and showRegistrationFlow does so inside a
 * progress task. handleAnswer dispatches on the returned status, and registerWithAnswer asks the
 * user for data through the product metadata dialog and submits it with RegisterTask, which can
 * lead back into handleAnswer. Shared state holds the last status and user, the input kept from a
 * failed or postponed attempt for pre-filling the next dialog, and the optional reminder time.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;
import com.quadalin.identification.IdentificationManager;
import com.quadalin.identification.NodeData;
import com.quadalin.identification.RuntimeData;
import com.quadalin.identification.UserData;
import com.quadalin.network.RegistrationSupport;
import com.quadalin.license.ServerSettings;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.rcpf.product.ProductInformation;
import com.quadalin.rcpf.product.license.ActivationCallback;
import com.quadalin.rcpf.product.license.IllegalUsageManager;
import com.quadalin.rcpf.product.license.resources.LicenseResources;
import com.quadalin.registration.user.RegistrationAnswer;
import com.quadalin.registration.user.RegistrationService;
import com.quadalin.registration.user.UserRegistrationData;
import com.quadalin.utils.axis.config.ProxyProperties;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.annotation.CheckForNull;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class RegistrationManager {

    /**
     * Supplies the registration dialog through askRegistration.
     */
    private ProductMetadata context;

    /**
     * May be null; then postponing never reschedules a reminder and beforeNextCheck is always
     * false.
     */
    private TimeHolder nextCheck;

    private String feedback;

    private UserData user;

    /**
     * Set when submission fails or the user postpones, replacing the user and feedback shown in
     * the next dialog; cleared when the dialog returns code 1.
     */
    private UserRegistrationData pendingData;

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public RegistrationManager(final ProductMetadata context, @CheckForNull final TimeHolder nextCheck) {
        this.nextCheck = nextCheck;
        this.context = context;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public String getFeedback() {
        return feedback;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public UserData getUser() {
        return user;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public void register(final String firstName, final String lastName, final String email, boolean changeRequired, boolean askLater) throws Exception {
        final UserData userData = new UserData();
        userData.setFirstName(firstName);
        userData.setSurname(lastName);
        userData.setEmail(email);
        // Uses a fresh UserData built from the three fields and goes through the same path as
        // registerUser.
        registerUser(userData, changeRequired, askLater);
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public void registerUser(final UserData data, boolean changeRequired, boolean askLater) throws Exception {
        // This task only collects node and runtime data under the progress UI; those values are
        // then passed to the submission step.
        final InitTask initTask = new InitTask(null);
        LicenseManager.getUserInterface().showWithProgress(initTask, LicenseResources.getString("REGISTER"), false);
        registerWithAnswer(initTask.getNodeData(), initTask.getRuntimeData(), data, changeRequired, askLater);
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public void showRegistrationFlow(boolean askLater) throws Exception {
        RegistrationAnswer answer;
        // The service is built from the current network settings on each call.
        final CheckRegistrationTask checkTask = new CheckRegistrationTask(this, createRegistrationService());
        LicenseManager.getUserInterface().showWithProgress(checkTask, LicenseResources.getString("REGISTER"), false);
        final Exception error = checkTask.getError();
        try {
            // Errors captured inside the task are rethrown here, while a null answer, left when
            // the proxy dialog was dismissed, ends the flow without storing anything.
            if (error != null) {
                throw error;
            }
            answer = checkTask.getAnswer();
            if (answer == null) {
                return;
            }
        } catch (Exception e) {
            try {
                // propagate returns its argument, so this nested rethrow hands the original
                // exception to the caller unchanged.
                throw propagate(e);
            } catch (Exception e2) {
                throw propagate(e2);
            }
        }
        final String feedback = answer.getStatus();
        final UserData user = answer.getUser();
        storeAnswer(feedback, user);
        // Unlike checkRegistration, this does not go through handleAnswer: the registration dialog
        // always opens. Registered statuses make it a confirmation dialog.
        registerWithAnswer(checkTask.getNodeData(), checkTask.getRuntimeData(), user, isRegisteredStatus(feedback), askLater);
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public void submitSettings() {
        IllegalUsageManager.getInstance().checkUsage(LicenseManager.getLicenseRegistry().getActivation().getKey());
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public static boolean isRegisteredStatus(final String status) {
        // Examples: "OUTDATED_REGISTRATION" gives true, "NOT_CONFIRMED" gives false, and null
        // gives false because equals is called on the literal.
        return "REGISTERED".equals(status) || "OUTDATED_REGISTRATION".equals(status);
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public void checkRegistration(final boolean askLater) throws Exception {
        RegistrationAnswer answer;
        final NodeData nodeData = createNodeData();
        final RuntimeData runtimeData = createRuntimeData();
        RegistrationLogger.log("Checking registration", nodeData, runtimeData, null);
        try {
            // Any exception leads to one retry after the configured HTTP proxy is applied
            // process-wide. A fresh service is created for the retry, and a second failure
            // propagates.
            answer = createRegistrationService().checkRegistration(nodeData, runtimeData);
        } catch (Exception e) {
            // retry once after applying the configured HTTP proxy
            ProxyProperties.setProxy(LicenseManager.getProductContext().getNetworkOption().getHttpProxy());
            answer = createRegistrationService().checkRegistration(nodeData, runtimeData);
        }
        // Example: with a stored reminder time T and the current time before T this is true, so a
        // NOT_REGISTERED or OUTDATED_REGISTRATION answer does not reopen the dialog.
        final boolean beforeNextCheck = this.nextCheck != null && getUsCalendar().getTimeInMillis() < this.nextCheck.getTime();
        if (answer != null) {
            // showUserFeedback is false here, so REGISTERED returns silently and NOT_CONFIRMED
            // asks a question instead of showing the sent message.
            handleAnswer(nodeData, runtimeData, answer, false, askLater, beforeNextCheck);
        }
    }

    private void registerWithAnswer(final NodeData nodeData, final RuntimeData runtimeData, final UserData user, final boolean changeRequired, final boolean askLater) throws Exception {
        UserRegistrationData data = null;
        // keeps asking until data is entered, unless registering later is allowed
        while (data == null) {
            data = askRegistrationData(user, changeRequired, askLater);
            try {
                // Entered data or permission to register later ends the loop. Otherwise the
                // question is shown, and unless it returns 2 the registration is marked postponed
                // before the next pass.
                if (data != null || askLater) {
                    break;
                } else if (LicenseManager.getUserInterface().showQuestion(MessageFormat.format(LicenseResources.getString("REQUIRED_REGISTRATION_QST"), LicenseManager.getProductContext().getProductName()), false) == 2) {
                    data = null;
                } else {
                    LicenseManager.getProductContext().getEnvironment().postponeRegistration(true);
                }
            } catch (Exception e) {
                try {
                    throw propagate(e);
                } catch (Exception e2) {
                    throw propagate(e2);
                }
            }
        }
        // Reached only when registering later was allowed and no data came back.
        if (data == null) {
            return;
        }
        RegistrationLogger.log("Registering", nodeData, runtimeData, data);
        final RegisterTask task = new RegisterTask(createRegistrationService(), nodeData, runtimeData, data);
        LicenseManager.getUserInterface().showWithProgress(task, LicenseResources.getString("REGISTER"), false);
        final Exception error = task.getError();
        if (error != null) {
            // Kept so the next dialog is pre-filled with what the user typed before the exception
            // reaches the caller.
            this.pendingData = data;
            throw error;
        }
        final RegistrationAnswer answer = task.getAnswer();
        try {
            if (answer != null) {
                // showUserFeedback is true, so REGISTERED shows the completion message, and
                // NOT_CONFIRMED reports where the confirmation was sent.
                handleAnswer(nodeData, runtimeData, answer, true, askLater, false);
            }
        } catch (Exception e3) {
            try {
                throw propagate(e3);
            } catch (Exception e4) {
                throw propagate(e4);
            }
        }
    }

    @CheckForNull
    private UserRegistrationData askRegistrationData(final UserData user, final boolean changeRequired, boolean askLater) {
        String title;
        String registerButton;
        String cancelButton;
        // changeRequired selects confirmation wording; without askLater the cancel label is
        // replaced whatever the wording.
        if (changeRequired) {
            title = LicenseResources.getString("REGISTRATION_CONFIRMATION");
            registerButton = LicenseResources.getString("CONFIRM");
            cancelButton = LicenseResources.getString("CONFIRM_LATER");
        } else {
            title = LicenseResources.getString("REGISTRATION");
            registerButton = LicenseResources.getString("REGISTER");
            cancelButton = LicenseResources.getString("REGISTER_LATER");
        }
        if (!askLater) {
            cancelButton = LicenseResources.getString("CANCEL");
        }
        // The template is filled from the given user's properties and is used unless input from an
        // earlier attempt is pending.
        final String defaultFeedback = RegistrationSupport.fillTemplate("feedback.template", user.getProperties());
        String originalEmail = user.getEmail();
        // Normalised to an empty string so the comparison below works when the user had no e-mail.
        if (originalEmail == null) {
            originalEmail = "";
        }
        UserData userData = user;
        String feedbackMessage = defaultFeedback;
        if (this.pendingData != null) {
            userData = this.pendingData.getUser();
            feedbackMessage = this.pendingData.getFeedback();
        }
        final RegistrationResult result = this.context.askRegistration(title, registerButton, cancelButton, userData, feedbackMessage);
        final UserRegistrationData data = result.getData();
        // A new object holding the same user and feedback references as the dialog result, so
        // later flag changes do not touch the result's data.
        final UserRegistrationData newData = new UserRegistrationData();
        newData.setUser(data.getUser());
        newData.setFeedback(data.getFeedback());
        final int code = result.getCode();
        if (1 == code) {
            this.pendingData = null;
            // Example: changeRequired with the original e-mail "a@x" and "b@x" entered prompts
            // again. An answer of 2 marks a new user, 3 keeps the profile, and any other value
            // returns null.
            boolean askNewUser = changeRequired && !originalEmail.equals(newData.getUser().getEmail());
            if (askNewUser) {
                final int answer = LicenseManager.getUserInterface().showQuestion(LicenseResources.getString("UPDATE_OR_CREATE_USER_PROFILE"), false);
                if (2 != answer && 3 != answer) {
                    return null;
                }
                askNewUser = 2 == answer;
            }
            newData.setNewUser(askNewUser);
            return newData;
        } else if (askLater && 0 == code && this.nextCheck != null) {
            // The input is kept for pre-filling, and the reminder moves forward.
            this.pendingData = newData;
            final Calendar calendar = getUsCalendar();
            // next reminder in one week
            calendar.add(3, 1);
            // Calendar field 3 is WEEK_OF_YEAR, so the stored time is the current time plus seven
            // days in milliseconds.
            this.nextCheck.setTime(calendar.getTimeInMillis());
            return null;
        } else {
            // Any other code, or 0 without askLater or a reminder holder, returns null and leaves
            // the pending input as it was.
            return null;
        }
    }

    private void handleAnswer(final NodeData nodeData, final RuntimeData runtimeData, final RegistrationAnswer answer, final boolean showUserFeedback, final boolean askLater, final boolean beforeNextCheck) throws Exception {
        RegistrationLogger.log(answer);
        final String status = answer.getStatus();
        final UserData userData = answer.getUser();
        // Stored before dispatch, so getFeedback and getUser reflect this answer even if a later
        // step throws.
        storeAnswer(status, userData);
        try {
            // An illegal status starts the limited trial. Every other status first clears that
            // license state and then branches on the exact status string; unknown statuses do
            // nothing more.
            if (IllegalUsageManager.isIllegalStatus(status)) {
                reportAnswer(answer);
            } else {
                IllegalUsageManager.getInstance().clearLicense();
                if ("REGISTERED".equals(status)) {
                    if (!showUserFeedback) {
                        return;
                    }
                    LicenseManager.getUserInterface().showMessage(MessageFormat.format(LicenseResources.getString("REGISTRATION_COMPLETED"), LicenseManager.getProductContext().getProductWebPage()));
                } else if ("NOT_CONFIRMED".equals(status)) {
                    handleUnconfirmed(nodeData, runtimeData, userData, showUserFeedback, askLater);
                } else if ("NOT_REGISTERED".equals(status) || "OUTDATED_REGISTRATION".equals(status)) {
                    if (!beforeNextCheck) {
                        // changeRequired is true only for OUTDATED_REGISTRATION. This can re-enter
                        // registerWithAnswer, which in turn calls handleAnswer with the new
                        // answer.
                        registerWithAnswer(nodeData, runtimeData, userData, isRegisteredStatus(status), askLater);
                    }
                } else if ("ERROR".equals(status)) {
                    LicenseManager.getUserInterface().showError(answer.getUserMessage());
                }
            }
        } catch (Exception e) {
            throw propagate(e);
        }
    }

    private static void reportAnswer(final RegistrationAnswer answer) {
        // The remaining days are read from the answer's properties and passed with the status to
        // the trial start for the current activation.
        final int daysToExit = IllegalUsageManager.getDaysToExit(answer.getProperties());
        ActivationCallback requester = LicenseManager.getLicenseRegistry();
        IllegalUsageManager.getInstance().startTrial(requester.getActivation(), daysToExit, answer.getStatus());
    }

    private void handleUnconfirmed(final NodeData nodeData, final RuntimeData runtimeData, final UserData userData, final boolean showFeedback, final boolean askLater) throws Exception {
        try {
            if (showFeedback) {
                LicenseManager.getUserInterface().showMessage(MessageFormat.format(LicenseResources.getString("REGISTRATION_DATA_SENT"), userData.getEmail(), LicenseManager.getProductContext().getProductWebPage()));
            } else if (2 == LicenseManager.getUserInterface().showQuestion(LicenseResources.getString("REGISTRATION_NOT_CONFIRMED"), false)) {
                registerWithAnswer(nodeData, runtimeData, userData, false, askLater);
            }
        } catch (Exception e) {
            throw propagate(e);
        }
    }

    private void storeAnswer(final String feedback, final UserData user) {
        this.feedback = feedback;
        this.user = user;
    }

    private static RegistrationService createRegistrationService() throws Exception {
        final ProductInformation info = LicenseManager.getProductContext();
        final ServerSettings settings = info.getNetworkOption();
        // Built anew on each call from the current address, timeout and proxy, so proxy changes
        // made before a retry take effect.
        return RegistrationSupport.createService(info.getServerAddress(), settings.getTimeout(), settings.getHttpProxy());
    }

    private static RuntimeData createRuntimeData() {
        ActivationCallback requester = LicenseManager.getLicenseRegistry();
        RuntimeData data = requester.getRuntimeData(requester.getActivation());
        // Fails through RegistrationLogger when the license registry returns no runtime data for
        // the current activation.
        RegistrationLogger.checkNotNull(data, "runtime");
        return data;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public static synchronized NodeData createNodeData() {
        NodeData data = IdentificationManager.getInstance().createNodeData();
        RegistrationLogger.checkNotNull(data, "node");
        return data;
    }

    private static Calendar getUsCalendar() {
        // Only its millisecond time and week arithmetic are used.
        return Calendar.getInstance(Locale.US);
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    static RuntimeData getRuntimeData() {
        return createRuntimeData();
    }

    private static Exception propagate(final Exception e) {
        // Returns its argument unchanged; callers throw the result, so exceptions keep their type.
        return e;
    }
}
