/*
 * Opens a project administration dialog for the project selected in the console's projects panel,
 * and stays enabled only while an administrator is logged in and a project is selected.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.ProjectAdminDialog;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class DetailsAction extends AbstractAction {
    /**
     * Label looked up once when the class loads and shared by every instance.
     */
    private static final String name = Messages.getString("DETAILS");

    /**
     * The constructor creates new DetailsAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public DetailsAction() {
        super(name);
    }

    /**
     * Invoked when an action occurs.
     * 
     * @param event
     *            the event.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Relies on a selection existing, as isEnabled requires; the dialog is built from the
        // selected project's ID and no reference to it is kept.
        new ProjectAdminDialog(AdminConsole.getInstance().getProjectsPanel().getSelectedProject().getID());
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.Action#isEnabled()
     */
    @Override
    public boolean isEnabled() {
        // Both checks run on each call, so the state follows login and selection changes without
        // explicit updates.
        return AdminConsole.getInstance().isLogged()
                && AdminConsole.getInstance().getProjectsPanel().hasSelection();
    }
}
