package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.utils.HexStringCodec;
import com.quadalin.utils.crypto.RsaCipher;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * Provides console for the built-in repository. Only the projects directory and the
 * authentication type are editable ({@link #getEditableKeys()}).
 * 
 * @deprecated The {@code RepositoryConsoleBuiltIn} is no longer maintained.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class RepositoryConsoleBuiltIn extends AbstractRepositoryConsole
{
	/** Values that are editable on this panel. */
	private List editableKeys;


	/** 
	 * Creates repository console with specified settings and repository type.
	 * Sets editable keys for this console that not include Url and admin name.
	 * 
	 * @param settings settings component for this console, contains all
	 * 	configuration fields.
	 * @param repType repository type for this console.
	 * 
	 * @deprecated The {@code RepositoryConsoleBuiltIn} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public RepositoryConsoleBuiltIn(RepositoryPanel settings, RepositoryType repType)
	{
		super(settings, repType);
		
		// Only these two keys are shown. setProperties hides the URL, admin account, cache and
		// configuration fields.
		editableKeys = Arrays.asList(new String[] { "muserver.projects_directory", "repository.authentication.type" }); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** 
	 * @see com.quadalin.teamwork.console.AbstractRepositoryConsole#getEditableKeys()
	 * 
	 * @deprecated The {@code RepositoryConsoleBuiltIn} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	protected Collection getEditableKeys()
	{
		return editableKeys;
	}

	/** 
	 * @see com.quadalin.teamwork.console.ConfigurablePanel#setProperties(java.util.Properties)
	 * 
	 * @deprecated The {@code RepositoryConsoleBuiltIn} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public void setProperties(Properties properties)
	{
		super.setProperties(properties);
		// After super fills the fields, the authentication text is always overwritten with
		// "Built-In", whatever the server sent.
		getSettings().authenticationTypeField.setText("Built-In"); //$NON-NLS-1$
	}

	/**
	 * @see com.quadalin.teamwork.console.AbstractRepositoryConsole#testConnection2(String)
	 * 
	 * @deprecated The {@code RepositoryConsoleBuiltIn} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public void testConnection2(String pass)throws RemoteException
	{
		String encryptedPassword;
		try {
			// The password bytes, in the platform default charset, are RSA-encrypted with the
			// server security key and hex-encoded. There is no PasswordCodec step here, unlike the
			// cache console. Any failure, including a null pass, is rethrown as RemoteException.
			encryptedPassword = HexStringCodec.encode(RsaCipher.encrypt(pass.getBytes(), AdminServerConnection.getInstance().getSecurityKey(), 10));
		} catch (Exception e) {
			throw new RemoteException("Password encoding failed", e); //$NON-NLS-1$
		}
		// URL, cache and configuration arguments are null for this repository. The admin name
		// field is hidden, so getComponentValue returns "Administrator" for it if that field is a
		// text component.
		if (!AdminServerConnection.getInstance().getRepositoryInfoProvider().testConnection(getRepositoryType().getName(),
				null, getComponentValue("repository.authentication.type"), //$NON-NLS-1$
				getComponentValue("muserver.projects_directory"), null, null, //$NON-NLS-1$
				getComponentValue("repository.administrator.account.name"), encryptedPassword, null)) { //$NON-NLS-1$
			throw new RemoteException("Repository test failed"); //$NON-NLS-1$
		}

	}

}
