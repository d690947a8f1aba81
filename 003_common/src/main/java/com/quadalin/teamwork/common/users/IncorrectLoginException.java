package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

import java.rmi.RemoteException;

/**
 * An exception indicating that the given {@link LoginInfo} does not contain a valid combination of user name and password.
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class IncorrectLoginException extends RemoteException {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the message exactly as given, for the getMessage() override below.
     */
    private final String mMessage;

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public IncorrectLoginException(String aMessage) {
        super(aMessage);
        // Stored separately because RemoteException.getMessage() would also add the cause's text.
        mMessage = aMessage;
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public IncorrectLoginException(String aMessage, Throwable aCause) {
        super(aMessage, aCause);
        mMessage = aMessage;
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    public String getMessage() {
        // Returns only the given message. The nested cause's message, which RemoteException would
        // append, is left out.
        return mMessage;
    }

}
