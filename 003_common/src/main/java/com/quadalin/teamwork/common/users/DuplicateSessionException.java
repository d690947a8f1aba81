package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

import java.rmi.RemoteException;

import javax.annotation.CheckForNull;

/**
 * This exception could be thrown in the event of logging in, where duplicate login is not allowed.
 *
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class DuplicateSessionException extends RemoteException {

    private static final long serialVersionUID = -7053371098528594274L;
    /**
     * Both fields are final and set once. They are serialized with the exception, so a remote
     * caller receives them too.
     */
    private final String mLoginName;
    private final String mHost;

    /**
     * Creates a duplicate session exception.
     * @param aLoginName the login name exists already in the server.
     * @param aHostName the host, inside the server application running, where such login exists.
     * @param aMessage the detailed description of the exception cause.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public DuplicateSessionException(String aLoginName, String aHostName, String aMessage) {
        // Delegates with a null cause. getCause() then returns null, and the message is only
        // aMessage.
        this(aLoginName, aHostName, aMessage, null);
    }

    /**
     * Creates a duplicate session exception.
     * @param aLoginName the login name exists already in the server.
     * @param aHostName the host, inside the server application running, where such login exists.
     * @param aMessage the detailed description of the exception cause.
     * @param aCause the cause of the exception.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public DuplicateSessionException(String aLoginName, String aHostName, String aMessage,
            @CheckForNull Throwable aCause) {
        // RemoteException keeps the cause in its detail field. Its getMessage() appends the
        // cause's message when a cause is present.
        super(aMessage, aCause);
        // Login and host are kept apart from the message text, so handlers can read them without
        // parsing the message.
        mLoginName = aLoginName;
        mHost = aHostName;
    }

    /**
     * Returns the login name.
     * @return the login name.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getLoginName() {
        return mLoginName;
    }

    /**
     * Returns the name of the host.
     * @return the name of the host.
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getHost() {
        return mHost;
    }
}
