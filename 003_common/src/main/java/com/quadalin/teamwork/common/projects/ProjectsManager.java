package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UserRights;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Provides project information and manage with Projects. All methods throw RemoteException.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public interface ProjectsManager extends Remote
{
	/**
	 * Adds new project to system.
	 *
	 * @param name              is project name
	 * @param author            project creator
	 * @param sessionInfo
	 * @param location
	 * @param hasSharedPackages
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	ProjectInfo createProject(String name, String author, SessionInfo sessionInfo,
		String location, boolean hasSharedPackages) throws RemoteException;

	/**
	 * Gets information about project which ID is equal to <code>id</code>.
	 *
	 * @param id          project ID
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	ProjectInfo getProjectInfo(String id, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets IDs of all projects.
	 *
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Collection<String> getProjectsIDs(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets projects which is accessible by specified user.
	 *
	 * @param userId      ID of user whose projects are checked
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Collection<String> getProjectsForUser(String userId, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets user rights for specific project.
	 *
	 * @param projectId   is project id
	 * @param userId      is user id
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	UserRights getUserRightsForProject(String projectId, String userId, SessionInfo sessionInfo)
		throws RemoteException;

	/**
	 * Sets user rights for specific project.
	 *
	 * @param projectId   is project id
	 * @param rights      is rights to be set
	 * @param userId      is user id
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void setUserRightsForProject(String projectId, UserRights rights, String userId, SessionInfo sessionInfo)
		throws RemoteException;

	/**
	 * Gets all users which have any rights for project.
	 *
	 * @param projectId   is project id
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Collection<String> getUsersForProject(String projectId, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * When called through RMI, the returned ProjectInfo objects are serialized copies. Changing
	 * them has no effect on the server until the changes are sent back, for example through
	 * applyProjectsInfo.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Collection<ProjectInfo> getProjectsInfos(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Applies changes from old to new project infos.
	 *
	 * @param oldInfos
	 * @param newInfos
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void applyProjectsInfo(Collection<ProjectInfo> oldInfos, Collection<ProjectInfo> newInfos, SessionInfo sessionInfo)
		throws RemoteException;

	/**
	 * Removes project from storage.
	 *
	 * @param id          project id
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void removeProject(String id, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Removes user rights from holder for object.
	 *
	 * @param id          project id
	 * @param userId      user id
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void removeUserFromProject(String id, String userId, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Moves project to new location.
	 *
	 * @param id          of project to move
	 * @param oldLocation
	 * @param newLocation
	 * @param sessionInfo
	 * @throws RemoteException if error occurs
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void moveProject(String id, String oldLocation, String newLocation, SessionInfo sessionInfo)
		throws RemoteException;

	/**
	 * Gets project full path to project file.
	 *
	 * @param id          of project
	 * @param sessionInfo
	 * @return file path
	 * @throws RemoteException if error occurs
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	String getFullPathToProjectFile(String id, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets projects which are accessible by this user.
	 *
	 * @param userId
	 * @param sessionInfo
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Collection<ProjectUserRights> getUserRightsForProjects(String userId, SessionInfo sessionInfo)
		throws RemoteException;

	/**
	 * Sets project user rights for this user.
	 *
	 * @param userId
	 * @param value
	 * @param sessionInfo
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void setUserRightsForProjects(String userId, Collection<ProjectUserRights> value,
		SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Sets hasSharedPackages property for project.
	 *
	 * @param id               is project id
	 * @param hasSharedPackges is new value
	 * @param sessionInfo
	 * @throws RemoteException if error occurs
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void setHasSharedPackages(String id, boolean hasSharedPackges, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Adds an existing project to the server.
	 *
	 * @param id
	 * @param name
	 * @param location
	 * @param author
	 * @param hasSharedPackages
	 * @param sessionInfo
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void addExistingProject(String id, String name, String location, String author, boolean hasSharedPackages,
		SessionInfo sessionInfo) throws RemoteException;

	/**
	 * @param sessionInfo
	 * @return list of suggested paths.
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	List<String> getSuggestedPaths(SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Branches projects
	 *
	 * @param projectIdsWithVersions
	 * @param branchName
	 * @param author
	 * @param location               to save new branch
	 * @param qualifiedName
	 * @param sessionInfo
	 * @throws RemoteException
	 *             if error occurs
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Collection<ProjectInfo> branchProjects(Map<String, Integer> projectIdsWithVersions, String branchName,
		String author, String location, String qualifiedName, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Renames a branch of a project.
	 *
	 * @param projectId
	 * @param branchName
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void renameBranch(String projectId, String branchName, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets the project server for the project.
	 *
	 * @param projectID
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	ProjectServer getProjectServer(String projectID, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Like every method of this Remote interface, this declares RemoteException, so callers must
	 * handle transport failures as well as server-side errors.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void reloadProject(String projectId, SessionInfo sessionInfo) throws RemoteException;

	/**
	 * Gets saved version of the project
	 *
	 * @param aProjectId
	 * @param aSession
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	String getProjectSavedVersion(String aProjectId, SessionInfo aSession) throws RemoteException;

	/**
	 * Returns list of teamwork categories on server
	 *
	 * @param aSession
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Collection<CategoryInfo> getCategories(SessionInfo aSession) throws RemoteException;

	/**
	 * Add category on server
	 *
	 * @param aParentId
	 *            - parent category id of the new category, can be null
	 * @param aName
	 *            - name of the new category
	 * @param aSession
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	CategoryInfo createCategory(@CheckForNull String aParentId, String aName, SessionInfo aSession)
		throws RemoteException;

	/**
	 * Update category on server
	 *
	 * @param aCategoryToUpdate
	 *            - category with updated fields
	 * @param aSession
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void updateCategory(CategoryInfo aCategoryToUpdate, SessionInfo aSession) throws RemoteException;

	/**
	 * Delete category with given id on server
	 *
	 * @param aCategoryId
	 * @param aSession
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void deleteCategory(String aCategoryId, SessionInfo aSession) throws RemoteException;

	/**
	 * Gets collection of project that are in specified category
	 *
	 * @param aCategoryId
	 * @param aSession
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Collection<ProjectInfo> getProjectsForCategory(String aCategoryId, SessionInfo aSession) throws RemoteException;

	/**
	 * Sets category of the project on server.
	 *
	 * @param aProjectId
	 * @param aCategoryId
	 * @param aSession
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	void setProjectCategory(String aProjectId, String aCategoryId, SessionInfo aSession) throws RemoteException;

	/**
	 * Gets the category of the project on server
	 *
	 * @param aProjectId
	 * @param aSession
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	CategoryInfo getProjectCategory(String aProjectId, SessionInfo aSession) throws RemoteException;

	/**
	 * Gets map of the category and its projects on server.
	 *
	 * @param aSession
	 * @return
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Map<CategoryInfo, Collection<ProjectInfo>> getCategoryProjectMap(SessionInfo aSession) throws RemoteException;

	/**
	 * Gets the repository id of the server.
	 *
	 * @param aSession
	 * @return
	 * @throws RemoteException
	 */
	@Nonnull
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	String getRepositoryId(SessionInfo aSession) throws RemoteException;

	/**
	 * Gets map of CIProjectIDs with projectIDs.
	 *
	 * @param projectIDs
	 * @param sessionInfo
	 * @throws RemoteException
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	Map<String, String> getCIProjectIDs(Set<String> projectIDs, SessionInfo sessionInfo) throws RemoteException;
}
