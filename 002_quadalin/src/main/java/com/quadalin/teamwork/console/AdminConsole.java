/*
 * Runs a Swing administration window for a server reached through the ServerManager singleton,
 * with tabs for connected users, projects, the log, server properties and repository settings,
 * plus buttons and a menu bound to actions from an ActionRegistry. A single window is created by
 * getOrCreateInstance, which builds the UI and then starts a server if none is connected. Property
 * edits flow from the properties and repository panels into currentProperties, which is applied to
 * the server and then copied into savedProperties. reloadData prefers that copy over the server's
 * defaults. Closing the window goes through exit and confirmClose, which may apply changes,
 * restart or disconnect before the process ends.
 */
package com.quadalin.teamwork.console;

import com.jidesoft.utils.Lm;
import com.quadalin.runtime.Bridge;
import com.quadalin.runtime.RuntimeEnvironment;
import com.quadalin.runtime.RuntimeUIConstants;
import com.quadalin.teamwork.common.users.LoginInfo;
import com.quadalin.teamwork.console.actions.ActionRegistry;
import com.quadalin.teamwork.console.actions.ApplyAction;
import com.quadalin.teamwork.console.actions.CloseAction;
import com.quadalin.teamwork.console.actions.NewAction;
import com.quadalin.teamwork.console.actions.RefreshAction;
import com.quadalin.teamwork.console.actions.ReloadAction;
import com.quadalin.teamwork.console.actions.RestartServerAction;
import com.quadalin.teamwork.console.actions.SaveAction;
import com.quadalin.teamwork.console.actions.StartServerAction;
import com.quadalin.teamwork.console.actions.StopServerAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ButtonsPanel;
import com.quadalin.ui.PredefinedConstraints;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

/**
 * 
 * Server admin console.
 */
public class AdminConsole extends JFrame {
	/**
	 * Set once by getOrCreateInstance; the dialog methods pass getOrCreateInstance() as their
	 * parent, which returns this field once it is set.
	 */
	public static AdminConsole instance;
	private ActionRegistry actions;
	private ActiveUsersPanel activeUsersPanel;
	private ProjectsPanel projectsPanel;
	private LogPanel logPanel;
	private PropertiesPanel propertiesPanel;
	private RepositoryPanel repositoryPanel;
	/**
	 * Holds the values the panels show and the values passed to applyProperties; it is only
	 * assigned in reloadData, which runs only while connected.
	 */
	private Properties currentProperties;
	/**
	 * Snapshot taken after each save; it is null until the first save, and startServerIfNeeded
	 * clears it again before starting a server.
	 */
	private Properties savedProperties;

	/**
	 * Returns a new array on each call; buildUI picks titles by position 0 to 5, so the order here
	 * decides each tab's label.
	 */
	public static final String[] getTabTitles() {
		final String[] titles = { Messages.getString("ACTIVE_USERS"),
				Messages.getString("PROJECTS"),
				Messages.getString("PROJECT_PROPERTIES"),
				Messages.getString("LOG_FILE"),
				Messages.getString("PROPERTIES"),
				Messages.getString("AdminConsole.repositoryTitle") };
		return titles;
	}

	/**
	 * While false, confirmClose skips its restart branch; shutDownServer and restartServer clear
	 * it only for the length of their StopServerAction call.
	 */
	private boolean restartOnApply = true;

	public AdminConsole(String title) {
		super(title);
		Lm.verifyLicense("Example Software Company", "Example Modeler",
				"LICENSE_KEY_PLACEHOLDER");
		setIconImage(RuntimeUIConstants.WINDOWICON.getImage());
		// Closing does nothing by default, so a close request only ends the program through
		// processWindowEvent, exit and confirmClose, which may refuse.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		actions = new ActionRegistry();

		// The bridge is registered with this window before buildUI, so it exists before any panel
		// or action runs.
		Bridge.setBridge(new AdminBridge(this));

	}

