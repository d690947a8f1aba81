package com.quadalin.teamwork.common.server;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The lookup service, bound in the server's RMI registry as "LookUpService".
 */
public interface ServerLocator extends Remote
{
	/**
	 * Locates the server for the given client.
	 *
	 * @param name the client's name
	 * @param version the client's version
	 * @param apiVersion the server API version the client asks for (see MUServer.VERSIONS_SUPPORTED_BY_CLIENT)
	 * @return the server
	 * @throws NoLicenseSupportForClient if the server has no license for the client
	 * @throws NotSupportedVersionException if the server does not serve the API version
	 */
	Server locateServer(String name, int version, int apiVersion)
		throws RemoteException, NoLicenseSupportForClient, NotSupportedVersionException;
}
