/*
 * Starts the console through AdminConsole.main inside a ConsoleTestSupport and checks the main
 * window. It checks the title, the seven tab titles in order, some buttons, the first menu's
 * items, and that no shown text starts with "!". It then checks, by counting the login dialogs
 * ConsoleTestSupport records, that login opens a dialog only while login is allowed.
 */
package com.quadalin.teamwork.console;

import static com.quadalin.teamwork.console.ConsoleTestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.teamwork.console.resources.Messages;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The console starts as a user starts it: the main window with its tabs, buttons and menu, then the
 * login dialog (cancelled here; login.optional keeps the console open).
 */
class AdminConsoleWindowTest {

	@Test
	@Timeout(120)
	void mainWindowIsBuiltAndLoginDialogOpens() throws Exception {
		try (ConsoleTestSupport ui = new ConsoleTestSupport()) {
			AdminConsole.main(new String[] { "login.optional" });
			AdminConsole console = AdminConsole.getInstance();
			assertEquals(Messages.getString("ADMIN_CONSOLE_TITLE"), console.getTitle());

			JTabbedPane tabs = find(console.getContentPane(), JTabbedPane.class).get(0);
			List<String> titles = new ArrayList<>();
			for (int i = 0; i < tabs.getTabCount(); i++) {
				titles.add(tabs.getTitleAt(i));
			}
			assertEquals(List.of("Active users", "Projects", "Log file", "Properties", "Secured connection",
					"Repository", "LDAP"), titles);

			List<String> buttons = texts(find(console.getContentPane(), AbstractButton.class));
			assertTrue(buttons.containsAll(List.of("Save", "Apply", "Test connection")), buttons.toString());

			JMenu menu = console.getJMenuBar().getMenu(0);
			List<String> items = new ArrayList<>();
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JMenuItem) {
					items.add(((JMenuItem) c).getText());
				}
			}
			assertEquals(List.of("Login", "Logout", "Restart server", "Shut down server", "Save",
					"Server debug logging", "Refresh", "About", "View server log", "Test connection"), items);

			List<String> all = new ArrayList<>(items);
			all.addAll(buttons);
			all.addAll(texts(find(console.getContentPane(), JLabel.class)));
			all.addAll(titles);
			for (String text : all) {
				// The assertion treats a text starting with "!" as untranslated; a null text, as
				// on a component without text, passes.
				assertTrue(text == null || !text.startsWith("!"), "untranslated text " + text);
			}

			// Not logged in and login allowed: login() opens the login dialog.
			int before = ui.loginDialogs.get();
			// Login is allowed explicitly so the count below depends only on this call.
			AdminServerConnection.getInstance().setLoginDisabled(false);
			console.login();
			// One dialog more than before shows that login opened it.
			assertEquals(before + 1, ui.loginDialogs.get());

			// login.disabled: no login dialog, and the Login action is off.
			AdminConsole.parse(new String[] { "login.disabled" });
			console.login();
			console.refresh();
			assertEquals(before + 1, ui.loginDialogs.get());
			assertTrue(!menu.getItem(0).isEnabled());
		}
	}

	private static List<String> texts(List<? extends Component> components) {
		List<String> texts = new ArrayList<>();
		for (Component c : components) {
			// Only buttons and labels are passed in, so any component that is not a button is cast
			// to a label.
			texts.add(c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((JLabel) c).getText());
		}
		return texts;
	}
}
