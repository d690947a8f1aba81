/*
 * Logs the admin console in to the server StandInFixture provides before each test, then runs the
 * console's actions through ConsoleTestSupport.click and checks their effects on both the console
 * and the server. Message boxes are answered with the first option by ui's watcher thread and
 * their texts collect in messages, which most tests compare exactly. Settings edits go through the
 * console's own tabs, found by consoleTab; Save, Apply or Logout carry them to the server, and the
 * server's properties are read back with the current session. Restart, Shutdown and Logout end the
 * session, so those tests wait for the server to drop it or stop before going on.
 */
package com.quadalin.teamwork.console;

import static com.quadalin.teamwork.console.ConsoleTestSupport.click;
import static com.quadalin.teamwork.console.ConsoleTestSupport.consoleTab;
import static com.quadalin.teamwork.console.ConsoleTestSupport.edit;
import static com.quadalin.teamwork.console.ConsoleTestSupport.find;
import static com.quadalin.teamwork.console.ConsoleTestSupport.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.runtime.RuntimeConstants;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.a.LDAPPanel;
import com.quadalin.teamwork.console.actions.AboutAction;
import com.quadalin.teamwork.console.actions.ApplyChangesAction;
import com.quadalin.teamwork.console.actions.LogoutAction;
import com.quadalin.teamwork.console.actions.RestartAction;
import com.quadalin.teamwork.console.actions.SaveAction;
import com.quadalin.teamwork.console.actions.ShutdownAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.teamwork.server.StandInFixture;

import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.Permission;
import java.util.List;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The console logged in to the stand-in: Save, Apply and Test connection of the settings tabs, then
 * Restart, Shut down, Logout, About and closing the window.
 */
@Timeout(120)
class SettingsOnServerTest {
	private final ConsoleTestSupport ui = new ConsoleTestSupport();
	/**
	 * This is the same list the watcher fills, kept under a short name.
	 */
	private final List<String> messages = ui.messages;
	private StandInFixture server;
	private AdminConsole console;
	private AdminServerConnection connection;

	@BeforeEach
	void logIn() throws Exception {
		server = StandInFixture.get();
		console = ui.logIn(server);
		connection = AdminServerConnection.getInstance();
	}

	@AfterEach
	void logOut() {
		ui.close();
	}

	@Test
	void saveStoresTheTabsOnTheServer() throws Exception {
		edit(consoleTab(PropertiesPanel2.class), "muserver.ping.timeout.time", "4321");
		// Enabling the secured connection also needs a keystore file and its password; otherwise
		// the panel's validation refuses the save.
		SecureConnectionPanel secure = consoleTab(SecureConnectionPanel.class);
		((CheckBoxField) secure.getFields().get("secure.connection.enabled")).getMainComponent().setSelected(true);
		((FileField) secure.getFields().get("secure.connection.certificate.file")).setFile(StandInFixture.keyStore());
		((PasswordField) secure.getFields().get("secure.connection.certificate.password")).getMainComponent()
				.setText(StandInFixture.KEY_STORE_PASSWORD);

		// Save sends the tabs' properties to the server, and serverProperties then reads them back
		// with the current session.
		click(SaveAction.class);
		Properties stored = serverProperties();
		assertEquals("4321", stored.getProperty("muserver.ping.timeout.time"));
		assertEquals("true", stored.getProperty("secure.connection.enabled"));
		// Only the keystore's file name is stored, not its path.
		assertEquals(StandInFixture.keyStore().getName(), stored.getProperty("secure.connection.certificate.file"));
		// A key that the test did not edit is checked to still hold 2 after the save.
		assertEquals("2", stored.getProperty("muserver.ping.time"));

		// saved again with no new keystore chosen: the server keeps the one it has
		click(SaveAction.class);
		// the tabs hold what was saved, so Logout asks nothing
		click(LogoutAction.class);
		// The list is empty, so neither save nor the logout showed any message box.
		assertEquals(List.of(), messages);
		assertFalse(console.isLogged());
	}

