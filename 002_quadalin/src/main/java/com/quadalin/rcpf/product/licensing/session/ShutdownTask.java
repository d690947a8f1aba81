/*
 * Checks in the session's license on the UI event thread and sets the shutdown flag if that
 * check-in fails.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.ProductServices;
import com.quadalin.rcpf.product.ProductUiManager;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ShutdownTask implements Runnable {

    private LicenseSession session;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ShutdownTask(LicenseSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        ProductUiManager ui = ProductServices.getUserInterface();
        if(ui.isEventDispatchThread()) {
            this.runCheckIn();
        } else {
            // Off the event thread the task reposts itself, so run executes again on that thread
            // and then takes the first branch.
            ui.invokeLater(this);
        }

    }

    /**
     * Does no thread check of its own; run is the entry point that ensures the event thread.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void runCheckIn() {
        if(!this.session.checkIn(false)) {
            ProductServices.getProductContext().getEnvironment().setShutdown(true);
        }

    }
}
