package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.LicenseManager;

/**
 * Class to provide countdown of the time remaining on license. Warnings start a minute before the license expiry time.
 *
 */
@NotApi
@Deprecated
class LicenseExpiryWatcher implements Runnable {
  private long remainingSeconds;
  private String productName;
  private boolean running;

  @NotApi
  @Deprecated
  public LicenseExpiryWatcher(long minutes, String productName) {
    this.productName = productName;
    // The countdown is kept in seconds, so for example 5 minutes gives 300.
    this.remainingSeconds = minutes * 60;
    this.running = true;
  }

  /**
   * Stops timer activity
   */
  @NotApi
  @Deprecated
  public void stop() {
    running = false;
  }

  /**
   * The licensing expiry timer. The countdown status is updated every second for the final minute. When the timer
   * expires the user is warned.
   */
  @Override
  public void run() {
    // The status line is saved before counting so it can be restored when the watcher ends.
    String text = LicenseManager.getUserInterface().getCurrentStatusLine();

    while (running) {
      try {
        Thread.sleep(1000);
        remainingSeconds--;
      } catch (InterruptedException exc) {
      }

      // Status updates start only in the last 60 seconds. Before that the loop just counts down.
      if (remainingSeconds > 60) {
        continue;
      }

      LicenseManager.getUserInterface().invokeLater(new CountdownStatusRunnable(this));

      // At zero the loop ends after queueing the exit warning. stop() ends it earlier without a
      // warning.
      if (remainingSeconds <= 0) {
        running = false;
        // let user acknowledge license expiration
        LicenseManager.getUserInterface().invokeLater(new ExitWarningRunnable(productName, null));
      }
    }

    // This restores the saved status line, whether the watcher was stopped or expired.
    LicenseManager.getUserInterface().invokeLater(new StatusLineUpdater(this, text));

  }

  @NotApi
  @Deprecated
  static long getRemainingSeconds(LicenseExpiryWatcher licenseExpiryWatcher) {
    return licenseExpiryWatcher.remainingSeconds;
  }
}
