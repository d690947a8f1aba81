/*
 * Drives the admin console's Projects tab against the server StandInFixture provides, logged in
 * before each test through ConsoleTestSupport, whose watcher thread answers message boxes and
 * records their texts. Tests read the project tree table, open the Details dialog through
 * DetailsAction, append to a project file to check reloading, toggle the debug level and look for
 * the login line in both log views. Helpers find components by walking the Swing tree depth-first.
 * The reload and debug tests set the project file and the debug level back afterwards, and
 * teardown disposes any ProjectAdminDialog still open before logging out.
 */
package com.quadalin.teamwork.console;

import static com.quadalin.teamwork.console.ConsoleTestSupport.click;
import static com.quadalin.teamwork.console.ConsoleTestSupport.find;
import static com.quadalin.teamwork.console.ConsoleTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.grid.TreeTable;
import com.quadalin.teamwork.console.actions.DetailsAction;
import com.quadalin.teamwork.console.actions.EnableDebugAction;
import com.quadalin.teamwork.console.actions.RefreshAction;
import com.quadalin.teamwork.console.actions.ViewLogAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.teamwork.server.StandInFixture;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The Projects tab logged in to the stand-in: the project tree, the Details dialog, reloading a
 * project, the debug level and the server's log.
 */
@Timeout(120)
class ProjectsTabTest {
	/**
	 * A new instance is made for each test, so its watcher thread starts before each test and is
	 * interrupted in logOut; messages collects every message box text shown in between.
	 */
	private final ConsoleTestSupport ui = new ConsoleTestSupport();
	private StandInFixture server;
	private AdminConsole console;
	private AdminServerConnection connection;

	@BeforeEach
	void logIn() throws Exception {
		server = StandInFixture.get();
		// logIn refreshes the console and then clears messages, so each test starts with an empty
		// list.
		console = ui.logIn(server);
		connection = AdminServerConnection.getInstance();
	}

