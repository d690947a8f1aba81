/*
 * Progress task that reads the destination repository's projects for the conflict page and passes
 * them back through a one-element array.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;
import com.quadalin.teamwork.console.AdminServerConnection;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Reads the projects of the destination repository (the wizard's pathSuggestionsManager) into
 * holder[0]; on a remote failure the holder keeps its value.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProjectsReader implements RunnableWithProgress {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ConflictingProjectsPanel panel;
    /**
     * A one-element array used as an out-parameter: the caller reads holder[0] after run finishes.
     */
    private final Collection[] holder;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ProjectsReader(ConflictingProjectsPanel panel, Collection[] holder) {
        this.panel = panel;
        this.holder = holder;
    }

    @Override
    public void run(ProgressStatus status) {
        // The task has no step count, so progress is shown as indeterminate.
        status.setIndeterminate(true);
        try {
            // The projects manager is reached through the panel's wizard data and queried with the
            // current server session.
            holder[0] = ConflictingProjectsPanel.getWizardData(panel).pathSuggestionsManager.getProjectsInfos(AdminServerConnection.getInstance().getSession());
        }
        catch (RemoteException e) {
            Bridge.getLog().error(e.getMessage(), e);
            AdminServerConnection.getInstance().showError(e.getMessage());
        }
    }
}
