package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.users.SessionInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Remote project server class.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public interface ProjectServer extends Remote
{
	/**
	 * Commits project changes.
	 *
	 * @param commitFullData addition, modification and delete parts of commit
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void commit(CommitFullData commitFullData) throws RemoteException;

	/**
	 * Stops teamwork server.
	 *
	 * @param sessionInfo session information, to perform operation
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void stop(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gives exclusive project access to user. If project was already locked, return user, who locked.
	 *
	 * @param user        - project user
	 * @param doOnFailure - should send message to user, if project was already locked
	 * @param sessionInfo
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	String setLocked(String user, boolean doOnFailure, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets specific checkout data for project.
	 *
	 * @param sessionInfo
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	CheckoutData getCheckoutData(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets all version information from remote storage.
	 *
	 * @param sessionInfo
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	List<Version> getVersions(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets version information from remote storage located under <code>versionNumber</code>.
	 *
	 * @param versionNumber
	 * @param sessionInfo
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Version getVersion(int versionNumber, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets last commited version information.
	 *
	 * @param sessionInfo
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Version getLastVersion(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Makes checkout for project elements.
	 *
	 * @param elementsIDs
	 * @param user
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void checkoutElements(Collection<String> elementsIDs, String user, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Makes checkout for project options values.
	 *
	 * @param aUser
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void checkoutOptions(@Nonnull String aUser, @Nonnull SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Commits project changes.
	 *
	 * @param commitData  addition, modification and delete parts of commit
	 * @param commitLog   commit log text
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@Deprecated
	void commit(CommitData commitData, String commitLog, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Makes checkin for project elements.
	 *
	 * @param elementsIDs elements thats checkout characteristics should be removed
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void checkinElements(Collection<String> elementsIDs, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Makes checkin for project options values.
	 *
	 * @param aUser
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void checkinOptions(@Nonnull String aUser, @Nonnull SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets data which is found at specific version.
	 *
	 * @param versionNumber
	 * @param user
	 * @param sessionInfo
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	ProjectData openVersion(int versionNumber, String user, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Removes all workspaces for backups for this project
	 *
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void dispose(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Removes workspace for backup with :<code>user</code> id.
	 *
	 * @param user
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void removeUser(String user, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Save user defined properties.
	 *
	 * @param version     where user properties should be saved
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void setVersionProperties(Version version, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Reverts new version of the project using values from version with <code>revision</code>.
	 *
	 * @param user
	 * @param revision
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void revertFromVersion(String user, int revision, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Returns true if project is busy and consequently cannot be locked.
	 *
	 * @param sessionInfo
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	boolean isBusy(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Waits for lock to get free.
	 *
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void waitForLockEnd(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets branching history of this project.
	 *
	 * @param sessionInfo
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	List<String> getBranchingHistory(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Lock decomposition
	 *
	 * @param sessionInfo
	 * @param user
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void checkoutDecomposition(SessionInfo sessionInfo, String user) throws RemoteException;

	/**
	 * Unlock decomposition if checked out
	 *
	 * @param sessionInfo
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void checkinDecomposition(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Changes project elements checkout project.
	 *
	 * @param elementsIDs    checked out elements id
	 * @param targetRootUsed target project id
	 * @param sessionInfo
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void changeCheckoutProject(Collection<String> elementsIDs, String targetRootUsed, SessionInfo sessionInfo)
		throws RemoteException;

	/**
	 * Checkin modules.
	 *
	 * @param moduleIDs modules checked in
	 * @param sessionInfo
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void checkinModules(Collection<String> moduleIDs, SessionInfo sessionInfo)
		throws RemoteException;

	/**
	 * Checkout modules.
	 *
	 * @param moduleIDs      modules checked out
	 * @param targetRootUsed target project id
	 * @param sessionInfo
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void checkoutModules(Collection<String> moduleIDs, String targetRootUsed, SessionInfo sessionInfo)
		throws RemoteException;
}
