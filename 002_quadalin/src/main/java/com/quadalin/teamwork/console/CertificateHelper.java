/*
 * Installs a chosen certificate file either through a writer or in the local configuration
 * directory, depending on whether the admin connection is up. sendCertificate is the only entry
 * point. When connected, it hands the file's name and bytes to the given ContentWriter. When
 * offline, it deletes the certificate named in the properties and copies the new file into the
 * same directory. It returns false on a write failure or when the chosen path is not a regular
 * file.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.TWServerEnvironment;
import com.quadalin.utils.Utilities;

import java.io.File;
import java.util.Properties;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class CertificateHelper
{
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public CertificateHelper()
	{
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static boolean sendCertificate(FileField cer, String cerDir, String cerPropName, Properties props, 
			ContentWriter writer)
	{			
		if (AdminServerConnection.getInstance().isConnected()) 
		{
			try 
			{
				// When connected, the writer receives the name and bytes of a newly chosen file
				// (none chosen: the server keeps its certificate); any failure is printed and
				// returns false.
				if (cer.getFile() != null)
				{
					writer.write(cer.getFileName(), cer.getContent());
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				return false;
			} 
		} 
		else // not connected: write into the local configuration directory
		{
			String certDir = TWServerEnvironment.getRuntime().getConfigPathForWriting(cerDir);
			if (props != null) 
			{
				String certName = props.getProperty(cerPropName);
				if (certName != null && !certName.isEmpty()) 
				{
					File currentCert = new File(certDir, certName);
					// The old certificate is deleted before the new file is checked, so it is gone
					// even when the method then returns early for a missing or invalid file. A
					// failed delete is only printed.
					if (!currentCert.delete())
					{
						System.out.println("CertificateHelper.sendCertificate cannot delete " + currentCert);
					}
				}
			}
			File file = cer.getFile();
			if (file == null) 
			{
				return true;
			} 
			else if (!file.isFile()) 
			{
				return false;
			}
			// The copy keeps the chosen file's own name, which need not match the name stored
			// under cerPropName.
			File certificate = new File(certDir, cer.getFileName());
			Utilities.copyFile(file, certificate);
		}
		return true;		
	}
}
