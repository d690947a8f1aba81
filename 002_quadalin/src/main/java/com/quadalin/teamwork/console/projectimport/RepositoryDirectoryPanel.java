/*
 * Directory page that turns the entered path into a migration repository. Next is enabled only
 * while the path is non-empty. validateForNext first destroys any earlier migration repository,
 * stores the path through the subclass, creates a repository under a progress dialog and hands its
 * projects manager to the subclass; if any step fails, the new repository is destroyed again. The
 * repository is held in the shared wizard context, so cancel destroys it too.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.server.RepositoryMigrationSupport;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseProgressMonitor;
import com.quadalin.ui.wizard.WizardController;

import java.rmi.RemoteException;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
abstract class RepositoryDirectoryPanel extends DirectoryPanel {
    private final ImportWizardContext wizardData;
    /**
     * Passed to the repository creator; the source page passes false and the target page passes
     * true.
     */
    private final boolean temporary;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected RepositoryDirectoryPanel(final String defaultDirectory, final ImportWizardContext wizardData, final String name, final String description, final WizardController controller, final boolean temporary) {
        super(defaultDirectory, name, description, controller);
        this.temporary = temporary;
        this.wizardData = wizardData;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    protected void applyDirectory(final WizardController controller, final String directory) {
        // An empty path disables Next; any non-empty text, even spaces alone, enables it.
        controller.setNextEnabled(directory.length() > 0);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public final boolean validateForNext() {
        // Drops a repository left from an earlier pass, such as after the user went back and
        // changed the path.
        this.destroyMigrationRepository();
        final String path = this.getDirectory();
        this.storePath(this.wizardData, path);
        final RepositoryCreator c = new RepositoryCreator(path, this.temporary, this);
        BaseProgressMonitor.executeWithProgress(c, Messages.getString("creatingTemporalRepositoryProgressLabel"), false);
        // Stored before the check so that destroyMigrationRepository below can reach it if a later
        // step fails.
        this.wizardData.repositoryMigration = c.getRepositoryMigration();
        if (this.wizardData.repositoryMigration != null) {
            final ProjectsManager projectsManager = c.getProjectsManager();
            // Success needs both a projects manager and the subclass's acceptance of it; otherwise
            // control falls through to the cleanup.
            if (projectsManager != null && this.storeManager(this.wizardData, projectsManager)) {
                return true;
            }
        }
        // Removes whatever repository this attempt created before reporting failure.
        this.destroyMigrationRepository();
        return false;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    public void cancel() {
        // The repository is destroyed before the superclass's cancel runs.
        this.destroyMigrationRepository();
        super.cancel();
    }

    private void destroyMigrationRepository() {
        final RepositoryMigrationSupport migraotion = this.wizardData.repositoryMigration;
        if (migraotion != null) {
            try {
                migraotion.destroyRepositoryForMigrate(AdminServerConnection.getInstance().getSession());
            }
            catch (RemoteException e) {
                Bridge.getLog().error(e.getMessage(), e);
            }
        }
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract boolean storeManager(final ImportWizardContext wizardData, final ProjectsManager projectsManager);

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract void storePath(final ImportWizardContext wizardData, final String path);
}
