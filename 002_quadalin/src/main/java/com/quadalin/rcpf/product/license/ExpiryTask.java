/*
 * Runnable that waits a given number of days and then asks IllegalUsageManager to start exiting
 * for one instance, unless the task was cancelled during the wait.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ExpiryTask implements Runnable
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final IllegalUsageManager owner;
    private final long delayDays;
    /**
     * Cleared by cancel and read only once, after the wait ends, so cancelling at any point before
     * then suppresses the exit call.
     */
    private boolean active;
    private final String key;

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ExpiryTask(IllegalUsageManager iLicenseUsageManager, final long daysUntilExit, final String instanceID)
    {
        owner = iLicenseUsageManager;
        delayDays = daysUntilExit;
        key = instanceID;
        active = true;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void cancel()
    {
        active = false;
    }

    @Override
    public void run()
    {
        try
        {
            // The delay grows linearly with delayDays, so 2 days waits twice as long as 1. A
            // negative value makes Thread.sleep throw IllegalArgumentException.
            Thread.sleep(0x5265c00L * delayDays); // 24 hours in milliseconds
        }
        catch (InterruptedException ex)
        {
            // An interrupt only ends the wait early. Execution then falls through to the active
            // check, so an interrupted task that was not cancelled still triggers the exit.
            ex.printStackTrace();
        }

        if (active)
        {
            IllegalUsageManager.startExitingFor(owner, 5, key);
        }
    }
}
