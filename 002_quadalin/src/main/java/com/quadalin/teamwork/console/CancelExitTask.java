/*
 * Timer task that checks a ProgressStatus once per run and stops the whole JVM with exit code 0
 * when that status reports cancellation. It acts only if a Timer runs it after the cancel flag is
 * set.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.task.ProgressStatus;

import java.util.TimerTask;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class CancelExitTask extends TimerTask {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ProgressStatus status;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final LoginDialog owner;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    CancelExitTask(LoginDialog owner, ProgressStatus status)
    {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run()
    {
        // While the status is not cancelled, the run does nothing and the next scheduled run
        // checks again.
        if (status.isCancel()) {
            // System.exit never returns; this ends every thread, and the status is 0 even though
            // the work was cancelled.
            System.exit(0);
        }
    }
}
