/*
 * Sends certificate bytes to the server as a ContentWriter: write stores them in the
 * CONNECTION_CERTIFICATE category under the admin connection's current session.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class CertificateSaver implements ContentWriter
{
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	final SecureConnectionPanel connection;
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	CertificateSaver(SecureConnectionPanel secureConnectionPanel)
	{
		this.connection = secureConnectionPanel;
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public void write(String fileName, byte[] content) throws Exception
	{
		// Any exception reaches the caller. When this is the writer given to sendCertificate, that
		// method catches the exception and returns false.
		AdminServerConnection.getInstance().getMUServer().saveData("CONNECTION_CERTIFICATE", fileName, content, 
				AdminServerConnection.getInstance().getSession());
	}	
}
