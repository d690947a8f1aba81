package com.quadalin.teamwork.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.teamwork.server.StandInFixture;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings tabs logged in to the stand-in: Save stores them on the server (the keystore
 * uploaded with them), Test connection runs the repository test on the server.
 */
@Timeout(120)
class SettingsOnServerTest {
	private final List<String> messages = new CopyOnWriteArrayList<>();
	private Thread watcher;
	private StandInFixture server;
	private AdminConsole console;
	private AdminServerConnection connection;

	@BeforeEach
	void logIn() throws Exception {
		watcher = SettingsPanelsTest.closeMessageDialogs(messages);
		server = StandInFixture.get();
		AdminConsole.parse(new String[] { "login.disabled", "login.optional" });
		console = AdminConsole.getInstance();
		connection = AdminServerConnection.getInstance();
		connection.logout();
		assertTrue(connection.connect(server.adminUser(), server.adminPassword(), server.address(), "Admin console",
				1810001, false));
		SwingUtilities.invokeAndWait(console::refresh);
	}

	@AfterEach
	void logOut() {
		connection.logout();
		watcher.interrupt();
	}

	@Test
	void saveStoresTheTabsOnTheServer() throws Exception {
		PropertiesPanel2 properties = SettingsPanelsTest.consoleTab(PropertiesPanel2.class);
		JTable table = AdminConsoleWindowTest.find(properties, JTable.class).get(0);
		for (int row = 0; row < table.getRowCount(); row++) {
			if ("muserver.ping.timeout.time".equals(table.getValueAt(row, 0))) {
				table.setValueAt("4321", row, 1);
			}
		}
		SecureConnectionPanel secure = SettingsPanelsTest.consoleTab(SecureConnectionPanel.class);
		((CheckBoxField) secure.getFields().get("secure.connection.enabled")).getMainComponent().setSelected(true);
		((FileField) secure.getFields().get("secure.connection.certificate.file")).setFile(StandInFixture.keyStore());
		((PasswordField) secure.getFields().get("secure.connection.certificate.password")).getMainComponent()
				.setText(StandInFixture.KEY_STORE_PASSWORD);

		assertTrue(console.saveServerProperties(), messages.toString());
		Properties stored = connection.getMUServer().getServerProperties(connection.getSession());
		assertEquals("4321", stored.getProperty("muserver.ping.timeout.time"));
		assertEquals("true", stored.getProperty("secure.connection.enabled"));
		assertEquals(StandInFixture.keyStore().getName(), stored.getProperty("secure.connection.certificate.file"));
		assertEquals("2", stored.getProperty("muserver.ping.time"));

		// saved again with no new keystore chosen: the server keeps the one it has
		SwingUtilities.invokeAndWait(console::refresh);
		assertTrue(console.saveServerProperties(), messages.toString());
	}

	@Test
	void testConnectionRunsTheRepositoryTestOnTheServer(@TempDir Path dir) throws Exception {
		Path repository = Files.createDirectory(dir.resolve("repository"));
		RepositoryPanel panel = SettingsPanelsTest.consoleTab(RepositoryPanel.class);
		panel.setProperties(SettingsPanelsTest.props("repository.type", "SVN", "repository.url", repository.toUri().toString(),
				"repository.cacheDirectory", dir.resolve("cache").toString(), "repository.configurations.location", "config",
				"repository.default.project.location", "projects", "repository.authentication.type", "Built-In",
				"repository.administrator.account.name", "Administrator", "repository.administrator.account.password", ""));
		assertTrue(console.runTest(), messages.toString());
		assertTrue(messages.contains("The repository can be reached."), messages.toString());

		panel.urlComboBox.setSelectedItem(dir.resolve("missing").toUri().toString());
		messages.clear();
		assertFalse(console.runTest());
	}
}
