package com.quadalin.teamwork.common.synchronization;

import com.quadalin.annotation.InternalApi;

/**
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CouldNotConnectToRemoteHostException extends Exception {

    /**
     * Keep this value when fields change. A different value makes instances serialized with this
     * class fail to deserialize.
     */
    private static final long serialVersionUID = 8386723346198286031L;

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CouldNotConnectToRemoteHostException() {

    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CouldNotConnectToRemoteHostException(String aMessage, Throwable aCause) {
        // The cause is kept for the stack trace, and the message is kept as given.
        super(aMessage, aCause);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CouldNotConnectToRemoteHostException(String aMessage) {
        super(aMessage);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CouldNotConnectToRemoteHostException(Throwable aCause) {
        // With only a cause, the message becomes the cause's toString(), or null when the cause is
        // null.
        super(aCause);
    }

}
