/*
 * Runs the console's import, export and synchronize wizards from their actions against the
 * StandInFixture server and drives them by clicking buttons and table cells, then checks the
 * server's projects or the files written. The console is started once with AdminConsole.main and
 * logged in through ConsoleTestSupport, whose list collects every message shown. The IDs present
 * before any test are kept, so logOut removes only the projects the tests added. A helper starts
 * each action on the event thread and returns a latch that opens when the action returns. The
 * conflict test builds a ConflictingProjectsPanel directly on a migration repository without
 * opening a dialog.
 */
package com.quadalin.teamwork.console.projectimport;

import static com.quadalin.teamwork.console.ConsoleTestSupport.find;
import static com.quadalin.teamwork.console.ConsoleTestSupport.onEdt;
import static com.quadalin.teamwork.console.ConsoleTestSupport.window;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.server.RepositoryMigrationSupport;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.ConsoleTestSupport;
import com.quadalin.teamwork.console.actions.ExportToNativeRepositoryAction;
import com.quadalin.teamwork.console.actions.ImportFromNativeRepositoryAction;
import com.quadalin.teamwork.console.actions.SynchronizeFromNativeRepositoryAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.teamwork.server.StandInFixture;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The Projects tab's three wizards run from their actions against the stand-in, driven through the
 * wizard's own buttons and tables as a user clicks them; the messages they show are answered and
 * recorded.
 */
@Timeout(120)
class NativeRepositoryWizardsTest {

	private static ConsoleTestSupport ui;
	/**
	 * The same list object as ui.messages, so the checks see each message the console showed
	 * during a test.
	 */
	private static List<String> messages;
	/**
	 * Taken before any test; serverProjects builds a new map on each call, so this set does not
	 * change afterwards.
	 */
	private static Set<String> ownProjects;

	@BeforeAll
	static void logIn() throws Exception {
		ui = new ConsoleTestSupport();
		messages = ui.messages;
		AdminConsole.main(new String[] { "login.optional" });
		ui.logIn(StandInFixture.get());
		ownProjects = serverProjects().keySet();
	}

	/** The projects the wizards brought to the server go again, so other tests find the stand-in's own. */
	@AfterAll
	static void logOut() throws Exception {
		AdminServerConnection connection = AdminServerConnection.getInstance();
		for (String id : serverProjects().keySet()) {
			// Only projects the tests brought in are removed; the seeded ones stay for later test
			// classes.
			if (!ownProjects.contains(id)) {
				connection.getProjectsManager().removeProject(id, connection.getSession());
			}
		}
		ui.close();
	}

	@Test
	void importsTwoProjectsFromANativeFolder() throws Exception {
		File source = Files.createTempDirectory("native-import").toFile();
		// The version.1.used line makes Gearbox use Bolts, which the selection step follows when
		// Gearbox is checked.
		write(source, "PROJECT-gearbox", "name=Gearbox\nversion.1=alice|1767261600000|First\nversion.1.used=PROJECT-bolts:1\n");
		write(source, "PROJECT-bolts", "name=Bolts\nversion.1=alice|1767261600000|First\n");
		write(source, "PROJECT-paint", "name=Paint\nversion.1=alice|1767261600000|First\n");

		CountDownLatch done = run(new ImportFromNativeRepositoryAction());
		ImportProjectsDialog dialog = window(ImportProjectsDialog.class);
		JButton next = button(dialog, "Next >");
		// An empty directory keeps Next disabled.
		assertFalse(next.isEnabled());
		// Text fields are changed on the event thread; setting the folder is what enables Next.
		onEdt(() -> find(dialog, JTextField.class).get(0).setText(source.getPath()));
		assertTrue(next.isEnabled());
		onEdt(next::doClick);

		// Checking Gearbox checks Bolts, which it uses, and leaves Paint.
		Map<String, ProjectEntry> entries = check(find(dialog, ProjectSelectionPanel.class).get(0), "PROJECT-gearbox");
		assertTrue(ProjectEntry.isActive(entries.get("PROJECT-bolts")));
		assertFalse(ProjectEntry.isActive(entries.get("PROJECT-paint")));
		onEdt(next::doClick);

		// The path picked here must come back as each imported project's location at the end of
		// the test.
		onEdt(() -> find(dialog, JComboBox.class).get(0).setSelectedItem("projects/imported"));
		// Back and Next again keep the chosen path.
		onEdt(button(dialog, "< Back")::doClick);
		onEdt(next::doClick);
		onEdt(button(dialog, "Finish")::doClick);
		// The latch opens only when actionPerformed has returned, so the messages and the server
		// are checked after the wizard has finished.
		assertTrue(done.await(60, TimeUnit.SECONDS));
		assertTrue(messages.contains(Messages.getString("ImportFromNative.succeeded")), messages.toString());

		Map<String, ProjectInfo> server = serverProjects();
		assertEquals("projects/imported", server.get("PROJECT-gearbox").getLocation());
		assertEquals("projects/imported", server.get("PROJECT-bolts").getLocation());
		// Paint was left unchecked, so it must not reach the server.
		assertFalse(server.containsKey("PROJECT-paint"));
	}

