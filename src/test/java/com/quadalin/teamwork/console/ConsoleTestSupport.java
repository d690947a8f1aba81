package com.quadalin.teamwork.console;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.teamwork.server.StandInFixture;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * What the console tests share. An instance answers the console's dialogs from a watcher thread
 * until closed: message boxes with the option {@link #answer} (their texts kept in
 * {@link #messages}), login dialogs with Cancel (counted), other windows with the given handler.
 */
public final class ConsoleTestSupport implements AutoCloseable {
	public final List<String> messages = new CopyOnWriteArrayList<>();
	public final AtomicInteger loginDialogs = new AtomicInteger();
	/** The index of the button message boxes are answered with: 0 is Yes/OK. */
	public volatile int answer = 0;
	private final Consumer<Window> others;
	private final Thread watcher = new Thread(this::watch);

	public ConsoleTestSupport() {
		this(window -> { });
	}

	public ConsoleTestSupport(Consumer<Window> others) {
		this.others = others;
		watcher.setDaemon(true);
		watcher.start();
	}

	/** Logs the console in to the stand-in as its administrator (no login dialog) and refreshes it. */
	public AdminConsole logIn(StandInFixture server) throws Exception {
		AdminConsole.parse(new String[] { "login.disabled", "login.optional" });
		AdminConsole console = AdminConsole.getInstance();
		AdminServerConnection.getInstance().logout();
		onEdt(console::login); // not logged in: forgets the properties saved since the last login
		assertTrue(connect(AdminServerConnection.getInstance(), server), messages.toString());
		onEdt(console::refresh);
		messages.clear();
		return console;
	}

	public static boolean connect(AdminServerConnection connection, StandInFixture server) {
		return connection.connect(server.adminUser(), server.adminPassword(), server.address(), "Admin console",
				1810001, false);
	}

	/** Logs the console out and stops answering. */
	@Override
	public void close() {
		AdminServerConnection.getInstance().logout();
		watcher.interrupt();
	}

	private void watch() {
		while (!Thread.currentThread().isInterrupted()) {
			try {
				SwingUtilities.invokeAndWait(() -> {
					for (Window window : Window.getWindows()) {
						if (window.isShowing()) {
							answer(window);
						}
					}
				});
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			} catch (InvocationTargetException e) {
				e.printStackTrace(); // go on answering
			}
		}
	}

	private void answer(Window window) {
		List<JOptionPane> panes = window instanceof JDialog ? find(window, JOptionPane.class) : List.of();
		if (window instanceof LoginDialog) {
			loginDialogs.incrementAndGet();
			((LoginDialog) window).cancel();
		} else if (panes.isEmpty()) {
			others.accept(window);
		} else if (panes.get(0).getValue() == JOptionPane.UNINITIALIZED_VALUE) {
			JOptionPane pane = panes.get(0);
			messages.add(String.valueOf(pane.getMessage()));
			pane.setValue(pane.getOptions() == null ? Integer.valueOf(answer) : pane.getOptions()[answer]);
		}
	}

	/** The console's own tab of the given type (login disabled: no login dialog). */
	public static <T> T consoleTab(Class<T> type) {
		AdminConsole.parse(new String[] { "login.disabled" });
		JTabbedPane tabs = find(AdminConsole.getInstance().getContentPane(), JTabbedPane.class).get(0);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (type.isInstance(tabs.getComponentAt(i))) {
				return type.cast(tabs.getComponentAt(i));
			}
		}
		throw new AssertionError(type + " not among the console's tabs");
	}

	/** Types the value into the key's row of the Properties tab's table, as a user edits it. */
	public static void edit(PropertiesPanel2 panel, String key, String value) {
		JTable table = find(panel, JTable.class).get(0);
		for (int row = 0; row < table.getRowCount(); row++) {
			if (key.equals(table.getValueAt(row, 0))) {
				table.setValueAt(value, row, 1);
				return;
			}
		}
		throw new AssertionError(key);
	}

	/** Runs the console's registered action of that type on the event thread, as a click does. */
	public static void click(Class<? extends Action> action) throws Exception {
		onEdt(() -> AdminConsole.getInstance().getActionsManager().getAction(action)
				.actionPerformed(new ActionEvent(AdminConsole.getInstance(), ActionEvent.ACTION_PERFORMED, null)));
	}

	public static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	public static <T extends AbstractButton> T button(Container root, Class<T> type, String text) {
		for (T b : find(root, type)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	public static <T extends Window> T window(Class<T> type) throws InterruptedException {
		List<T> found = new ArrayList<>();
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return found.add(type.cast(window));
				}
			}
			return false;
		});
		return found.get(0);
	}

	public static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/** Waits at most 30 seconds for the condition. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	public static Properties props(String... pairs) {
		Properties p = new Properties();
		for (int i = 0; i < pairs.length; i += 2) {
			p.setProperty(pairs[i], pairs[i + 1]);
		}
		return p;
	}
}
