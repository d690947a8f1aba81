/*
 * Destination-repository page of the wizard. It starts from the path in destinationPath and stores
 * the entered path back there, and it shows the server address in its description. It creates a
 * temporary repository and keeps that repository's projects manager as pathSuggestionsManager
 * without further checks.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.console.AdminConsoleProperties;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.wizard.WizardController;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class TargetDirectoryPanel extends RepositoryDirectoryPanel {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    TargetDirectoryPanel(final ImportWizardContext wizardData, final WizardController controller) {
        // The final true makes the repository temporary; the configured server address is passed
        // as the description's message argument.
        super(wizardData.destinationPath, wizardData, Messages.getString("ProjectsExportWizard.targetDirectoryName"), Messages.getString("ProjectsExportWizard.targetDirectoryDescription", new String[] { AdminConsoleProperties.getServerAddress() }), controller, true);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    protected void storePath(final ImportWizardContext wizardData, final String path) {
        wizardData.destinationPath = path;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    protected boolean storeManager(final ImportWizardContext wizardData, final ProjectsManager projectsManager) {
        wizardData.pathSuggestionsManager = projectsManager;
        // Always accepts, so validation succeeds once a repository and a projects manager have
        // been created.
        return true;
    }
}
