package com.quadalin.teamwork.common.synchronization;

import com.quadalin.annotation.InternalApi;

/**
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class SynchronizedProjectEditException extends RuntimeException {

    /**
     * serialversion UID
     */
    private static final long serialVersionUID = 8706919431379243618L;

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public SynchronizedProjectEditException() {
        // The message stays null, and there is no cause.
        super();
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public SynchronizedProjectEditException(String msg) {
        // Unchecked, so it can pass through code that does not declare it. The message is kept as
        // given.
        super(msg);
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public SynchronizedProjectEditException(String msg, Exception copy) {
        // The second argument becomes the cause. Only an Exception is accepted here, not an Error
        // or any other Throwable.
        super(msg, copy);
    }
}
