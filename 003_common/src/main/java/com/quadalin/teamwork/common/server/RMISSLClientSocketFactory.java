/*
 * Client RMI socket factory that opens SSL sockets trusting the certificates in a trust store
 * named by two static fields. Each createSocket call reloads the store, builds trust managers from
 * it, creates a fresh SSL context and connects. The fields must therefore be set before the first
 * connection, and any change takes effect on the next socket. Failures while preparing the store
 * become InvalidKeyStoreException, and other non-IO failures are wrapped in IOException.
 */
package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.commonresources.Messages;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The base RMI socket factory.
 * This socket factory creates SSL secured connections to the server,
 * trusting the certificates of the configured trust store.
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
class RMISSLClientSocketFactory implements RMIClientSocketFactory, Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so every instance and every subclass shares one trust store and password.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static File trustStoreFile = null;
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static char[] password = null;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	RMISSLClientSocketFactory()
	{
	}

	@Override
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public Socket createSocket(String host, int port) throws IOException
	{
		try
		{
            TrustManagerFactory tmf = null;
            try
			{
                KeyStore ks = SSLUtils.loadKeyStore( trustStoreFile, password );
                try
				{
                	// When SunX509 is unavailable, IbmX509 is tried next. If both lookups fail,
                	// tmf stays null and the check below throws NoSuchAlgorithmException, which
                	// the general catch turns into InvalidKeyStoreException.
                	tmf = TrustManagerFactory.getInstance("SunX509");
				}
				catch( NoSuchAlgorithmException e )
				{
	                try
					{
	                	tmf = TrustManagerFactory.getInstance("IbmX509");
					}
	                catch( NoSuchAlgorithmException e2 )
					{
						// check below will throw appropriate exception
					}
				}
                if (tmf == null)
				{
					throw new NoSuchAlgorithmException("TrustManagerFactory not available");
				}
                tmf.init( ks );
            }
            catch( FileNotFoundException e )
            {
            	// SSL Certificate file, which was specified by the user could not be opened -> Exception
            	InvalidKeyStoreException exception = new InvalidKeyStoreException( e,
            				Messages.getStringFor("CON_NOT_FIND_CERTIFICATE_FILE",
							new String[] { trustStoreFile.getAbsolutePath() } ) );
            	throw exception;
            }
			catch( Exception e )
			{
            	InvalidKeyStoreException exception = new InvalidKeyStoreException( e,
            				Messages.getStringFor("INVALID_CERTIFICATE_FILE",
							new String[] { trustStoreFile.getAbsolutePath() } ) );
            	throw exception;
			}
			SSLContext sslContext = SSLUtils.createSSLContext( null, tmf.getTrustManagers() );
			SocketFactory factory = sslContext.getSocketFactory();
			return factory.createSocket( host, port );
		}
		catch(IOException e)
		{
			// InvalidKeyStoreException is an IOException, so this branch passes it on unchanged
			// rather than letting the next branch wrap it.
			throw e;
		}
		catch(Exception e)
		{
			throw new IOException(e);
		}
	}

	@Override
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public int hashCode()
	{
		// The configuration is static, so instances of one class are interchangeable. Hash and
		// equality therefore depend only on the runtime class, and a subclass instance never
		// equals a base instance.
		return getClass().hashCode();
	}

	@Override
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public boolean equals(Object other)
	{
		if(other == this)
		{
			return true;
		}
		else if(other == null || getClass() != other.getClass())
		{
			return false;
		}
		return true;
	}
}
