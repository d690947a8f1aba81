package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.identification.Property;
import com.quadalin.license.HttpRequests;
import com.quadalin.license.LicenseDates;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.rcpf.product.ProductUiManager;
import com.quadalin.rcpf.product.license.messages.Messages;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.annotation.CheckForNull;

/**
 * Handles the usage statuses <code>ILLEGAL_INSTALLATION</code> and <code>ILLEGAL_KEY</code>.
 * <p>
 * Manages current status of authentication for using a product.
 */
@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public final class IllegalUsageManager
{
    /**
     * Any usage string other than this one gets the illegal-installation messages in checkUsage.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static String ILLEGAL_KEY = "ILLEGAL_KEY";

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static String ILLEGAL_INSTALLATION = "ILLEGAL_INSTALLATION";

    /** 3 days */
    private static final int DEFAULT_DAYS_TO_EXIT = 3;

    /** The singleton. */
    private static IllegalUsageManager instance;

    @CheckForNull
    private LicenseExpiryWatcher exitCountdown;

    @CheckForNull
    private ExpiryTask waitCountdown;

    @CheckForNull
    private ValidityChangeListener pendingTask;

    /** Days used in the illegal usage messages and for the exit countdown. */
    private static final int DEFAULT_WARNING_DAYS = 5;

    /**
     * Private, so the instance comes only from getInstance.
     */
    private IllegalUsageManager()
    {
    }

    /**
     * @return the only instance of this manager.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static IllegalUsageManager getInstance()
    {
        // Created lazily on the first call.
        if (instance == null) {
            instance = new IllegalUsageManager();
        }
        return instance;
    }

    private static LicenseRegistry registry()
    {
        return LicenseManager.getLicenseRegistry();
    }

    /**
     * @param status the string to check.
     * @return true if the passed status is an illegal status.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static boolean isIllegalStatus(String status)
    {
        return ILLEGAL_INSTALLATION.equals(status) || ILLEGAL_KEY.equals(status);
    }

    /**
     * Initializes demo period unless it is already initialized.
     *
     * @param license is the license object.
     * @param days    amount of days for which the trial period is initialized.
     * @param usage   is the usage type stored for this period.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public synchronized void initTrial(ProductEdition license, int days, String usage)
    {
        String productNameThese = license.getProductName();
        // Runs only while no period is stored. The product name field holds the period's end date,
        // and an empty value means there is none.
        if (productNameThese == null || productNameThese.length() == 0) {
            // The end date is today plus days. For example, days = 30 stores the date 30 days
            // ahead in the LicenseDates format.
            Calendar date = Calendar.getInstance(Locale.US);
            date.add(Calendar.DAY_OF_YEAR, days);
            String dateStr = LicenseDates.getDateFormat().format(date.getTime());
            license.setProductName(dateStr);
            license.setUsageType(usage);
            registry().save(license);
        }
    }

    /**
     * Starts demo period, initializing it first if needed, and then checks the usage.
     *
     * @param license is the license object.
     * @param days    amount of days for which the trial period is initialized.
     * @param usage   is the usage type stored for this period.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public synchronized void startTrial(ProductEdition license, int days, String usage)
    {
        String productNameThese = license.getProductName();
        // initTrial repeats this check under the same monitor, which a Java thread may re-enter.
        if (productNameThese == null || productNameThese.length() == 0) {
            initTrial(license, days, usage);
        }
        // Runs whether or not a period was just created, so an existing period is checked as well.
        checkUsage(usage);
    }

    /**
     * Determines the usage status, and depending on the status enables warning
     * messages.
     *
     * @param usage is the usage status.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public synchronized void checkUsage(String usage)
    {
        ProductEdition license = registry().getEdition();
        String productName = license != null ? license.getProductName() : null;
        // With no edition or no stored end date, nothing is shown or started.
        if (productName != null && productName.length() > 0) {
            String message;
            String warning;

            // ILLEGAL_KEY selects message pair 2/3, and every other usage value selects 4/5.
            if (ILLEGAL_KEY.equals(usage)) {
                message = Messages.getMessage("IllegalUsageManager.2");
                warning = Messages.getMessage("IllegalUsageManager.3");
            } else {
                message = Messages.getMessage("IllegalUsageManager.4");
                warning = Messages.getMessage("IllegalUsageManager.5");
            }

            int days = DEFAULT_WARNING_DAYS;

            // The arguments fill {0} edition name, {1} product name, {2} days and {3} support
            // info.
            warning = MessageFormat.format(warning, license.getEditionName(), LicenseManager.getProductContext().getProductName(),
                    Integer.valueOf(days), LicenseManager.getProductContext().getSupportInfo());
            // Status-line updates start before the branch below, so the warning shows in both
            // cases.
            startStatusUpdates(warning);

            // Stays 0 once the period is over, which sends control to the exit countdown.
            long seconds = 0;
            if (!TrialPeriod.isTrialOver(license, productName)) {
                // get number of seconds left for a period
                seconds = TrialPeriod.remainingSeconds(productName);
            }
            // Zero or negative remaining time starts the exit countdown with the same 5 days given
            // in the warning.
            if (seconds <= 0) {
                // we don't have any left
                startExitingFor(this, days, warning);
            } else {
                // trial period left
                message = MessageFormat.format(message, license.getEditionName(), LicenseManager.getProductContext().getProductName(),
                        Long.valueOf(seconds), LicenseManager.getProductContext().getSupportInfo());

                // The full message carries the remaining seconds in {2}, while the short warning
                // keeps the day count.
                startWaiting(seconds, message, warning);
            }
        }
    }

    /**
     * @param custProperties the properties for custom product.
     * @return the number of days after which product will be closed.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static int getDaysToExit(@CheckForNull Property[] custProperties)
    {
        // Stays at 3 days when no properties are given or the value does not parse.
        // Integer.parseInt also throws NumberFormatException for null.
        int days = DEFAULT_DAYS_TO_EXIT;
        if (custProperties != null) {
            try {
                days = Integer.parseInt(HttpRequests.getProperty("days.to.exit", custProperties));
            } catch (NumberFormatException e) {
                // keep the default
            }
        }
        return days;
    }

    /**
     * Clears the current license, including trial period.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public synchronized void clearLicense()
    {
        // Countdowns and status updates are stopped before the stored state is cleared, so none
        // keeps running on the cleared license.
        stopStatusUpdates();
        stopExiting();
        stopWaiting();

        // clear any stored trial state
        LicenseRegistry registry = registry();
        ProductEdition license = registry.getEdition();
        if (license != null) {
            // Empty strings mark that no period exists, so a later initTrial or startTrial starts
            // a new one.
            license.setProductName("");
            license.setUsageType("");
            registry.save(license);
        }
    }

    /**
     * Shows warning message in the status line.
     */
    private void startStatusUpdates(String message)
    {
        // At most one status-line task is registered until stopStatusUpdates clears it.
        if (pendingTask == null) {
            pendingTask = new ValidityChangeListener(this, message, null);

            StatusLineManager manager = StatusLineManager.getInstance();
            manager.register(pendingTask);
            manager.start();
        }
    }

    /**
     * Stops displaying warning message.
     */
    private void stopStatusUpdates()
    {
        if (pendingTask != null) {
            StatusLineManager.getInstance().unregister(pendingTask);
            pendingTask = null;
        }
    }

    /**
     * Shows the message and starts the countdown of the remaining trial period.
     */
    private void startWaiting(long seconds, String message, String shortMessage)
    {
        // A second call while a countdown exists does nothing, even with a different message.
        if (waitCountdown == null) {
            waitCountdown = new ExpiryTask(this, seconds, shortMessage);

            // The countdown thread starts only after the error message has been handed to the UI.
            runOnUiThread(() -> {
                LicenseManager.getUserInterface().showError(message);

                new Thread(waitCountdown).start();
            });
        }
    }

    /**
     * Stops the trial countdown.
     */
    private void stopWaiting()
    {
        if (waitCountdown != null) {
            waitCountdown.cancel();
            waitCountdown = null;
        }
    }

    /**
     * Shows error message and then starts the countdown to close the product.
     *
     * @param days    passed to the exit countdown.
     * @param message to display.
     */
    private void startExiting(int days, String message)
    {
        if (exitCountdown == null) {
            // The watcher gets its own status text naming the product, separate from the message
            // shown in the dialog.
            exitCountdown = new LicenseExpiryWatcher(days, MessageFormat.format(Messages.getMessage("IllegalUsageManager.9"),
                    LicenseManager.getProductContext().getProductName()));

            ProductUiManager ui = LicenseManager.getUserInterface();
            runOnUiThread(() -> {
                ui.showError(message);

                new Thread(exitCountdown).start();
            });
        }
    }

    /**
     * Stops the exit countdown.
     */
    private void stopExiting()
    {
        if (exitCountdown != null) {
            exitCountdown.stop();
            // Cleared so that a later startExiting can create a new watcher.
            exitCountdown = null;
        }
    }

    /**
     * Runs on UI thread.
     *
     * @param runnable the component to run.
     */
    private static void runOnUiThread(Runnable runnable)
    {
        ProductUiManager ui = LicenseManager.getUserInterface();
        // Runs at once when already on the event thread. Otherwise it is queued to run later.
        if (ui.isEventDispatchThread()) {
            runnable.run();
        } else {
            ui.invokeLater(runnable);
        }
    }

    /**
     * Lets code elsewhere in this package reach the private startExiting.
     */
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static void startExitingFor(IllegalUsageManager manager, int days, String message)
    {
        manager.startExiting(days, message);
    }
}
