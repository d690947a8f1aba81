/*
 * Directory page for synchronisation that starts empty and enables Finish, not Next, whenever the
 * field holds text; its validation never blocks.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.wizard.DefaultWizardController;
import com.quadalin.ui.wizard.WizardController;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class SyncDirectoryPanel extends DirectoryPanel {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public SyncDirectoryPanel(final DefaultWizardController controller) {
        // Starts with an empty path, so the first activation disables Finish until something is
        // typed.
        super("", Messages.getString("ProjectsImportWizard.sourceDirectoryName"), Messages.getString("ProjectsImportWizard.sourceSyncDirectoryDescription"), controller);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    protected void applyDirectory(final WizardController controller, final String directory) {
        // Same rule as for Next on the repository pages: any non-empty text enables Finish.
        controller.setFinishEnabled(directory.length() > 0);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean validateForNext() {
        // No check here; the only effect the path has on this page is the Finish state set in
        // applyDirectory.
        return true;
    }
}
