/*
 * Carries one set of proxy settings from the constructor to its getters unchanged; nothing is
 * checked, parsed or computed, so each getter returns exactly what was passed in.
 */
package com.quadalin.utils;

import com.quadalin.annotation.InternalApi;

/**
 * The settings of a proxy server: address, port, whether it is used, and the account to log in
 * with when it asks for one.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class ProxyServerData
{
    private final String mAddress;

    /**
     * Any int is kept, including zero or negative values; no range check is made.
     */
    private final int mPort;

    private final String mUser;

    /**
     * The caller's array is kept and handed out by reference, so clearing or changing it later
     * also changes what getPassword returns.
     */
    private final char[] mPassword;

    /**
     * Kept apart from mUser and mPassword: the account is stored even when this is false, and
     * nothing here requires it when true.
     */
    private final boolean mAuthenticate;

    /**
     * Stored alongside the other settings, which stay readable whatever this flag says.
     */
    private final boolean mUseProxyServer;

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public ProxyServerData(String address, int port, String user, char[] password, boolean authenticate,
            boolean useProxyServer)
    {
        mAddress = address;
        mPort = port;
        mUser = user;
        mPassword = password;
        mAuthenticate = authenticate;
        mUseProxyServer = useProxyServer;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getAddress()
    {
        return mAddress;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public int getPort()
    {
        return mPort;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public String getUser()
    {
        return mUser;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public char[] getPassword()
    {
        return mPassword;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public boolean isAuthenticate()
    {
        return mAuthenticate;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public boolean isUseProxyServer()
    {
        return mUseProxyServer;
    }
}
