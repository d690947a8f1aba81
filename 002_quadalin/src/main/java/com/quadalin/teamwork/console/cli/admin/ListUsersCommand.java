/*
 * Implements a console command that either lists every user's login name or checks that one named
 * user exists. With no arguments, execute requires "Access User List" and returns the sorted login
 * names joined by CliUtils.joinLines. With a name, it answers at once when the name is the
 * caller's own login. Otherwise it requires the same permission, then asks the UsersManager and
 * returns the name or raises an error. The public static helpers can be called on their own and
 * are chained as listUsers, joinLoginNames and loginNames.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.common.users.AdvancedUserInfo;
import com.quadalin.teamwork.common.users.UserInfo;
import com.quadalin.teamwork.console.cli.CLICommandExecutionException;
import com.quadalin.teamwork.console.cli.CliCommand;
import com.quadalin.teamwork.console.cli.CliUtils;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ListUsersCommand
		implements CliCommand
{
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ListUsersCommand()
	{
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public String execute(List<String> args, AdminServerConnection server) throws CLICommandExecutionException, RemoteException
	{
		// No argument means list mode, which always requires the list permission.
		if(args.isEmpty())
		{
			checkListRights(server);
			return listUsers(server);
		}
		try
		{
			String userName = args.get(0);
			// Querying one's own login name returns it without any permission check, so every user
			// can confirm their own name.
			if(server.getSession().getLoginName().equals(userName))
			{
				return userName;
			}
			checkListRights(server);
			boolean userExists = userExists(server, userName);
			if(userExists)
			{
				return userName;
			}
			// This error carries no failure prefix, unlike the other commands, and is built from
			// the "_DOES_NOT_EXIST" key with the name as its argument.
			throw new CLICommandExecutionException(Messages.getString("_DOES_NOT_EXIST", new String[] { userName }));
		}
		catch(CLICommandExecutionException e)
		{
			throw passThrough(e);
		}
	}

	private static void checkListRights(AdminServerConnection server) throws RemoteException, CLICommandExecutionException
	{
		try
		{
			if(!hasListAccess(server))
			{
				// A missing permission is reported directly with the rights message, with no extra
				// reason formatting.
				throw new CLICommandExecutionException(Messages.getString("INSUFFICIENT_RIGHTS_TO_LIST_USERS"));
			}
		}
		catch(RemoteException e)
		{
			throw passThrough(e);
		}
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static boolean hasListAccess(AdminServerConnection server) throws RemoteException
	{
		return CliUtils.hasPermission("Access User List", server);
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static boolean userExists(AdminServerConnection server, String userName) throws RemoteException
	{
		// A null result from getUserInfo is taken to mean that no user has that name.
		UserInfo userInfo = server.getUsersManager().getUserInfo(userName, server.getSession());
		return userInfo != null;
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static String listUsers(AdminServerConnection server) throws RemoteException
	{
		String output = "";
		// The advanced user records are fetched once and reduced to login names by joinLoginNames.
		Collection<AdvancedUserInfo> userInfos = server.getUsersManager().getAdvancedUserInfos(server.getSession());
		output = joinLoginNames(userInfos);
		return output;
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static String joinLoginNames(Collection<AdvancedUserInfo> userInfos)
	{
		// The output starts as the empty string and each sorted name is folded in with
		// CliUtils.joinLines, e.g. users "bob" and "alice" give "alice" joined with "bob"; an
		// empty collection yields "".
		String output = "";
		List<String> loginNames = loginNames(userInfos);
		for(String userName : loginNames)
		{
			output = CliUtils.joinLines(output, userName);
		}
		return output;
	}

	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static List<String> loginNames(Collection<AdvancedUserInfo> userInfos)
	{
		List<String> loginNames = new ArrayList<String>();
		for(AdvancedUserInfo userInfo : userInfos)
		{
			// The login name is read from the UserInfo nested inside each advanced record.
			loginNames.add(userInfo.getUserInfo().getLoginName());
		}
		// The sort uses natural String order, which is case-sensitive, so "Zed" comes before
		// "adam".
		Collections.sort(loginNames);
		return loginNames;
	}

	// Returns the given exception unchanged so that it can be rethrown.
	private static <E extends Exception> E passThrough(E e)
	{
		return e;
	}
}
