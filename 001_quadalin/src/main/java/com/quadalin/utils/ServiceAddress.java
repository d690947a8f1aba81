package com.quadalin.utils;

import com.quadalin.annotation.InternalApi;

/**
 * Address of a network service: a host name (or IP address) and a port.
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class ServiceAddress
{

    private String mHost;

    /**
     * Negative when no port is given.
     */
    private int mPort;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ServiceAddress(String host, int port)
    {
        mHost = host;
        mPort = port;
    }

    /**
     * Parses an address of the form &lt;host&gt;[':'&lt;port&gt;].
     *
     * @param address the address
     * @return the parsed address, with port -1 when none is given
     * @throws NumberFormatException if the port is not a number
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static ServiceAddress parse(String address)
    {
        String text = address.trim();
        int colon = text.indexOf(':');
        if (colon < 0)
        {
            return new ServiceAddress(text, -1);
        }
        return new ServiceAddress(text.substring(0, colon), Integer.parseInt(text.substring(colon + 1).trim()));
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getHost()
    {
        return mHost;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int getPort()
    {
        return mPort;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public void setPort(int port)
    {
        mPort = port;
    }

    /**
     * @return the address as written in a URL: host[:port]
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String toURLForm()
    {
        return mPort < 0 ? mHost : mHost + ":" + mPort;
    }
}
