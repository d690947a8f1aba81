package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.rcpf.product.license.messages.Messages;

import java.text.MessageFormat;

/**
 * A task used to show warning and close the product.
 */
@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ExitWarningRunnable implements Runnable
{
    /**
     * The warning shown before exiting.
     */
    private String warningMessage;

    /**
     * @param message is the message shown as warning.
     */
    private ExitWarningRunnable(String message)
    {
        warningMessage = message;
    }

    @Override
    public void run()
    {
        // The status text is set first, then the warning is shown, and only then is exit
        // requested.
        LicenseManager.getUserInterface().updateStatusLine(
                MessageFormat.format(Messages.getMessage("ExitCountdownRunnable.1"), LicenseManager.getProductContext().getProductName()));
        LicenseManager.getUserInterface().showWarning(warningMessage);
        // Any exception while requesting exit falls back to ending the JVM with status 1.
        try {
            // tell framework to close the product.
            LicenseManager.getProductContext().getEnvironment().setExitMode(true);
        } catch (Exception e) {
            // if the above call fails for some reason.
            System.exit(1);
        }
    }

    /**
     * The second argument is never read. It only gives package classes a non-private way to create
     * this task.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ExitWarningRunnable(String message, CountdownStatusRunnable justForPackageVisibility)
    {
        this(message);
    }
}
