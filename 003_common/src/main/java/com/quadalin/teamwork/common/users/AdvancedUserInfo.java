package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.projects.ProjectUserRights;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.CheckForNull;

/**
 * User extended information.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class AdvancedUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserInfo mUserInfo;
    private String mPassword;
    /**
     * Stored as given, not copied. setProjectUserRights(String, UserRights) removes and adds
     * entries in place, so this collection must be mutable and non-null before that call.
     */
    private Collection<ProjectUserRights> mProjectUserRights;
    private UserRights mSystemUserRights;

    /**
     * Creates user extended information.
     * @param aUserInfo user base info.
     * @param aPassword user password.
     * @param aSystemUserRights user rights on system level.
     * @param aProjects information about rights on projects.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public AdvancedUserInfo(UserInfo aUserInfo, String aPassword, UserRights aSystemUserRights,
            Collection<ProjectUserRights> aProjects) {
        super();
        mPassword = aPassword;
        // Stores the caller's collection reference. Later changes made through either side are
        // visible to both.
        mProjectUserRights = aProjects;
        mSystemUserRights = aSystemUserRights;
        mUserInfo = aUserInfo;
    }

    /**
     * Returns user rights on project level for a project.
     * @return project user rights.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Collection<ProjectUserRights> getProjectUserRights() {
        // Returns the stored collection itself, so changes made through it change this object.
        return mProjectUserRights;
    }

    /**
     * Sets the project user rights.
     * @param aProjectUserRights user rights on project level.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setProjectUserRights(Collection<ProjectUserRights> aProjectUserRights) {
        // Replaces the whole collection by reference. Later per-project updates change the
        // collection passed here.
        mProjectUserRights = aProjectUserRights;
    }

    /**
     * Sets the user rights on project level.
     * @param aProjectId project id.
     * @param aRights user rights. When {@code null} the user rights for a given project will be removed.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setProjectUserRights(String aProjectId, @CheckForNull UserRights aRights) {
        // Only the first entry whose project id equals aProjectId is changed. Any later entries
        // with the same id are left as they are.
        boolean found = false;
        Iterator<ProjectUserRights> itr = mProjectUserRights.iterator();
        // The loop stops at the first match because found becomes true.
        while (itr.hasNext() && !found) {
            ProjectUserRights pur = itr.next();
            if (pur.getProjectId().equals(aProjectId)) {
                if (aRights == null) {
                    // Removal goes through the iterator, so the collection is not changed behind
                    // the loop.
                    itr.remove();
                } else {
                    pur.setUserRights(aRights);
                }
                found = true;
            }
        }
        // If nothing matched, non-null rights add a new entry. If nothing matched and the rights
        // are null, nothing happens.
        if (!found && aRights != null) {
            mProjectUserRights.add(new ProjectUserRights(aProjectId, aRights));
        }
    }

    /**
     * Gets the user rights for a given project.
     * @param aProjectId an id of a project.
     * @return user rights or <code>null</code> if such info is not available.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public UserRights getProjectUserRights(String aProjectId) throws RemoteException {
        // Returns the rights of the first matching entry, or null when no entry has this project
        // id.
        for (ProjectUserRights pur : mProjectUserRights) {
            if (pur.getProjectId().equals(aProjectId)) {
                return pur.getUserRights();
            }
        }
        return null;
    }

    /**
     * Returns user rights on system level.
     * @return user rights.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public UserRights getSystemUserRights() {
        return mSystemUserRights;
    }

    /**
     * Sets user rights on system level.
     * @param aSystemUserRights user rights.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setSystemUserRights(UserRights aSystemUserRights) {
        mSystemUserRights = aSystemUserRights;
    }

    /**
     * Returns base user information.
     * @return user info.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    /**
     * Sets the base user info.
     * @param aUserInfo user info.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setUserInfo(UserInfo aUserInfo) {
        mUserInfo = aUserInfo;
    }

    /**
     * Returns user password.
     * @return user password.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getPassword() {
        return mPassword;
    }

    /**
     * Sets user password.
     * @param aPassword user password.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setPassword(String aPassword) {
        mPassword = aPassword;
    }
}