	@Test
	void exportsTwoProjectsToANativeFolder() throws Exception {
		File target = Files.createTempDirectory("native-export").toFile();

		CountDownLatch done = run(new ExportToNativeRepositoryAction());
		ExportProjectsDialog dialog = window(ExportProjectsDialog.class);
		// Engine uses Library: both are checked.
		Map<String, ProjectEntry> entries = check(find(dialog, ProjectSelectionPanel.class).get(0), "PROJECT-engine");
		assertTrue(ProjectEntry.isActive(entries.get("PROJECT-library")));
		assertFalse(ProjectEntry.isActive(entries.get("PROJECT-sandbox")));
		onEdt(button(dialog, "Next >")::doClick);

		// The text field is searched inside TargetDirectoryPanel so that the first match is that
		// step's field and not another one in the dialog.
		onEdt(() -> find(find(dialog, TargetDirectoryPanel.class).get(0), JTextField.class).get(0).setText(target.getPath()));
		onEdt(button(dialog, "Next >")::doClick);
		onEdt(button(dialog, "Finish")::doClick);
		assertTrue(done.await(60, TimeUnit.SECONDS));
		assertTrue(messages.contains(Messages.getString("ExportToNative.succeeded")), messages.toString());

		// The export writes each checked project as a file named by its ID with .properties.
		assertTrue(new File(target, "PROJECT-engine.properties").isFile());
		assertTrue(new File(target, "PROJECT-library.properties").isFile());
		assertFalse(new File(target, "PROJECT-sandbox.properties").exists());
	}

	@Test
	void synchronizesTheServerWithANativeFolder() throws Exception {
		AdminServerConnection connection = AdminServerConnection.getInstance();
		// The project is created on the server first, so the native file written next with the
		// same ID can rename it.
		String valve = connection.getProjectsManager().createProject("Valve", null, connection.getSession(), null, false).getID();
		File source = Files.createTempDirectory("native-sync").toFile();
		write(source, valve, "name=Valve 2\nversion.1=carol|1767261600000|One\nversion.2=carol|1767348000000|Two\n");
		write(source, "PROJECT-pump", "name=Pump\nversion.1=carol|1767261600000|One\n");

		CountDownLatch done = run(new SynchronizeFromNativeRepositoryAction());
		SynchronizeDialog dialog = window(SynchronizeDialog.class);
		// This wizard has no Next step, so Finish is the button that the folder enables.
		JButton finish = button(dialog, "Finish");
		// An empty directory keeps Finish disabled.
		assertFalse(finish.isEnabled());
		onEdt(() -> find(dialog, JTextField.class).get(0).setText(source.getPath()));
		assertTrue(finish.isEnabled());
		onEdt(finish::doClick);
		assertTrue(done.await(60, TimeUnit.SECONDS));
		assertTrue(messages.contains(Messages.getString("SynchronizeFromNativeRepositoryAction.synchronized")), messages.toString());

		Map<String, ProjectInfo> server = serverProjects();
		// The server name now comes from the folder file, and the project found only in the folder
		// is added.
		assertEquals("Valve 2", server.get(valve).getName());
		assertNotNull(server.get("PROJECT-pump"));
	}

