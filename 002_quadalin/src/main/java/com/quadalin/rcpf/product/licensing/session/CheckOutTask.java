/*
 * Runs a license check-out as a progress task. run shows an indeterminate message, calls
 * LicenseSession.checkOut with the session, task and floating option given at construction, and
 * keeps either the CheckResult or the thrown error. Callers should read getResult and getError
 * only after run has returned.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.FloatingOption;
import com.quadalin.rcpf.product.licensing.LicenseTask;
import com.quadalin.rcpf.product.licensing.resources.messages.Messages;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class CheckOutTask implements RunnableWithProgress {

    private final LicenseSession session;
    private final LicenseTask mode;
    private final FloatingOption context;
    private CheckResult result;
    private Throwable error;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    CheckOutTask(LicenseSession session, LicenseTask mode, FloatingOption context) {
        this.session = session;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void run(ProgressStatus status) {
        status.setIndeterminate(true);
        status.setDescription(Messages.get("CHECKING_OUT_LICENSE_PROGRESS"));

        // Every Throwable, including Errors, is caught and stored instead of propagating, so the
        // progress runner never sees a failure; when one is stored, result is not assigned on that
        // run.
        try {
            this.result = LicenseSession.checkOut(this.session, this.mode, this.context);
        } catch (Throwable t) {
            this.error = t;
        }
    }

    /**
     * Null before run and after a failed checkOut.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    CheckResult getResult() {
        return result;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    Throwable getError() {
        return error;
    }
}
