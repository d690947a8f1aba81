/*
 * Implements a console command that removes a project identified by its first argument. execute
 * validates the argument count before the "Remove Project" permission check. It then looks the ID
 * up through the ProjectsManager and removes the project only when a ProjectInfo comes back. All
 * failures go through failDeletion, and success returns an empty string.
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
import java.util.List;

@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class DeleteProjectCommand
		implements CliCommand
{
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public DeleteProjectCommand()
	{
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public String execute(List<String> args, AdminServerConnection server) throws CLICommandExecutionException, RemoteException
	{
		// An empty list fails here before any server call; failDeletion always throws, so
		// args.get(0) below is never reached with an empty list.
		if(args.isEmpty())
		{
			failDeletion(Messages.getString("MISSING_PARAMETER"));
		}
		checkDeleteRights(server);

		// The argument is a project ID, not a name: it is passed unchanged to both getProjectInfo
		// and removeProject.
		String projectID = args.get(0);
		SessionInfo session = server.getSession();
		ProjectsManager projectsManager = server.getProjectsManager();
		try
		{
			ProjectInfo projectInfo = projectsManager.getProjectInfo(projectID, session);
			// The lookup guards removeProject, so an unknown ID is reported as
			// PROJECT_DOES_NOT_EXIST with that ID in the message.
			if(projectInfo != null)
			{
				projectsManager.removeProject(projectID, session);
			}
			else
			{
				failDeletion(Messages.getString("PROJECT_DOES_NOT_EXIST", new String[] { projectID }));
			}

		}
		catch(CLICommandExecutionException e)
		{
			throw passThrough(e);
		}
		return "";
	}

	private static void checkDeleteRights(AdminServerConnection server) throws RemoteException, CLICommandExecutionException
	{
		try
		{
			if(!CliUtils.hasPermission("Remove Project", server))
			{
				failDeletion(Messages.getString("INSUFFICIENT_RIGHTS_TO_DELETE_PROJECT"));
			}
		}
		catch(RemoteException e)
		{
			throw passThrough(e);
		}
	}

	private static void failDeletion(String detailedMessage) throws CLICommandExecutionException
	{
		// The reason is appended to the general PROJECT_DELETION_FAILED text, e.g. an unknown ID
		// "p1" gives that prefix followed by REASON filled with the does-not-exist text for "p1".
		String message = Messages.getString("PROJECT_DELETION_FAILED") + Messages.getString("REASON", new String[] { detailedMessage });
		throw new CLICommandExecutionException(message);
	}

	// Returns the given exception unchanged so that it can be rethrown.
	private static <E extends Exception> E passThrough(E e)
	{
		return e;
	}
}
