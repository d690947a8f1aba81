package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.utils.RMIUtils;
import com.quadalin.utils.ServiceAddress;

import java.io.IOException;
import java.rmi.NoSuchObjectException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.CheckForNull;

/**
 * Helper methods to connect with teamwork server.
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class MUServerHelper
{
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public MUServerHelper()
	{

	}

	/**
	 * Looks for an instance of MUServer.
	 * 
	 * @param address
	 *            The address of the lookup service, of which an MUServer object is requested.
	 * @param project
	 *            <code>true</code> to also try older API versions if the latest one is not supported.
	 * @return An object of MUServer.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static MUServer lookup( ServiceAddress address, String name, int version, boolean project ) throws NotBoundException,
			IOException, NoLicenseSupportForClient, NotSupportedVersionException
	{
		String lookupUrl = "rmi://" + address.toURLForm() + "/" + "LookUpService";
		// Throws ClassCastException if the object bound under that name is not a ServerLocator.
		ServerLocator lookupService = (ServerLocator)RMIUtils.lookup(lookupUrl);

		// The cast fails if the located Server is not an MUServer.
		return (MUServer)MUServerHelper.locateServer( lookupService, name, version, project );
	}
	
	/**
	 * Looks for an instance of TeamworkServer.
	 * 
	 * @param lookupService
	 *            The lookup service, of which a server object is requested.
	 * @param project
	 *            <code>true</code> to also try older API versions if the latest one is not supported.
	 * @return The located server.
	 * @throws NotSupportedVersionException if no tested API version is supported by the server
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static Server locateServer( ServerLocator lookupService, String name, int version, boolean project )
			throws RemoteException, NoLicenseSupportForClient, NotSupportedVersionException
	{
		// Insertion order is kept so the error message lists versions in the order they were
		// tried. Strings let String.join build that message directly.
		Set<String> testedApis = new LinkedHashSet<>();

		int apiVersion = MUServer.API_VERSION_NUMBER;
		Server server = doLocate( lookupService, name, version, apiVersion );
		testedApis.add( Integer.toString( apiVersion ) );
		// Only with project set are older versions tried; otherwise a server lacking the latest
		// API fails at once.
		if( server == null && project )
		{
			// Newest to oldest, stopping at the first success. With the current table: V181_BETA
			// is skipped as already tried, then V180_SP5, V1705_BETA and V1704 are tried.
			for( int i = MUServer.VERSIONS_SUPPORTED_BY_CLIENT.length - 1; i >= 0 && server == null; i-- )
			{
				apiVersion = MUServer.VERSIONS_SUPPORTED_BY_CLIENT[i];
				String apiVersionStr = Integer.toString( apiVersion );
				if( !testedApis.contains( apiVersionStr ) )
				{
					server = doLocate( lookupService, name, version, apiVersion );
					testedApis.add( apiVersionStr );
				}
			}
		}
		if( server == null )
		{
			throw new NotSupportedVersionException(
					"No supported API found on the server. Tested API versions: [" + String.join( ", ", testedApis ) + "]" );
		}
		return server;
	}

	@CheckForNull
	private static Server doLocate( ServerLocator lookupService, String name, int version, int apiVersion ) throws RemoteException,
			NoLicenseSupportForClient
	{
		try
		{
			// The nested try makes a NotSupportedVersionException from the retry also end in null.
			try
			{
				return lookupService.locateServer( name, version, apiVersion );
			}
			catch( NoSuchObjectException e )
			{
				// A stale remote reference gets exactly one retry; a second NoSuchObjectException
				// propagates as a RemoteException.
				e.printStackTrace();
				System.out.println( "Retrying to locate..." );
				return lookupService.locateServer( name, version, apiVersion );
			}
		}
		catch( NotSupportedVersionException e )
		{
			// the server does not support this API version
			return null;
		}
	}

	/**
	 * Parses Strings with the default port 1100 for an
	 * URL of the usual format: &lt;host&gt;[':'&lt;port&gt;]
	 * 
	 * @param address
	 *            URL of the usual format host name can either be a machine name
	 *            or an IP address.
	 * 
	 * @return A ServiceAddress object.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static ServiceAddress parseMUServerAddress( String address )
	{
		ServiceAddress url = ServiceAddress.parse(address);
	    // Use the default port if none is given.
	    if( url.getPort() < 0 )
	    {
	      // Port 1100 is used when the address string had no port, which ServiceAddress reports as
	      // a negative value.
	      url.setPort( Integer.parseInt("1100") );
	    }
	    return url;
	}
}
