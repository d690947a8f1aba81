package com.quadalin.utils;

import com.quadalin.annotation.InternalApi;

import java.io.IOException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;

/**
 * RMI helper methods.
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class RMIUtils
{

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public RMIUtils()
    {
    }

    /**
     * Looks up the remote object bound under the given URL.
     *
     * @param url URL of the form rmi://host:port/name
     * @return stub of the remote object
     * @throws NotBoundException if nothing is bound under the name
     * @throws IOException if the URL is malformed or the registry cannot be reached
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static Remote lookup(String url) throws NotBoundException, IOException
    {
        return Naming.lookup(url);
    }
}
