package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Helper methods for SSL secured connections.
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class SSLUtils
{
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public SSLUtils()
	{
	}

	/**
	 * Loads a key store file (JKS; PKCS12 is read too).
	 * @param file the key store file.
	 * @param password the key store password, or null to skip the integrity check.
	 * @return the loaded key store.
	 * @throws java.io.FileNotFoundException if the file cannot be opened.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static KeyStore loadKeyStore( File file, char[] password ) throws IOException, GeneralSecurityException
	{
		KeyStore keyStore = KeyStore.getInstance( "JKS" );
		try( InputStream in = new FileInputStream( file ) )
		{
			keyStore.load( in, password );
		}
		return keyStore;
	}

	/**
	 * Creates a TLS context with the given key and trust managers (null for the defaults).
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static SSLContext createSSLContext( KeyManager[] keyManagers, TrustManager[] trustManagers )
			throws GeneralSecurityException
	{
		SSLContext context = SSLContext.getInstance( "TLS" );
		context.init( keyManagers, trustManagers, null );
		return context;
	}
}
