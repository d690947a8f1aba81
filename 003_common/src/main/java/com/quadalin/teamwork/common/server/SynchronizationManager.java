package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.synchronization.CouldNotAuthenticateException;
import com.quadalin.teamwork.common.synchronization.CouldNotConnectToRemoteHostException;
import com.quadalin.teamwork.common.synchronization.SynchronizationFailedException;
import com.quadalin.teamwork.common.synchronization.TaskWouldNotBeExecutedException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * This interface defines the API of the Synchronization Manager which starts and manages the update server
 * synchronization task.
 * The Synchronization Manager instance can be obtained through the MUServer interface.
 *
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public interface SynchronizationManager extends Remote
{
	/**
	 * Synchronizes with the specified backend source.
	 * 
	 * @param repositoryName name of project to synchronize with it's backend
	 * @param url URL of the backend source
	 * @param context name of the current context
	 * @param force true if force needed
	 * @param comment comment
	 * @throws RemoteException Connection error
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	void synchronize( @Nonnull String repositoryName, @Nonnull String url, @Nonnull String context, boolean force,
	 				@Nonnull String comment ) throws RemoteException,
			TaskWouldNotBeExecutedException, SynchronizationFailedException, CouldNotAuthenticateException, CouldNotConnectToRemoteHostException;
	
	/**
	 * synchronize project with specified backend source asynchronous. All input parameters must be specified.
	 * 
	 * @param projectName name of project to synchronize with it's backend.
	 * @param repositoryUrl the synchronization URL
	 * @param username username to connect to backend
	 * @param force true if need force update
	 * @param comment comment for commit
	 * @throws RemoteException a connection error occurs
	 * @return TaskControl Object that could be used to control and check progress of synchronization task
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	TaskControl asyncSynchronize(@Nonnull String projectName, @Nonnull String repositoryUrl,
			@Nonnull String username, boolean force, @Nonnull String comment) throws RemoteException,
			TaskWouldNotBeExecutedException, SynchronizationFailedException, CouldNotAuthenticateException, CouldNotConnectToRemoteHostException;

	
	/**
	 * Synchronize project with specified local native repository. Same like {@link #synchronize}.
	 * 
	 * @param projectName name of the project to synchronize with it's backend
	 * @param localRepositoryPath local repository URL. For example, could be a local git repository
	 * @param message commit message.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void synchronizeByLocalNativeRepository( String projectName, String localRepositoryPath, @CheckForNull String message ) throws RemoteException,
	 				SynchronizationFailedException;
}
