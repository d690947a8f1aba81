package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.CheckForNull;
import javax.swing.text.JTextComponent;

/**
 * DesignSync repository console, extends for {@link AbstractRepositoryConsole}
 * that handles all common configuration properties of repositories. In this class properties specific for
 * DesignSync repositories are handled. Admin account properties
 * {@code repository.administrator.account.name} and {@code repository.administrator.account.password}
 * are stored as {@code designsync.administrator.account.name} and
 * {@code designsync.administrator.account.password}.
 * 
 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class DesignSyncRepositoryConsole extends AbstractCacheRepositoryConsole
{
	/** List of properties that can be changed from dialog. */
	private final List<String> editableKeys;

	/** 
	 * Constructor for DesignSync repository. Initializes list
	 * with property names that can be changed from dialog.
	 * 
	 * @param settings Panel with field components to be shown
	 * @param repType The type of repository, to define which repository to use
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public DesignSyncRepositoryConsole(RepositoryPanel settings, RepositoryType repType)
	{
		super(settings, repType);
		// Unlike the built-in console, the admin name and password are editable. The cache and
		// configuration fields stay hidden.
		editableKeys =
				Arrays.asList(new String[] { "muserver.projects_directory", "repository.url", //$NON-NLS-1$ //$NON-NLS-2$
						"repository.administrator.account.name", "repository.administrator.account.password", //$NON-NLS-1$ //$NON-NLS-2$
						"repository.authentication.type" }); //$NON-NLS-1$
	}

	/**
	 * @return List of property names that can be changed from RepositoryPanel
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	protected Collection<String> getEditableKeys()
	{
		return editableKeys;
	}

	/** 
	 * Copies {@code designsync.administrator.account.name} and
	 * {@code designsync.administrator.account.password} to the common admin
	 * account properties if they are present. Also the URL label text is changed
	 * to the one that corresponds for DesignSync repository.
	 * 
	 * @param properties properties to be shown on the console.
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public void setProperties(Properties properties)
	{
		// The server keeps the credentials under the designsync.* names. They are copied to the
		// common names before super runs, so the shared components display them. This writes into
		// the caller's properties object, and the common keys keep their own values when the
		// designsync ones are absent.
		String adminName = properties.getProperty("designsync.administrator.account.name"); //$NON-NLS-1$
		if (adminName != null) {
			properties.setProperty("repository.administrator.account.name", adminName); //$NON-NLS-1$
		}
		String adminPass = properties.getProperty("designsync.administrator.account.password"); //$NON-NLS-1$
		if (adminPass != null) {
			properties.setProperty("repository.administrator.account.password", adminPass); //$NON-NLS-1$
		}

		// The label is set after super, which does not touch it.
		super.setProperties(properties);
		getSettings().getUrlLabel().setText(Messages.getString("RepositoryPanel.DesignSyncURL")); //$NON-NLS-1$
	}

	/**
	 * @return Properties gets properties from dialog, that is call to super and then admin name
	 * and admin passwords are moved from properties {@code repository.administrator.account.name}
	 * and {@code repository.administrator.account.password} to properties
	 * {@code designsync.administrator.account.name}
	 * and {@code designsync.administrator.account.password}
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public Properties getProperties()
	{
		Properties properties = super.getProperties();

		// The rename happens only when the registered component is a text component. Otherwise the
		// value stays under its common name.
		if (getComponent("repository.administrator.account.password") instanceof JTextComponent) { //$NON-NLS-1$
			moveAccountPasswordToDesignSync(properties);
		}

		if (getComponent("repository.administrator.account.name") instanceof JTextComponent) { //$NON-NLS-1$
			moveAccountNameToDesignSync(properties);
		}

		return properties;
	}

	/** 
	 * Move account name from {@code repository.administrator.account.name}
	 * property to {@code designsync.administrator.account.name} property.
	 * 
	 * @param properties Actual properties from which is <code>accountNameProperty</code> moved to
	 * 	<code>designSyncAccountNameProperty</code>
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected void moveAccountNameToDesignSync(Properties properties)
	{
		String accountNameProperty = "repository.administrator.account.name"; //$NON-NLS-1$
		String designSyncAccountNameProperty = "designsync.administrator.account.name"; //$NON-NLS-1$

		String adminName = properties.getProperty(accountNameProperty);

		// Removing the key first makes this a rename rather than a copy, so only the designsync
		// name is saved.
		properties.remove(accountNameProperty);
		properties.setProperty(designSyncAccountNameProperty, adminName);
	}

	/** 
	 * Move account password from {@code repository.administrator.account.password}
	 * property to {@code designsync.administrator.account.password} property.
	 * 
	 * @param properties Actual properties from which is <code>accountPasswordProperty</code> moved to
	 * 	<code>designSyncAccountPasswordProperty</code>
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected void moveAccountPasswordToDesignSync(Properties properties)
	{
		String accountPasswordProperty = "repository.administrator.account.password"; //$NON-NLS-1$
		String designSyncAccountPasswordProperty = "designsync.administrator.account.password"; //$NON-NLS-1$

		String adminPassword = properties.getProperty(accountPasswordProperty);

		properties.remove(accountPasswordProperty);
		properties.setProperty(designSyncAccountPasswordProperty, adminPassword);
	}

	/** 
	 * Calls super after the admin name and password of the second properties are
	 * moved to their DesignSync property names.
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	protected boolean propertiesEqual(Properties a, Properties b)
	{
		// b is copied so lastAppliedProperties keeps its common key names. getProperties returns
		// designsync names, so b must be renamed the same way before the two are compared.
		Properties newB = new Properties();
		newB.putAll(b);

		moveAccountPasswordToDesignSync(newB);
		moveAccountNameToDesignSync(newB);

		return super.propertiesEqual(a, newB);
	}

	/**
	 * @return Property values depending on property name - for the repository URL "sync://" is stated.
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@CheckForNull
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	protected String[] getDefaultValues(String propertyName) 
	{
		if ("repository.url".equals(propertyName)) { //$NON-NLS-1$
			return new String[] { "sync://" }; //$NON-NLS-1$
		}
		return super.getDefaultValues(propertyName);
	}

	/** 
	 * Return corresponding value for DesignSync properties.
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	protected String resolveValue(String propertyName, String value) 
	{
		if ("repository.url".equals(propertyName) //$NON-NLS-1$
				&& !value.startsWith("sync://")) { //$NON-NLS-1$
			return "sync[s]://<host>:<port>/Modules/<moduleName>"; //$NON-NLS-1$				
		}
		return super.resolveValue(propertyName, value);
	}

	/**
	 * Does test connection on the specific repository. If test
	 * connection fails then throws error to dialog box with
	 * appropriate exception message. Overwrite super method because it is required to pass 
	 * {@code designsync.administrator.account.name} and
	 * {@code designsync.administrator.account.password}
	 * properties as additional parameters.
	 * 
	 * @deprecated The {@code DesignSyncRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
		public void testConnection2(String pass) throws RemoteException
	{
		// The credentials are read from the components and passed only through
		// additionalProperties under the designsync names. The name and password parameters below
		// are null, and pass is not used.
		Map<String, String> additionalProperties = new HashMap<>();
		additionalProperties.put("designsync.administrator.account.name", //$NON-NLS-1$
				getComponentValue("repository.administrator.account.name")); //$NON-NLS-1$
		additionalProperties.put("designsync.administrator.account.password", //$NON-NLS-1$
				getComponentValue("repository.administrator.account.password")); //$NON-NLS-1$
		additionalProperties.put("REPO_TEST", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!AdminServerConnection.getInstance().getRepositoryInfoProvider().testConnection(getRepositoryType().getName(),
				getComponentValue("repository.url"), //$NON-NLS-1$
				getComponentValue("repository.authentication.type"), //$NON-NLS-1$
				getComponentValue("muserver.projects_directory"), //$NON-NLS-1$
				null, null, null, null, additionalProperties)) {
			throw new RemoteException("Repository test failed"); //$NON-NLS-1$
		}
	}
}
