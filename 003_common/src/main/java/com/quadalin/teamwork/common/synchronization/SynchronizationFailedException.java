package com.quadalin.teamwork.common.synchronization;

import com.quadalin.annotation.InternalApi;

/**
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class SynchronizationFailedException extends Exception {
    /**
     * Kept at 1. A different value breaks reading back instances serialized with this one.
     */
    private static final long serialVersionUID = 1L;

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public SynchronizationFailedException() {

    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public SynchronizationFailedException(String aMessage, Throwable aCause) {
        // The cause is chained here, so both this message and the underlying failure appear in the
        // stack trace.
        super(aMessage, aCause);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public SynchronizationFailedException(String aMessage) {
        super(aMessage);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public SynchronizationFailedException(Throwable aCause) {
        // With only a cause, Exception uses the cause's toString() as the message, or null when
        // the cause is null.
        super(aCause);
    }

}
