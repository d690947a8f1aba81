/*
 * Exercises the settings panels without logging in: each test builds a panel or takes the
 * console's own tab, loads Properties into it, edits fields as a user would, and checks
 * isModified, getProperties, validation and the message boxes that validation shows. ui's watcher
 * thread answers those boxes and records their texts, so a refused value shows up as an entry in
 * messages. The LDAP test ends by running the connection test against a port where nothing
 * listens.
 */
package com.quadalin.teamwork.console;

import static com.quadalin.teamwork.console.ConsoleTestSupport.consoleTab;
import static com.quadalin.teamwork.console.ConsoleTestSupport.edit;
import static com.quadalin.teamwork.console.ConsoleTestSupport.props;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.teamwork.console.a.LDAPPanel;
import com.quadalin.utils.crypto.PasswordCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings tabs as the console uses them, not logged in: Properties, Secured connection,
 * Repository and LDAP.
 */
@Timeout(120)
class SettingsPanelsTest {
	private final ConsoleTestSupport ui = new ConsoleTestSupport();
	private final List<String> messages = ui.messages;

	@AfterEach
	void stopAnswering() {
		ui.close();
	}

	@Test
	void propertiesTabReturnsEditsAndReportsThem() {
		PropertiesPanel2 panel = new PropertiesPanel2();
		// Only the allowed keys are kept, so "other" is absent from the properties returned below.
		panel.setAllowedKeys(List.of("muserver.ping.time", "muserver.rmiregistry.port"));
		panel.setProperties(props("muserver.ping.time", "10", "muserver.rmiregistry.port", "1100", "other", "x"));
		// Freshly loaded values do not count as a modification.
		assertFalse(panel.isModified());

		edit(panel, "muserver.ping.time", "20");
		assertTrue(panel.isModified());
		// The edited value is returned and the other allowed key is unchanged; the key that is not
		// allowed is dropped.
		assertEquals(props("muserver.ping.time", "20", "muserver.rmiregistry.port", "1100"), panel.getProperties());
	}

	@Test
	void securedConnectionRefusesEmptyRequiredField(@TempDir Path dir) throws Exception {
		SecureConnectionPanel panel = new SecureConnectionPanel("Secured connection");
		// The connection is enabled with both required fields left empty.
		panel.setProperties(props("secure.connection.enabled", "true", "secure.connection.certificate.file", "",
				"secure.connection.certificate.password", ""));
		assertFalse(panel.isModified());
		// When validation fails, getProperties returns null, and the message box names the
		// Keystore field.
		assertNull(panel.getProperties());
		assertTrue(messages.get(0).startsWith("The value of \"Keystore"), messages.toString());

		File keyStore = dir.resolve("server.jks").toFile();
		KeyStore store = KeyStore.getInstance("JKS");
		// Loading with a null stream creates an empty keystore, which is stored with the password
		// secret so that the file field gets a real JKS file.
		store.load(null, null);
		try (OutputStream out = new FileOutputStream(keyStore)) {
			store.store(out, "secret".toCharArray());
		}
		((FileField) panel.getFields().get("secure.connection.certificate.file")).setFile(keyStore);
		((PasswordField) panel.getFields().get("secure.connection.certificate.password")).getMainComponent().setText("secret");
		assertTrue(panel.isModified());
		// As on the server, the file entry holds only the name server.jks.
		assertEquals(props("secure.connection.enabled", "true", "secure.connection.certificate.file", "server.jks",
				"secure.connection.certificate.password", "secret"), panel.getProperties());

		// switched off, the stored values go back unchecked
		panel.setProperties(props("secure.connection.enabled", "false", "secure.connection.certificate.file", "",
				"secure.connection.certificate.password", ""));
		assertEquals("false", panel.getProperties().getProperty("secure.connection.enabled"));
		// With the connection switched off, validate passes even though the file and password are
		// empty.
		assertTrue(panel.validate(null));
	}