	@Test
	void conflictsKeepTheDestinationsProjectOrAddTheSource() throws Exception {
		File destination = Files.createTempDirectory("native-conflicts").toFile();
		// The destination already holds a project with Engine's ID, which produces the conflict.
		write(destination, "PROJECT-engine", "name=Engine\nversion.1=alice|1767261600000|Old\n");
		AdminServerConnection connection = AdminServerConnection.getInstance();
		SessionInfo session = connection.getSession();
		RepositoryMigrationSupport migration = connection.getRepositoryMigrationSupport();
		ImportWizardContext context = new ImportWizardContext();
		// The suggestions manager comes from a migration repository on the destination folder,
		// which the panel reads to find clashing IDs.
		context.pathSuggestionsManager = migration.createRepositoryForMigrate(destination.getPath(), false, session);
		Map<String, ProjectInfo> server = serverProjects();
		try {
			ConflictingProjectsPanel panel = new ConflictingProjectsPanel(context);
			JTable table = find(panel, JTable.class).get(0);

			// Engine clashes; the default action adds it to the destination, so it stays selected.
			context.selectedProjects = new ArrayList<>(List.of(server.get("PROJECT-engine"), server.get("PROJECT-library")));
			onEdt(panel::activate);
			assertEquals(1, table.getModel().getRowCount());
			assertTrue(panel.validateForNext());
			assertEquals(2, context.selectedProjects.size());

			// Keeping the destination's Engine drops it from the selection.
			onEdt(panel::activate);
			// Column 1 of the only row takes the choice for that clash; validateForNext then
			// applies it to the selection.
			table.getModel().setValueAt("USE_DESTINATION_TYPE", 0, 1);
			assertTrue(panel.validateForNext());
			assertEquals(List.of(server.get("PROJECT-library")), context.selectedProjects);
		} finally {
			// Runs even when an assertion fails, so the migration repository is removed before the
			// next test.
			migration.destroyRepositoryForMigrate(session);
		}
	}

	/** Checks the project of the given ID in the selection table as a click does; returns the entries by ID. */
	private static Map<String, ProjectEntry> check(ProjectSelectionPanel panel, String id) throws Exception {
		JTable table = find(panel, JTable.class).get(0);
		Map<String, ProjectEntry> entries = new HashMap<>();
		// Every row is recorded, not only the clicked one, so the caller can see which other rows
		// the click checked.
		for (int row = 0; row < table.getRowCount(); row++) {
			ProjectEntry entry = (ProjectEntry) table.getValueAt(row, 0);
			entries.put(ProjectEntry.getProject(entry).getID(), entry);
			if (ProjectEntry.getProject(entry).getID().equals(id)) {
				// A copy of row, because the lambda needs an effectively final value.
				int r = row;
				onEdt(() -> {
					// The cell is first put into editing so that its editor checkbox exists;
					// doClick on it then behaves like a mouse click.
					table.editCellAt(r, 0);
					((JCheckBox) table.getEditorComponent()).doClick();
				});
			}
		}
		// The entry objects are read after the click, so this shows the clicked project became
		// active.
		assertTrue(ProjectEntry.isActive(entries.get(id)));
		return entries;
	}

	private static void write(File folder, String id, String text) throws Exception {
		// Each file starts with the id, author and location lines, followed by the caller's name
		// and version lines.
		Files.writeString(new File(folder, id + ".properties").toPath(), "id=" + id + "\nauthor=alice\nlocation=native\n" + text);
	}

	private static Map<String, ProjectInfo> serverProjects() throws Exception {
		Map<String, ProjectInfo> projects = new HashMap<>();
		AdminServerConnection connection = AdminServerConnection.getInstance();
		// Keyed by ID so tests can look up a project and read its name or location.
		for (ProjectInfo info : connection.getProjectsManager().getProjectsInfos(connection.getSession())) {
			projects.put(info.getID(), info);
		}
		return projects;
	}

	/** Runs the action on the event thread as a click does; the latch opens when it returns. */
	private static CountDownLatch run(AbstractAction action) {
		CountDownLatch done = new CountDownLatch(1);
		// invokeLater rather than invokeAndWait leaves the test thread free to find and drive the
		// dialog while actionPerformed is still running.
		SwingUtilities.invokeLater(() -> {
			try {
				action.actionPerformed(new ActionEvent(AdminConsole.getInstance(), ActionEvent.ACTION_PERFORMED, null));
			} finally {
				// In finally, so an exception from the action still opens the latch and the test
				// fails on its checks instead of waiting the full minute.
				done.countDown();
			}
		});
		return done;
	}

	private static JButton button(Container root, String text) {
		return ConsoleTestSupport.button(root, JButton.class, text);
	}
}
