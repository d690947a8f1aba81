/*
 * Progress task that labels the status with the offline-return message, marks it indeterminate,
 * and then hands the work to its LicenseSession's returnOffline on the runner's thread.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.licensing.resources.messages.Messages;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class OfflineReturnTask implements RunnableWithProgress {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final LicenseSession owner;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    OfflineReturnTask(LicenseSession owner) {
        this.owner = owner;
    }

    @Override
    public void run(ProgressStatus status) {
        status.setDescription(Messages.get("RETURN_OFFLINE_PROGRESS"));
        status.setIndeterminate(true);
        // Called last so the status text is set before the work starts; anything returnOffline
        // throws is not caught here and reaches the task runner.
        this.owner.returnOffline();
    }
}
