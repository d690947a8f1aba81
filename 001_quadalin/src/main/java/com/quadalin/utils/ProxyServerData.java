package com.quadalin.utils;

import com.quadalin.annotation.InternalApi;

/**
 * The settings of a proxy server: address, port, whether it is used, and the account to log in
 * with when it asks for one.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class ProxyServerData
{
	private final String mAddress;

	private final int mPort;

	private final String mUser;

	private final char[] mPassword;

	private final boolean mAuthenticate;

	private final boolean mUseProxyServer;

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

	public String getAddress()
	{
		return mAddress;
	}

	public int getPort()
	{
		return mPort;
	}

	public String getUser()
	{
		return mUser;
	}

	public char[] getPassword()
	{
		return mPassword;
	}

	public boolean isAuthenticate()
	{
		return mAuthenticate;
	}

	public boolean isUseProxyServer()
	{
		return mUseProxyServer;
	}
}
