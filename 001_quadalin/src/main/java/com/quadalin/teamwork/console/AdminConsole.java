package com.quadalin.teamwork.console;

import com.quadalin.a.UiEnvironment;
import com.quadalin.annotation.InternalApi;
import com.quadalin.pathvariables.PathVariablesResolver;
import com.quadalin.runtime.Bridge;
import com.quadalin.runtime.RuntimeUIConstants;
import com.quadalin.task.ProgressStatus;
import com.quadalin.teamwork.common.TWServerEnvironment;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.a.ConsoleUtils;
import com.quadalin.teamwork.console.a.LDAPPanel;
import com.quadalin.teamwork.console.actions.ActionRegistry;
import com.quadalin.teamwork.console.actions.ApplyChangesAction;
import com.quadalin.teamwork.console.actions.AboutAction;
import com.quadalin.teamwork.console.actions.EnableDebugAction;
import com.quadalin.teamwork.console.actions.LogoutAction;
import com.quadalin.teamwork.console.actions.LoginAction;
import com.quadalin.teamwork.console.actions.RefreshAction;
import com.quadalin.teamwork.console.actions.RestartAction;
import com.quadalin.teamwork.console.actions.SaveAction;
import com.quadalin.teamwork.console.actions.ShutdownAction;
import com.quadalin.teamwork.console.actions.TestConnectionAction;
import com.quadalin.teamwork.console.actions.ViewLogAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseProgressMonitor;
import com.quadalin.ui.ButtonsPanel;
import com.quadalin.ui.NMFrame;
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
import java.util.Objects;
import java.util.Properties;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Class used as main container for administrator console.
 * Provides possibility to see users/projects logged in Teamwork Server,
 * change Teamwork Server properties,
 * save/apply changes, logging in/out, restarting and refreshing Teamwork Console.
 * 
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class AdminConsole extends NMFrame implements ConsoleHost {

    /** Single instance of console. */
    private static AdminConsole	mInstance	= null;

    /** Manager of all client actions. */
    private ActionRegistry		mActionsManager;

    /**
     * The panel fields stay null until initGUI runs, so the panel getters and updatePanels must
     * not be used before it.
     */
    private SessionsPanel			mUsersPanel;

    private ProjectTablePanel		mProjectsPanel;

    private UrlViewPanel			mLogPanel;

    private PropertiesPanel2		mPropertiesPanel;

    private SecureConnectionPanel	mSecuredConnectionPanel;

    private RepositoryPanel		mRepositoryPanel;

    private LDAPPanel		mLDAPPanel;
    
    /** Properties of current teamwork server. */
    private Properties			mProperties;

    /** Properties last saved to teamwork server, null until saved after login. */
    private Properties			mSavedProperties;

    /**
     * Returns names of the console pages.
     * 
     * @return array of names of pages
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public static String[] getTabNames() {
		// initGUI reads these names by array position, so reordering or inserting entries changes
		// which title each tab gets.
		String[] tabs = {
			Messages.getString("ACTIVE_USERS"),
			Messages.getString("PROJECTS"),
			Messages.getString("PROJECT_PROPERTIES"),
			Messages.getString("LOG_FILE"),
			Messages.getString("PROPERTIES"),
			Messages.getString("SECURED_CONNECTION"),
			Messages.getString("AdminConsole.repositoryTitle"),
                        Messages.getString("AdminConsole.ldapPanelTitle")
		};
		return tabs;
    }

    /** Flag showing whether teamwork server must be restarted when connection ended. */
    private boolean	mustBeRestarted	= true;

    /**
     * Constructor.
     * 
     * @param title
     *            String representation of title of console window.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public AdminConsole(final String title) {
	super(title);
	UiEnvironment.init();
	// set main frame icons
	setIconImages(RuntimeUIConstants.getWindowIcons());

	// closing is handled in processWindowEvent
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

	// creates action manager
	mActionsManager = new ActionRegistry();

	// Installing the bridge here means Bridge.getLog(), used by shutdown and restart, writes to
	// this console's log from the first moment the frame exists.
	Bridge.setBridge(new AdminConsole$AdminConsoleBridge(this));
    }

    /**
     * Creates user interface in the container.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void initGUI() {
	final JTabbedPane tabbedPane = new JTabbedPane();
	final Container container = this.getContentPane();
	final GridBagLayout gridBagLayout = new GridBagLayout();
	container.setLayout(new BorderLayout());

	final PredefinedConstraints pc = new PredefinedConstraints(gridBagLayout);

	pc.setXY(0, 0).setWeightXY(1.0F, 1.0F).setAnchorFill(GridBagConstraints.CENTER,
			GridBagConstraints.BOTH).setInsets(0, 0, 0, 0).setConstraintsFor(tabbedPane);

	// gets names of pages to create
	final String tabs[] = getTabNames();

	// create different pages of the console
	mUsersPanel = new SessionsPanel();
	// Tab titles are taken from getTabNames by index, so each index must match its panel.
	tabbedPane.add(tabs[0], mUsersPanel);

	mProjectsPanel = new ProjectTablePanel();
	tabbedPane.add(tabs[1], mProjectsPanel);

	mLogPanel = new UrlViewPanel();
	tabbedPane.add(tabs[3], mLogPanel);

	mPropertiesPanel = new PropertiesPanel2();
	tabbedPane.add(tabs[4], mPropertiesPanel);

	final String securedConnectionTabName = tabs[5];
	mSecuredConnectionPanel = new SecureConnectionPanel(securedConnectionTabName);
	tabbedPane.add(securedConnectionTabName, mSecuredConnectionPanel);

	mRepositoryPanel = new RepositoryPanel(this);
	tabbedPane.add(tabs[6], mRepositoryPanel);
	
	final String ldapTabName = tabs[7];
	mLDAPPanel = new LDAPPanel(ldapTabName, this);
	tabbedPane.add(ldapTabName, mLDAPPanel);
	
	ConsoleUtils.link(mLDAPPanel, mRepositoryPanel);

	container.add(tabbedPane, BorderLayout.CENTER);

	// creates buttons
	final ButtonsPanel btnPanel = new ButtonsPanel();
	btnPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

	final String saveName = SaveAction.NAME;
	btnPanel.addButtonWithString(saveName);
	btnPanel.addButtonWithString(ApplyChangesAction.applyLabel);

	// setAction replaces the button's text with the action's own name, so the action decides the
	// label.
	btnPanel.getButton(ApplyChangesAction.applyLabel).setAction(getActionsManager().getAction(ApplyChangesAction.class));

	btnPanel.getButton(saveName).setAction(getActionsManager().getAction(SaveAction.class));

	final String testConntectionName = TestConnectionAction.NAME;
	btnPanel.addButtonWithString(testConntectionName);
	btnPanel.getButton(testConntectionName).setAction(getActionsManager().getAction(TestConnectionAction.class));

	getContentPane().add(btnPanel, BorderLayout.SOUTH);

	// adds menu bar
	initMenuBar();

	final Dimension size = getPreferredSize();
	// The window is never smaller than 800 by 400; a preferred size of 650 by 500 gives 800 by
	// 500.
	setSize(Math.max(800, size.width), Math.max(400, size.height));

	// Show
	setLocationRelativeTo(null);
	setVisible(true);
    }

    /**
     * Returns single instance of console to provide access all objects from
     * outside if need. Note that it's necessity calls constructor to create
     * instance of AdminConsole if it doesn't created before and showed for a
     * user.
     * 
     * @return AdminConsole
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public static AdminConsole getInstance() {
	// mInstance is assigned before initGUI and login run, so calls to getInstance made from
	// dialogs during login return this same frame instead of creating a second one.
	if (mInstance == null) {
	    mInstance = new AdminConsole(Messages.getString("ADMIN_CONSOLE_TITLE")); //$NON-NLS-1$
	    mInstance.initGUI();
	    mInstance.login();
	}
	return mInstance;
    }

    /**
     * Main method. Define whether the login is disabled or optional.
     * 
     * @param args
     *            arguments of command line.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public static void main(final String[] args) {
	// The runtime parses arguments first because the path variables are built from it; the console
	// flags come next and must be set before getInstance, since login checks whether login is
	// suppressed.
	TWServerEnvironment.getRuntime().parse(args);

	PathVariablesResolver.initVariables(TWServerEnvironment.getRuntime());

	parse(args);

	getInstance();
    }

    /**
     * Parses command line arguments to get mode (login disabled, login optional).
     * 
     * @param args
     *            String array of command line arguments.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public static void parse(final String[] args) {
	// parsing command line arguments
	for (int i = 0; i < args.length; i++) {
	    // Only exact, case-sensitive matches count; other arguments are ignored, and both flags
	    // may be set together.
	    if (args[i].equals("login.disabled")) {
	    	AdminServerConnection.getInstance().setLoginDisabled(true);
	    } else if (args[i].equals("login.optional")) {
	    	AdminServerConnection.getInstance().setLoginOptional(true);
	    }
	}
    }

    /**
     * Creates menu bar of the console.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void initMenuBar() {
	final JMenu menuConsole = new JMenu(Messages.getString("MENU")); //$NON-NLS-1$

	menuConsole.add(new JMenuItem(getActionsManager().getAction(LoginAction.class)));
	menuConsole.add(new JMenuItem(getActionsManager().getAction(LogoutAction.class)));
	menuConsole.add(new JSeparator());
	menuConsole.add(new JMenuItem(getActionsManager().getAction(RestartAction.class)));
	menuConsole.add(new JMenuItem(getActionsManager().getAction(ShutdownAction.class)));
	menuConsole.add(new JSeparator());
	menuConsole.add(new JMenuItem(getActionsManager().getAction(SaveAction.class)));
	menuConsole.add(((EnableDebugAction) getActionsManager().getAction(EnableDebugAction.class)).getMenuItem());
	menuConsole.add(new JSeparator());
	menuConsole.add(new JMenuItem(getActionsManager().getAction(RefreshAction.class)));
	menuConsole.add(new JMenuItem(getActionsManager().getAction(AboutAction.class)));
	menuConsole.add(new JMenuItem(getActionsManager().getAction(ViewLogAction.class)));
	menuConsole.add(new JSeparator());
	menuConsole.add(new JMenuItem(getActionsManager().getAction(TestConnectionAction.class)));
	
	final JMenuBar menuBar = new JMenuBar();
	menuBar.add(menuConsole);
	setJMenuBar(menuBar);

	// The reset runs after every menu item exists, so all of the shared actions are covered.
	getActionsManager().reset();
    }

    /**
     * Tries to log out from Teamwork Server.
     * 
     * @return true if logout successful or user isn't logged in, false if
     *         applying changed properties failed.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public boolean logout(final boolean disconnectOnly) {
	// Returns true if nobody is logged in. If properties changed, the user is asked first;
	// answering No or closing the dialog logs out without applying. With Yes, a failed apply
	// cancels the logout. If a restart is due, restart(true) is used instead of disconnect or
	// stop.
	if (!isLogged()) {
	    return true;
	}
	if (isPropertiesChanged()) {
	    final String message = Messages.getString("CHANGED_PROPERTIES");
	    final int yesNo = JOptionPane.showConfirmDialog(AdminConsole.getInstance(), message, Messages
		    .getString("PROPERTIES"), JOptionPane.YES_NO_OPTION);
	    switch (yesNo) {
	    case JOptionPane.YES_OPTION:
		if (!applyPropertiesCheckRestart()) {
		    return false;
		} else if (mustBeRestarted) {
		    // Passing true stops restart from running the logout action again and re-entering this
		    // method.
		    restart(true); // shutdown and restart automatically
		    return true;
		}
		break;
	    }
	}
	// disconnectOnly drops only the connection; otherwise the controller is stopped.
	if (disconnectOnly) {
	    AdminServerConnection.getInstance().disconnect();
	} else {
	    AdminServerConnection.getInstance().logout();
	}
	refresh();

	return true;
    }
    
    private boolean isPropertiesChanged() {
	// Any of the four editable panels counts as a change.
	return getPropertiesPanel().isModified() || getSecureConnectionPanel().isModified() || getRepositoryPanel()
			    .isModified() || getLDAPPanel().isModified();
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void exit() {
	// The process exits only when logout succeeds; logout(true) disconnects and does not stop the
	// server.
	if (logout(true)) {
	    System.exit(0);
	}
    }

    /**
     * Render and apply changes done on properties panels - that is save changes and real application to runtime teamwork server.
     * 
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void applyAction() {
    	// Always shows exactly one of three messages: applied, not applied, or nothing changed.
    	if (isPropertiesChanged()) {
    		if (directApplyChanges()) {
    			JOptionPane.showMessageDialog(AdminConsole.getInstance(), Messages.getString("changesWasAppliedMessage"));
    		} else {
    			JOptionPane.showMessageDialog(AdminConsole.getInstance(), Messages.getString("noChangesWasAppliedMessage"));
    		}
    	} else {
    		JOptionPane.showMessageDialog(AdminConsole.getInstance(), Messages.getString("noChangesWasFoundMessage"));
    	}
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void shutdown() {
	try {
	    // The checks show their own warnings. A remote failure during the check is logged and the
	    // shutdown still goes ahead.
	    if (!checkConditionsForRestart(true)) {
		return;
	    }
	} catch (HeadlessException | RemoteException ex) {
	    // log the error and go on
	    Bridge.getLog().error(ex, ex);
	}
	// The session is read before logging out, because stopServer needs it after the connection is
	// gone.
	final SessionInfo info = AdminServerConnection.getInstance().getSession();

	// Clearing the flag makes a logout that applies changed properties skip its own restart. The
	// flag is set back to true straight after.
	mustBeRestarted = false;
	getActionsManager().getAction(LogoutAction.class).actionPerformed(null);
	mustBeRestarted = true;

	// call asynchronous method
	(new Thread(new Runnable() {
	    public void run() {
		AdminServerConnection.getInstance().shutdownServer(info);
	    }
	})).start();

	JOptionPane.showMessageDialog(AdminConsole.getInstance(), Messages.getString("SHUT_DOWN_SERVER"), Messages
		.getString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
    }

    /** Save Teamwork Server properties. */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public boolean saveServerProperties() {
		// Panels are merged in order and later putAll calls overwrite earlier keys. If a panel
		// returns null or fails validation, the method returns false, but mProperties keeps
		// whatever was merged before that point.
		mProperties.putAll(getPropertiesPanel().getProperties());
		SecureConnectionPanel panel = getSecureConnectionPanel();
		Properties secureConnectionProperties = panel.getProperties();
		if (secureConnectionProperties == null) {
		    return false;
		}
		mProperties.putAll(secureConnectionProperties);
		
		// mSavedProperties is null if nothing has been saved since the last login.
		if (!panel.validate(mSavedProperties)) {
		    return false;
		}
		
		LDAPPanel ldapPanel = getLDAPPanel();
		Properties ldapProperties = ldapPanel.getProperties();
		if (ldapProperties == null) {
		    return false;
		}
		mProperties.putAll(ldapProperties);
		
		Properties repositoryPathProperties = getRepositoryPanel().getProperties();
		
		mProperties.putAll(ConsoleUtils.merge(ldapProperties, repositoryPathProperties));
		
		if (!ldapPanel.validate(mSavedProperties)) {
		    return false;
		}
	
		AdminServerConnection.getInstance().setServerProperties(mProperties);
		// The snapshot is a clone, so later edits to mProperties leave it unchanged. updatePanels
		// and getServerProperties read from it.
		mSavedProperties = (Properties) mProperties.clone();
		return true;
    }

    /**
     * Restarts Teamwork Server in background.
     * @param fromLogout true if called while logging out, so the logout action is not performed again
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void restart(boolean fromLogout) {
	try {
	    if (!checkConditionsForRestart(true)) {
		return;
	    }
	} catch (HeadlessException | RemoteException ex) {
	    // log the error and go on
	    Bridge.getLog().error(ex, ex);
	}
	final SessionInfo info = AdminServerConnection.getInstance().getSession();

	// When called from logout, the logout is already in progress and must not run again.
	if (!fromLogout) {
	    mustBeRestarted = false;
	    getActionsManager().getAction(LogoutAction.class).actionPerformed(null);
	    mustBeRestarted = true;
	}

	// call asynchronous method
	(new Thread(new Runnable() {
	    public void run() {
		AdminServerConnection.getInstance().restartServer(info);
	    }
	})).start();

	final String information = Messages.getString("RESTARTING_SERVER");
	JOptionPane.showMessageDialog(AdminConsole.getInstance(), information, Messages.getString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Clean and refresh console menu and all panels.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void refresh() {
	// After a remote failure the controller is disconnected and refresh runs again in that state;
	// it returns only once updatePanels completes.
	getActionsManager().reset();
	try {
	    updatePanels();
	} catch (RemoteException e) {
		AdminServerConnection.getInstance().disconnect();
		refresh();
	}
    }

    /**
     * Sets to projects panel list of projects on the server.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void refreshProjects() {
	final AdminServerConnection controller = AdminServerConnection.getInstance();
	// Does nothing when not logged in.
	if (controller.isConnected()) {
	    getProjectsPanel().setProjects(controller.getProjectInfos());
	}
    }

    /**
     * Returns information is user log in the server or not.
     * 
     * @return true if user logged in server, otherwise false.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public boolean isLogged() {
	return AdminServerConnection.getInstance().isConnected();
    }

    /**
     * Returns user panel.
     * 
     * @return user panel.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public SessionsPanel getUsersPanel() {
	return mUsersPanel;
    }

    /**
     * Returns project panel.
     * 
     * @return project panel.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public ProjectTablePanel getProjectsPanel() {
	return mProjectsPanel;
    }

    /**
     * Fills all panels with server data. That means property panel, users panel,
     * project panel and log panel.
     * @throws RemoteException 
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void updatePanels() throws RemoteException {
	final AdminServerConnection controller = AdminServerConnection.getInstance();
	getUsersPanel().setSessions(controller.getSessions());
	getProjectsPanel().setProjects(controller.getProjectInfos());
	getLogPanel().setText(controller.getServerLog());

	// The filter is set before the properties so it applies when the panel is filled.
	getPropertiesPanel().setAllowedKeys(getPropertiesFilter());
	mProperties = getServerProperties();

	// All four panels receive the same mProperties instance.
	getPropertiesPanel().setProperties(mProperties);
	getSecureConnectionPanel().setProperties(mProperties);
	getRepositoryPanel().setProperties(mProperties);
	getLDAPPanel().setProperties(mProperties);
    }

    private Properties getServerProperties() {
	// Uses the snapshot saved since login if there is one, otherwise loads from the server. The
	// clone keeps panel edits out of the snapshot.
	return mSavedProperties != null ? (Properties)mSavedProperties.clone() : AdminServerConnection.getInstance().getServerProperties();
    }

    /**
     * Returns action manager.
     * 
     * @return action manager.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public ActionRegistry getActionsManager() {
	return mActionsManager;
    }

    /**
     * Returns log panel.
     * 
     * @return log panel.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public UrlViewPanel getLogPanel() {
	return mLogPanel;
    }

    /**
     * Returns PropertiesPanel that contain all properties of Teamwork Server in
     * table form.
     * 
     * @return PropertiesPanel
     */
    private PropertiesPanel2 getPropertiesPanel() {
	return mPropertiesPanel;
    }

    /**
     * Getter for the secured connection panel.
     * @return panel.
     */
    private SecureConnectionPanel getSecureConnectionPanel() {
	return mSecuredConnectionPanel;
    }

    /**
     * Returns panel with repository.
     * @return instance of RepositoryPanel
     */
    private RepositoryPanel getRepositoryPanel() {
	return mRepositoryPanel;
    }
    
    /**
     * Returns LDAP panel.
     * @return instance of LDAPPanel
     */
    private LDAPPanel getLDAPPanel() {
        return mLDAPPanel;
    }

    /**
     * Checks that the server can be restarted and applies all changes.
     * @return true if changes were applied, otherwise false.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public boolean applyPropertiesCheckRestart() {
	// Every failure, including a remote one, returns false with no message beyond the checks' own
	// dialogs.
	try {
	    if (checkConditionsForRestart(true)) {
		if (!directApplyChanges()) {
		    return false;
		}
	    } else {
		return false;
	    }
	} catch (HeadlessException e) {
	    return false;
	} catch (RemoteException e) {
	    return false;
	}
	return true;
    }
    
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public boolean checkConditionsForRestart(boolean showDialogs) throws HeadlessException, RemoteException {
    	// More than one connected user blocks a restart. With showDialogs false, the method
    	// returns false without any message.
    	if (AdminServerConnection.getInstance().getSessions().size() > 1) {
    		if (!showDialogs) {
    			return false;
    		}
    		final String message = Messages.getString("CONNECTED_USERS");
    		JOptionPane.showMessageDialog(AdminConsole.getInstance(), message, Messages.getString("WARNING"), JOptionPane.WARNING_MESSAGE);
    		return false;
    	}
    
    	if (!AdminServerConnection.getInstance().hasBusyProject()) {
    		return true;
    	}
    	
    	if (!showDialogs) {
			return false;
		}

    	// server busy - warn user
    	final String messafe = Messages.getString("SERVER_BUSY");
    	JOptionPane.showMessageDialog(AdminConsole.getInstance(), messafe, Messages.getString("WARNING"), JOptionPane.WARNING_MESSAGE);

    	return false;
    }

    /**
     * Tests are offered only while logged in, and a repository test takes priority over an LDAP
     * test. If neither test is required, ok stays true with no dialog. When not logged in, the
     * user must confirm applying without a test.
     */
    private boolean directApplyChanges() {
    	boolean ok = true;
    	LDAPPanel ldapPanel = getLDAPPanel();
		if (!ldapPanel.isInputValid()) {
			ok = false;
		}
		if (ok && isLogged()) {
			if (getRepositoryPanel().isTestRequired()) {
				String[] options = {Messages.getString("runTestLabel"), Messages.getString("cancelLabel")};
				// With custom options the dialog returns the index of the chosen button, so the
				// first button, index 0, equals YES_OPTION.
				if (JOptionPane.showOptionDialog(getInstance(),
						Messages.getString("runTestWarning"), Messages.getString("WARNING"),
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null,
						options, options[0]) == JOptionPane.YES_OPTION) {
					ok = runTest();
				} else {
					ok = false;
				}
			} else if (getLDAPPanel().isTestRequired()) {
				String[] options = {Messages.getString("runTestLabel"), Messages.getString("cancelLabel")};
				if (JOptionPane.showOptionDialog(getInstance(),
						Messages.getString("runTestWarning"), Messages.getString("WARNING"),
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null,
						options, options[0]) == JOptionPane.YES_OPTION) {
					ok = runTest();
				} else {
					ok = false;
				}
			}
		} else if (ok) {
			// no test can be run - the user confirms applying
			ok = JOptionPane.showConfirmDialog(getInstance(),
					Messages.getString("noTestAvailableWarning"),
					Messages.getString("WARNING"),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		}
		if (!ok) {
			return ok;
		}
		// After saving, getServerProperties returns a clone of the new snapshot, and that clone
		// refills every panel.
		if (!saveServerProperties()) {
		    return false;
		}
		final Properties serverProperties = getServerProperties();
		getPropertiesPanel().setProperties(serverProperties);
		getSecureConnectionPanel().setProperties(serverProperties);
		getRepositoryPanel().setProperties(serverProperties);
		getLDAPPanel().setProperties(serverProperties);
		String warning = getRepositoryPanel().getWarning();
		// The repository warning is shown but does not change the result.
		if (warning != null) {
			JOptionPane.showMessageDialog(getInstance(), warning, Messages.getString("WARNING"),
					JOptionPane.WARNING_MESSAGE);
		}
		return ok;
	}
    
	/**
	 * Overriding closes console on closing window (close button, menu item, or keyboard shortcut).
	 */
    @Override
    protected void processWindowEvent(WindowEvent e) {
		// Because the default close operation does nothing, the window stays open whenever exit()
		// does not end the process.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
		    exit();
		}
		super.processWindowEvent(e);
    }

    /**
     * Tries to log in to Teamwork Server.
     * Shows login dialog if user isn't logged in and login isn't suppressed.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public void login() {
    	if (!isLogged()) {
    		// Clearing the snapshot makes the next refresh load properties from the server.
    		// refresh runs whether or not the login succeeded.
    		mSavedProperties = null;
    		if (!AdminServerConnection.getInstance().isLoginDisabled()) {
    			new LoginDialog(AdminConsole.getInstance());
    		}
    		refresh();
    	}
    }

    private List<String> getPropertiesFilter() {
	// A new list is built on every call. These four keys form the properties panel's filter.
	final List<String> result = new ArrayList<String>();
	result.add("muserver.rmiregistry.port"); //$NON-NLS-1$
	result.add("muserver.ping.time"); //$NON-NLS-1$
	result.add("muserver.ping.timeout.time"); //$NON-NLS-1$
	result.add("muserver.authentication.name.casesensitive"); //$NON-NLS-1$
	return result;
    }
    
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean arePropertiesEquals(final Properties p1, final Properties p2) {
    	// Properties.equals compares only the entries in each table, not their defaults. A null p1
    	// throws.
    	return p1.equals(p2);
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public static boolean containsAllProperties(final Properties p1, final Properties p2) {
	// Checks that every key in p1's own table has an equal value in p2. getProperty also falls
	// back to defaults, and a missing or non-String value reads as null on both sides. For
	// example, {a=1} against {a=1, b=2} gives true, and the reverse gives false.
	boolean retVal = true;
	Iterator<Object> it = p1.keySet().iterator();
	while (it.hasNext()) {
	    final String key = (String) it.next();
	    final String inif = p1.getProperty(key);
	    final String server = p2.getProperty(key);
	    if (!Objects.equals(server, inif)) {
		retVal = false;
		break;
	    }
	}
        return retVal;
    }
    
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
    public boolean runTest() {
	// A one-element array carries the result out of the lambda; it stays false unless the task
	// sets it.
	final boolean[] ret = new boolean[1];	
	BaseProgressMonitor.executeWithProgress((ProgressStatus status) -> {
		status.setMax(2);
		status.setDescription(Messages.getString("AdminConsole.ldapPanelTitle"));
		status.setCurrent(0);
		boolean ldapOk = getLDAPPanel().runTest();
		// Cancel is checked only between the two tests. The repository test runs even when the
		// LDAP test fails, so both results are gathered.
		if (status.isCancel()) {
		    ret[0] = false;
		} else {
		    status.setDescription(Messages.getString("AdminConsole.repositoryTitle"));
		    status.setCurrent(1);
		    boolean repoOk = getRepositoryPanel().runTest();
		    status.setCurrent(2);
		    ret[0] = ldapOk && repoOk;
		}
	}, Messages.getString("runTestLabel"), true);
	return ret[0];
    }
}
