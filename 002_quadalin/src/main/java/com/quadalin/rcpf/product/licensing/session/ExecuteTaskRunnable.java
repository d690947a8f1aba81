/*
 * Adapts a LicenseTask to RunnableWithProgress by reporting its outcome through one-element arrays
 * shared with the creator, so the caller can read the boolean and any exception after run returns.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.licensing.LicenseTask;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
final class ExecuteTaskRunnable implements RunnableWithProgress {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final LicenseTask task;

    /**
     * Only index 0 of this array and of errors is written, so both arrays need at least one slot;
     * they are shared with the caller, not copied.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final boolean[] result;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final Exception[] errors;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ExecuteTaskRunnable(boolean[] result, LicenseTask task, Exception[] errors) {
        this.result = result;
        this.task = task;
        this.errors = errors;
    }

    @Override
    public void run(ProgressStatus status) {
        try {
            this.result[0] = this.task.execute(status);
        } catch (Exception e) {
            // An exception raised after cancellation is dropped, and errors[0] and result[0] are
            // left as they were, so a cancelled run shows no error rather than a failure.
            if(!status.isCancel()) {
                this.errors[0] = e;
            }
        }
    }
}
