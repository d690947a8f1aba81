/*
 * Lets the user pick a native repository in a SynchronizeDialog, then runs a SynchronizeTask for
 * it through BaseProgressMonitor. Once that call returns, the task's recorded failure decides the
 * outcome. If there is none, the project list is refreshed and a success message is shown;
 * otherwise the error is logged and shown in an error dialog.
 */
package com.quadalin.teamwork.console.actions;

import com.jidesoft.dialog.JideOptionPane;
import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.projectimport.SynchronizeDialog;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.ui.BaseProgressMonitor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Handles Admin Console <code>synchronize from native repository</code> action.
 */
@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class SynchronizeFromNativeRepositoryAction extends AbstractAction {
    private static final String synchronizeLabel = Messages.getString("SynchronizeFromNativeRepositoryAction.name");

    @NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public SynchronizeFromNativeRepositoryAction() {
        super(synchronizeLabel);
    }

    @Override
    public void actionPerformed(@SuppressWarnings("unused") ActionEvent event) {
        AdminConsole console = AdminConsole.getInstance();
        SynchronizeDialog synchronizeDialog = new SynchronizeDialog(console);
        synchronizeDialog.setVisible(true);
        // Goes on only when the dialog's editing result is 1; any other result ends the action
        // without contacting the server.
        if (1 == synchronizeDialog.getEditingResult()) {
            String repositoryName = synchronizeDialog.getRepositoryName();
            // A null repository name also ends the action without a message.
            if (repositoryName == null) {
                return;
            }
            SynchronizeTask task = new SynchronizeTask(repositoryName);
            BaseProgressMonitor.executeWithProgress(task, synchronizeLabel, false);
            // The task catches every Throwable itself, so server errors arrive here as a value
            // rather than propagating out of executeWithProgress.
            Throwable failure = task.getFailure();
            if (failure == null) {
                console.refreshProjects();
                JideOptionPane.showMessageDialog(console, Messages
                        .getString("SynchronizeFromNativeRepositoryAction.synchronized"));
            } else {
                Bridge.getLog().error(failure.getMessage(), failure);
                JOptionPane.showMessageDialog(console, failure.getMessage(), Messages.getString("error.title"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Enabled only while the server connection reports connected.
     */
    @Override
    public boolean isEnabled() {
        return AdminServerConnection.getInstance().isConnected();
    }
}
