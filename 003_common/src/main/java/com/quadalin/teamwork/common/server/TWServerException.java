package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;

import java.rmi.RemoteException;

/**
 * @deprecated No Magic internal API. This code can change without any notification.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class TWServerException extends RemoteException {
    /**
     * @deprecated No Magic internal API. This code can change without any notification.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWServerException(String aMessage) {
        // Being a RemoteException, this can be thrown from a remote interface method without being
        // declared separately, and the message reaches the caller as the detail text.
        super(aMessage);
    }

}