	@Test
	void repositoryTabRoundTripsSettings() {
		// consoleTab parses login.disabled, so fetching the console's tab opens no login dialog.
		RepositoryPanel panel = consoleTab(RepositoryPanel.class);
		Properties svn = props("repository.type", "SVN", "repository.url", "svn://localhost/repo",
				"repository.cacheDirectory", "cache", "repository.configurations.location", "config",
				"repository.default.project.location", "projects", "repository.authentication.type", "Remote Login",
				"repository.administrator.account.name", "admin", "repository.administrator.account.password",
				PasswordCodec.encode("s3cret"), "repository.addUnknownUsers", "true");
		panel.setProperties(svn);
		assertFalse(panel.isModified());
		// Unchanged settings need no new test run.
		assertFalse(panel.isTestRequired());
		Properties shown = panel.getProperties();
		for (String key : List.of("repository.type", "repository.url", "repository.cacheDirectory",
				"repository.configurations.location", "repository.default.project.location",
				"repository.authentication.type", "repository.administrator.account.name",
				"repository.administrator.account.password", "repository.addUnknownUsers")) {
			// The key is the failure message, so a mismatch names the key it occurred on.
			assertEquals(svn.getProperty(key), shown.getProperty(key), key);
		}
		// An SVN repository makes the panel show a warning.
		assertNotNull(panel.getWarning());

		panel.urlComboBox.setSelectedItem("svn://localhost/other");
		assertTrue(panel.isModified());
		// A changed URL counts as a modification and also requires the test to be run again.
		assertTrue(panel.isTestRequired());
		assertEquals("svn://localhost/other", panel.getProperties().getProperty("repository.url"));

		// a flag in upper case, and a key the server lacks, are no change
		svn.setProperty("repository.addUnknownUsers", "TRUE");
		svn.remove("repository.configurations.location");
		panel.setProperties(svn);
		assertFalse(panel.isModified());

		// no repository type given: the local server's repository is shown
		panel.setProperties(props("muserver.projects_directory", "projects"));
		// The type shown falls back to NATIVE_REPOSITORY, and in that case there is no warning.
		assertEquals("NATIVE_REPOSITORY", panel.getProperties().getProperty("repository.type"));
		assertNull(panel.getWarning());
	}

	@Test
	void ldapTabRoundTripsSettingsAndRefusesInvalidInput() throws Exception {
		LDAPPanel panel = new LDAPPanel("LDAP", () -> true);
		Properties ldap = props("ldap.enabled", "true", "ldap.server.host", "localhost", "ldap.server.port", "389",
				"ldap.encryption.protocol", "NONE", "ldap.authentication.type", "SIMPLE",
				"ldap.user.dn.retrieval.mode", "TEMPLATE", "ldap.user.dn.template", "uid={0},dc=example",
				"ldap.user.search.base", "", "ldap.user.search.scope", "SUBTREE", "ldap.connection.timeout", "500",
				"ldap.user.data.retrieval.enabled", "true", "ldap.addUnknownUsers", "false");
		panel.setProperties(ldap);
		// Every loaded key, including the empty search base, comes back unchanged.
		assertEquals(ldap, panel.getProperties());
		assertFalse(panel.isModified());
		assertTrue(panel.isInputValid());
		assertTrue(panel.validate(null));

		((TextField) panel.getFields().get("ldap.server.port")).getMainComponent().setText("port");
		// A non-numeric port counts as a modification that requires a test run, and it also fails
		// input validation.
		assertTrue(panel.isModified());
		assertTrue(panel.isTestRequired());
		assertFalse(panel.isInputValid());
		// isInputValid shows a message box naming the Port field.
		assertEquals("The value of \"Port\" is not valid.", messages.get(0));

		// a DN template is needed to find users by template
		ldap.setProperty("ldap.user.dn.template", "");
		panel.setProperties(ldap);
		messages.clear();
		// TEMPLATE mode with an empty DN template is refused, and the message names that field.
		assertFalse(panel.validate(null));
		assertEquals("The value of \"User DN template\" is not valid.", messages.get(0));

		// the test connects to the server given: nothing listens on a closed port
		int port;
		// Binds a free port and closes it at once, so nothing is listening there when the test
		// connects.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		panel.getFields().get("ldap.server.port").setText2(Integer.toString(port));
		messages.clear();
		assertFalse(panel.runTest());
		// runTest fails and reports in a message box that the LDAP server cannot be reached.
		assertTrue(messages.get(0).startsWith("The LDAP server cannot be reached"), messages.toString());
	}
}
