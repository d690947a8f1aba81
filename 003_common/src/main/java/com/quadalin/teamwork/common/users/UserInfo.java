package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;
import java.util.Objects;

/**
 * This class contains basic information about user.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class UserInfo implements Cloneable, Serializable {

    private static final long serialVersionUID = 8631989889197892387L;

    private String mLoginName;
    private String mRealName;
    /**
     * The user type is not part of equals() or toString().
     */
    private UserType mUserType;

    /**
     * Constructs user info from the data provided by arguments.
     * @param aLoginName login name of the account used to log into a server.
     * @param aRealName alias, real name.
     * @param aUserType account type.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public UserInfo(String aLoginName, String aRealName, UserType aUserType) {
        super();
        mLoginName = aLoginName;
        mRealName = aRealName;
        mUserType = aUserType;
    }

    /**
     * Sets real name of a user.
     * @param aRealName real name of a user.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setRealName(String aRealName) {
        mRealName = aRealName;
    }

    /**
     * Gets real name of a user.
     * @return real name.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getRealName() {
        return mRealName;
    }

    /**
     * Sets login name.
     * @param aLoginName login name of the account used to log into a server.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setLoginName(String aLoginName) {
        mLoginName = aLoginName;
    }

    /**
     * Gets login name.
     * @return name used to log into a server.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getLoginName() {
        return mLoginName;
    }

    /**
     * Gets name. It is the same as login name.
     *
     * @return name of the user.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getName() {
        // Returns the same field as getLoginName(), so setLoginName() changes both.
        return mLoginName;
    }

    /**
     * Compares object with current object.
     * @param aObj an object to compare.
     * @return {@code true} if objects are the same.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public boolean equals(Object aObj) {
        // Equality uses the login name and the real name only. Two infos that differ only in user
        // type are equal.
        if (aObj instanceof UserInfo) {
            UserInfo ui = (UserInfo) aObj;
            // mLoginName must be non-null here, otherwise equals() throws NullPointerException.
            if (!mLoginName.equals(ui.mLoginName)) {
                return false;
            }
            // Two null real names count as equal. A null and a non-null real name do not.
            if (mRealName == null) {
                return ui.mRealName == null;
            } else {
                return mRealName.equals(ui.mRealName);
            }
        }
        return false;
    }

    /**
     * Computes hash code from the login name and the real name, consistent with equals().
     * @return hash code.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public int hashCode() {
        return Objects.hash(mLoginName, mRealName);
    }

    /**
     * Converts to string with human readable information.
     * @return string with human readable information.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String toString() {
        // A null real name prints as "null", for example "admin : null".
        return mLoginName + " : " + mRealName;
    }

    /**
     * Clones this user info.
     * @return clone of user info.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public UserInfo clone() throws CloneNotSupportedException {
        // Object.clone() copies the fields. The clone shares the same String and UserType
        // references as the original.
        return (UserInfo) super.clone();
    }

    /**
     * Gets the user type.
     * @return user type.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public UserType getUserType() {
        return mUserType;
    }

    /**
     * Sets the user type.
     * @param aUserType user type.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setUserType(UserType aUserType) {
        mUserType = aUserType;
    }
}
