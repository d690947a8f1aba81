/*
 * Imports projects from a native repository into the server. ImportProjectsDialog fills the
 * context with the source, the selected projects and the destination; the action then imports each
 * project under a progress monitor, refreshes the console's project list, and finally asks the
 * migration object to destroy its repository. RemoteExceptions are logged and shown through the
 * connection's error display instead of being thrown.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.projectimport.ImportProjectsDialog;
import com.quadalin.teamwork.console.projectimport.ImportWizardContext;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseProgressMonitor;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ImportFromNativeRepositoryAction extends AbstractAction
{
    private static final String name = Messages.getString("ImportFromNativeRepositoryAction.name");

    /**
     * The constructor creates new ImportFromNativeRepositoryAction instance.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ImportFromNativeRepositoryAction()
    {
        super(name);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Unlike export, no structure read runs first; the dialog itself supplies the filled
        // context.
        ImportProjectsDialog dlg = new ImportProjectsDialog(Bridge.getMainFrameActiveFrame());
        dlg.setVisible(true);
        // Only an editing result of 1 leads to the import; any other result ends the action with
        // no cleanup.
        if (dlg.getEditingResult() == 1)
        {
            ImportWizardContext context = dlg.getContext();
            // Each project is imported by a call of its own, from the source directory into the
            // destination path.
            Collection<String> projectIds = context.selectedProjects.stream().map(pi -> pi.getID()).collect(Collectors.toList());

            // One-element array, so the lambda can clear the success flag for the code after the
            // progress run.
            boolean[] result = new boolean[]{true};
            // One session is fetched once and reused for the project lookups, the imports and the
            // cleanup.
            SessionInfo session = AdminServerConnection.getInstance().getSession();
            try
            {
                BaseProgressMonitor.executeWithProgress(pm ->
                {
                    pm.setIndeterminate(false);
                    // Each imported project advances the bar by one out of the project count.
                    pm.setMax(projectIds.size());
                    try
                    {
                        for (String projectId : projectIds)
                        {
                            pm.setDescription(context.projectsManager.getProjectInfo(projectId, session).getName());
                            // Unlike export, each call also passes the server name from the
                            // context along with the destination path.
                            context.repositoryMigration.importProjects(Collections.singletonList(projectId), context.destinationPath, context.serverName, session);
                            pm.increase();
                        }
                        // Runs only after every project was imported; a RemoteException skips the
                        // refresh.
                        AdminConsole.getInstance().refreshProjects();
                    }
                    catch (RemoteException e1)
                    {
                        // The first failure ends the loop and clears the success flag, so no
                        // success message follows.
                        Bridge.getLog().error(e1.getMessage(), e1);
                        AdminServerConnection.getInstance().showError(e1.getMessage());
                        result[0] = false;
                    }
                }, Messages.getString("Progress.importProjectsTitle"), false);
                // The success message appears only when the loop caught no RemoteException.
                if (result[0])
                {
                    JOptionPane.showMessageDialog(AdminConsole.getInstance(),
                                                  Messages.getString("ImportFromNative.succeeded"));
                }
            }
            catch (RuntimeException e1)
            {
                // A failure from executeWithProgress is rethrown, and the repository cleanup below
                // then does not run.
                throw sneakyThrow(e1);
            }
            // Cleanup runs after success and after a caught RemoteException alike, as long as a
            // migration object is present.
            if (context.repositoryMigration != null)
            {
                try
                {
                    context.repositoryMigration.destroyRepositoryForMigrate(session);
                }
                catch (RemoteException e1)
                {
                    // A cleanup failure is logged and shown, and the action ends normally.
                    Bridge.getLog().error(e1.getMessage(), e1);
                    AdminServerConnection.getInstance().showError(e1.getMessage());
                }
            }
        }
    }

    @Override
    public boolean isEnabled()
    {
        // Available only while logged in, checked on each call.
        return AdminConsole.getInstance().isLogged();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
