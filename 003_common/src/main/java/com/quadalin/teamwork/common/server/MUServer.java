package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.projects.ProjectData;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.repository.RepositoryInfoProvider;
import com.quadalin.teamwork.common.users.LoginInfo;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UsersManager;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Properties;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Teamwork Server remote object interface.
 * 
 * This server interface is the base interface for the Model Update Server
 * feature set.
*/
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public interface MUServer extends Remote
{
	/**
	 * API version identifiers passed to the lookup service. MUServerHelper compares them only for
	 * equality, never by size, so a new value must be unique and must also be added to
	 * VERSIONS_SUPPORTED_BY_CLIENT.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	int V1704 = 1;
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	int V1705_BETA = 2;
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	int V180_SP5 = 3;
	/**
	 * This is both API_VERSION_NUMBER and the last entry of VERSIONS_SUPPORTED_BY_CLIENT.
	 * MUServerHelper tries the latest version first. It then walks the array from end to start and
	 * skips versions it has already tried, so the array must list versions oldest first.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	int V181_BETA = 1810001;

	/**
	 * The server API versions supported by the client.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	int[] VERSIONS_SUPPORTED_BY_CLIENT = {
			V1704,
			V1705_BETA,
			V180_SP5,
			V181_BETA,
	};

	/**
	 * The latest server API version.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	int API_VERSION_NUMBER = V181_BETA;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	String CONNECTION_CERTIFICATE = "CONNECTION_CERTIFICATE";

	/**
	 * The manager getters take the caller's session. As methods of a java.rmi.Remote interface,
	 * all methods here must declare RemoteException, which also covers a lost connection.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	ProjectsManager getProjectsManager(SessionInfo session) throws RemoteException;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	UsersManager getUsersManager(SessionInfo session) throws RemoteException;

	/**
	 * Entry point for backend synchronization; see SynchronizationManager for the operations it
	 * offers.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	SynchronizationManager getSynchronizationManager(SessionInfo session) throws RemoteException;

	/**
	 * Sets the server properties.
	 * 
	 * @param props
	 *            The properties to set.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void setServerProperties(Properties props, SessionInfo session) throws RemoteException;

	/**
	 * Properties travel by serialization, so the caller gets a copy. Editing it changes nothing on
	 * the server until it is passed back through setServerProperties.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public Properties getServerProperties(SessionInfo session) throws RemoteException;


	/**
	 * The meaning of onlyShutdown and of the returned flag is decided by the server
	 * implementation, not by this interface.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public boolean shutdownServer(boolean onlyShutdown, SessionInfo session) throws RemoteException;
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void restartServer(SessionInfo session) throws RemoteException;

	/**
	 * Returns the version of the server
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public String getTeamworkServerVersion() throws RemoteException;

	/**
	 * Vlidate the server session
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	PingResult ping(@Nonnull SessionInfo info) throws RemoteException;
	/**
	 * Gets the ping time.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	int getPingTime(SessionInfo info) throws RemoteException;

	/**
	 * Server is ready to accept clients operations
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	boolean isServerReady(SessionInfo info) throws RemoteException;
	
	/**
	 * Gets information about the repository of the server.
	 * @return <code>RepositoryInfoProvider</code> for this server instance.
	 * @throws RemoteException if there was a problem contacting the server
	 * 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public RepositoryInfoProvider getRepositoryInfoProvider( SessionInfo info ) throws RemoteException;
	
	
	/**
	 * Gets the security key which is used by this server for communication.
	 * @return <code>PublicKey</code> for this server instance.
	 * @throws RemoteException if there was a problem contacting the server
	 * @throws NoSuchAlgorithmException if the server cannot create its key
	 * 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public PublicKey getSecurityKey() throws RemoteException, NoSuchAlgorithmException;
	
	/**
	 * Gets API of repository migration supporting.
	 * @return The <code>RepositoryMigrationSupport</code> API for the given session.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public RepositoryMigrationSupport getRepositoryMigrationSupport( SessionInfo info ) throws RemoteException;
	
	/**
	 * The debug level is a free-form string; this interface enforces no set of allowed values.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public String getDebugLevel(SessionInfo session) throws RemoteException;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void setDebugLevel(String value, SessionInfo session) throws RemoteException;


	/**
	 * The byte array is serialized for the remote call, so the server works on a copy. Changes the
	 * caller makes afterwards do not reach it.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	void saveData(String projectName, String name, byte[] info, SessionInfo session) throws RemoteException;

	/**
	 * @return value of property RemoteUsersAvailable
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public boolean isRemoteUsersAvailable(SessionInfo session) throws RemoteException;

	/**
	 * Authenticates the login info.
	 * 
	 * @param info The login info object
	 * @throws RemoteException If a connection error occurs
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	String authenticate(LoginInfo info) throws RemoteException;

	/**
	 * Authenticates the login info and returns the associated session on the
	 * server.
	 * 
	 * @param info The login info object
	 * @return A SessionInfo object for the associated login
	 * @throws RemoteException
	 *             If a connection error occurs
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public SessionInfo login(LoginInfo info, boolean kickNonAdmin) throws RemoteException;

	/**
	 * Logs the user out from the server. Ends the session.
	 * 
	 * @param userName
	 *            The user name, which is logged out.
	 * @param sessionInfo The session to be logged out.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void logout( String userName, @CheckForNull String clientId, SessionInfo sessionInfo ) throws RemoteException;

	/**
	 * Gets the server log file data.
	 * 
	 * @param session
	 *            The session information of the current user, which is
	 *            requesting the server log file data.
	 * 
	 * @return The project data of the server log file.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public ProjectData getServerLogFile(SessionInfo session) throws RemoteException;

	/**
	 * Gets the project log file data.
	 * 
	 * @param projectName
	 *            Name of project
	 * @param session
	 *            The session information of the current user, which is
	 *            requesting the project log file data.
	 * 
	 * @return The project data of the project log file.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public ProjectData getProjectLogFile(String projectName, SessionInfo session) throws RemoteException;

}
