package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * Login information.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class LoginInfo implements Serializable {

    /**
     * This is the fixed stream identifier. Changing it breaks reading previously serialized login
     * info.
     */
    private static final long serialVersionUID = -6623305335420060206L;
    private String mLogin;
    private String mPassword;
    private String mHostName;

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public LoginInfo(String aLogin, String aPassword) {
        mLogin = aLogin;
        mPassword = aPassword;
        // If the local host cannot be resolved, the exception is only printed. mHostName then
        // stays null, so getHostName() can return null.
        try {
            // Resolved once, when the object is constructed. InetAddress.toString() gives
            // "hostname/address".
            mHostName = InetAddress.getLocalHost().toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getPassword() {
        return mPassword;
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getLoginName() {
        return mLogin;
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getHostName() {
        return mHostName;
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setLoginName(String aLogin) {
        // Only the login name can change after construction. The password and host keep their
        // constructor values.
        mLogin = aLogin;
    }

}
