package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.utils.ServiceAddress;

import java.io.File;
import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * Helper methods to connect with teamwork server over SSL secured connections.
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class SecureMUServerHelper
{
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public SecureMUServerHelper()
	{
	}

	/**
	 * Looks for an instance of MUServer through the SSL secured lookup service.
	 * 
	 * @param address
	 *            The address of the lookup service, of which an MUServer object is requested.
	 * @param trustStore
	 *            The key store holding the trusted server certificates, or <code>null</code> for the one the
	 *            system property javax.net.ssl.trustStore names (else the JDK's cacerts); its password is
	 *            taken from javax.net.ssl.trustStorePassword.
	 * @param project
	 *            <code>true</code> to also try older API versions if the latest one is not supported.
	 * @return An object of MUServer.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static MUServer lookup( ServiceAddress address, String name, int version, File trustStore, boolean project )
			throws NotBoundException, IOException, NoLicenseSupportForClient, NotSupportedVersionException
	{
		if( trustStore == null )
		{
			trustStore = new File( System.getProperty( "javax.net.ssl.trustStore", System.getProperty( "java.home" )
					+ File.separator + "lib" + File.separator + "security" + File.separator + "cacerts" ) );
		}
		String password = System.getProperty( "javax.net.ssl.trustStorePassword" );
		RMISSLClientSocketFactory.trustStoreFile = trustStore;
		RMISSLClientSocketFactory.password = password != null ? password.toCharArray() : null;

		Registry registry = LocateRegistry.getRegistry( address.getHost(), address.getPort(), new TWSSslRMIClientSocketFactory() );
		ServerLocator lookupService = (ServerLocator)registry.lookup( "LookUpService" );
		TWSSslRMIClientSocketFactory.checkStubHost( address.getHost(), address.getPort(), lookupService );
		return (MUServer)MUServerHelper.locateServer( lookupService, name, version, project );
	}
}
