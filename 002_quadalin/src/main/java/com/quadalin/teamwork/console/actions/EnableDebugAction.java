/*
 * Switches the server's log level between DEBUG and INFO from a check box menu item bound to this
 * action. getMenuItem must be called before actionPerformed or setEnabled, since both read the
 * menu item field directly. setEnabled first syncs the check mark with the level the server
 * reports, and isEnabled follows the console's login state.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.apache.log4j.Level;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class EnableDebugAction extends ActionGroupAction {
    private static final String name = Messages.getString("ENABLE_DEBUG");

    /**
     * Created lazily by getMenuItem and reused afterwards; null until then.
     */
    private JCheckBoxMenuItem menuItem;

    /**
     * The constructor creates new EnableDebugAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public EnableDebugAction() {
        super(name);
    }

    /**
     * Returns menu item for this action.
     * 
     * @return menu item for this action.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public JMenuItem getMenuItem() {
        if (menuItem == null) {
            // Built from this action, so the item shows the action name and a click calls
            // actionPerformed.
            menuItem = new JCheckBoxMenuItem(this);
        }
        return menuItem;
    }

    /**
     * Invoked when an action occurs.
     * 
     * @param event
     *            the event.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Grouped actions run first; the level then follows the check box, which Swing has already
        // toggled when the action fires.
        super.actionPerformed(event);
        // Checked sets DEBUG and unchecked sets INFO, so any other level the server had is
        // replaced by INFO.
        if (menuItem.isSelected()) {
            AdminServerConnection.getInstance().setDebugLevel(Level.DEBUG.toString());
        } else {
            AdminServerConnection.getInstance().setDebugLevel(Level.INFO.toString());
        }
    }

    @Override
    public void setEnabled(boolean newEnabled) {
        String level = AdminServerConnection.getInstance().getDebugLevel();
        // The mark is set only when the server's level string equals DEBUG; any other or null
        // level clears it.
        menuItem.setSelected(Level.DEBUG.toString().equals(level));
        super.setEnabled(newEnabled);
    }

    @Override
    public boolean isEnabled() {
        // Follows login on each call instead of the flag stored by setEnabled.
        return AdminConsole.getInstance().isLogged();
    }
}
