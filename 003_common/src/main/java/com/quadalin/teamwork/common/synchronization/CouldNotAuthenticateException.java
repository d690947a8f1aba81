package com.quadalin.teamwork.common.synchronization;

import com.quadalin.annotation.InternalApi;

/**
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CouldNotAuthenticateException extends Exception {
    /**
     * Kept at 1. Changing it stops instances written with this value from being read back.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CouldNotAuthenticateException() {

    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CouldNotAuthenticateException(String aMessage, Throwable aCause) {
        // Both the message and the cause are kept, so the cause's stack trace appears under
        // "Caused by".
        super(aMessage, aCause);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CouldNotAuthenticateException(String aMessage) {
        super(aMessage);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public CouldNotAuthenticateException(Throwable aCause) {
        // When only a cause is given, Exception takes its message from the cause's toString(), or
        // leaves it null if the cause is null.
        super(aCause);
    }

}