	/**
	 * Build components.
	 */
	public void buildUI() {
		JTabbedPane tabPanel = new JTabbedPane();
		Container contentPane = getContentPane();
		GridBagLayout layout = new GridBagLayout();
		contentPane.setLayout(new BorderLayout());

		new PredefinedConstraints(layout).setXY(0, 0).setWeightXY(1.0F, 1.0F)
				.setAnchorFill(GridBagConstraints.CENTER,
						GridBagConstraints.BOTH).setInsets(0, 0, 0, 0)
				.setConstraintsFor(tabPanel);

		activeUsersPanel = new ActiveUsersPanel();
		tabPanel.add(getTabTitles()[0], activeUsersPanel);

		projectsPanel = new ProjectsPanel();
		tabPanel.add(getTabTitles()[1], projectsPanel);
		// the project properties tab (title index 2) is not shown
		logPanel = new LogPanel();
		tabPanel.add(getTabTitles()[3], logPanel);
		propertiesPanel = new PropertiesPanel();
		tabPanel.add(getTabTitles()[4], propertiesPanel);
		repositoryPanel = new RepositoryPanel();
		tabPanel.add(getTabTitles()[5], repositoryPanel);

		contentPane.add(tabPanel, BorderLayout.CENTER);

		// The buttons appear in the order Save, Apply, Close; the id variable is reused, so Save
		// gets its action only after the Apply button has been added.
		ButtonsPanel buttonsPanel = new ButtonsPanel();
		buttonsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		String id = SaveAction.ID;
		buttonsPanel.addButtonWithString(id);

		id = ApplyAction.ID;
		buttonsPanel.addButtonWithString(id);
		buttonsPanel.getButton(id).setAction(
				getActions().getAction(ApplyAction.class));
		id = SaveAction.ID;
		buttonsPanel.getButton(id).setAction(
				getActions().getAction(SaveAction.class));

		id = CloseAction.ID;
		buttonsPanel.addButtonWithString(id);
		buttonsPanel.getButton(id).setAction(
				getActions().getAction(CloseAction.class));

		this.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
		buildMenu();

		// Enforces a minimum of 800 by 400; for example, a preferred size of 650 by 520 gives 800
		// by 520.
		Dimension preferredSize = getPreferredSize();
		setSize(Math.max(800, preferredSize.width), Math.max(400,
				preferredSize.height));
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public static AdminConsole getOrCreateInstance() {
		// The field is assigned before buildUI and startServerIfNeeded run, so their own
		// getOrCreateInstance calls (in refresh and ServerStarter) get this window instead of
		// building another.
		if (instance == null) {
			instance = new AdminConsole(Messages.getString("ADMIN_CONSOLE_TITLE"));
			instance.buildUI();
			instance.startServerIfNeeded();
		}
		return instance;
	}

	/**
	 * Starts application.
	 * 
	 * @param args
	 *            command line arguments
	 */
	public static void main(String[] args) {
		// Arguments are parsed into the runtime environment before the window is created.
		RuntimeEnvironment.getRuntime().parse(args);
		getOrCreateInstance();
	}

	/**
	 * Build main menu.
	 */
	public void buildMenu() {
		JMenu menu = new JMenu(Messages.getString("MENU"));
		menu.add(new JMenuItem(getActions().getAction(NewAction.class)));
		menu.add(new JMenuItem(getActions().getAction(StopServerAction.class)));

		menu.add(new JSeparator());
		menu.add(new JMenuItem(getActions().getAction(StartServerAction.class)));
		menu.add(new JMenuItem(getActions().getAction(
				RestartServerAction.class)));
		menu.add(new JSeparator());

		menu.add(new JMenuItem(getActions().getAction(SaveAction.class)));
		menu.add(new JSeparator());
		menu.add(new JMenuItem(getActions().getAction(RefreshAction.class)));
		menu.add(new JMenuItem(getActions().getAction(ReloadAction.class)));
		menu.add(new JSeparator());
		menu.add(new JMenuItem(getActions().getAction(CloseAction.class)));
		JMenuBar menubar = new JMenuBar();
		menubar.add(menu);
		setJMenuBar(menubar);

		// refresh fills the panels, so buildMenu must run after buildUI has created them.
		refresh();
	}

	/**
	 * Close server and confirm changes.
	 * 
	 * @return <b><code>true</code></b> if server is stopped, otherwise <b><code>false</code></b>
	 */

	public boolean confirmClose() {
		// With no connection there is nothing to stop or save, so closing is allowed at once.
		if (!isServerActive()) {
			return true;
		}
		if (hasChanges()) {
			String message = Messages.getString("CHANGED_PROPERTIES");
			// If the user answers No, nothing is applied and control falls through to the
			// disconnect below.
			if (JOptionPane.showConfirmDialog(getOrCreateInstance(), message,
					Messages.getString("PROPERTIES"),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				if (!validateChanges()) {
					return false;
				}
				if (restartOnApply) {
					// Passing true skips the StopServerAction call inside restartServer, so the
					// restart thread handles the server.
					restartServer( true );
					return true;
				}
			}
		}

		// Reached when there are no changes, when the user declines to apply them, or when they
		// are applied with restartOnApply cleared.
		ServerManager.getInstance().disconnect();
		refresh();
		return true;
	}

	private boolean hasChanges() {
		return getPropertiesPanel().hasChanges()
				|| getRepositoryPanel().hasChanges();
	}

	/**
	 * Exit admin console.
	 */
	public void exit() {
		if (confirmClose()) {
			System.exit(0);
		}
	}

	/**
	 * Show modification if some changes are applied.
	 */
	public void showChangeStatus() {
		// Pending edits are applied first; the message then reports whether applyChanges
		// succeeded, or that there were no edits.
		if (hasChanges()) {
			boolean applied = applyChanges();
			if (!applied) {
				JOptionPane.showMessageDialog(getOrCreateInstance(),
						Messages.getString("noChangesWasAppliedMessage"));
			} else {
				JOptionPane.showMessageDialog(getOrCreateInstance(),
						Messages.getString("changesWasAppliedMessage"));
			}
		} else {
			JOptionPane.showMessageDialog(getOrCreateInstance(), Messages
					.getString("noChangesWasFoundMessage"));
		}
	}

	/**
	 * Shutdown server.
	 */
	public void shutDownServer() {

		// If the idle check throws, the error is logged and shutdown continues; only a false
		// result stops it.
		try {
			if (!checkServerIdle(true)) {
				return;
			}
		} catch (HeadlessException e) {
			Bridge.getLog().error(e, e);
		} catch (RemoteException e) {
			Bridge.getLog().error(e, e);
		}

		// The login info is read before the stop action runs and is handed to the ShutdownThread.
		LoginInfo lInfo = ServerManager.getInstance().getLoginInfo();
		restartOnApply = false;
		getActions().getAction(StopServerAction.class).actionPerformed(null);
		restartOnApply = true;
		Thread thread = new ShutdownThread(this, lInfo);
		thread.start();

		// This dialog is modal while the shutdown thread runs in the background.
		JOptionPane.showMessageDialog(getOrCreateInstance(), Messages
				.getString("SHUT_DOWN_SERVER"), Messages
				.getString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
	}

	public boolean saveProperties() {
		// Repository values are merged second, so they overwrite properties-panel values that
		// share a key.
		currentProperties.putAll(getPropertiesPanel().getProperties());
		currentProperties.putAll(getRepositoryPanel().getProperties());
		ServerManager.getInstance().applyProperties(currentProperties);
		// A clone is stored, so later changes to currentProperties leave the snapshot unchanged.
		savedProperties = (Properties) currentProperties.clone();
		return true;
	}

	/**
	 * Restart server.
	 */
	public void restartServer(boolean withConfirmation) {
		
		try {
			if (!checkServerIdle(true)) {
				return;
			}
		} catch (HeadlessException e) {
			Bridge.getLog().error(e, e);
		} catch (RemoteException e) {
			Bridge.getLog().error(e, e);
		}
		
		LoginInfo lInfo = ServerManager.getInstance().getLoginInfo();
		// Without confirmation the server is stopped here first; confirmClose passes true and
		// skips this.
		if( !withConfirmation ) {
			restartOnApply = false;
			getActions().getAction(StopServerAction.class).actionPerformed(null);
			restartOnApply = true;
		}
		
		Thread thread = new RestartThread(this, lInfo);
		thread.start();

		String msg = Messages.getString("RESTARTING_SERVER");
		JOptionPane.showMessageDialog(getOrCreateInstance(), msg, Messages
				.getString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Refresh all information.
	 */
	public void refresh() {
		// Actions are reset before reloading; if the reload throws RemoteException, the connection
		// is dropped and refresh runs again.
		getActions().reset();
		try {
			reloadData();
		} catch (RemoteException e) {
			ServerManager.getInstance().disconnect();
			refresh();
		}
	}

	/**
	 * Update information about project in project panel.
	 */
	public void updateProjects() {
		ServerManager serverMgr = ServerManager.getInstance();
		if (serverMgr.isConnected()) {
			getProjectsPanel().setProjects(serverMgr.getProjects());
		}
	}

	/**
	 * Check if current server is active.
	 * 
	 * @return <b><code>true</code></b> if server is active, otherwise
	 *         <b><code>false</code></b>.
	 */
	public boolean isServerActive() {
		return ServerManager.getInstance().isConnected();
	}

	public ActiveUsersPanel getActiveUsersPanel() {
		return activeUsersPanel;
	}

	public ProjectsPanel getProjectsPanel() {
		return projectsPanel;
	}

	public void reloadData() throws RemoteException {
		ServerManager serverMgr = ServerManager.getInstance();
		if (serverMgr.isConnected()) {
			getActiveUsersPanel().setUsers(serverMgr.getConnectedUsers());
			getProjectsPanel().setProjects(serverMgr.getProjects());
			getLogPanel().setEntries(serverMgr.getLogEntries());
			// Monitored keys are set before the properties so the panel has them when the values
			// arrive.
			getPropertiesPanel().setMonitoredKeys(getMonitoredKeys());
			currentProperties = getEffectiveProperties();
			getPropertiesPanel().setProperties(currentProperties);
			getRepositoryPanel().setProperties(currentProperties);
		}
	}

	/**
	 * Gets actual properties.
	 * 
	 * @return a copy of the saved properties, or the server's properties if
	 *         none were saved.
	 */
	private Properties getEffectiveProperties() {
		// A clone is returned, so panels that edit it leave savedProperties unchanged; server
		// defaults are returned as given.
		if (savedProperties != null) {
			return (Properties) savedProperties.clone();
		}
		return ServerManager.getInstance().getDefaultProperties();
	}

	public ActionRegistry getActions() {
		return actions;
	}

	public LogPanel getLogPanel() {
		return logPanel;
	}

	private PropertiesPanel getPropertiesPanel() {
		return propertiesPanel;
	}

	private RepositoryPanel getRepositoryPanel() {
		return repositoryPanel;
	}

	/**
	 * Check if all changes were applied.
	 * 
	 * @return <b><code>true</code></b> if all changes are applied, otherwise
	 *         <b><code>false</code></b>.
	 */
	public boolean validateChanges() {
		try {
			// The idle check runs first and short-circuits, so changes are applied only on an idle
			// server; either exception gives false.
			if (checkServerIdle(true) && applyChanges()) {
				return true;
			}
		} catch (HeadlessException e) {
			return false;
		} catch (RemoteException e) {
			return false;
		}
		return false;
	}

	/**
	 * Check whether the server is not busy. Check if there are no connected
	 * users.
	 * 
	 * @return <b><code>true</code></b> if the server is idle, otherwise
	 *         <b><code>false</code></b>.
	 * 
	 * @throws HeadlessException
	 *             catch if warning dialog will not display.
	 * @throws RemoteException
	 */
	public boolean checkServerIdle(boolean warn) throws HeadlessException,
			RemoteException {
		// More than one connected user counts as busy: with two users the warning is shown and
		// false is returned; with one, the server's busy flag decides.
		if (ServerManager.getInstance().getConnectedUsers().size() > 1) {
			if (warn) {
				String msg = Messages.getString("CONNECTED_USERS");
				JOptionPane.showMessageDialog(getOrCreateInstance(), msg,
						Messages.getString("WARNING"),
						JOptionPane.WARNING_MESSAGE);
			}
			return false;
		} else if (ServerManager.getInstance().isServerBusy()) {
			if (warn) {
				String msg = Messages.getString("SERVER_BUSY");
				JOptionPane.showMessageDialog(getOrCreateInstance(), msg,
						Messages.getString("WARNING"),
						JOptionPane.WARNING_MESSAGE);
			}
			return false;
		}
		return true;
	}

	private boolean applyChanges() {
		boolean noError = true;
		// When the repository settings need a test, the user must choose to run it; Run is option
		// index 0, which equals YES_OPTION, while Cancel or closing the dialog counts as an error.
		if (getRepositoryPanel().needsTest()) {
			String[] options = { Messages.getString("runTestLabel"),
					Messages.getString("cancelLabel") };
			int ret = JOptionPane.showOptionDialog(getOrCreateInstance(),
					Messages.getString("runTestWarning"), Messages
							.getString("WARNING"), JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.WARNING_MESSAGE, null, options, options[0]);
			if (ret == JOptionPane.YES_OPTION) {
				noError = getRepositoryPanel().runTests();
			} else {
				noError = false;
			}
		}
		if (noError) {
			saveProperties();
			// After the save, this returns a clone of the new snapshot, so both panels show the
			// values just applied.
			Properties actualProperties = getEffectiveProperties();
			getPropertiesPanel().setProperties(actualProperties);
			getRepositoryPanel().setProperties(actualProperties);
			String warning = getRepositoryPanel().getWarning();
			if (warning != null) {
				JOptionPane.showMessageDialog(getOrCreateInstance(), warning,
						Messages.getString("WARNING"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
		return noError;
	}

	@Override
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			// exit ends the process only if confirmClose agrees; otherwise the event still reaches
			// the superclass, and the window stays open because of DO_NOTHING_ON_CLOSE.
			exit();
		}
		super.processWindowEvent(e);
	}

	public void startServerIfNeeded() {
		if (!isServerActive()) {
			// Clearing the snapshot makes the next reload take the new server's default
			// properties.
			savedProperties = null;
			new ServerStarter(getOrCreateInstance());
			refresh();
		}
	}

	/**
	 * Three server keys are handed to the properties panel as monitored keys.
	 */
	private List getMonitoredKeys() {
		List keys = new ArrayList();
		keys.add("muserver.rmiregistry.port");
		keys.add("muserver.ping.time");
		keys.add("muserver.ping.timeout.time");
		return keys;
	}

	/**
	 * Sizes are compared first; then, for each key in newProperties, equal references (including
	 * both null) and a null new value are skipped. For example, {a=1} against {a=2} returns false,
	 * while {a=1} against {a=1} returns true.
	 */
	static public boolean arePropertiesEqual(Properties newProperties,
			Properties currProperties) {
		if (currProperties.size() != newProperties.size()) {
			return false;
		}
		for (Iterator i = newProperties.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();

			String propertyVal = newProperties.getProperty(key);
			String currPropertyVal = currProperties.getProperty(key);

			if (propertyVal == currPropertyVal) {
				continue;
			}
			if (propertyVal == null) {
				continue;
			}
			if (!propertyVal.equals(currPropertyVal)) {
				return false;
			}
		}
		return true;
	}
};
