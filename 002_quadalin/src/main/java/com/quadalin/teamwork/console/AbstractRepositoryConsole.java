package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.teamwork.common.users.TWServerConstants;

import java.awt.Component;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.CheckForNull;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

/**
 * This class is base class of all standard repository consoles. It performs all common
 * basic tasks in this class. It receives all
 * properties and shows them for admin. Receives properties from user and
 * creates them for sending them back to server.
 * 
 * <p>Subclasses must implement {@link #testConnection2(String)} that tests
 * the connection with the values entered by the user.</p>
 * 
 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public abstract class AbstractRepositoryConsole implements ConfigurablePanel
{
	/** Last applied properties for this repository to check if changes are applied. */
	private Properties lastAppliedProperties;

	/**
	 * Map defines for each property name appropriate GUI component. It is used to reset and
	 * set value from properties and to get value to properties for saving settings.
	 */
	private Map<String, Component> fieldComponents;
	
	/** Type of repository to differ which type this console is used. */
	private final RepositoryType repositoryType;
	
	/**
	 * This panel's fields are registered in fieldComponents. Subclasses reach it through
	 * getSettings().
	 */
	private RepositoryPanel settings;

	/**
	 * Constructor for child classes. It receives dialog panel
	 * and initializes it to load and save properties.
	 * 
	 * @param settings panel configuring all properties for repository 
	 * @param repType type of repository for which is this console
	 * 
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public AbstractRepositoryConsole(RepositoryPanel settings, RepositoryType repType)
	{
		repositoryType = repType;

		// Fixed mapping from property name to panel component. A key must have an entry here to be
		// shown, reset or read back, because getComponent returns null for any other key.
		fieldComponents = new HashMap<>();		
		fieldComponents.put("repository.url", settings.urlComboBox); //$NON-NLS-1$
		fieldComponents.put("muserver.projects_directory", settings.locationComboBox); //$NON-NLS-1$
		fieldComponents.put("repository.cacheDirectory", settings.cacheDirectoryField); //$NON-NLS-1$
		fieldComponents.put("repository.configurations.location", settings.serverConfigLocationField); //$NON-NLS-1$
		fieldComponents.put("repository.default.project.location", settings.defaultProjectsLocationField); //$NON-NLS-1$
		fieldComponents.put("repository.authentication.type", settings.authenticationTypeField); //$NON-NLS-1$
		fieldComponents.put("repository.administrator.account.name", settings.adminLoginField); //$NON-NLS-1$
		fieldComponents.put("repository.administrator.account.password", settings.adminPasswordField); //$NON-NLS-1$

		fieldComponents.put("repository.addUnknownUsers", //$NON-NLS-1$
				settings.addUnknownUsersCheckBox);
		this.settings = settings;
	}

	/**
	 * Sets dialog properties from <code>properties</code> to appropriate
	 * components that are previously registered. Calls {@link #getEditableKeys()}
	 * that returns property names to call appropriate components. For each property
	 * name (key in properties parameter) resets components to defaults and sets
	 * property value to this component.
	 * 
	 * @param properties Properties that will be shown on console dialog.
	 * @see ConfigurablePanel#setProperties(Properties)
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public void setProperties(Properties properties)
	{
		// First pass: each registered component is visible only if its key is editable for this
		// console. Visible ones are reset to their defaults, so values from an earlier
		// setProperties call do not linger when the new properties lack a key.
		for (Map.Entry<String, Component> entry : fieldComponents.entrySet()) {
			String property = entry.getKey();
			boolean visible = isEditable(property);

			entry.getValue().setVisible(visible);
			if (visible) {
				resetComponent(property);
			}
		}
		
		// Rebuilt on every call. It holds resolved values rather than the raw server values, so
		// isModified compares against what the components were actually given.
		lastAppliedProperties = new Properties();

		// Keys that are not editable are ignored. Editable keys missing from properties keep the
		// defaults set in the first pass and are recorded with those default values.
		for (String property : properties.stringPropertyNames()) {
			if (isEditable(property)) {
				String value = resolveValue(property, properties.getProperty(property));
				Component component = getComponent(property);
				if (component instanceof JToggleButton) {
					// Toggle buttons read back as "true" or "false", so the applied value matches that form.
					value = Boolean.toString(Boolean.parseBoolean(value));
				}
				lastAppliedProperties.put(property, value);
				if (component != null) {
					setComponentValue(component, value);
				}
			}
		}
		for (String property : getEditableKeys()) {
			if (!lastAppliedProperties.containsKey(property)) {
				String value = getComponentValue(property);
				if (value != null) {
					lastAppliedProperties.setProperty(property, value);
				}
			}
		}
	}

  /**
   * Called when the window is closed. Does nothing.
   * 
   * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
   */
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public void onClose()
  {
  }
  
  /**
   * Returns true if there are pending changes, i.e. {@link #getProperties()}
   * and {@link #lastAppliedProperties} are different.
   */
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  @Override
  public boolean isModified()
  {
  	// True when there are unapplied edits: the current component values differ from the values
  	// last set by setProperties.
  	return !propertiesEqual(getProperties(), lastAppliedProperties);
  }

  /**
   * Returns whether given properties are equal.
   * @param a properties A.
   * @param b properties B.
   * 
   * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
   */
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  protected boolean propertiesEqual(Properties a, Properties b)
  {
  	// Subclasses override this to compare under renamed keys (see DesignSyncRepositoryConsole).
  	return AdminConsole.arePropertiesEquals(a, b);
  }

	/**
	 * Returns properties showing on console that can be changed and with it's actual
	 * corresponding values. It is used to save actual values to server. Values
	 * are read from component that is set as currently edited by user. Value
	 * is read from coresponding component by using {@link #getComponentValue(String)}
	 * method.
	 * @return Properties that can be saved and changed by user.
	 * @see ConfigurablePanel#getProperties()
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public Properties getProperties()
	{
		Properties p = new Properties();
		// Only editable keys are read, so hidden components never contribute a value.
		for (String property : getEditableKeys()) {
			p.setProperty(property, getComponentValue(property));
		}

		return p;
	}

	/**
	 * Returns GUI component that corresponds with property name.
	 * @param propertyName property name that has GUI component.
	 * @return Component with property name.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected Component getComponent(String propertyName)
	{
		return fieldComponents.get(propertyName);
	}

	/**
	 * Subclasses return list of property names for console 
	 * that can be changed and saved to the server.
	 * @return List of strings that can be changed on console and saved to server.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	abstract protected Collection<String> getEditableKeys();
	
	/**
	 * Returns true if editable key is editable.
	 * @param key key to be checked.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	final protected boolean isEditable(String key)
	{
		// getEditableKeys() is queried again on every call rather than cached.
		return getEditableKeys().contains(key);
	}	

	/** 
	 * Sets <code>value</code> to text components, combo boxes or toggle buttons.
	 * 
	 * @param component component where value is set.
	 * @param value string value of property
	 *
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected void setComponentValue(Component component, String value)
	{
		// Only text components, combo boxes and toggle buttons take a value. Any other component
		// type is left unchanged.
		if (component instanceof JTextComponent) {
			((JTextComponent) component).setText(value);
		} else if (component instanceof JComboBox) {
			@SuppressWarnings("unchecked")
			final JComboBox<String> comboBox = (JComboBox<String>) component;
			// For a non-editable combo box, a value that is not in its model leaves the current
			// selection unchanged.
			comboBox.setSelectedItem(value);
		} else if (component instanceof JToggleButton) {
			((JToggleButton) component).setSelected(Boolean.TRUE.toString().equalsIgnoreCase(value));
		}
	}

	/**
	 * Returns string value for property name given from correspondent GUI
	 * component. Combo box value is returned or text component value.<br>
	 * <b>Note:</b> Returned is whole value not only first line (if it
	 * contains more lines).
	 * 
	 * @param propertyName name of property value from which is returned.
	 * @return Value from appropriate GUI component.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@CheckForNull
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected String getComponentValue(String propertyName)
	{
		Component component = getComponent(propertyName);
		String result = null;
		if (component != null) {
			if (component instanceof JTextComponent) {
				// An invisible admin name field falls back to the default account name
				if (propertyName.equals("repository.administrator.account.name") && !component.isVisible()) { //$NON-NLS-1$
					result = "Administrator"; //$NON-NLS-1$
				} else {
					result = ((JTextComponent) component).getText();
				}
			} else if (component instanceof JComboBox) {
				// Combo box items are cast to String, so every item in the model must be a String.
				result = (String) ((JComboBox<?>) component).getSelectedItem();
			} else if (component instanceof JToggleButton) {
				// Toggle buttons always read back as "true" or "false".
				result = Boolean.toString(((JToggleButton) component).isSelected());
			}
		}

		// The result is null when no component is registered for the name, or when the component
		// is of an unhandled type.
		return result;
	}

	/** 
	 * Resets component that represents property given to its default values.
	 * 
	 * @param propertyName name of property name for changing properties
	 *
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected void resetComponent(String propertyName)
	{
		Component c = getComponent(propertyName);
		if (c != null) {
			// A null default array means the component is left as it is.
			String[] defaultValues = getDefaultValues(propertyName);

			if (defaultValues != null) {
				if (c instanceof JComboBox) {
					@SuppressWarnings("unchecked")
					JComboBox<String> cb = (JComboBox<String>) c;
					// The combo box gets a new model holding exactly the defaults, so earlier
					// items are dropped. A non-empty array selects its first item.
					cb.removeAllItems();
					cb.setModel(new DefaultComboBoxModel<>(defaultValues));
				} else if (c instanceof JTextComponent) {
					// A text component takes the first default, or is cleared when the array is
					// empty.
					if (defaultValues.length > 0) {
						((JTextComponent) c).setText(defaultValues[0]);
					} else {
						((JTextComponent) c).setText(null);
					}
				} else if (c instanceof JToggleButton) {
					// The toggle is selected only if the first default is exactly "true"
					// (case-sensitive, unlike setComponentValue). An empty array leaves it
					// unchanged.
					if (defaultValues.length > 0) {
						((JToggleButton) c).setSelected(defaultValues[0].equals(Boolean.TRUE.toString()));
					}
				}
			}
		}
	}				

	/**
	 * <p>Default states of components. It is returned depending on property name.</p>
	 * <p>Authentication types are the ones available for the repository type.</p>
	 * <p>Projects directory value is {@link TWServerConstants#DEFAULT_PROJECTS_DIRECTORY}.</p>
	 * <p>Administration account name is "Administrator".</p>
	 * <p>This method should be overridden if there is a need to set other values for components.</p>
	 * 
	 * @param propertyName name of property for which will be returned default states of components.
	 * @return Values of properties that are combo box items or components for not combo boxes.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@CheckForNull
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected String[] getDefaultValues(String propertyName) {
		String[] defaultComboBoxValues = null;
		// Only these three keys have defaults here. Every other key returns null, so
		// resetComponent does not touch its component.
		if (propertyName.equals("muserver.projects_directory")) { //$NON-NLS-1$
			defaultComboBoxValues = new String[] { TWServerConstants.DEFAULT_PROJECTS_DIRECTORY };
		}
		else if (propertyName.equals("repository.authentication.type")) { //$NON-NLS-1$
			List<String> authenticationTypes = getRepositoryType().getAvailableAuthenticationTypes();
			defaultComboBoxValues = authenticationTypes.toArray(new String[authenticationTypes.size()]);
		} else if (propertyName.equals("repository.administrator.account.name")) { //$NON-NLS-1$
			defaultComboBoxValues = new String[] { "Administrator" }; //$NON-NLS-1$
		}
		return defaultComboBoxValues;
	}

	/**
	 * States default value of components depending on property name.
	 * @param propertyName name of property for which will be returned value.
	 * @param value given value from server.
	 * @return Value that corresponds with property name and that is default.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected String resolveValue(String propertyName, String value)
	{
		String resolvedValue = null;
		// components that are combo boxes and for them value must be specific
		if (propertyName.equals("repository.authentication.type")) { //$NON-NLS-1$
			List<String> l = getRepositoryType().getAvailableAuthenticationTypes();
			boolean ok = false;
			for (int i = 0; i < l.size(); i++) {
				if (l.get(i).equals(value)) {
					ok = true;
					break;
				}
			}
			if (ok) {
				resolvedValue = value;
			}
			if ((resolvedValue == null) && (l.size() > 0)) {
				resolvedValue = l.get(0);
			}
		}

		// All other properties pass through as given.
		if (resolvedValue == null) {
			resolvedValue = value;
		}

		return resolvedValue;
	}

	/**
	 * Gets type of repository for which is this dialog.
	 * 
	 * @return Type of repository for which is this dialog.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected RepositoryType getRepositoryType()
	{
		return repositoryType;
	}

	/** 
	 * Returns admin name from component.
	 * @return admin name.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getAdminAccountName()
	{
		String accountName = getComponentValue("repository.administrator.account.name"); //$NON-NLS-1$
		// A null, empty or whitespace-only name falls back to "Administrator"; for example, "  "
		// gives "Administrator".
		if ((accountName == null) || (accountName.trim().length() <= 0)) { // not set admin
			accountName = "Administrator"; //$NON-NLS-1$
		}
		return accountName;
	}

	/** 
	 * Returns default administrator account password, which the repository test sends.
	 * @return Default administrator account password.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getDefaultAccountPassword()
	{
		return "Administrator"; //$NON-NLS-1$
	}

	/**
	 * @return The {@code RepositoryPanel} settings.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public RepositoryPanel getSettings()
	{
		return settings;
	}

	/** 
	 * Returns <code>null</code>.
	 * 
	 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
	 */
	@CheckForNull
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getDisplayName()
	{
		return null;
	}

	/**
		 * @param pass The password for which the connection is to be tested.
		 * @throws RemoteException if there is a communication-related exception that may
		 * occur during the execution of a remote method call.
		 * 
		 * @deprecated The {@code AbstractRepositoryConsole} is no longer maintained.
		 */
		@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
		@Deprecated
		public abstract void testConnection2(String pass) throws RemoteException;
}
