package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.commonresources.Messages;

import java.rmi.ConnectIOException;

import javax.annotation.CheckForNull;
import javax.net.ssl.SSLException;

/**
 * Explains to the user why a connection to the server could not be set up.
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class ConnectIOExceptionHelper
{
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public ConnectIOExceptionHelper()
	{
	}

	/**
	 * @param e the exception thrown while connecting.
	 * @param secure <code>true</code> if an SSL secured connection was requested.
	 * @return the reason for the user, or null if there is none to add.
	 */
	@CheckForNull
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static String getErrorMessage( ConnectIOException e, boolean secure )
	{
		if( !secure )
		{
			// The connection was made but the server did not answer as an RMI server does, as an SSL
			// server answers a plain connection.
			return Messages.getStringFor( "SERVER_REQUIRES_SSL", new String[0] );
		}
		for( Throwable cause = e.getCause(); cause != null; cause = cause.getCause() )
		{
			if( cause instanceof InvalidKeyStoreException )
			{
				return ( (InvalidKeyStoreException)cause ).getErrorMessage();
			}
			if( cause instanceof SSLException )
			{
				return Messages.getStringFor( "SSL_CONNECTION_FAILED", new String[] { cause.getMessage(),
						String.valueOf( RMISSLClientSocketFactory.trustStoreFile ) } );
			}
		}
		return null;
	}
}
