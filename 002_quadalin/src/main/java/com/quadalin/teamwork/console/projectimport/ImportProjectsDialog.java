package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.wizard.DefaultWizardController;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.Frame;

/**
 * Wizard importing projects of a native repository into the server: the source directory, the
 * projects to import, then the destination path among the server's suggested paths.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ImportProjectsDialog extends ContextWizardDialog {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ImportProjectsDialog(Frame owner) {
        super(owner, Messages.getString("ProjectsImportWizard.title"), createContext());
    }

    private static ImportWizardContext createContext() {
        final ImportWizardContext context = new ImportWizardContext();
        // The destination paths are the server's own.
        context.pathSuggestionsManager = AdminServerConnection.getInstance().getProjectsManager();
        return context;
    }

    @Override
    WizardPanel[] createContextPanels(final ImportWizardContext context, final DefaultWizardController controller) {
        return new WizardPanel[] { new ImportSourceDirectoryPanel(context, controller),
                new ProjectSelectionPanel(context, Messages.getString("ProjectsImportWizard.selectProjectsName"), Messages.getString("ProjectsImportWizard.selectProjectsDescription"), controller),
                new DestinationPathPanel(context) };
    }
}
