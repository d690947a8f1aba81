package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.teamwork.common.repository.TWRepositoryException;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.utils.HexStringCodec;
import com.quadalin.utils.Utilities;
import com.quadalin.utils.crypto.PasswordCodec;
import com.quadalin.utils.crypto.RsaCipher;

import java.io.File;
import java.rmi.RemoteException;

/**
 * Abstract class with implementation of cache repository. It is used as parent class for
 * cache repositories or client-server repositories.
 * 
 * @deprecated The {@code AbstractCacheRepositoryConsole} is no longer maintained.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public abstract class AbstractCacheRepositoryConsole extends AbstractRepositoryConsole
{
	/**
	 * @param settings Panel with field components to be shown
	 * @param repositoryType The type of repository, to define which repository to use
	 * @deprecated The {@code AbstractCacheRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected AbstractCacheRepositoryConsole(RepositoryPanel settings, RepositoryType repositoryType)
	{
		super(settings, repositoryType);
	}

	/**
	 * @return The title for the {@code AbstractCacheRepositoryConsole}
	 * @deprecated The {@code AbstractCacheRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public String getDisplayName()
	{
		return Messages.getString("NT_SERVICE_CONFIGURATION"); //$NON-NLS-1$
	}

	/**
	 * Method is called from server console when test connection button is
	 * pressed. It test all connection parameters and if it is not able to
	 * establish connection sends exception form server. On the cache repositories
	 * makes cache directory check.
	 * 
	 * @param pass The password to be used for connection testing
	 * @throws RemoteException if there is a communication-related exception that may
	 * occur during the execution of a remote method call.
	 * 
	 * @deprecated The {@code AbstractCacheRepositoryConsole} is no longer maintained.
	 */
	@Override
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void testConnection2(String pass) throws RemoteException
	{
		// The cache directory must be absent or an empty directory. An existing file or a
		// non-empty directory stops the test before anything is sent to the server.
		String cacheDirPath = getComponentValue("repository.cacheDirectory"); //$NON-NLS-1$
		File cacheDir = new File(cacheDirPath);
		if (cacheDir.exists()) {
			try {
				if (cacheDir.isFile()) {
					throw new TWRepositoryException("Cache directory path defines file."); //$NON-NLS-1$
				}
				if (cacheDir.listFiles().length > 0) {
					throw new TWRepositoryException("Cache directory not empty."); //$NON-NLS-1$
				}
			} catch (Exception e) {
				throw e;
			}
		}

		// The password goes through PasswordCodec first, then RSA encryption with the server
		// security key, then hex encoding. Any failure in these steps becomes a RemoteException.
		try {
			String encryptedPassword;
			try {
				encryptedPassword = PasswordCodec.encode(pass);
				encryptedPassword = HexStringCodec.encode(RsaCipher.encrypt(encryptedPassword.getBytes(), AdminServerConnection.getInstance().getSecurityKey(), 10));
			} catch (Exception e) {
				throw new RemoteException("Password encoding failed", e); //$NON-NLS-1$
			}
			if (!AdminServerConnection.getInstance().getRepositoryInfoProvider().testConnection(getRepositoryType().getName(),
					getComponentValue("repository.url"), //$NON-NLS-1$
					getComponentValue("repository.authentication.type"), //$NON-NLS-1$
					getComponentValue("repository.default.project.location"), //$NON-NLS-1$
					getComponentValue("repository.configurations.location"), //$NON-NLS-1$
					getComponentValue("repository.cacheDirectory"), //$NON-NLS-1$
					getComponentValue("repository.administrator.account.name"), //$NON-NLS-1$
					encryptedPassword,
					null)) {
				throw new RemoteException("Repository test failed"); //$NON-NLS-1$
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// The cache directory's contents are deleted after every test, whether it passed or
			// failed. This is why a non-empty directory is refused above: its contents would be
			// wiped.
			Utilities.deleteDirContent(cacheDir);
		}
	}

}
