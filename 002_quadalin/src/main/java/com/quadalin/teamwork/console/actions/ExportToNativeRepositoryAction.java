/*
 * Exports projects from the server into a native repository at a chosen directory. It first reads
 * the project structure into a fresh ImportWizardContext under a progress monitor, lets the user
 * pick projects and a destination in ExportProjectsDialog, then exports them one by one under a
 * second progress monitor. Afterwards it asks the context's repositoryMigration to destroy its
 * migration repository, and it logs each RemoteException and shows it through the connection's
 * error display instead of throwing it.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.projectimport.ExportProjectsDialog;
import com.quadalin.teamwork.console.projectimport.ImportWizardContext;
import com.quadalin.teamwork.console.projectimport.ProjectStructureReader;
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
public class ExportToNativeRepositoryAction extends AbstractAction
{
    private static final String name = Messages.getString("ExportToNativeRepositoryAction.name");

    /**
     * The constructor creates new ExportToNativeRepositoryAction instance.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ExportToNativeRepositoryAction()
    {
        super(name);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The context starts with only the projects manager set; the structure reader fills the
        // rest, including dependentProjectIds.
        ImportWizardContext context = new ImportWizardContext();
        context.projectsManager = AdminServerConnection.getInstance().getProjectsManager();
        // Runs the reader under a progress monitor with null as its first argument and true as the
        // third, where the export run below passes false.
        BaseProgressMonitor.executeWithProgress(new ProjectStructureReader(null, context), Messages.getString("readingProjectsStructureProgressLabel"), true);
        // A null dependentProjectIds after the read ends the action silently, without opening the
        // dialog.
        if (context.dependentProjectIds != null)
        {
            ExportProjectsDialog dlg = new ExportProjectsDialog(Bridge.getMainFrameActiveFrame(), context);
            dlg.setVisible(true);
            // Continues only on an editing result of 1; any other result skips both the export and
            // the repository cleanup.
            if (dlg.getEditingResult() == 1)
            {
                ImportWizardContext wContext = dlg.getContext();
                // IDs of the selected projects in selection order; three selected projects give a
                // progress maximum of 3.
                Collection<String> projectIds = wContext.selectedProjects.stream().map(pi -> pi.getID()).collect(Collectors.toList());

                // One-element array, so the lambda, which can only capture effectively final
                // locals, can report a failure back here.
                boolean[] result = new boolean[]{true};
                // One session is fetched up front and reused for every remote call, the cleanup
                // included.
                SessionInfo session = AdminServerConnection.getInstance().getSession();
                try
                {
                    BaseProgressMonitor.executeWithProgress(pm ->
                    {
                        // Determinate progress: the maximum equals the project count and each
                        // finished export adds one.
                        pm.setIndeterminate(false);
                        pm.setMax(projectIds.size());
                        try
                        {
                            for (String projectId : projectIds)
                            {
                                pm.setDescription(wContext.projectsManager.getProjectInfo(projectId, session).getName());
                                // Each project is exported by a call of its own into the target
                                // directory. Unlike import, no project list refresh follows.
                                wContext.repositoryMigration.exportProjects(Collections.singletonList(projectId), wContext.destinationPath, session);
                                pm.increase();
                            }
                        }
                        catch (RemoteException e1)
                        {
                            // The first RemoteException ends the loop, so later projects are not
                            // exported, and clears the success flag.
                            Bridge.getLog().error(e1.getMessage(), e1);
                            AdminServerConnection.getInstance().showError(e1.getMessage());
                            result[0] = false;
                        }
                    }, Messages.getString("Progress.exportProjectsTitle"), false);
                    // The success message appears only when the loop caught no RemoteException.
                    if (result[0])
                    {
                        JOptionPane.showMessageDialog(AdminConsole.getInstance(),
                                                      Messages.getString("ExportToNative.succeeded"));
                    }
                }
                catch (RuntimeException e1)
                {
                    // A runtime failure from the progress run is rethrown and skips the cleanup
                    // below; RemoteExceptions never reach here because the lambda catches them.
                    throw sneakyThrow(e1);
                }
                // Cleanup runs after success and after a caught RemoteException alike, as long as
                // a migration object is present.
                if (wContext.repositoryMigration != null)
                {
                    try
                    {
                        // A failure here is logged and shown, and the action ends normally.
                        wContext.repositoryMigration.destroyRepositoryForMigrate(session);
                    }
                    catch (RemoteException e1)
                    {
                        Bridge.getLog().error(e1.getMessage(), e1);
                        AdminServerConnection.getInstance().showError(e1.getMessage());
                    }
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