	@Test
	void testConnectionRunsTheRepositoryTestOnTheServer(@TempDir Path dir) throws Exception {
		// The repository directory has to exist for the first test to pass; the URL set later
		// points to a directory that does not exist.
		Path repository = Files.createDirectory(dir.resolve("repository"));
		RepositoryPanel panel = consoleTab(RepositoryPanel.class);
		panel.setProperties(ConsoleTestSupport.props("repository.type", "SVN", "repository.url", repository.toUri().toString(),
				"repository.cacheDirectory", dir.resolve("cache").toString(), "repository.configurations.location", "config",
				"repository.default.project.location", "projects", "repository.authentication.type", "Built-In",
				"repository.administrator.account.name", "Administrator", "repository.administrator.account.password", ""));
		// On success, runTest returns true and shows a message box that reports the repository can
		// be reached.
		assertTrue(console.runTest(), messages.toString());
		assertTrue(messages.contains("The repository can be reached."), messages.toString());

		panel.urlComboBox.setSelectedItem(dir.resolve("missing").toUri().toString());
		// Cleared so that only the failing test's messages remain.
		messages.clear();
		assertFalse(console.runTest());
	}

	@Test
	void applyTellsWhetherTheChangesWereApplied() throws Exception {
		// With nothing edited, Apply shows noChangesWasFoundMessage, the first of the four
		// messages checked below.
		click(ApplyChangesAction.class);
		edit(consoleTab(PropertiesPanel2.class), "muserver.ping.timeout.time", "4321");
		// This second Apply shows changesWasAppliedMessage and stores the edited value on the
		// server.
		click(ApplyChangesAction.class);
		assertEquals("4321", serverProperties().getProperty("muserver.ping.timeout.time"));

		// LDAP switched on with no server given is refused, and nothing is applied
		((CheckBoxField) consoleTab(LDAPPanel.class).getFields().get("ldap.enabled")).getMainComponent().setSelected(true);
		// This third Apply shows the LDAP validation message and then noChangesWasAppliedMessage,
		// which completes the exact list of four.
		click(ApplyChangesAction.class);
		assertEquals(List.of(Messages.getString("noChangesWasFoundMessage"), Messages.getString("changesWasAppliedMessage"),
				"The value of \"LDAP server\" is not valid.", Messages.getString("noChangesWasAppliedMessage")), messages);
	}

	@Test
	void restartDropsTheSessions() throws Exception {
		// The session is kept before the restart, because the console logs out and the connection
		// would no longer hold it.
		SessionInfo session = connection.getSession();
		// The count is read from the Log tab before the restart, to compare with the count after
		// logging in again.
		int restarts = restarts();
		click(RestartAction.class);
		assertEquals(List.of(Messages.getString("RESTARTING_SERVER")), messages);
		assertFalse(console.isLogged());
		// Polls until pinging the old session reports the user removed, so the restart has taken
		// effect before the new login.
		waitFor(() -> removed(session));
		ui.logIn(server);
		// logIn refreshed the console, so its Log tab shows one more "server restarted by " entry
		// than before.
		assertEquals(restarts + 1, restarts());
	}

	@Test
	void shutdownWarnsWhileAProjectIsBusyThenStopsTheServer() throws Exception {
		// The server now sees Engine as busy, so the shutdown below is refused.
		setBusy(true);
		click(ShutdownAction.class);
		// The busy warning is the only message, and the console stays logged in.
		assertEquals(List.of(Messages.getString("SERVER_BUSY")), messages);
		assertTrue(console.isLogged());

		setBusy(false);
		click(ShutdownAction.class);
		// messages was not cleared, so the busy warning is at index 0 and the shutdown message is
		// at index 1.
		assertEquals(Messages.getString("SHUT_DOWN_SERVER"), messages.get(1));
		assertFalse(console.isLogged());
		// Polls until muServer() throws, which shows that the server has stopped.
		waitFor(() -> {
			try {
				server.muServer();
				return false;
			} catch (Exception e) {
				return true; // the stand-in stopped; StandInFixture.get() starts another
			}
		});
	}

