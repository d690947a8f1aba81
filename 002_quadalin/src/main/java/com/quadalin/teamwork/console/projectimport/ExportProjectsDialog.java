package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.wizard.DefaultWizardController;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.Frame;

/**
 * Wizard exporting server projects to a native repository: the projects to export (the context
 * holds the server's projects manager and their used projects), the target directory, then the
 * projects that clash with those already in the target.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ExportProjectsDialog extends ContextWizardDialog {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ExportProjectsDialog(Frame owner, ImportWizardContext context) {
        super(owner, Messages.getString("ProjectsExportWizard.title"), context);
    }

    @Override
    WizardPanel[] createContextPanels(final ImportWizardContext context, final DefaultWizardController controller) {
        return new WizardPanel[] { new ProjectSelectionPanel(context, Messages.getString("ProjectsExportWizard.selectProjectsName"), Messages.getString("ProjectsExportWizard.selectProjectsDescription"), controller),
                new TargetDirectoryPanel(context, controller),
                new ConflictingProjectsPanel(context) };
    }
}
