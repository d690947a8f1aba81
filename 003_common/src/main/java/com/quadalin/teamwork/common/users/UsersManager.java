package com.quadalin.teamwork.common.users;

import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.projects.ProjectsManager;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Interface for manager of users.
 *
 */
public interface UsersManager extends Remote {
	/**
	 * Default user properties are defined in this user.
	 */
	public static final String TEMPLATE_USER_NAME = "Default User Template";

	public static final String APPLICATION_USER = "application";

	public static final String ADMIN_USER = "Administrator";

	public static final String ALL_USERS = "All users";

	/**
	 * Sets projects manager for this users manager.
	 */
	public void setProjectsManager(ProjectsManager projectsManager) throws RemoteException;

	/**
	 * Creates new user with given info.
	 */
	public void createUser(UserInfo user, SessionInfo session) throws RemoteException;

	/**
	 * Changes user password
	 */
	public boolean changeUserPassword(String login, String oldPassword, String newPassword) throws RemoteException;

	/**
	 * Sets user password
	 */
	public void setUserPassword(String login, String newPassword) throws RemoteException;

	/**
	 * Changes user real name.
	 */
	public void changeUserRealName(String login, String newRealName) throws RemoteException;

	/**
	 * Gets info of given user.
	 */
	public UserInfo getUserInfo(String login, SessionInfo session) throws RemoteException;

	/**
	 * Returns Collection of AdvancedUserInfo objects.
	 * This method is supposed to read (and return) all users data at one remote call.
	 */
	public Collection getAdvancedUserInfos(SessionInfo session) throws RemoteException;

	/**
	 * Applies data from all AdvancedUserInfo objects.
	 */
	public void applyAdvancedUserInfos(Collection advancedUserInfos,
									   Collection removedSystemUsers,
									   Collection removedProjectUsers) throws RemoteException;

	/**
	 * Gets UserInfos of all users.
	 */
	public Collection getUsers() throws RemoteException;

	/**
	 * Removes given user.
	 */
	public void removeUser(String login, SessionInfo session) throws RemoteException;

	/**
	 * Sets user rights.
	 */
	public void setUserRights(String login, UserRights rights, SessionInfo session) throws RemoteException;

	/**
	 * Gets user rights.
	 */
	public UserRights getUserRights(String login, SessionInfo session) throws RemoteException;

	/**
	 * Check if user login and password is correct.
	 */
	public boolean checkUser(LoginInfo loginInfo) throws RemoteException;

	/**
	 * Check user login and password, log in and return if user was successfully logged or not
	 */
	public boolean login(LoginInfo loginInfo) throws RemoteException, IncorrectLoginException;

	/**
	 * Check if given user is online.
	 */
	public boolean isOnline(String userName) throws RemoteException;

	/**
	 * Log out from given user
	 */
	public void logout(String userName, String message, SessionInfo session) throws RemoteException;

	/**
	 * Sends message to given user
	 */
	public void sendMessageToUser(String userName, String message, SessionInfo session) throws RemoteException;

	/**
	 * Gets names of users who are currently online
	 */
	public Set getActiveUsersNames() throws RemoteException;

	/**
	 * Gets list of users sessions
	 */
	public List getSessionsInfo(SessionInfo session) throws RemoteException;

	/**
	 * Sets that commit failed for given user
	 */
	public boolean commitFailedForUser(String userName, ProjectInfo commitFailedMsg) throws RemoteException;

	/**
	 * Gets login name of the server administrator
	 */
	public String getAdministratorLoginName(SessionInfo session) throws RemoteException;

	/**
	 * Converts the given users (all users of the old type when null) to the new type and returns
	 * the users converted
	 */
	public Collection<UserInfo> convertUserType(@CheckForNull Collection<String> userNames, UserType oldType,
									   UserType newType, SessionInfo session) throws RemoteException;

}
