/*
 * Implements a console command that creates one remote user account named by its first argument.
 * execute checks the "Create User" permission and rejects an empty argument list. It then asks the
 * UsersManager whether the login name is taken, and only after that creates a REMOTE user.
 * Failures become CLICommandExecutionException messages built by failCreation, and success returns
 * an empty string.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.common.users.UserInfo;
import com.quadalin.teamwork.common.users.UserType;
import com.quadalin.teamwork.console.cli.CLICommandExecutionException;
import com.quadalin.teamwork.console.cli.CliCommand;
import com.quadalin.teamwork.console.cli.CliUtils;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.List;

@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class CreateUserCommand
		implements CliCommand
{
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public CreateUserCommand()
	{
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public String execute(List<String> args, AdminServerConnection server) throws CLICommandExecutionException, RemoteException
	{
		try
		{
			checkCreateRights(server);
			// The permission check runs before the argument check, so a caller without rights gets
			// the rights message even when no name was given.
			if(args.isEmpty())
			{
				failCreation(Messages.getString("MISSING_PARAMETER"));
			}
		}
		catch(CLICommandExecutionException e)
		{
			throw passThrough(e);
		}
		// Only the first argument is used; any further arguments are ignored.
		String userName = args.get(0);
		ensureUserNameFree(userName, server);
		createUser2(server, userName);
		return "";
	}

	private static void checkCreateRights(AdminServerConnection server) throws RemoteException, CLICommandExecutionException
	{
		try
		{
			if(!CliUtils.hasPermission("Create User", server))
			{
				failCreation(Messages.getString("INSUFFICIENT_RIGHTS_TO_CREATE_USER"));
			}
		}
		catch(RemoteException e)
		{
			throw passThrough(e);
		}
	}

	private static void createUser2(AdminServerConnection server, String userName) throws RemoteException
	{
		// The second constructor argument is an empty string and the type is fixed to REMOTE, so
		// this command creates no other kind of user.
		UserInfo userInfo = new UserInfo(userName, "", UserType.REMOTE);
		server.getUsersManager().createUser(userInfo, server.getSession());
	}

	private static void ensureUserNameFree(String userName, AdminServerConnection server) throws RemoteException, CLICommandExecutionException
	{
		// A non-null result means the name is taken; the error quotes the login name from the
		// returned record rather than the typed argument.
		UserInfo occupiedUserInfo = server.getUsersManager().getUserInfo(userName, server.getSession());
		try
		{
			if(occupiedUserInfo != null)
			{
				failCreation(Messages.getString("USER_NAME_OCCUPIED", new String[] { occupiedUserInfo.getLoginName() }));
			}
		}
		catch(RuntimeException e)
		{
			throw passThrough(e);
		}
	}

	private static void failCreation(String detailedMessage) throws CLICommandExecutionException
	{
		// The reason is appended to the general USER_CREATION_FAILED text, so every failure of
		// this command shares one prefix.
		String message = Messages.getString("USER_CREATION_FAILED") + Messages.getString("REASON", new String[] { detailedMessage });
		throw new CLICommandExecutionException(message);
	}

	// Returns the given exception unchanged so that it can be rethrown.
	private static <E extends Exception> E passThrough(E e)
	{
		return e;
	}
}
