/*
 * Non-modal dialog, owned by the admin console window, that shows one project's general info,
 * locked elements and assigned users in three tabs with Refresh and Close buttons. The constructor
 * builds and shows the window, then calls refreshData, which reloads every tab from the
 * AdminServerConnection singleton using the stored projectId as the key. The close action is also
 * added to the logout action group taken from the console's actions manager.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;
import com.quadalin.teamwork.console.actions.ActionGroupAction;
import com.quadalin.teamwork.console.actions.LogoutAction;
import com.quadalin.teamwork.console.actions.RefreshAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ButtonsPanel;
import com.quadalin.ui.ExtendedPanel;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

import lombok.SneakyThrows;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ProjectAdminDialog extends JDialog
{
    private PluginInfoPanel generalPanel;
    private ElementCheckoutPanel lockedElementsPanel;
    private UserListPanel assignedUsersPanel;
    private String projectId;
    private TeamworkBranchHelper branchHelper;
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static final String tabTitles[] = { Messages.getString("GENERAL_INFO"), Messages.getString("LOCKED_ELEMENTS"),  //$NON-NLS-1$//$NON-NLS-2$
        Messages.getString("ASSIGNED_USERS"), Messages.getString("LOG_FILE") }; //$NON-NLS-1$ //$NON-NLS-2$
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProjectAdminDialog(String projectId)
    {
        // The false flag makes the dialog non-modal, so setVisible returns at once; the empty
        // title is replaced a few lines below.
        super(AdminConsole.getInstance(), "", false);
        
        this.projectId = projectId;
        AdminServerConnection connection = AdminServerConnection.getInstance();
        // Built once from the project infos available now; every refreshData call reuses this same
        // helper.
        branchHelper = new TeamworkBranchHelper(connection.getProjectInfos());
        // Title is the PROJECT message, a space and the display name, so getProjectEntry must know
        // this id.
        setTitle(Messages.getString("PROJECT") + " " + connection.getProjectEntry(projectId).getDisplayName());
        
        getContentPane().setLayout(new BorderLayout());
        
        JTabbedPane tabsPane = new JTabbedPane();
        getContentPane().add(tabsPane, BorderLayout.CENTER);
        
        generalPanel = new PluginInfoPanel();
        tabsPane.add(tabTitles[0], generalPanel);
        
        lockedElementsPanel = new ElementCheckoutPanel();
        tabsPane.add(tabTitles[1], lockedElementsPanel);
        
        assignedUsersPanel = new UserListPanel();
        tabsPane.add(tabTitles[2], assignedUsersPanel);
        
        // create Admin buttons panel:
        ButtonsPanel btnsPanel = new ButtonsPanel();
        btnsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        
        // add this dialog refresh button:
        String refreshActionName = RefreshAction.name;
        btnsPanel.addButtonWithString(refreshActionName);
        // Binding an action replaces the button's text and handler with those of
        // ButtonHandlerAction, which receives this dialog.
        btnsPanel.getButton(refreshActionName).setAction(new ButtonHandlerAction(this));
        
        // add this dialog close button:
        String closeButtonText = Messages.getString("CLOSE"); //$NON-NLS-1$
        CloseAction closeAction = new CloseAction(this, closeButtonText);
        // Installs an Escape key listener on this dialog through the ExtendedPanel helper.
        ExtendedPanel.addKeyListenerFor(new EscapeKeyListener(this), this);
        AdminConsole aThis = AdminConsole.getInstance();
        ActionGroupAction logoutAction = (ActionGroupAction) aThis.getActionsManager().getAction(LogoutAction.class);
        logoutAction.addAction(closeAction);
        btnsPanel.addButtonWithString(closeButtonText);
        // Buttons are looked up by their text, so this string must match the one passed to
        // addButtonWithString.
        btnsPanel.getButton(closeButtonText).setAction(closeAction);
        
        getContentPane().add(btnsPanel, BorderLayout.SOUTH);
        
        setSize(600, 300);
        // A null relative component centers the 600 by 300 window on the screen.
        setLocationRelativeTo(null);  // center on screen
        setVisible(true);
        
        // Runs after the window is visible, so it appears first and the tabs fill in afterwards.
        refreshData();
    }

    private PluginInfoPanel getGeneralPanel()
    {
        return this.generalPanel;
    }
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ElementCheckoutPanel getLockedElementsPanel()
    {
        return this.lockedElementsPanel;
    }
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public UserListPanel getAssignedUsersPanel()
    {
        return this.assignedUsersPanel;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @SneakyThrows
    public void refreshData()
    {
        // When logged out, the tabs keep whatever they showed before.
        if (!AdminConsole.getInstance().isLogged()) {
            return;
        }
        
        getGeneralPanel().showPlugin(AdminServerConnection.getInstance().getProjectEntry(getProjectId()), branchHelper);
        // The checkout data is copied into a new ArrayList, so the panel holds its own list.
        getLockedElementsPanel().setCheckouts(new ArrayList<>(AdminServerConnection.getInstance().getProjectEntry(getProjectId()).getCheckoutData().getElementsCheckoutData()));

        try {
            // If loading users fails, the first two tabs are already updated while the users tab
            // keeps its old content and the error is only logged.
            getAssignedUsersPanel().setUsers(AdminServerConnection.getInstance().getProjectUsers(getProjectId()));
        }
        catch (RemoteException re) {
            Bridge.getLog().error(re, re);
        }
    }
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getProjectId()
    {
        return this.projectId;
    }
}
