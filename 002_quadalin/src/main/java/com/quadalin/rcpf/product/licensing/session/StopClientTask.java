/*
 * Progress task that stops the LicenseManager's active client, logging before and after, and
 * records whether stopClient reported success so isStopped can return it later.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.stream.Loggers;
import com.quadalin.rcpf.product.licensing.resources.messages.Messages;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class StopClientTask implements RunnableWithProgress {

    private final LicenseManager session;
    private boolean stopped;

    private StopClientTask(LicenseManager session) {
        this.session = session;
    }

    @Override
    public void run(ProgressStatus status) {
        status.setIndeterminate(true);
        status.setDescription(Messages.get("CHECKING_IN_LICENSE_PROGRESS"));
        Loggers.getFloatingLogger().info("FLManager. Stopping active client...");
        // stopped takes stopClient's result only when that call returns normally; if it throws,
        // stopped keeps its prior value and the second log line is skipped.
        this.stopped = this.session.stopClient();
        Loggers.getFloatingLogger().info("FLManager. Active client stopped - OK.");
    }

    /**
     * Read this after run; before run it reports false.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isStopped() {
        return this.stopped;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    StopClientTask(LicenseManager session, LicenseContext context) {
        this(session);
    }
}
