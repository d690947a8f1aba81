// Stands in for the teamwork server's users manager, which can't be had here: users with
// passwords, types and rights, and the sessions and messages of StandInServer.
//
// Users are kept in <data folder>/users.properties, four keys a user:
//   <login>.name=<real name>   <login>.password=<password>   <login>.type=LOCAL|REMOTE
//   <login>.rights=<right>|<right>|...   (the names of UserRights' constants)
// The administrator comes from the settings (administrator.name, administrator.password) and holds
// every right; its password is never written to the file. A user created through createUser has
// the password "" until the file says otherwise.
package com.quadalin.teamwork.server;

import com.quadalin.teamwork.common.projects.ProjectUserRights;
import com.quadalin.teamwork.common.server.AccessDeniedException;
import com.quadalin.teamwork.common.server.TWServerException;
import com.quadalin.teamwork.common.users.AdvancedUserInfo;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UserInfo;
import com.quadalin.teamwork.common.users.UserRights;
import com.quadalin.teamwork.common.users.UserType;
import com.quadalin.teamwork.common.users.UsersManager;

import java.io.File;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class StandInUsers
{
	private final StandInServer server;
	private final Properties users = new Properties();
	private final File file;
	UsersManager stub;

	StandInUsers(StandInServer server) throws Exception
	{
		this.server = server;
		file = new File(server.dataFolder, "users.properties");
		StandInServer.load(users, file);
		UserRights all = new UserRights();
		all.addRights(UserRights.SYSTEM_RIGHTS);
		all.addRights(UserRights.PROJECT_RIGHTS);
		all.addRight(UserRights.CHANGE_RIGHTS);
		users.setProperty(server.adminName + ".name", users.getProperty(server.adminName + ".name", server.adminName));
		users.setProperty(server.adminName + ".type", UserType.LOCAL.name());
		users.setProperty(server.adminName + ".rights", text(all));
	}

	public String getAdministratorLoginName(SessionInfo session) throws RemoteException
	{
		server.check(session);
		return server.adminName;
	}

	public UserInfo getUserInfo(String login, SessionInfo session) throws RemoteException
	{
		server.check(session);
		return userInfo(login);
	}

	public UserRights getUserRights(String login, SessionInfo session) throws RemoteException
	{
		server.check(session);
		return rights(users.getProperty(login + ".rights"));
	}

	public void setUserRights(String login, UserRights rights, SessionInfo session) throws RemoteException
	{
		server.check(session);
		existing(login);
		users.setProperty(login + ".rights", text(rights));
		save();
		server.log("INFO", "rights of " + login + " set to " + rights);
	}

	public void createUser(UserInfo user, SessionInfo session) throws RemoteException
	{
		server.check(session);
		String login = user.getLoginName();
		if (userInfo(login) != null)
		{
			throw new TWServerException("User " + login + " already exists.");
		}
		UserRights rights = new UserRights();
		rights.addRights(UserRights.DEFAULT_SYSTEM_RIGHTS);
		users.setProperty(login + ".name", user.getRealName() != null ? user.getRealName() : login);
		users.setProperty(login + ".password", "");
		users.setProperty(login + ".type", (user.getUserType() != null ? user.getUserType() : UserType.LOCAL).name());
		users.setProperty(login + ".rights", text(rights));
		save();
		server.log("INFO", "user created: " + login);
	}

	public void removeUser(String login, SessionInfo session) throws RemoteException
	{
		server.check(session);
		existing(login);
		if (login.equals(server.adminName))
		{
			throw new AccessDeniedException("The administrator cannot be removed.");
		}
		logout(login, null, session);
		for (String key : new String[] { ".name", ".password", ".type", ".rights" })
		{
			users.remove(login + key);
		}
		save();
		server.projects.removeUserEverywhere(login);
		server.log("INFO", "user removed: " + login);
	}

	public Collection<AdvancedUserInfo> getAdvancedUserInfos(SessionInfo session) throws RemoteException
	{
		server.check(session);
		List<AdvancedUserInfo> result = new ArrayList<>();
		for (String login : logins())
		{
			Collection<ProjectUserRights> projectRights = server.projects.getUserRightsForProjects(login, session);
			result.add(new AdvancedUserInfo(userInfo(login), null, getUserRights(login, session), projectRights));
		}
		return result;
	}

	public Collection<UserInfo> convertUserType(Collection<String> userNames, UserType oldType, UserType newType,
		SessionInfo session) throws RemoteException
	{
		server.check(session);
		List<UserInfo> converted = new ArrayList<>();
		for (String login : userNames != null ? userNames : logins())
		{
			UserInfo info = userInfo(login);
			if (info != null && info.getUserType() == oldType && !login.equals(server.adminName))
			{
				users.setProperty(login + ".type", newType.name());
				converted.add(userInfo(login));
			}
		}
		save();
		server.log("INFO", converted.size() + " users converted from " + oldType.name() + " to " + newType.name());
		return converted;
	}

	public List<SessionInfo> getSessionsInfo(SessionInfo session) throws RemoteException
	{
		server.check(session);
		List<SessionInfo> result = new ArrayList<>();
		for (StandInServer.Session s : server.sessions.values())
		{
			result.add(s.info);
		}
		return result;
	}

	public void sendMessageToUser(String userName, String message, SessionInfo session) throws RemoteException
	{
		server.check(session);
		int count = 0;
		for (StandInServer.Session s : server.sessions.values())
		{
			if (s.info.getLoginName().equals(userName) || UsersManager.ALL_USERS.equals(userName))
			{
				s.messages.add(message);
				count++;
			}
		}
		if (count == 0)
		{
			throw new TWServerException("User " + userName + " is not connected.");
		}
		server.log("INFO", "message from " + session.getLoginName() + " to " + userName);
	}

	/** Ends every session of the user; the message, if any, reaches each at its next ping. */
	public void logout(String userName, String message, SessionInfo session) throws RemoteException
	{
		server.check(session);
		for (StandInServer.Session s : new ArrayList<>(server.sessions.values()))
		{
			if (s.info.getLoginName().equals(userName) || UsersManager.ALL_USERS.equals(userName))
			{
				server.endSession(s, message);
			}
		}
	}

	// ---- for the server ----

	/** The rights a stored "<right>|<right>|..." names; null for null. */
	static UserRights rights(String text)
	{
		if (text == null)
		{
			return null;
		}
		UserRights result = new UserRights();
		if (text.length() > 0)
		{
			result.setRights(text);
		}
		return result;
	}

	/** The "<right>|<right>|..." form rights are stored in. */
	static String text(UserRights rights)
	{
		return rights.toString().replaceFirst("^\\|", "");
	}

	UserInfo userInfo(String login)
	{
		String type = users.getProperty(login + ".type");
		return type == null ? null : new UserInfo(login, users.getProperty(login + ".name"), UserType.valueOf(type));
	}

	String getPassword(String login)
	{
		return login.equals(server.adminName) ? server.adminPassword : users.getProperty(login + ".password", "");
	}

	/** The stored login for the typed name, as the server property on case of login names says. */
	String findLogin(String name)
	{
		boolean caseSensitive = Boolean.parseBoolean(server.serverProperties.getProperty("muserver.authentication.name.casesensitive", "true"));
		for (String login : logins())
		{
			if (caseSensitive ? login.equals(name) : login.equalsIgnoreCase(name))
			{
				return login;
			}
		}
		return null;
	}

	Collection<String> logins()
	{
		Collection<String> logins = new TreeSet<>();
		for (String key : users.stringPropertyNames())
		{
			if (key.endsWith(".type"))
			{
				logins.add(key.substring(0, key.length() - ".type".length()));
			}
		}
		return logins;
	}

	private void existing(String login) throws RemoteException
	{
		if (userInfo(login) == null)
		{
			throw new TWServerException("User " + login + " does not exist.");
		}
	}

	private void save() throws RemoteException
	{
		Properties stored = (Properties)users.clone();
		stored.remove(server.adminName + ".password");
		StandInServer.save(stored, file);
	}
}
