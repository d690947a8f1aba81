/*
 * Task that asks the admin server connection for its migration support and, if there is one, has
 * it create a repository for migration at the stored path. The returned ProjectsManager is kept
 * for the caller. The getters are meaningful only after run has finished. Both stay null when the
 * server offers no migration support. The manager also stays null when a remote call fails; in
 * that case the error is logged and shown through the connection.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.server.RepositoryMigrationSupport;
import com.quadalin.teamwork.console.AdminServerConnection;

import java.rmi.RemoteException;

import javax.annotation.CheckForNull;

/**
 * Creates the migration repository of the given directory on the server; a temporary one replaces
 * any repository existing there. Failures are shown and leave the projects manager null.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class RepositoryCreator implements RunnableWithProgress {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final RepositoryDirectoryPanel panel;
    private final String path;
    private final boolean temporary;
    private RepositoryMigrationSupport repositoryMigration;
    private ProjectsManager projectsManager;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    RepositoryCreator(String path, boolean temporary, RepositoryDirectoryPanel panel) {
        this.path = path;
        this.temporary = temporary;
        this.panel = panel;
    }

    @Override
    public void run(ProgressStatus status) {
        // A single remote call has no countable steps, so progress is shown as indeterminate.
        status.setIndeterminate(true);
        AdminServerConnection connection = AdminServerConnection.getInstance();
        try {
            repositoryMigration = connection.getRepositoryMigrationSupport();
            // No support object means no repository is created; callers can tell because
            // getRepositoryMigration then returns null.
            if (repositoryMigration != null) {
                projectsManager = repositoryMigration.createRepositoryForMigrate(path, temporary, connection.getSession());
            }
        }
        catch (RemoteException e) {
            // A RemoteException from either remote call is logged with its stack trace and its
            // message is shown to the user. run itself still returns normally.
            Bridge.getLog().error(e.getMessage(), e);
            connection.showError(e.getMessage());
        }
    }

    /**
     * Null until run has reached the server and received a support object.
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    RepositoryMigrationSupport getRepositoryMigration() {
        return repositoryMigration;
    }

    /**
     * Null unless the creation call returned a manager; check it before use.
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ProjectsManager getProjectsManager() {
        return projectsManager;
    }
}
