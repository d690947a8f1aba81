/*
 * Source-repository page of the import wizard. It starts from the path kept in the wizard's
 * serverName field and stores the entered path back there. It creates a non-temporary repository,
 * and it accepts the repository's projects manager only after the project structure has been read.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseProgressMonitor;
import com.quadalin.ui.wizard.WizardController;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ImportSourceDirectoryPanel extends RepositoryDirectoryPanel {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ImportSourceDirectoryPanel(final ImportWizardContext wizardData, final WizardController controller) {
        // The final false marks the repository created for this page as not temporary.
        super(wizardData.serverName, wizardData, Messages.getString("ProjectsImportWizard.sourceDirectoryName"), Messages.getString("ProjectsImportWizard.sourceDirectoryDescription"), controller, false);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    protected void storePath(final ImportWizardContext wizardData, final String path) {
        wizardData.serverName = path;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    protected boolean storeManager(final ImportWizardContext wizardData, final ProjectsManager projectsManager) {
        wizardData.projectsManager = projectsManager;
        // The structure is read under a progress dialog. Success is judged by whether the reader
        // left dependentProjectIds non-null; if it is null, validateForNext fails and destroys the
        // repository.
        BaseProgressMonitor.executeWithProgress(new ProjectStructureReader(this, wizardData), Messages.getString("readingProjectsStructureProgressLabel"), true);
        return wizardData.dependentProjectIds != null;
    }
}
