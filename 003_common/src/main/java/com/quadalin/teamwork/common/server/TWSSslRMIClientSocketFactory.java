package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.utils.StubHostHostDoctor;

import java.io.IOException;
import java.net.Socket;
import java.rmi.Remote;

/**
 * Client side RMI socket factory.
 * This socket factory creates SSL secured connections to the server.
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class TWSSslRMIClientSocketFactory extends RMISSLClientSocketFactory
{
	private static final long serialVersionUID = 1L;
	
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public TWSSslRMIClientSocketFactory()
	{
	}
	
	/**
	 * One shared instance serves both createSocket and checkStubHost.
	 */
	private static final StubHostHostDoctor HOST_HOST_DOCTOR = new StubHostHostDoctor("ssl");
	
	@Override
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public Socket createSocket(String host, int port) throws IOException
	{
		// The host is replaced before the SSL socket is created, so the connection goes to the
		// corrected host; the port is passed through unchanged.
		return super.createSocket(HOST_HOST_DOCTOR.getFixedHost(host, port), port);
	}
	
	/**
	 * Checks the host of the given stub and fixes it if it is wrong.
	 * @param serverName - name (or IP address) of the server, where this remute object reference
	 * should be created on the server side (obtained on the client side).
	 * @param port - port for which this factory was used on the client side.
	 * @param stub - {@link java.rmi.Remote} object stub to fix if it is wrong.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static void checkStubHost( String serverName, int port, Remote stub )
	{
		HOST_HOST_DOCTOR.checkStubHost( serverName, port, stub );
	}
}