	@Test
	void logoutAsksToApplyChangedPropertiesFirst() throws Exception {
		edit(consoleTab(PropertiesPanel2.class), "muserver.ping.timeout.time", "1234");
		SessionInfo session = connection.getSession();
		click(LogoutAction.class);
		// applied with a restart, which ends the session
		assertEquals(List.of(Messages.getString("CHANGED_PROPERTIES"), Messages.getString("RESTARTING_SERVER")), messages);
		// Waits for the restart to drop the old session before logging in again.
		waitFor(() -> removed(session));
		ui.logIn(server);
		// After the new login, the server still holds the value that was applied on logout.
		assertEquals("1234", serverProperties().getProperty("muserver.ping.timeout.time"));
	}

	@Test
	void aboutShowsTheProgramsNameAndVersion() throws Exception {
		click(AboutAction.class);
		assertTrue(messages.get(0).contains(RuntimeConstants.PROGRAM_NAME), messages.toString());
		assertTrue(messages.get(0).contains(RuntimeConstants.getFullVersion()), messages.toString());
	}

	@Test
	void closingTheWindowEndsTheProgram() throws Exception {
		// WINDOW_CLOSING is dispatched on the event thread, so the Exit thrown by checkExit there
		// reaches invokeAndWait wrapped in an InvocationTargetException, which exitStatus unwraps;
		// the expected status is 0.
		assertEquals(0, exitStatus(() -> SwingUtilities.invokeAndWait(
				() -> console.dispatchEvent(new WindowEvent(console, WindowEvent.WINDOW_CLOSING)))));
		assertFalse(console.isLogged());
	}

	private Properties serverProperties() throws Exception {
		return connection.getMUServer().getServerProperties(connection.getSession());
	}

	/** The restarts the server's log, as the Log file tab shows it, tells of. */
	private int restarts() {
		// Counts occurrences by splitting on the phrase; with limit -1, trailing empty parts are
		// kept, so n occurrences always give n + 1 parts. For example, "x server restarted by a
		// server restarted by b" splits into three parts, giving 2.
		return find(console.getLogPanel(), JEditorPane.class).get(0).getText().split("server restarted by ", -1).length - 1;
	}

	private boolean removed(SessionInfo session) {
		try {
			// Throws if the ping fails, so a server that cannot be reached ends the wait as a test
			// failure instead of a timeout.
			return server.muServer().ping(session).isRemovedUser();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Marks the project Engine busy, or not, on the stand-in. */
	private void setBusy(boolean busy) throws Exception {
		File engine = new File(connection.getProjectFilePath("PROJECT-engine"));
		// Each call appends another busy line after a newline; it does not remove the lines added
		// earlier.
		Files.writeString(engine.toPath(), "\nbusy=" + busy + "\n", StandardOpenOption.APPEND);
		connection.reloadProject("PROJECT-engine");
	}

	/**
	 * Unlike Runnable, run may throw checked exceptions such as those from invokeAndWait.
	 */
	private interface Code {
		void run() throws Exception;
	}

	/**
	 * The status the code calls System.exit with, caught by a security manager so that the test JVM
	 * goes on; null if it does not call it.
	 */
	@SuppressWarnings("removal")
	private static Integer exitStatus(Code code) throws Exception {
		// Subclasses SecurityException so that checkExit can throw it, carrying the status out of
		// System.exit.
		class Exit extends SecurityException {
			final int status;

			Exit(int status) {
				this.status = status;
			}
		}
		// The previous manager is kept so that the finally block can put it back.
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Grants every permission, so only exit is intercepted, and setting the previous
			// manager back is not refused.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}
		});
		try {
			code.run();
			// Reached only when the code returned without calling System.exit.
			return null;
		} catch (InvocationTargetException e) {
			// Only an Exit cause counts as a status; any other cause is rethrown unchanged.
			if (e.getCause() instanceof Exit) {
				return ((Exit) e.getCause()).status;
			}
			throw e;
		} finally {
			System.setSecurityManager(before);
		}
	}
}
