/*
 * Prints projects one per line, each as the ID, a tab and the name. With no arguments it lists
 * every project the session may see. With an argument it looks for the project whose name matches
 * exactly and prints only that line. What the caller sees depends on the "List Not Assigned
 * Projects" permission: with it the caller sees all project IDs, and without it only the projects
 * assigned to their own login name. getProjectIds applies the same rule and is public and static.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.cli.CLICommandExecutionException;
import com.quadalin.teamwork.console.cli.CliCommand;
import com.quadalin.teamwork.console.cli.CliUtils;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ListProjectsCommand implements CliCommand
{

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ListProjectsCommand()
    {
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Override
    @Deprecated
    public String execute(List<String> args, AdminServerConnection server) throws CLICommandExecutionException,
            RemoteException
    {
        // Only the first argument is read as a project name; any later arguments are ignored.
        if (args.isEmpty())
        {
            return listProjects(server);
        }
        return formatProjectByName(server, args.get(0));
    }

    private static String listProjects(AdminServerConnection server) throws RemoteException
    {
        ProjectsManager projectsManager = server.getProjectsManager();
        SessionInfo session = server.getSession();
        // getProjectIds fetches the manager and session again on its own; the ones fetched here
        // serve the per-ID info lookups in formatProjects.
        Collection<String> ids = getProjectIds(server);
        return formatProjects(ids, projectsManager, session);
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static Collection<String> getProjectIds(AdminServerConnection server) throws RemoteException
    {
        Collection<String> ids;
        ProjectsManager projectsManager = server.getProjectsManager();
        SessionInfo session = server.getSession();
        if (canListUnassigned(server))
        {
            ids = projectsManager.getProjectsIDs(session);
        }
        else
        {
            // Without the permission, the list narrows to the projects assigned to the session's
            // own login name.
            ids = projectsManager.getProjectsForUser(session.getLoginName(), session);
        }
        return ids;
    }

    /**
     * Makes one getProjectInfo call per ID and joins one line for each. An empty ID collection
     * skips the loop and returns the starting empty string.
     */
    private static String formatProjects(Collection<String> ids,
            ProjectsManager projectsManager, SessionInfo session) throws RemoteException
    {
        String listing = ""; //$NON-NLS-1$
        for (String id : ids)
        {
            listing = CliUtils.joinLines(listing, formatProject(projectsManager.getProjectInfo(id,
                    session)));
        }
        return listing;
    }

    /**
     * Scans the info of every project, not just the visible ones. A name that exists but is hidden
     * from the caller therefore gives a rights error rather than a does-not-exist error. Matching
     * uses equals, so it is case-sensitive, and the first match decides the result.
     */
    private static String formatProjectByName(AdminServerConnection server, String projectName)
            throws RemoteException, CLICommandExecutionException
    {
        ProjectsManager projectsManager = server.getProjectsManager();
        SessionInfo session = server.getSession();
        for (ProjectInfo project : (Collection<ProjectInfo>) projectsManager.getProjectsInfos(session))
        {
            if (projectName.equals(project.getName()))
            {
                if (canListUnassigned(server)
                    || isAssignedTo(projectsManager, session, project))
                {
                    return formatProject(project);
                }
                // Reached when the name matches but the caller has no listing permission and is
                // not assigned to that project.
                throw new CLICommandExecutionException(Messages
                        .getString("INSUFFICIENT_RIGHTS_TO_LIST_PROJECTS")); //$NON-NLS-1$
            }
        }
        // Reached only after no project's name matched the argument.
        throw new CLICommandExecutionException(Messages.getString("_DOES_NOT_EXIST", //$NON-NLS-1$
                new String[] { projectName }));
    }

    private static boolean canListUnassigned(AdminServerConnection server) throws RemoteException
    {
        return CliUtils.hasPermission(
                "List Not Assigned Projects", server); //$NON-NLS-1$
    }

    /**
     * Fetches the caller's whole assignment list on each call and checks membership by project ID,
     * not by name.
     */
    private static boolean isAssignedTo(ProjectsManager projectsManager, SessionInfo session,
            ProjectInfo project) throws RemoteException
    {
        Collection<String> ids = projectsManager.getProjectsForUser(session.getLoginName(),
                session);
        return ids.contains(project.getID());
    }

    /**
     * For example, a project with ID P and name N gives the line P, tab, N.
     */
    private static String formatProject(ProjectInfo project) throws RemoteException
    {
        return project.getID() + "\t" + project.getName(); //$NON-NLS-1$
    }
}
