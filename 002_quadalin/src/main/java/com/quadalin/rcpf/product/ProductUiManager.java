package com.quadalin.rcpf.product;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseProduct;
import com.quadalin.rcpf.product.license.ActivationCallback;
import com.quadalin.rcpf.product.license.EditionMarker;
import com.quadalin.rcpf.product.license.ProductEdition;
import com.quadalin.task.RunnableWithProgress;
import com.quadalin.utils.http.ProxyConfig;

import java.util.Collection;

/**
 * The interface which provides main UI interactions to be used in license scenarios and VersionCheck scenarios.
 * <p/>
 * Also note that the provided implementation must be thread safe.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public interface ProductUiManager<L extends EditionMarker, V extends ProductEdition> extends LicenseProduct<L, V> {

    /**
     * Show yes/no/[cancel] question with given message.
     *
     * @param message        text of the message
     * @param requireAnswer true if cancel should be shown, false otherwise
     * @return the selected answer
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public int showQuestion(String message, boolean requireAnswer);

    /**
     * Shows a warning with the given message.
     *
     * @param message the text of the message
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void showWarning(String message);

    /**
     * This method should execute given task and show UI progress for that task.
     * @param task the task for execution
     * @param description Description to be shown while progress is running
     * @param cancellable is progress cancellable.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void showWithProgress(RunnableWithProgress task, String description, boolean cancellable);

    /**
     * This method lets the product prompt the user for entering the registration information.
     * @param buyUrl the URL for the buy button.
     * @param callback ActivationCallback implementation can provide more details for given buyUrl.
     * @return Collection of user entered license data
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<L> enterLicenseSource(String buyUrl, ActivationCallback callback);

    /**
     * Configures progress feedback of the given config.
     *
     * @param config from floating license
     * @return config with replaced feedback
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract ProxyConfig configureProgress(ProxyConfig config);

    /**
     * The method to be called from a different thread to run the code in AWT EventDispatchThread.
     *
     * @param r the {@link Runnable}instance to be executed
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void invokeLater(Runnable r);

    /**
     * Checks if we are on Event Dispatch Thread.
     *
     * @return true if current thread is EventDispatchThread, false otherwise
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isEventDispatchThread();

    /**
     * Updates application status line
     * @param statusLine the status line
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void updateStatusLine(String statusLine);

    /**
     * Returns latest status line.
     * @return latest status line
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getCurrentStatusLine();

    /**
     * Returns previous status line.
     * @return previous status line
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getLastStatusLine();

    /**
     * This method should be called for the implementation of the ProductUiManager in order to perform some initialization steps before usage of the actual methods.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void initialize();

    /**
     * This method should be called when client know for sure that product UI Manager will not be used anymore
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void dispose();

    /**
     * This method should return floating activity status.
     * @return <b>true</b> if floating licensing enabled else <b>false</b>
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isFloatingEnabled();

    /**
     * This method should indicate if object is initialized or not.
     * Note: impl should be thread safe.
     * @return initialized or not.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isInitialized();
}
