package com.quadalin.teamwork.common.synchronization;

import com.quadalin.annotation.InternalApi;

/**
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class ItemExistAlreadyException extends RuntimeException {

    /**
     * Unchecked, so methods can throw it without declaring it, and callers are not forced to catch
     * it.
     */
    private static final long serialVersionUID = 4838068134858126188L;

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ItemExistAlreadyException() {
        // The message stays null here. Use the String form when handlers need text.
        super();
    }

    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ItemExistAlreadyException(String aMessage) {
        super(aMessage);
    }

}
