/*
 * Asks the console to shut down, and is available only while an administrator is logged in.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ShutdownAction extends AbstractAction {
    /**
     * Label looked up once at class load and shared by every instance.
     */
    private static final String name = Messages.getString("SHUTDOWN");

    /**
     * The constructor creates new ShutdownAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ShutdownAction() {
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
        // No confirmation is asked here; the whole shutdown is left to the console singleton.
        AdminConsole.getInstance().shutdown();
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.Action#isEnabled()
     */
    @Override
    public boolean isEnabled() {
        // Checked on each call, so the action turns off as soon as the console logs out.
        return AdminConsole.getInstance().isLogged();
    }
}
