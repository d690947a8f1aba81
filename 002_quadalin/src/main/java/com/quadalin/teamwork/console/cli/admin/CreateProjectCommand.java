/*
 * Implements a console command that creates a project on the admin server and can also file it
 * under a category. execute first checks the caller's "Create Project" permission, then scans
 * every existing project for the same name. It then creates the project through the connection's
 * ProjectsManager under the current session. When a second argument is given, it finds or creates
 * a category of that name and attaches the project to it. Each failure is raised as a
 * CLICommandExecutionException built from localized messages by failCreation, and success returns
 * the new project's ID.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.CategoryInfo;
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

@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class CreateProjectCommand
		implements CliCommand
{
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public CreateProjectCommand()
	{
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public String execute(List<String> args, AdminServerConnection server) throws CLICommandExecutionException, RemoteException
	{
		checkCreateRights(server);
		// With no arguments the name stays the empty string, so a project with an empty name is
		// created unless one already exists; no missing-parameter error is raised here.
		String projectName = "";
		if(!args.isEmpty())
		{
			projectName = args.get(0);
		}
		// The uniqueness check runs before creation, so a name clash stops the command before
		// anything is changed on the server.
		ensureProjectNameFree(projectName, server);
		ProjectInfo projectInfo = createProject2(server, projectName);
		// Only the second argument is read as a category name; any further arguments are ignored.
		if(args.size() > 1)
		{
			assignCategory(projectInfo, args.get(1), server);
		}
		return projectInfo.getID();
	}

	private static void assignCategory(ProjectInfo projectInfo, String categoryName, AdminServerConnection server) throws RemoteException
	{
		SessionInfo session = server.getSession();
		// The session is fetched once and reused for both the category lookup and the assignment.
		CategoryInfo category = findOrCreateCategory(categoryName, session, server.getProjectsManager());
		server.getProjectsManager().setProjectCategory(projectInfo.getID(), category.getID(), session);
	}

	private static CategoryInfo findOrCreateCategory(String categoryName, SessionInfo session, ProjectsManager projectsManager) throws RemoteException
	{
		// The result of getCategories is cast through a raw Collection so it can be iterated as
		// CategoryInfo; the first category whose name matches exactly, case included, is used.
		for(CategoryInfo category : (Collection<CategoryInfo>) (Collection) projectsManager.getCategories(session))
		{
			try
			{
				if(category.getName().equals(categoryName))
				{
					return category;
				}
			}
			catch(RuntimeException e)
			{
				throw passThrough(e);
			}
		}
		// When no category matches, a new one is created with a null first argument and the given
		// name, and it is returned for the assignment.
		return projectsManager.createCategory(null, categoryName, session);
	}

	private static void checkCreateRights(AdminServerConnection server) throws RemoteException, CLICommandExecutionException
	{
		try
		{
			if(!CliUtils.hasPermission("Create Project", server))
			{
				failCreation(Messages.getString("INSUFFICIENT_RIGHTS_TO_CREATE_PROJECT"));
			}
		}
		catch(RemoteException e)
		{
			throw passThrough(e);
		}
	}

	private static ProjectInfo createProject2(AdminServerConnection server, String projectName) throws RemoteException
	{
		String description = null;
		SessionInfo session = server.getSession();
		boolean trimmingEnabled = false;
		// The project is created with a null description, a null fourth argument and false for the
		// last flag, so only the name is supplied.
		return server.getProjectsManager().createProject(projectName, description, session, null, trimmingEnabled);
	}

	private static void ensureProjectNameFree(String projectName, AdminServerConnection server) throws RemoteException, CLICommandExecutionException
	{
		for(ProjectInfo projectInfo : (Collection<ProjectInfo>) (Collection) server.getProjectsManager().getProjectsInfos(server.getSession()))
		{
			try
			{
				// equals is called on the argument, so a project whose stored name is null never
				// matches, and "Alpha" and "alpha" count as different names.
				if(projectName.equals(projectInfo.getName()))
				{
					failCreation(Messages.getString("PROJECT_NAME_OCCUPIED", new String[] { projectName }));
				}
			}
			catch(RuntimeException e)
			{
				throw passThrough(e);
			}
		}
	}

	private static void failCreation(String detailedMessage) throws CLICommandExecutionException
	{
		// The general failure text comes first and the formatted reason follows it, e.g. a clash
		// on "Alpha" yields PROJECT_CREATION_FAILED followed by REASON filled with the
		// PROJECT_NAME_OCCUPIED text for "Alpha".
		String message = Messages.getString("PROJECT_CREATION_FAILED") + Messages.getString("REASON", new String[] { detailedMessage });
		throw new CLICommandExecutionException(message);
	}

	// Returns the given exception unchanged so that it can be rethrown.
	private static <E extends Exception> E passThrough(E e)
	{
		return e;
	}
}
