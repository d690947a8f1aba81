/*
 * Implements a console command that deletes the user whose login name is the first argument.
 * execute rejects an empty argument list and then checks the "Remove User" permission before
 * deleteUser runs. deleteUser looks the user up through the UsersManager and removes it only if it
 * exists. Every failure, including a refusal from removeUser, is reported through failDeletion as
 * a CLICommandExecutionException, and success returns an empty string.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.server.AccessDeniedException;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UsersManager;
import com.quadalin.teamwork.console.cli.CLICommandExecutionException;
import com.quadalin.teamwork.console.cli.CliCommand;
import com.quadalin.teamwork.console.cli.CliUtils;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.List;

@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class DeleteUserCommand
		implements CliCommand
{
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public DeleteUserCommand()
	{
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public String execute(List<String> args, AdminServerConnection server) throws CLICommandExecutionException, RemoteException
	{
		// The argument check comes first, so a missing name is reported even to callers without
		// rights, and args.get(0) below never sees an empty list.
		if(args.isEmpty())
		{
			failDeletion(Messages.getString("MISSING_PARAMETER"));
		}
		checkDeleteRights(server);
		deleteUser(server, args.get(0));
		return "";
	}

	private static void deleteUser(AdminServerConnection server, String userName) throws RemoteException, CLICommandExecutionException
	{
		UsersManager userManager = server.getUsersManager();
		SessionInfo session = server.getSession();
		try
		{
			// A null lookup result means no such user, which is reported with the typed name
			// instead of calling removeUser.
			if(userManager.getUserInfo(userName, session) != null)
			{
				try
				{
					userManager.removeUser(userName, session);

				}
				catch(AccessDeniedException e)
				{
					failDeletion(e.getMessage());
				}
			}
			else
			{
				failDeletion(Messages.getString("USER_DOES_NOT_EXIST", new String[] { userName }));
			}

		}
		catch(RemoteException e)
		{
			throw passThrough(e);
		}
	}

	private static void failDeletion(String detailedMessage) throws CLICommandExecutionException
	{
		// Every failure of this command starts with USER_DELETION_FAILED and ends with the REASON
		// text filled with the detail.
		String message = Messages.getString("USER_DELETION_FAILED") + Messages.getString("REASON", new String[] { detailedMessage });
		throw new CLICommandExecutionException(message);
	}

	private static void checkDeleteRights(AdminServerConnection server) throws RemoteException, CLICommandExecutionException
	{
		try
		{
			if(!CliUtils.hasPermission("Remove User", server))
			{
				failDeletion(Messages.getString("INSUFFICIENT_RIGHTS_TO_DELETE_USER"));
			}
		}
		catch(RemoteException e)
		{
			throw passThrough(e);
		}
	}

	// Returns the given exception unchanged so that it can be rethrown.
	private static <E extends Exception> E passThrough(E e)
	{
		return e;
	}
}
