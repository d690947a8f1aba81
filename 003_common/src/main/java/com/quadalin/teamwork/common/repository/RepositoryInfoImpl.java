package com.quadalin.teamwork.common.repository;

import com.quadalin.annotation.InternalApi;

import java.util.Hashtable;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * The information object providing the data about the repository
 * and the Project Workflow Plug-in settings.
 *
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class RepositoryInfoImpl implements RepositoryInfo {
    private static final long serialVersionUID = -5806370829705177868L;

    private String mID;

    private RepositoryType mRepositoryType;

    /**
     * Hashtable rejects null keys and values, so a map passed to the constructor that holds a null
     * key or value makes putAll throw NullPointerException. The initial capacity of 0 is grown on
     * the first put.
     */
    private Map mAdditionalProperties = new Hashtable<>( 0 );

    private String mRepositoryURL;

    private String mAuthenticationType;

    private String mDefaultProjectsLocation;

    private String mServerConfigLocation;

    private String mAdministratorLoginName = null;

    private String mCacheLocation;

    private String mTemplateUserName;

    /**
     * The constructor never sets this flag or the template user name, so they start as false and
     * null until their setters are called.
     */
    private boolean mAddUnknownUsers;

    /**
     * @param id
     *            ID of the repository. The value is unique and can be used as a HashMaps key.
     *            If value is <code>null</code> then id will be generated from other properties.
     * @param repositoryType
     *            type of the repository.
     * @param repositoryURL
     *            URL of the repository.
     * @param authenticationType
     *            Authentication type used for connection. May be <code>null</code>.
     * @param defaultProjectsLocation
     *            default location of new projects in the repository.
     * @param serverConfigLocation
     *            location of the server configurations in the repository.
     * @param cacheLocation
     *            the location for the local cache directory for offline work.  
     * @param administratorLoginName
     *            login name of the administrator in the repository. Used during creation
     *            of the repository.
     * @param additionalProperties
     *            map with additional properties.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryInfoImpl(
            String id,
            RepositoryType repositoryType,
            @CheckForNull
            String repositoryURL,
            String authenticationType,
            String defaultProjectsLocation,
            String serverConfigLocation,
            @CheckForNull
            String cacheLocation,
            String administratorLoginName,
            @CheckForNull
            final Map additionalProperties) {
        // These checks run only when assertions are enabled with -ea. Without that, null locations
        // are stored as given and show up as "null" in a generated ID.
        assert defaultProjectsLocation != null;
        assert serverConfigLocation != null;

        mRepositoryType = repositoryType;
        // A null map leaves the properties empty. Entries are copied in, so later changes to the
        // caller's map do not reach this object.
        if (additionalProperties != null) {
            mAdditionalProperties.putAll( additionalProperties );
        }
        mRepositoryURL = repositoryURL;
        mAuthenticationType = authenticationType;
        mDefaultProjectsLocation = defaultProjectsLocation;
        mServerConfigLocation = serverConfigLocation;
        mAdministratorLoginName = administratorLoginName;
        mCacheLocation = cacheLocation;

        // This must stay the last step, because generateID reads the fields assigned above.
        // Calling it earlier would build the ID from nulls. The ID is fixed here and does not
        // follow later setter calls.
        mID = id != null ? id : generateID();
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public Map getAdditionalProperties() {
        // This returns the internal map itself, so changes a caller makes to it show up in this
        // object.
        return mAdditionalProperties;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getId() {
        return mID;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getUrl() {
        return mRepositoryURL;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public RepositoryType getType() {
        return mRepositoryType;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getAuthenticationType() {
        return mAuthenticationType;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getDefaultProjectsLocation() {
        return mDefaultProjectsLocation;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getServerConfigLocation() {
        return mServerConfigLocation;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public void setAdministratorLoginName( String administratorLoginName ) {
        // The ID is not recomputed here, even when it was generated from the old login name.
        mAdministratorLoginName = administratorLoginName;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getAdministratorLoginName() {
        return mAdministratorLoginName;
    }

    /**
     * @return the file system location of the repository cache, that is used
     *         for offline work.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getCacheLocation() {
        return mCacheLocation;
    }

    /**
     * @param cacheLocation
     *            the file system location of the repository cache, that is used
     *            for offline work.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public void setCacheLocation( String cacheLocation ) {
        // The ID is not recomputed here, even when it was generated from the old cache location.
        mCacheLocation = cacheLocation;
    }

    /**
     * @return ID of the repository. Used for debug information.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String toString() {
        return mID;
    }

    /**
     * Null fields show up as "null". The type part comes from RepositoryType.toString, which
     * appends the identity hash. For example, "SVN|...RepositoryType@1b6d3586:Basic/Digest
     * HTTP:url:admin:cfg:projects:null". Two RepositoryType instances with the same name therefore
     * give different generated IDs.
     */
    private String generateID() {
        return String.valueOf( mRepositoryType ) + ':' + mAuthenticationType + ':' + mRepositoryURL + ':'
                + mAdministratorLoginName + ':' + mServerConfigLocation + ':' + mDefaultProjectsLocation + ':'
                + mCacheLocation;
    }

    /**
     * The hash code is calculated from the repository id and the repository type.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the ID and type are used, which keeps this consistent with equals. The other
        // fields, including the mutable ones, can change without moving the object between hash
        // buckets.
        result = prime * result + ((mID == null) ? 0 : mID.hashCode());
        result = prime * result + ((mRepositoryType == null) ? 0 : mRepositoryType.hashCode());
        return result;
    }

    /**
     * The method compares repository ID and repository type.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public boolean equals( Object obj ) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means an instance never equals an instance of a subclass, even
        // when the ID and type match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RepositoryInfoImpl other = (RepositoryInfoImpl) obj;
        if (mID == null) {
            if (other.mID != null) {
                return false;
            }
        }
        else if (!mID.equals( other.mID )) {
            return false;
        }
        if (mRepositoryType == null) {
            if (other.mRepositoryType != null) {
                return false;
            }
        }
        else if (!mRepositoryType.equals( other.mRepositoryType )) {
            return false;
        }
        return true;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getTemplateUserName() {
        return mTemplateUserName;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public void setTemplateUserName( String templateUserName ) {
        mTemplateUserName = templateUserName;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public boolean isAddUnknownUsers() {
        return mAddUnknownUsers;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public void setAddUnknownUsers( boolean addUnknownUsers ) {
        mAddUnknownUsers = addUnknownUsers;
    }

}
