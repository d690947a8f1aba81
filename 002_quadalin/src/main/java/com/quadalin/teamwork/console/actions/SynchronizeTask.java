/*
 * Sends one synchronization request to the server for a named native repository. Any Throwable it
 * raises is stored instead of thrown, so the caller reads it through getFailure after run.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.teamwork.console.AdminServerConnection;

import javax.annotation.CheckForNull;

@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class SynchronizeTask implements RunnableWithProgress {
    private final String repositoryName;
    /**
     * Stays null until run catches an error, so null after run means the request finished without
     * throwing.
     */
    private Throwable failure;

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public SynchronizeTask(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    @Override
    public void run(ProgressStatus status) {
        status.setDescription(Messages.getString("SynchronizeFromNativeRepositoryAction.synchronizeProgress"));
        // The task reports only this description and no steps, so progress is shown as
        // indeterminate.
        status.setIndeterminate(true);
        AdminServerConnection connection = AdminServerConnection.getInstance();
        // These lookups sit outside the try, so an exception from getInstance or getSession leaves
        // run without being stored in failure.
        SessionInfo session = connection.getSession();
        try {
            // No project name: every project of the native repository is synchronized.
            connection.getMUServer().getSynchronizationManager(session).synchronizeByLocalNativeRepository(
                    null, repositoryName, null);
        } catch (Throwable e) {
            failure = e;
        }
    }

	@CheckForNull
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public Throwable getFailure() {
        return failure;
    }

}
