package com.quadalin.teamwork.common.synchronization;

import com.quadalin.annotation.InternalApi;

/**
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class TaskWouldNotBeExecutedException extends Exception {
    /**
     * Kept at 1. Changing it breaks deserialization of instances written with this value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TaskWouldNotBeExecutedException() {

    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TaskWouldNotBeExecutedException(Throwable aCause) {
        // With only a cause, the message is taken from the cause's toString(), or is null when the
        // cause is null.
        super(aCause);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TaskWouldNotBeExecutedException(String aMessage) {
        super(aMessage);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TaskWouldNotBeExecutedException(String aMessage, Throwable aCause) {
        // Both parts are kept, so the stack trace shows this message followed by the cause under
        // "Caused by".
        super(aMessage, aCause);
    }

}
