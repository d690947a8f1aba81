/*
 * Shows a question, and on answer 2 enables floating and attempts a check-in on the owner's
 * session. Any other answer, or a failed check-in, sets the shutdown flag and asks again by
 * calling run recursively.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.FloatingOption;
import com.quadalin.rcpf.product.ProductServices;
import com.quadalin.rcpf.product.licensing.resources.messages.Messages;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class RetryCheckInTask implements Runnable {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final LicenseContext owner;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    RetryCheckInTask(LicenseContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        FloatingOption floatingOption = LicenseSession.getFloatingOption(this.owner.session);
        boolean retry = true;
        // Answer 2 is the only one that tries a check-in, and checkIn returning true is the only
        // way out of the loop; shutdown set by earlier passes stays set.
        if(ProductServices.getUserInterface().showQuestion(Messages.get("FLManager.4"), false) == 2) {
            floatingOption.setFloatingEnabled(true);
            retry = !this.owner.session.checkIn(false);
        }

        if(retry) {
            ProductServices.getProductContext().getEnvironment().setShutdown(true);
            this.run();
        }
    }
}
