package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.users.SessionInfo;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Interface with basic method for support repository migration.
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public interface RepositoryMigrationSupport extends Remote 
{
	/**
	 * Creates and returns repository of the given name for purpose of the data migration.
	 * 
	 * @param repositoryName Name of the repository that should be created.
	 * @param overrideExisting If <code>true</code> then any existing repository of the same name will
	 * be deleted and new will be created, otherwise ({@code false}) previously existed repository
	 * will be left as it is.
	 * @param sessionInfo Session information of the caller.
	 * @return The <code>ProjectsManager</code> API for new, initialized but empty repository (except
	 * of admin user that should have access to the repository).
	 * @throws RemoteException if some system error occur.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public ProjectsManager createRepositoryForMigrate( String repositoryName, boolean overrideExisting,
	 		SessionInfo sessionInfo ) throws RemoteException;
	
	/**
	 * Creates and returns repository of the given name for purpose of the data migration.
	 * 
	 * @param repositoryName Name of the repository that should be created.
	 * @param sessionInfo Session information of the caller.
	 * @return The <code>ProjectsManager</code> API for new, initialized but empty repository (except
	 * of admin user that should have access to the repository).
	 * @throws RemoteException if some system error occur.
	 */
	@Deprecated
	public ProjectsManager createRepositoryForMigrate( String repositoryName, SessionInfo sessionInfo )
		throws RemoteException;
	
	/**
	 * Exports given projects from the given repository into the specified location.
	 * @param projectIds IDs of the projects that should be exported.
	 * @param repositoryPath Path to the repository to export projects from.
	 * @param sessionInfo Session information of the caller.
	 * @throws RemoteException if some system error occur.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void exportProjects( Collection<String> projectIds, String repositoryPath,
			SessionInfo sessionInfo ) throws RemoteException;
	
	
	/**
	 * Imports given projects from the given location to the specified repository.
	 * @param projectIds IDs of the projects that should be imported.
	 * @param targetRepository Path to the local repository to import projects to.
	 * @param sourcePath Path where project exports were located.
	 * @param sessionInfo Session information of the caller.
	 * @throws RemoteException if some system error occur.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void importProjects( Collection<String> projectIds, String targetRepository, String sourcePath,
			SessionInfo sessionInfo ) throws RemoteException;

	
	/**
	 * Destroys the repository and all associated resources.
	 * Eg. It deletes the whole directory of the repository, or drops DB tables.
	 *
	 * @param sessionInfo Session information of the caller.
	 * @throws RemoteException if some system error occur.
	 *
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void destroyRepositoryForMigrate( SessionInfo sessionInfo ) throws RemoteException;
}
