package com.quadalin.teamwork.common.repository;

import com.quadalin.annotation.InternalApi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * The interface provides information about repository and its types. Method getRepositoryInfo() returns information
 * about repository itself.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public interface RepositoryInfoProvider extends Remote {

    /**
     * Interface fields are implicitly public static final. isNative matches by name only, so any
     * RepositoryType named "NATIVE_REPOSITORY" counts as native, whatever its authentication list
     * holds.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    RepositoryType NATIVE_REPOSITORY_TYPE = new RepositoryType( "NATIVE_REPOSITORY",
            Collections.singletonList( "Built-In" ) );

    /**
     * isSVN compares against this name ("SVN"), and the comparison is case-sensitive. Renaming it
     * changes which repositories count as remote VCS.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    RepositoryType SVN_REPOSITORY_TYPE = new RepositoryType( "SVN",
            Arrays.asList(
                    "Built-In",
                    "Remote Login",
                    "Basic/Digest HTTP"
                    ) );

    /**
     * No helper tests for this name, so isRemoteVCS returns false for ClearCase.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    RepositoryType CLEAR_CASE_REPOSITORY_TYPE = new RepositoryType( "ClearCase", Collections.singletonList(
            "Built-In" ) );

    /**
     * isDesignSync compares against this name, so changing it also changes isRemoteVCS.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    RepositoryType DESIGN_SYNC_REPOSITORY_TYPE = new RepositoryType( "DesignSync", Collections.singletonList(
            "Built-In" ) );

    /**
     * @return list of available repository types. Elements in the list are instances of the
     *         {@link RepositoryType RepositoryType} class.
     * @throws RemoteException
     *             RMI related exception
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    List getAvailableRepositoryTypes() throws RemoteException;

    /**
     * The method check possibility to create the repository with given parametrs.
     *
     * @param repositoryTypeName
     *            name of the repository type {@link RepositoryType#getName() RepositoryType.getName()}.
     * @param repositoryURL
     *            URL of the repository.
     * @param authenticationType
     *            name of the authentication type. Authentication type should be selected from list returned by
     *            {@link RepositoryType#getAvailableAuthenticationTypes() RepositoryType.getAvailableAuthenticationTypes}
     *            for repository type with name equal to repositoryTypeName parameter.
     * @param defaultProjectsLocation
     *            logical location of possible parent folder of the projects in the repository.
     * @param serverConfigLocation
     *            logical location of the server
     *            configuration projects in the repository.
     * @param cacheLocation
     *            location of the local cache directory.
     * @param administratorLoginName
     *            login name of the administrator of the account in the repository. If administrator is used as
     *            ProjectWorkflow plugin settings and it doesn't exist in the repository then it will be created.
     * @param administratorPassword
     *            administrator password for account in the repository.
     * @param additionalProperties
     *            {@code Map} with additional repository properties
     * @return <code>true</code> if repository is OK or <code>false</code> if not OK.
     * @throws RemoteException
     *             thrown in case when any parameter was not set or exception was occurred during creation of the
     *             repository.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    boolean testConnection(
            String repositoryTypeName,
            String repositoryURL,
            String authenticationType,
            String defaultProjectsLocation,
            String serverConfigLocation,
            String cacheLocation,
            String administratorLoginName,
            String administratorPassword,
            @CheckForNull
            Map<String, String> additionalProperties) throws RemoteException;

    /**
     * The method returns implementation of the RepositoryInfo interface to provide information about the repository and
     * Teamwork project settings.
     *
     * @return repository information object.
     * @throws RemoteException
     *             RMI related exception
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    RepositoryInfo getRepositoryInfo() throws RemoteException;

}
