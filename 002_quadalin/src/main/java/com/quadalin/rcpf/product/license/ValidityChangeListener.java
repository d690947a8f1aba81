/*
 * Listener that, on any property change, unregisters itself from the LocalTimeValidator singleton
 * and asks IllegalUsageManager to start exiting for its instance.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ValidityChangeListener implements PropertyChangeListener
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final IllegalUsageManager owner;
    private String key;

    private ValidityChangeListener(IllegalUsageManager iLicenseUsageManager, String instanceID)
    {
        owner = iLicenseUsageManager;
        key = instanceID;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        // Removing itself first means later checks no longer reach this listener, so each
        // registration triggers the exit request only once.
        LocalTimeValidator.getInstance().removeInvalidTimeListener(this);
        IllegalUsageManager.startExitingFor(owner, 5, key);
    }
}