	@AfterEach
	void logOut() throws Exception {
		// Runs on the event thread before ui.close(), so a Details dialog left open by a failed
		// assertion is not still showing in the next test, where dialog() returns the first
		// showing ProjectAdminDialog.
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof ProjectAdminDialog) {
					window.dispose();
				}
			}
		});
		ui.close();
	}

	@Test
	void projectsAreListedWithTheirBranchesAsChildRows() throws Exception {
		// Before anything is expanded, only the three top-level projects are rows, in this order.
		assertEquals(List.of("Engine", "Library", "Sandbox"), names());
		ProjectRow engine = (ProjectRow) table().getRowAt(0);
		assertTrue(engine.hasChildren());
		assertFalse(((ProjectRow) table().getRowAt(1)).hasChildren());

		// Expanding Engine shows its branch right under it; selecting the branch selects that project.
		onEdt(() -> ((ProjectTreeTableModel) table().getModel()).expandRow(0, true));
		// Expanding row 0 inserts the branch as row 1, which moves Library and Sandbox down by
		// one.
		assertEquals(List.of("Engine", "release-1", "Library", "Sandbox"), names());
		select(1);
		// The selected branch row yields the branch's own project ID, not Engine's.
		assertEquals("PROJECT-engine-release", console.getProjectsPanel().getSelectedProject().getID());
	}

	@Test
	void detailsShowTheProjectsVersionCheckoutsAndUsers() throws Exception {
		DetailsAction details = (DetailsAction) console.getActionsManager().getAction(DetailsAction.class);
		// refreshEnabled is run first, so that the enabled state reflects that no row is selected
		// yet.
		onEdt(() -> console.getActionsManager().refreshEnabled());
		assertFalse(details.isEnabled());
		select(0);
		assertTrue(details.isEnabled());

		// Called with a null event; dialog() then polls the showing windows for up to 30 seconds
		// until the dialog appears.
		onEdt(() -> details.actionPerformed(null));
		ProjectAdminDialog dialog = dialog();
		// The expected values are ID, name, author, version 3, and the file path that the
		// connection reports for the project.
		assertEquals(List.of("PROJECT-engine", "Engine", "alice", "3", connection.getProjectFilePath("PROJECT-engine")),
				values(dialog));
		// rows sorts its result, so the order in which the table fills does not matter here.
		assertEquals(List.of("ELEMENT-piston alice", "ELEMENT-valve bob"), rows(dialog.getLockedElementsPanel(), 2));
		assertEquals(List.of("alice Alice Archer", "bob Bob Builder"), rows(dialog.getAssignedUsersPanel(), 2));

		onEdt(button(dialog, Messages.getString("CLOSE"))::doClick);
		// Close disposes the dialog, so it is no longer displayable.
		assertFalse(dialog.isDisplayable());
	}

	@Test
	void reloadReadsTheProjectAgainOnTheServer() throws Exception {
		select(1); // Library, at version 2
		click(DetailsAction.class);
		ProjectAdminDialog dialog = dialog();
		// Index 3 of values is the version field.
		assertEquals("2", values(dialog).get(3));

		File file = new File(connection.getProjectFilePath("PROJECT-library"));
		// The file's bytes are kept so that the finally block can write them back.
		byte[] saved = Files.readAllBytes(file.toPath());
		try {
			// Appends a version 3 entry in the file's key=value form, after a newline so that it
			// cannot join the file's last line.
			Files.write(file.toPath(), "\nversion.3=carol|1767400000000|Screws\n".getBytes(StandardCharsets.ISO_8859_1),
					StandardOpenOption.APPEND);
			// Reloading shows a message box, which the watcher answers and records in ui.messages.
			onEdt(button(dialog, Messages.getString("RELOAD_PROJECT_VERSIONS"))::doClick);
			assertTrue(ui.messages.contains(Messages.getString("PROJECT_VERSIONS_RELOADED")), ui.messages.toString());
			// The dialog's own Refresh button reads its fields again, so the version can show 3.
			onEdt(button(dialog, RefreshAction.name)::doClick);
			assertEquals("3", values(dialog).get(3));
		} finally {
			// Runs even when an assertion fails: the file is restored and reloaded, so Library
			// goes back to version 2.
			Files.write(file.toPath(), saved);
			connection.reloadProject("PROJECT-library");
		}
	}

	@Test
	void debugLevelIsSetOnTheServerAndShown() throws Exception {
		EnableDebugAction action = (EnableDebugAction) console.getActionsManager().getAction(EnableDebugAction.class);
		JMenuItem item = action.getMenuItem();
		onEdt(() -> console.getActionsManager().refreshEnabled());
		// After refreshEnabled, the check mark matches the server's level, which is not DEBUG at
		// the start.
		assertFalse(item.isSelected());

		// Each click flips the level, first to DEBUG and then back to INFO, read directly from the
		// server with the console's session.
		onEdt(item::doClick);
		assertEquals("DEBUG", server.muServer().getDebugLevel(connection.getSession()));
		onEdt(item::doClick);
		assertEquals("INFO", server.muServer().getDebugLevel(connection.getSession()));

		// The check mark follows the level the server has.
		server.muServer().setDebugLevel("DEBUG", connection.getSession());
		onEdt(() -> console.getActionsManager().refreshEnabled());
		assertTrue(item.isSelected());
		// Reset to INFO so that later tests find the item unchecked.
		server.muServer().setDebugLevel("INFO", connection.getSession());
	}

	@Test
	void logTabAndViewLogShowTheServersLog() throws Exception {
		// ui.logIn logged the admin in before the test, so both the Log tab and the View log
		// window should hold this line.
		String line = "login: " + server.adminUser();
		assertTrue(text(console.getLogPanel()).contains(line), text(console.getLogPanel()));
		click(ViewLogAction.class);
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && window instanceof JDialog
					&& ViewLogAction.NAME.equals(((JDialog) window).getTitle())) {
				// Disposed before the assertion, so a failure does not leave the window open; its
				// text can still be read after dispose.
				window.dispose();
				assertTrue(text(window).contains(line), text(window));
				return;
			}
		}
		// Reached only if no showing dialog carries the View log title.
		throw new AssertionError("no log window");
	}

	private static String text(Container log) {
		// Takes the first JEditorPane in depth-first order.
		return find(log, JEditorPane.class).get(0).getText();
	}

	private TreeTable table() {
		return find(console.getProjectsPanel(), TreeTable.class).get(0);
	}

	private List<String> names() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < table().getRowCount(); i++) {
			names.add((String) table().getValueAt(i, 0));
		}
		return names;
	}

	private void select(int row) throws Exception {
		onEdt(() -> table().setRowSelectionInterval(row, row));
	}

	private static ProjectAdminDialog dialog() throws InterruptedException {
		return ConsoleTestSupport.window(ProjectAdminDialog.class);
	}

	/** The value fields of the general tab: ID, name, author, version, path. */
	private static List<String> values(ProjectAdminDialog dialog) {
		// Takes the text fields at positions 5 to 9, in depth-first order, as ID, name, author,
		// version and path; any change to the panel's layout shifts these positions.
		PluginInfoPanel general = find(dialog.getContentPane(), PluginInfoPanel.class).get(0);
		List<String> values = new ArrayList<>();
		for (JTextField field : find(general, JTextField.class).subList(5, 10)) {
			values.add(field.getText());
		}
		return values;
	}

	/** The table's rows, their first columns joined by a space, sorted. */
	private static List<String> rows(Container panel, int columns) {
		JTable table = find(panel, JTable.class).get(0);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table.getRowCount(); i++) {
			StringBuilder row = new StringBuilder();
			for (int c = 0; c < columns; c++) {
				// Cells are joined with one space and nothing before the first; for example,
				// ELEMENT-piston and alice become "ELEMENT-piston alice".
				row.append(c == 0 ? "" : " ").append(table.getValueAt(i, c));
			}
			rows.add(row.toString());
		}
		// A null comparator sorts the Strings in natural order.
		rows.sort(null);
		return rows;
	}

	private static AbstractButton button(JDialog dialog, String text) {
		// Returns the first button in the dialog whose text equals the given text, and fails if
		// there is none.
		return ConsoleTestSupport.button(dialog, AbstractButton.class, text);
	}
}
