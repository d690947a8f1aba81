/*
 * Shared flow for commands that change one permission for a user, either globally or in one
 * project. execute checks the argument count and the "Edit User Properties" permission. It then
 * resolves the permission code and the user and loads their current rights, or a new UserRights
 * when the server returns none. The subclass changes those rights through applyRight, and the
 * whole object is written back. Subclasses supply applyRight and getFailureMessage, and on success
 * the command returns an empty string.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.server.AccessDeniedException;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UserInfo;
import com.quadalin.teamwork.common.users.UserRights;
import com.quadalin.teamwork.common.users.UsersManager;
import com.quadalin.teamwork.console.cli.CLICommandExecutionException;
import com.quadalin.teamwork.console.cli.CliCommand;
import com.quadalin.teamwork.console.cli.CliUtils;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.List;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public abstract class ModifyRightsCommand implements CliCommand
{
    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ModifyRightsCommand()
    {
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Override
    @Deprecated
    public String execute(List<String> args, AdminServerConnection server) throws CLICommandExecutionException,
            RemoteException
    {
        // The arguments are a user, a permission name and an optional project ID. Fewer than two
        // fails before any server call.
        if (args.size() < 2)
        {
            throw new CLICommandExecutionException(Messages.getString("MISSING_PARAMETER")); //$NON-NLS-1$
        }
        // The permission check comes before any user or project lookup, so a caller without it
        // gets the subclass's failure message even for unknown names.
        checkEditPermission(server);
        applyRights(args, server);
        return ""; //$NON-NLS-1$
    }

    /**
     * Receives the PERMISSIONS value for the parsed code and must change the given object in
     * place; the caller saves that object right after this returns.
     */
    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract void applyRight(UserRights rights, String right);

    private void applyRights(List<String> args, AdminServerConnection server)
            throws CLICommandExecutionException, RemoteException
    {
        // The permission name is converted first and the user is resolved second, and only the
        // user's resolved login name is carried forward.
        String right = CliUtils.toPermissionCode(args.get(1));
        String loginName = resolveUser(args.get(0), server).getLoginName();
        // Only AccessDeniedException raised while reading or writing rights is turned into a CLI
        // error carrying its message; other exceptions pass through unchanged.
        try
        {
            if (args.size() > 2)
            {
                // this is project specific operation
                String projectId = args.get(2);
                applyProjectRights(loginName, right, projectId, server);
            }
            else
            {
                applyUserRights(loginName, right, server);
            }
        }
        catch (AccessDeniedException ex)
        {
            throw new CLICommandExecutionException(ex.getMessage());
        }
    }

    private void applyUserRights(String loginName, String right, AdminServerConnection server)
            throws RemoteException
    {
        UsersManager userManager = server.getUsersManager();
        SessionInfo session = server.getSession();
        UserRights rights = userManager.getUserRights(loginName, session);
        // A user with no stored rights starts from a new UserRights, so both set and clear still
        // save an object instead of failing.
        if (rights == null)
        {
            rights = new UserRights();
        }
        applyRight(rights, CliUtils.PERMISSIONS.get(right));
        // Writes back the whole object read above after applyRight has changed it, which replaces
        // the stored global rights.
        userManager.setUserRights(loginName, rights, session);
    }

    private void applyProjectRights(String loginName, String right, String project, AdminServerConnection server)
            throws RemoteException, CLICommandExecutionException
    {
        ProjectsManager projectsManager = server.getProjectsManager();
        SessionInfo session = server.getSession();
        // The project must exist by ID; otherwise PROJECT_DOES_NOT_EXIST is thrown and nothing is
        // read or written for it.
        if (projectsManager.getProjectInfo(
                project, session) != null)
        {
            UserRights rights = projectsManager.getUserRightsForProject(project, loginName,
                    session);
            if (rights == null)
            {
                rights = new UserRights();
            }
            applyRight(rights, CliUtils.PERMISSIONS.get(right));
            projectsManager.setUserRightsForProject(project, rights, loginName, session);
        }
        else
        {
            throw new CLICommandExecutionException(Messages.getString("PROJECT_DOES_NOT_EXIST", //$NON-NLS-1$
                    new String[] { project }));
        }
    }

    private static UserInfo resolveUser(String loginName, AdminServerConnection server)
            throws RemoteException, CLICommandExecutionException
    {
        // A null UserInfo from the server becomes USER_DOES_NOT_EXIST, so the later rights calls
        // always receive a login name that the server knows.
        UserInfo user = server.getUsersManager().getUserInfo(loginName, server.getSession());
        if (user == null)
        {
            throw new CLICommandExecutionException(Messages.getString("USER_DOES_NOT_EXIST", //$NON-NLS-1$
                    new String[] { loginName }));
        }
        return user;
    }

    private void checkEditPermission(AdminServerConnection server) throws RemoteException, CLICommandExecutionException
    {
        if (!CliUtils.hasPermission("Edit User Properties", server)) //$NON-NLS-1$
        {
            // The message comes from the subclass, so set and clear report different failures for
            // the same missing permission.
            throw new CLICommandExecutionException(getFailureMessage());
        }
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract String getFailureMessage();
}
