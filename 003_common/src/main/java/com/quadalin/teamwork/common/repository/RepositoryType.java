package com.quadalin.teamwork.common.repository;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;
import java.util.List;

/**
 * The type defines type of repository, its list of authentication types and
 * some other constants.
 *
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class RepositoryType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is stored as given, not copied, so whether it can be modified depends on what the
     * caller passed in.
     */
    private final List<String> mAvailableAuthenticationTypes;

    private final String mName;

    /**
     * @param repositoryTypeName
     *            type name of the repository.
     * @param availableAuthenticationTypes
     *            authentication types available for the repository type.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RepositoryType(
            String repositoryTypeName,
            List<String> availableAuthenticationTypes) {
        super();
        mAvailableAuthenticationTypes = availableAuthenticationTypes;
        mName = repositoryTypeName;
    }

    /**
     * @return type name of the repository
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getName() {
        return mName;
    }

    /**
     * @return list of authentication types available for the repository type.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public List<String> getAvailableAuthenticationTypes() {
        return mAvailableAuthenticationTypes;
    }

    /**
     * Returns the hash code. Only the type name is used to calculate
     * code.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only the name is hashed, which matches equals, so the authentication list plays no part
        // in map lookups.
        result = prime * result + ((mName == null) ? 0 : mName.hashCode());
        return result;
    }

    /**
     * The method compares type of repository.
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
        // Comparing exact classes means a subclass instance never equals a RepositoryType, even
        // with the same name.
        if (getClass() != obj.getClass()) {
            return false;
        }
        RepositoryType other = (RepositoryType) obj;
        if (mName == null) {
            if (other.mName != null) {
                return false;
            }
        }
        else if (!mName.equals( other.mName )) {
            return false;
        }
        return true;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String toString() {
        // Object.toString appends the class name and the identity hash in hex, for example
        // "SVN|...RepositoryType@1b6d3586". Equal types can therefore print differently.
        return mName + "|" + super.toString();
    }

    /**
     * Returns TRUE if repository of this type is local.
     *
     * @return TRUE if repository of this type is local.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public boolean isNative() {
        // The comparison goes through equals, so a deserialized or newly built instance with the
        // same name still counts as native.
        return RepositoryInfoProvider.NATIVE_REPOSITORY_TYPE.equals( this );
    }

    /**
     * Returns TRUE is this is remote repository.
     *
     * @return TRUE is this is remote repository.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public boolean isRemoteVCS() {
        // A null name gives false, because equals with a null argument returns false.
        return isRemoteVCS( getName() );
    }

    /**
     * Checks if SVN name is equal to given name.
     *
     * @param name A given repository name to compare.
     * @return Returns whether given name is equal to SVN repository name.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isSVN( String name ) {
        return RepositoryInfoProvider.SVN_REPOSITORY_TYPE.getName().equals( name );
    }

    /**
     * Checks if DesignSync name is equal to given name.
     *
     * @param name A given repository name to compare.
     * @return whether given name is equal to DesignSync name
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isDesignSync( String name ) {
        return RepositoryInfoProvider.DESIGN_SYNC_REPOSITORY_TYPE.getName().equals( name );
    }

    /**
     * Checks if given name points to the SVN or DesignSync repository.
     *
     * @param name A given repository name to compare.
     * @return whether given name is equal to SVN or DesignSync name.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isRemoteVCS( String name ) {
        // Only SVN and DesignSync count as remote; native and ClearCase give false.
        return isSVN( name ) || isDesignSync( name );
    }

}
