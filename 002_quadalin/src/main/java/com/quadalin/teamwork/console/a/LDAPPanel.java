/*
 * Shows the server's LDAP settings as a form and checks them. The constructor builds one grid row
 * per setting and registers each field with the parent panel; updateFields enables every other
 * field only while the ldap.enabled check box is ticked. setProperties loads saved values and
 * clears repositoryChanged. validate checks the user DN source before a save, and isTestRequired
 * says whether a test is due. runTest builds a JNDI environment from the current values, opens a
 * connection, optionally starts TLS, and closes it again.
 */
package com.quadalin.teamwork.console.a;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.LDAPAuthenticationType;
import com.quadalin.teamwork.common.users.LDAPEncryptionProtocol;
import com.quadalin.teamwork.common.users.LDAPUserDnRetrievalMode;
import com.quadalin.teamwork.common.users.LDAPUserSearchScope;
import com.quadalin.teamwork.console.CheckBoxField;
import com.quadalin.teamwork.console.ConditionalConfigPanel;
import com.quadalin.teamwork.console.ConsoleFormFields;
import com.quadalin.teamwork.console.ConsoleHost;
import com.quadalin.teamwork.console.FormField;
import com.quadalin.teamwork.console.TextField;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseMessageDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;
import javax.naming.ldap.StartTlsRequest;
import javax.naming.ldap.StartTlsResponse;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The LDAP tab: the server's LDAP settings (the ldap.* properties), editable while
 * "ldap.enabled" is ticked. The choices are stored under the names of the LDAP* enums.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LDAPPanel extends ConditionalConfigPanel {
    /**
     * Kept apart from the other fields because every other field is enabled or disabled by its
     * value, and because validate, isTestRequired and runTest skip their work when it is off.
     */
    private final CheckBoxField enableField;
    /** Set when the repository type changes after the settings were given (see ConsoleUtils.link). */
    boolean repositoryChanged;

    /**
     * Builds the rows top to bottom in one GridBagConstraints, with the check box alone at row 0.
     * All later rows go through ConsoleFormFields or addChoiceRow with the same constraints
     * object, and the test button ends up in column 1.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LDAPPanel(String name, ConsoleHost host) {
        // The key passed to the parent names the property that switches the whole panel on or off.
        super(name, "ldap.enabled");
        setLayout(new BorderLayout());
        JPanel settingPanel = new JPanel(new GridBagLayout());
        add(settingPanel, BorderLayout.NORTH);
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        // The 30-pixel right inset keeps the stretched rows clear of the panel edge, and the
        // 10-pixel insets space the rows apart.
        constraints.insets = new Insets(10, 10, 10, 30);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        enableField = ConsoleFormFields.createCheckBox("ldap.enabled");
        addField(enableField);
        settingPanel.add(enableField.getMainComponent(), constraints);
        constraints.gridy = 1;
        addField(ConsoleFormFields.addTextRow(settingPanel, constraints, "ldap.server.host", true, true));
        TextField port = ConsoleFormFields.addTextRow(settingPanel, constraints, "ldap.server.port", true, true);
        // The pattern must match the whole text, so "389" passes while "", " 389" and "389a" fail.
        port.addValidator(value -> value.matches("\\d+"));
        addField(port);
        addChoiceRow(settingPanel, constraints, "ldap.encryption.protocol", LDAPEncryptionProtocol.values());
        addChoiceRow(settingPanel, constraints, "ldap.authentication.type", LDAPAuthenticationType.values());
        addChoiceRow(settingPanel, constraints, "ldap.user.dn.retrieval.mode", LDAPUserDnRetrievalMode.values());
        addField(ConsoleFormFields.addTextRow(settingPanel, constraints, "ldap.user.dn.template", true, false));
        addField(ConsoleFormFields.addTextRow(settingPanel, constraints, "ldap.user.search.base", true, false));
        addChoiceRow(settingPanel, constraints, "ldap.user.search.scope", LDAPUserSearchScope.values());
        TextField timeout = ConsoleFormFields.addTextRow(settingPanel, constraints, "ldap.connection.timeout", true, true);
        // The same digits-only rule applies here, because runTest passes this text straight
        // through as the JNDI connect timeout in milliseconds.
        timeout.addValidator(value -> value.matches("\\d+"));
        addField(timeout);
        addField(ConsoleFormFields.addCheckBoxRow(settingPanel, constraints, "ldap.user.data.retrieval.enabled"));
        addField(ConsoleFormFields.addCheckBoxRow(settingPanel, constraints, "ldap.addUnknownUsers"));
        JButton testButton = new JButton(Messages.getString("RepositoryPanel.testButton"));
        // The button calls the host's runTest rather than this panel's, so the host decides what
        // runs.
        testButton.addActionListener(e -> host.runTest());
        constraints.gridx = 1;
        // Switching fill to NONE and anchor to WEST keeps the button at its own size, left-aligned
        // in column 1, instead of stretched like the rows.
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        settingPanel.add(testButton, constraints);
        // the settings are editable only while LDAP is ticked
        enableField.getMainComponent().addChangeListener(e -> updateFields());
        // Called once here so the field states match the check box before any properties are
        // loaded.
        updateFields();
    }

    /**
     * Wraps the enum constants in a ChoiceField and adds the row. The field is registered too, so
     * it takes part in getProperties and in updateFields like the text rows.
     */
    private void addChoiceRow(JPanel panel, GridBagConstraints constraints, String key, Enum<?>[] choices) {
        ChoiceField field = new ChoiceField(key, choices);
        ConsoleFormFields.addRow(panel, constraints, field, true);
        addField(field);
    }

    private void updateFields() {
        for (FormField field : getFields().values()) {
            if (field != enableField) {
                // Each field follows the check box's current value, so unticking LDAP greys out
                // host, port and the other settings but keeps their text.
                field.setEnabled(enableField.getValue());
            }
        }
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    public void setProperties(Properties properties) {
        // The loaded values are treated as a fresh start: repositoryChanged is cleared, and the
        // fields are enabled to match the loaded ldap.enabled.
        super.setProperties(properties);
        repositoryChanged = false;
        updateFields();
    }

    /**
     * Whether every field holds a valid value; the first invalid one is reported with the
     * console's message.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isInputValid() {
        // A null result from getProperties is taken to mean some field holds an invalid value.
        return getProperties() != null;
    }

    /**
     * Checks the settings as a whole before they are saved: with LDAP on, the user DN is found
     * either from the DN template or by a search under the search base, so that one must be
     * given.
     *
     * @param savedProperties the properties last saved (null if none since login)
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean validate(Properties savedProperties) {
        // With LDAP off, nothing else is checked and the save may go ahead.
        if (!enableField.getValue()) {
            return true;
        }
        String mode = getFields().get("ldap.user.dn.retrieval.mode").getText2();
        // For example, with mode "TEMPLATE" the template text must be non-empty; with any other
        // mode the search base must be.
        String key = LDAPUserDnRetrievalMode.TEMPLATE.name().equals(mode) ? "ldap.user.dn.template" : "ldap.user.search.base";
        if (!getFields().get(key).getText2().isEmpty()) {
            return true;
        }
        // The message names the empty setting and the LDAP tab title, then false blocks the save.
        BaseMessageDialog.showMessageDialog(MessageFormat.format(Messages.getString("property.invalid"), Messages.getString(key)),
                                            Messages.getString("properties.invalid", Messages.getString("AdminConsole.ldapPanelTitle")),
                                            "/com/quadalin/ui/icons/error.png");
        return false;
    }

    /** A test is due while LDAP is on and its settings, or the repository type, were changed. */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isTestRequired() {
        // With LDAP off no test is ever due, even if the fields were edited or the repository type
        // changed.
        return enableField.getValue() && (isModified() || repositoryChanged);
    }

    /**
     * Connects to the LDAP server with the settings shown and reports the result; true with no
     * test while LDAP is off.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean runTest() {
        // Invalid input ends the test before any connection is tried.
        Properties properties = getProperties();
        if (properties == null) {
            return false;
        }
        // With LDAP off, the test passes without contacting a server.
        if (!enableField.getValue()) {
            return true;
        }
        String protocol = properties.getProperty("ldap.encryption.protocol");
        Hashtable<String, String> environment = new Hashtable<>();
        environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        environment.put(Context.PROVIDER_URL, (LDAPEncryptionProtocol.SSL.name().equals(protocol) ? "ldaps://" : "ldap://")
                + properties.getProperty("ldap.server.host") + ":" + properties.getProperty("ldap.server.port"));
        // The timeout text is numeric because of its validator, and it limits how long opening the
        // connection may take.
        environment.put("com.sun.jndi.ldap.connect.timeout", properties.getProperty("ldap.connection.timeout"));
        try {
            // No credentials are put into the environment, so this connection is made without
            // logging in as a user.
            LdapContext context = new InitialLdapContext(environment, null);
            try {
                // For TLS, a StartTLS extended operation upgrades the plain connection, and
                // negotiate performs the handshake, failing if it cannot complete.
                if (LDAPEncryptionProtocol.TLS.name().equals(protocol)) {
                    ((StartTlsResponse) context.extendedOperation(new StartTlsRequest())).negotiate();
                }
            } finally {
                // Closing in finally releases the connection even when the TLS negotiation throws.
                context.close();
            }
        } catch (Exception e) {
            // Any failure, whether in connecting, negotiation or closing, is reported with its
            // message, and false is returned.
            BaseMessageDialog.showMessageDialog(MessageFormat.format(Messages.getString("LDAPPanel.testFailedMessage"), e.getMessage()),
                                                Messages.getString("RepositoryPanel.testFailedTitle"), "/com/quadalin/ui/icons/error.png");
            return false;
        }
        BaseMessageDialog.showMessageDialog(Messages.getString("LDAPPanel.testSuccededMessage"),
                                            Messages.getString("RepositoryPanel.testSuccededTitle"), "/com/quadalin/ui/icons/message.png");
        return true;
    }

    /** A choice among the constants of an LDAP* enum, stored under the constant's name. */
    private static final class ChoiceField extends FormField<String, JComboBox<Enum<?>>> {
        /**
         * The combo box holds the enum constants themselves, and the label and description come
         * from the key like the text rows.
         */
        ChoiceField(String key, Enum<?>[] choices) {
            super(key, new JComboBox<>(choices), ConsoleFormFields.createLabel(key, false), ConsoleFormFields.createDescription(key));
        }

        @Override
        public String getValue() {
            // Returns the constant's name, for example "TLS", which is what the properties store.
            return ((Enum<?>) getMainComponent().getSelectedItem()).name();
        }

        /**
         * Resets to index 0 first, then selects the entry whose name equals the text. Enum names
         * are unique, so at most one index matches; null or an unknown name leaves the first
         * constant selected.
         */
        @Override
        protected void showText(String text) {
            // a missing or unknown name selects the first choice
            getMainComponent().setSelectedIndex(0);
            for (int i = 0; i < getMainComponent().getItemCount(); i++) {
                if (getMainComponent().getItemAt(i).name().equals(text)) {
                    getMainComponent().setSelectedIndex(i);
                }
            }
        }

        /**
         * Returns the stored name, so validate compares the mode against names such as "TEMPLATE".
         */
        @Override
        public String getText2() {
            return getValue();
        }
    }
}
