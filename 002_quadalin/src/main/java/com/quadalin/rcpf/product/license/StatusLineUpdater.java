/*
 * Writes a fixed message to the product's status line each time it is run.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.LicenseManager;

/**
 * Shows the given message in the status line.
 */
@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class StatusLineUpdater implements Runnable
{
    /**
     * Text set once at construction and shown verbatim on every run, with no MessageFormat
     * processing.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final String message;

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final LicenseExpiryWatcher owner;

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    StatusLineUpdater(LicenseExpiryWatcher owner, String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run()
    {
        // Each run replaces the status line text, so running it repeatedly just shows the same
        // text again.
        LicenseManager.getUserInterface().updateStatusLine(message);
    }
}
