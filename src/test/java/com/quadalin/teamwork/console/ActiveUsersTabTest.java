/*
 * UI tests of the Active users tab of an AdminConsole logged in to the StandInFixture server. Each
 * test logs users in on the server directly, refreshes the console, and checks the users table,
 * what the tab's dialogs change on the server, and the messages the console shows.
 * ConsoleTestSupport is built with send as its window handler, which fills in and confirms the
 * send-message and disconnect dialogs with the text a test put in typed. The teardown restores the
 * connection, logs the three test users out and disables login again, so no sessions are left on
 * the shared server.
 */
package com.quadalin.teamwork.console;

import static com.quadalin.teamwork.console.ConsoleTestSupport.click;
import static com.quadalin.teamwork.console.ConsoleTestSupport.find;
import static com.quadalin.teamwork.console.ConsoleTestSupport.onEdt;
import static com.quadalin.teamwork.console.ConsoleTestSupport.waitFor;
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

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The Active users tab logged in to the stand-in: sessions, disconnect, send message, convert user
 * type, and the pinger. The send-message and disconnect dialogs get the typed text and their first
 * button.
 */
@Timeout(120)
class ActiveUsersTabTest {
	/**
	 * Written by the test and read in send when a dialog opens, hence volatile.
	 */
	private volatile String typed;
	private final ConsoleTestSupport ui = new ConsoleTestSupport(this::send);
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
	void logOut() throws Exception {
		// The pinger test ends with the administrator logged out by another user, so the
		// connection is restored before the cleanup calls.
		if (!connection.isConnected()) {
			ConsoleTestSupport.connect(connection, server);
		}
		for (String user : List.of("alice", "bob", "carol")) {
			connection.logoutUser(null, user);
		}
		// Reverses the setLoginDisabled(false) of the pinger test, so a later forced logout opens
		// no login dialog.
		connection.setLoginDisabled(true);
		ui.close();
	}

	@Test
	void sessionsAreListedAndRefreshed() throws Exception {
		server.logIn("alice");
		server.logIn("bob");
		refresh();
		assertTrue(rows().containsAll(List.of(server.adminUser(), "alice", "bob")), rows().toString());
		// Column 0 holds the login name (see rows), and column 1 holds the user's full name as the
		// server knows it.
		assertEquals("Alice Archer", table().getValueAt(rows().indexOf("alice"), 1));

		server.logIn("carol");
		// The second refresh goes through the RefreshAction a user would click, rather than
		// console.refresh.
		click(RefreshAction.class);
		assertTrue(rows().contains("carol"), rows().toString());
	}

	@Test
	void disconnectEndsTheSelectedSessionWithTheNotice() throws Exception {
		SessionInfo bob = server.logIn("bob");
		refresh();
		AbstractButton disconnect = button("Disconnect...");
		// Nothing is selected after a refresh, so Disconnect starts disabled and only a selected
		// row enables it.
		assertFalse(disconnect.isEnabled());
		select("bob");
		assertTrue(disconnect.isEnabled());

		typed = "Server maintenance";
		// The dialog that opens is answered by send with the notice, so the session is gone once
		// doClick returns.
		onEdt(disconnect::doClick);
		assertFalse(names(connection.getSessions()).contains("bob"));
		// On its next ping, the dropped user gets the notice once, followed by a blank line and a
		// From signature with the administrator's name.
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
		onEdt(button("Send message...")::doClick);
		// A plain message is signed with the sender's name, without the From prefix that a
		// disconnect notice has.
		assertEquals(List.of("Hello alice\n\n[ " + server.adminUser() + " ]"), server.muServer().ping(alice).getMessages());
	}

	@Test
	void convertUserTypeChangesTheUsersOnTheServer() throws Exception {
		UsersManager users = connection.getUsersManager();
		SessionInfo session = connection.getSession();
		try {
			onEdt(button("Convert local users to remote")::doClick);
			assertEquals(UserType.REMOTE, users.getUserInfo("alice", session).getUserType());
			assertEquals(UserType.REMOTE, users.getUserInfo("bob", session).getUserType());
			// The administrator itself stays local after the conversion.
			assertEquals(UserType.LOCAL, users.getUserInfo(server.adminUser(), session).getUserType());
			assertTrue(ui.messages.contains("The local users were converted to remote users."), ui.messages.toString());

			onEdt(button("Convert remote users to local")::doClick);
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
		// The pinger delivers messages in the background, so the test waits for the text instead
		// of asserting at once.
		waitFor(() -> ui.messages.contains("Hi admin"));

		// Login must be allowed for the forced logout below to open the login dialog that is
		// counted next.
		connection.setLoginDisabled(false);
		users.logout(server.adminUser(), "Bye admin", alice);
		// Being logged out by another user makes the console ask to log in again; the goodbye text
		// is shown too.
		waitFor(() -> ui.loginDialogs.get() > 0);
		assertFalse(console.isLogged());
		waitFor(() -> ui.messages.contains("Bye admin"));
	}

	private void refresh() throws Exception {
		onEdt(console::refresh);
	}

	private JTable table() {
		return find(console.getUsersPanel(), JTable.class).get(0);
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
		// The selection is changed on the event dispatch thread, as Swing requires.
		onEdt(() -> table().setRowSelectionInterval(row, row));
	}

	private AbstractButton button(String text) {
		return ConsoleTestSupport.button(console.getUsersPanel(), AbstractButton.class, text);
	}

	private static List<String> names(List<SessionInfo> sessions) {
		List<String> names = new ArrayList<>();
		for (SessionInfo s : sessions) {
			names.add(s.getLoginName());
		}
		return names;
	}

	/** Types the text into the send-message and disconnect dialogs and clicks their first button. */
	private void send(Window window) {
		// Any other window is ignored by this handler.
		if (window instanceof SendMessageDialog) {
			find(((SendMessageDialog) window).getContentPane(), JTextArea.class).get(0).setText(typed);
			for (AbstractButton b : find(((SendMessageDialog) window).getContentPane(), AbstractButton.class)) {
				if (!b.getText().isEmpty()) {
					// Unlabelled buttons are skipped, so the click lands on the first button that
					// has text.
					b.doClick(); // the first labelled button: Send or Disconnect
					break;
				}
			}
		}
	}
}
