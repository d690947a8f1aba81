package com.quadalin.teamwork.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UserType;
import com.quadalin.teamwork.common.users.UsersManager;
import com.quadalin.teamwork.console.actions.RefreshAction;
import com.quadalin.teamwork.server.StandInFixture;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The Active users tab logged in to the stand-in: sessions, disconnect, send message, convert user
 * type, and the pinger. A watcher thread answers the dialogs: option 0 (Yes/OK) of message boxes
 * (texts kept), the typed text and the first button of the send-message and disconnect dialogs, and
 * Cancel of the login dialog (counted).
 */
@Timeout(120)
class ActiveUsersTabTest {
	private final List<String> messages = new CopyOnWriteArrayList<>();
	private final AtomicInteger loginDialogs = new AtomicInteger();
	private volatile String typed;
	private Thread watcher;
	private StandInFixture server;
	private AdminConsole console;
	private AdminServerConnection connection;

	@BeforeEach
	void logIn() throws Exception {
		watcher = watch();
		server = StandInFixture.get();
		AdminConsole.parse(new String[] { "login.disabled", "login.optional" });
		console = AdminConsole.getInstance();
		connection = AdminServerConnection.getInstance();
		connection.logout();
		assertTrue(connection.connect(server.adminUser(), server.adminPassword(), server.address(), "Admin console",
				1810001, false));
		refresh();
	}

	@AfterEach
	void logOut() throws Exception {
		if (!connection.isConnected()) {
			connection.connect(server.adminUser(), server.adminPassword(), server.address(), "Admin console", 1810001, false);
		}
		for (String user : List.of("alice", "bob", "carol")) {
			connection.logoutUser(null, user);
		}
		connection.logout();
		connection.setLoginDisabled(true);
		watcher.interrupt();
	}

	@Test
	void sessionsAreListedAndRefreshed() throws Exception {
		server.logIn("alice");
		server.logIn("bob");
		refresh();
		assertTrue(rows().containsAll(List.of(server.adminUser(), "alice", "bob")), rows().toString());
		assertEquals("Alice Archer", table().getValueAt(rows().indexOf("alice"), 1));

		server.logIn("carol");
		SwingUtilities.invokeAndWait(() -> console.getActionsManager().getAction(RefreshAction.class).actionPerformed(null));
		assertTrue(rows().contains("carol"), rows().toString());
	}

	@Test
	void disconnectEndsTheSelectedSessionWithTheNotice() throws Exception {
		SessionInfo bob = server.logIn("bob");
		refresh();
		AbstractButton disconnect = button("Disconnect...");
		assertFalse(disconnect.isEnabled());
		select("bob");
		assertTrue(disconnect.isEnabled());

		typed = "Server maintenance";
		SwingUtilities.invokeAndWait(disconnect::doClick);
		assertFalse(names(connection.getSessions()).contains("bob"));
		assertEquals(List.of("Server maintenance\n\n[ From " + server.adminUser() + " ]"),
				server.muServer().ping(bob).getMessages());
		refresh();
		assertFalse(rows().contains("bob"));
	}

	@Test
	void sendMessageReachesTheSelectedUser() throws Exception {
		SessionInfo alice = server.logIn("alice");
		refresh();
		select("alice");
		typed = "Hello alice";
		SwingUtilities.invokeAndWait(button("Send message...")::doClick);
		assertEquals(List.of("Hello alice\n\n[ " + server.adminUser() + " ]"), server.muServer().ping(alice).getMessages());
	}

	@Test
	void convertUserTypeChangesTheUsersOnTheServer() throws Exception {
		UsersManager users = connection.getUsersManager();
		SessionInfo session = connection.getSession();
		try {
			SwingUtilities.invokeAndWait(button("Convert local users to remote")::doClick);
			assertEquals(UserType.REMOTE, users.getUserInfo("alice", session).getUserType());
			assertEquals(UserType.REMOTE, users.getUserInfo("bob", session).getUserType());
			assertEquals(UserType.LOCAL, users.getUserInfo(server.adminUser(), session).getUserType());
			assertTrue(messages.contains("The local users were converted to remote users."), messages.toString());

			SwingUtilities.invokeAndWait(button("Convert remote users to local")::doClick);
			assertEquals(UserType.LOCAL, users.getUserInfo("carol", session).getUserType());
			assertEquals(UserType.LOCAL, users.getUserInfo("alice", session).getUserType());
		} finally {
			users.convertUserType(List.of("alice", "bob"), UserType.REMOTE, UserType.LOCAL, session);
			users.convertUserType(List.of("carol"), UserType.LOCAL, UserType.REMOTE, session);
		}
	}

	@Test
	void pingerShowsMessagesAndAsksToLogInAgain() throws Exception {
		SessionInfo alice = server.logIn("alice");
		UsersManager users = server.muServer().getUsersManager(alice);
		users.sendMessageToUser(server.adminUser(), "Hi admin", alice);
		waitFor(() -> messages.contains("Hi admin"));

		connection.setLoginDisabled(false);
		users.logout(server.adminUser(), "Bye admin", alice);
		waitFor(() -> loginDialogs.get() > 0);
		assertFalse(console.isLogged());
		waitFor(() -> messages.contains("Bye admin"));
	}

	private void refresh() throws Exception {
		SwingUtilities.invokeAndWait(console::refresh);
	}

	private JTable table() {
		return AdminConsoleWindowTest.find(console.getUsersPanel(), JTable.class).get(0);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table().getRowCount(); i++) {
			rows.add((String) table().getValueAt(i, 0));
		}
		return rows;
	}

	private void select(String login) throws Exception {
		int row = rows().indexOf(login);
		SwingUtilities.invokeAndWait(() -> table().setRowSelectionInterval(row, row));
	}

	private AbstractButton button(String text) {
		for (AbstractButton b : AdminConsoleWindowTest.find(console.getUsersPanel(), AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static List<String> names(List<SessionInfo> sessions) {
		List<String> names = new ArrayList<>();
		for (SessionInfo s : sessions) {
			names.add(s.getLoginName());
		}
		return names;
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	private Thread watch() {
		Thread thread = new Thread(() -> {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					for (Window window : Window.getWindows()) {
						if (window.isShowing()) {
							SwingUtilities.invokeAndWait(() -> answer(window));
						}
					}
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
				// done
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	private void answer(Window window) {
		if (window instanceof LoginDialog) {
			loginDialogs.incrementAndGet();
			((LoginDialog) window).cancel();
		} else if (window instanceof SendMessageDialog) {
			AdminConsoleWindowTest.find(((SendMessageDialog) window).getContentPane(), JTextArea.class).get(0).setText(typed);
			for (AbstractButton b : AdminConsoleWindowTest.find(((SendMessageDialog) window).getContentPane(), AbstractButton.class)) {
				if (!b.getText().isEmpty()) {
					b.doClick(); // the first labelled button: Send or Disconnect
					break;
				}
			}
		} else if (window instanceof javax.swing.JDialog) {
			List<JOptionPane> panes = AdminConsoleWindowTest.find(((javax.swing.JDialog) window).getContentPane(), JOptionPane.class);
			if (!panes.isEmpty()) {
				JOptionPane pane = panes.get(0);
				messages.add(String.valueOf(pane.getMessage()));
				pane.setValue(pane.getOptions() == null ? Integer.valueOf(0) : pane.getOptions()[0]);
			}
		}
	}
}
