/*
 * Wizard dialog with a single page, a SyncDirectoryPanel, whose pages come from createPanels. Once
 * the dialog is done, getRepositoryName reads the directory straight from that panel.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.wizard.DefaultWizardController;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.Frame;

/**
 * One-page wizard asking for the native repository directory to synchronize the server's projects
 * with.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class SynchronizeDialog extends WizardDialogBase {
    /**
     * Assigned only in createPanels, so getRepositoryName needs the pages to have been built
     * first.
     */
    private SyncDirectoryPanel directoryPanel;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public SynchronizeDialog(Frame owner) {
        super(owner, Messages.getString("ProjectsSynchronizeWizard.title"));
        init();
    }

    @Override
    WizardPanel[] createPanels(final DefaultWizardController controller) {
        // The panel is kept in a field as well as returned, so its directory can still be read
        // after the wizard ends.
        directoryPanel = new SyncDirectoryPanel(controller);
        return new WizardPanel[] { directoryPanel };
    }

    /**
     * The directory entered in the dialog.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getRepositoryName() {
        return directoryPanel.getDirectory();
    }
}
