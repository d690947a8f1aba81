package com.quadalin.teamwork.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.grid.TreeTable;
import com.quadalin.teamwork.console.actions.DetailsAction;
import com.quadalin.teamwork.console.actions.EnableDebugAction;
import com.quadalin.teamwork.console.actions.RefreshAction;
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
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The Projects tab logged in to the stand-in: the project tree, the Details dialog, reloading a
 * project and the debug level. A watcher thread answers message boxes with option 0 (Yes/OK) and
 * keeps their texts.
 */
@Timeout(120)
class ProjectsTabTest {
	private final List<String> messages = new CopyOnWriteArrayList<>();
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
		SwingUtilities.invokeAndWait(console::refresh);
	}

	@AfterEach
	void logOut() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof ProjectAdminDialog) {
					window.dispose();
				}
			}
		});
		connection.logout();
		watcher.interrupt();
	}

	@Test
	void projectsAreListedWithTheirBranchesAsChildRows() throws Exception {
		assertEquals(List.of("Engine", "Library", "Sandbox"), names());
		ProjectRow engine = (ProjectRow) table().getRowAt(0);
		assertTrue(engine.hasChildren());
		assertFalse(((ProjectRow) table().getRowAt(1)).hasChildren());

		// Expanding Engine shows its branch right under it; selecting the branch selects that project.
		SwingUtilities.invokeAndWait(() -> ((ProjectTreeTableModel) table().getModel()).expandRow(0, true));
		assertEquals(List.of("Engine", "release-1", "Library", "Sandbox"), names());
		select(1);
		assertEquals("PROJECT-engine-release", console.getProjectsPanel().getSelectedProject().getID());
	}

	@Test
	void detailsShowTheProjectsVersionCheckoutsAndUsers() throws Exception {
		DetailsAction details = (DetailsAction) console.getActionsManager().getAction(DetailsAction.class);
		SwingUtilities.invokeAndWait(() -> console.getActionsManager().refreshEnabled());
		assertFalse(details.isEnabled());
		select(0);
		assertTrue(details.isEnabled());

		SwingUtilities.invokeAndWait(() -> details.actionPerformed(null));
		ProjectAdminDialog dialog = dialog();
		assertEquals(List.of("PROJECT-engine", "Engine", "alice", "3", connection.getProjectFilePath("PROJECT-engine")),
				values(dialog));
		assertEquals(List.of("ELEMENT-piston alice", "ELEMENT-valve bob"), rows(dialog.getLockedElementsPanel(), 2));
		assertEquals(List.of("alice Alice Archer", "bob Bob Builder"), rows(dialog.getAssignedUsersPanel(), 2));

		SwingUtilities.invokeAndWait(button(dialog, Messages.getString("CLOSE"))::doClick);
		assertFalse(dialog.isDisplayable());
	}

	@Test
	void reloadReadsTheProjectAgainOnTheServer() throws Exception {
		select(1); // Library, at version 2
		SwingUtilities.invokeAndWait(() -> console.getActionsManager().getAction(DetailsAction.class).actionPerformed(null));
		ProjectAdminDialog dialog = dialog();
		assertEquals("2", values(dialog).get(3));

		File file = new File(connection.getProjectFilePath("PROJECT-library"));
		byte[] saved = Files.readAllBytes(file.toPath());
		try {
			Files.write(file.toPath(), "\nversion.3=carol|1767400000000|Screws\n".getBytes(StandardCharsets.ISO_8859_1),
					StandardOpenOption.APPEND);
			SwingUtilities.invokeAndWait(button(dialog, Messages.getString("RELOAD_PROJECT_VERSIONS"))::doClick);
			assertTrue(messages.contains(Messages.getString("PROJECT_VERSIONS_RELOADED")), messages.toString());
			SwingUtilities.invokeAndWait(button(dialog, RefreshAction.name)::doClick);
			assertEquals("3", values(dialog).get(3));
		} finally {
			Files.write(file.toPath(), saved);
			connection.reloadProject("PROJECT-library");
		}
	}

	@Test
	void debugLevelIsSetOnTheServerAndShown() throws Exception {
		EnableDebugAction action = (EnableDebugAction) console.getActionsManager().getAction(EnableDebugAction.class);
		JMenuItem item = action.getMenuItem();
		SwingUtilities.invokeAndWait(() -> console.getActionsManager().refreshEnabled());
		assertFalse(item.isSelected());

		SwingUtilities.invokeAndWait(item::doClick);
		assertEquals("DEBUG", server.muServer().getDebugLevel(connection.getSession()));
		SwingUtilities.invokeAndWait(item::doClick);
		assertEquals("INFO", server.muServer().getDebugLevel(connection.getSession()));

		// The check mark follows the level the server has.
		server.muServer().setDebugLevel("DEBUG", connection.getSession());
		SwingUtilities.invokeAndWait(() -> console.getActionsManager().refreshEnabled());
		assertTrue(item.isSelected());
		server.muServer().setDebugLevel("INFO", connection.getSession());
	}

	private TreeTable table() {
		return AdminConsoleWindowTest.find(console.getProjectsPanel(), TreeTable.class).get(0);
	}

	private List<String> names() {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < table().getRowCount(); i++) {
			names.add((String) table().getValueAt(i, 0));
		}
		return names;
	}

	private void select(int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> table().setRowSelectionInterval(row, row));
	}

	private static ProjectAdminDialog dialog() {
		for (Window window : Window.getWindows()) {
			if (window instanceof ProjectAdminDialog && window.isShowing()) {
				return (ProjectAdminDialog) window;
			}
		}
		throw new AssertionError("no details dialog");
	}

	/** The value fields of the general tab: ID, name, author, version, path. */
	private static List<String> values(ProjectAdminDialog dialog) {
		PluginInfoPanel general = AdminConsoleWindowTest.find(dialog.getContentPane(), PluginInfoPanel.class).get(0);
		List<String> values = new ArrayList<>();
		for (JTextField field : AdminConsoleWindowTest.find(general, JTextField.class).subList(5, 10)) {
			values.add(field.getText());
		}
		return values;
	}

	/** The table's rows, their first columns joined by a space, sorted. */
	private static List<String> rows(Container panel, int columns) {
		JTable table = AdminConsoleWindowTest.find(panel, JTable.class).get(0);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < table.getRowCount(); i++) {
			StringBuilder row = new StringBuilder();
			for (int c = 0; c < columns; c++) {
				row.append(c == 0 ? "" : " ").append(table.getValueAt(i, c));
			}
			rows.add(row.toString());
		}
		rows.sort(null);
		return rows;
	}

	private static AbstractButton button(JDialog dialog, String text) {
		for (AbstractButton b : AdminConsoleWindowTest.find(dialog.getContentPane(), AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private Thread watch() {
		Thread thread = new Thread(() -> {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							SwingUtilities.invokeAndWait(() -> answer((JDialog) window));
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

	private void answer(JDialog dialog) {
		List<JOptionPane> panes = AdminConsoleWindowTest.find(dialog.getContentPane(), JOptionPane.class);
		if (!panes.isEmpty() && panes.get(0).getValue() == JOptionPane.UNINITIALIZED_VALUE) {
			JOptionPane pane = panes.get(0);
			messages.add(String.valueOf(pane.getMessage()));
			pane.setValue(pane.getOptions() == null ? Integer.valueOf(0) : pane.getOptions()[0]);
		}
	}
}
