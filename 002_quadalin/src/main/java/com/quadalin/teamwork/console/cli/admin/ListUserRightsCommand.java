/*
 * Prints permission lines as the login name and the permission name, plus the project ID when the
 * right belongs to a project. The arguments are a user or "*", a permission name or "*", and an
 * optional project ID or "*". execute parses the permission, resolves the list of users with
 * access checks, and then gathers each user's global rights, project rights or both into one
 * joined string. resolveUsers stores the administrator's login name in a field that
 * listProjectRights reads later, so resolveUsers must run before any listing in each execute.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectUserRights;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UserRights;
import com.quadalin.teamwork.console.cli.CLICommandExecutionException;
import com.quadalin.teamwork.console.cli.CliCommand;
import com.quadalin.teamwork.console.cli.CliUtils;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ListUserRightsCommand implements CliCommand
{
    /**
     * Set by resolveUsers on every execute and read only by isAdministrator; it stays null until
     * resolveUsers first runs.
     */
    private String administratorLoginName;

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ListUserRightsCommand()
    {
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Override
    @Deprecated
    public String execute(List<String> args, AdminServerConnection server) throws CLICommandExecutionException,
            RemoteException
    {
        // The user and the permission are required; the project is optional.
        if (args.size() < 2)
        {
            throw new CLICommandExecutionException(Messages.getString("MISSING_PARAMETER")); //$NON-NLS-1$
        }
        String right = parseRightName(args.get(1));
        String project = null;
        if (args.size() > 2)
        {
            project = args.get(2);
        }
        // resolveUsers is evaluated as an argument before listRightsForUsers runs, so
        // administratorLoginName is set before isAdministrator needs it.
        return listRightsForUsers(resolveUsers(args.get(0), server), right, project, server);
    }

    /**
     * Returns null for "*", which means every permission. Otherwise it returns the code from
     * CliUtils.toPermissionCode, which matchRights later uses as a key into CliUtils.PERMISSIONS.
     */
    @CheckForNull
    private String parseRightName(String raw) throws CLICommandExecutionException
    {
        if (isWildcard(raw))
        {
            return null;
        }
        return CliUtils.toPermissionCode(raw);
    }

    private List<String> resolveUsers(String requestedUser, AdminServerConnection server) throws RemoteException,
            CLICommandExecutionException
    {
        SessionInfo session = server.getSession();
        administratorLoginName = server.getUsersManager().getAdministratorLoginName(session);
        // "*" expands to the login names of every user returned by getAdvancedUserInfos, and only
        // callers with list access may use it.
        if (isWildcard(requestedUser))
        {
            requireListRightsPermission(server);
            return ListUsersCommand.loginNames(server.getUsersManager()
                    .getAdvancedUserInfos(session));
        }
        // A caller may query their own rights without list access. Naming any other user needs
        // list access, and that user must also exist. The caller's own name skips the existence
        // check.
        if (!requestedUser.equals(session.getUserInfo().getLoginName()))
        {
            requireListRightsPermission(server);
            if (!ListUsersCommand.userExists(server, requestedUser))
            {
                // user does not exist
                throw new CLICommandExecutionException(Messages.getString(
                        "USER_DOES_NOT_EXIST", new String[] { requestedUser })); //$NON-NLS-1$
            }
        }
        return Collections.singletonList(requestedUser);
    }

    private static void requireListRightsPermission(AdminServerConnection server)
            throws RemoteException, CLICommandExecutionException
    {
        if (!ListUsersCommand.hasListAccess(server))
        {
            throw new CLICommandExecutionException(Messages
                    .getString("INSUFFICIENT_RIGHTS_TO_LIST_PERMISSION"));
        }
    }

    /**
     * Joins each user's block in the order of the resolved user list.
     */
    private String listRightsForUsers(List<String> users, @CheckForNull String right, @CheckForNull String project,
            AdminServerConnection server) throws RemoteException, CLICommandExecutionException
    {
        String listing = ""; //$NON-NLS-1$
        ProjectsManager projectsManager = server.getProjectsManager();
        for (String user : users)
        {
            String rights = listRightsForUser(user, right, project, server, projectsManager);
            listing = CliUtils.joinLines(listing, rights);

        }
        return listing;
    }

    /**
     * With no project, only global rights are listed. With "*", global rights come first, followed
     * by rights in every project the user has. With a specific project ID, that project must
     * exist, and only its project rights are listed, without the global ones.
     */
    private String listRightsForUser(String user, @CheckForNull String right, @CheckForNull String project,
            AdminServerConnection server, ProjectsManager projectsManager)
            throws RemoteException, CLICommandExecutionException
    {
        if (project == null)
        {
            return listUserRights(user, right, server);
        }
        if (isWildcard(project))
        {
            return CliUtils.joinLines(listUserRights(user, right, server), listProjectRights(
                    user, right, null, server, projectsManager));
        }
        SessionInfo session = server.getSession();
        // The project is looked up by ID here, unlike ListProjectsCommand's lookup by name.
        if (projectsManager.getProjectInfo(project, session) != null)
        {
            return listProjectRights(user, right, project, server, projectsManager);
        }
        throw new CLICommandExecutionException(Messages.getString(
                "PROJECT_DOES_NOT_EXIST", new String[] { project }));
    }

    private String listUserRights(String loginName, @CheckForNull String right,
            AdminServerConnection server) throws RemoteException
    {
        UserRights userRights = server.getUsersManager().getUserRights(loginName,
                server.getSession());
        String listing = ""; //$NON-NLS-1$
        // A null rights object yields the empty string rather than an error.
        if (userRights != null)
        {
            List<String> activeRights = matchRights(right, userRights);
            for (String name : activeRights)
            {
                listing = CliUtils.joinLines(listing, loginName + "\t" + name); //$NON-NLS-1$
            }
        }
        return listing;

    }

    /**
     * Works in two ways. With a specific key, the list holds just that key if its mapped value is
     * in the user's set, and is empty otherwise. With null, it walks every entry of PERMISSIONS
     * and collects each key whose value the user holds, in the map's iteration order.
     */
    private List<String> matchRights(@CheckForNull String right, UserRights userRights)
    {
        List<String> rights = new ArrayList<>();
        Set<String> allRights = userRights.getRights();
        if (right != null)
        {
            if (allRights.contains(CliUtils.PERMISSIONS.get(right)))
            {
                rights.add(right);
            }
        }
        else
        {
            for (Map.Entry<String, String> permission : CliUtils.PERMISSIONS.entrySet())
            {
                if (allRights.contains(permission.getValue()))
                {
                    rights.add(permission.getKey());
                }
            }
        }
        return rights;
    }

    private String listProjectRights(String loginName, @CheckForNull String right,
            @CheckForNull String project, AdminServerConnection server, ProjectsManager projectsManager)
            throws RemoteException
    {
        // The administrator never gets project rights lines, even when a specific project is
        // named; only global rights can show for that login.
        if (isAdministrator(loginName))
        {
            return ""; //$NON-NLS-1$
        }
        // A null project here means every project for which the server returns rights for this
        // user.
        if (project == null)
        {
            String listing = ""; //$NON-NLS-1$
            Collection<ProjectUserRights> allRightsForUser = projectsManager.getUserRightsForProjects(
                    loginName, server.getSession());
            for (ProjectUserRights rights : allRightsForUser)
            {
                String formatted = formatRights(rights.getUserRights(), right, loginName,
                        rights.getProjectId());
                listing = CliUtils.joinLines(listing, formatted);
            }
            return listing;
        }
        UserRights projectRights = projectsManager.getUserRightsForProject(project, loginName,
                server.getSession());
        return formatRights(projectRights, right, loginName, project);
    }

    /**
     * For example, user U holding permission R in project P gives the line U, tab, R, tab, P, with
     * one line per matched permission. Null rights give the empty string.
     */
    private String formatRights(UserRights rights, @CheckForNull String right, String loginName,
            String projectId)
    {
        String listing = ""; //$NON-NLS-1$
        if (rights != null)
        {
            List<String> activeRights = matchRights(right, rights);
            for (String name : activeRights)
            {
                listing = CliUtils.joinLines(listing, loginName + "\t" + name + "\t" //$NON-NLS-1$ //$NON-NLS-2$
                        + projectId);
            }
        }
        return listing;
    }

    private boolean isAdministrator(String loginName)
    {
        return loginName.equals(administratorLoginName);
    }

    private boolean isWildcard(String loginName)
    {
        // Trims the value, so " * " also counts as a wildcard. It is used for the user, permission
        // and project arguments despite its parameter name.
        return "*".equals(loginName.trim()); //$NON-NLS-1$
    }
}
