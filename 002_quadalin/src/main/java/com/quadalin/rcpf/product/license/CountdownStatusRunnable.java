/*
 * Pushes a countdown line into the product's status line each time it runs. It fills a localized
 * message pattern with the product name and the seconds left on the LicenseExpiryWatcher given at
 * construction.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.rcpf.product.license.messages.Messages;

import java.text.MessageFormat;

/**
 * A task run to update the current countdown status in status line.
 */
@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class CountdownStatusRunnable implements Runnable
{
    /**
     * Watcher whose remaining seconds are read again on every run; set once by the constructor.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final LicenseExpiryWatcher countdown;

    /**
     * Creates a handler to show the status.
     *
     * @param countdown to display.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    CountdownStatusRunnable(LicenseExpiryWatcher countdown)
    {
        this.countdown = countdown;
    }

    @Override
    public void run()
    {
        // The seconds are boxed as a Long so MessageFormat applies number formatting to that
        // placeholder; argument 0 is the product name and argument 1 the seconds.
        LicenseManager.getUserInterface().updateStatusLine(MessageFormat.format(
                Messages.getMessage("ExitCountdownRunnable.0"), LicenseManager.getProductContext().getProductName(), Long.valueOf(LicenseExpiryWatcher.getRemainingSeconds(countdown))));
    }
}
