/*
 * Asks the console to refresh its views, and is enabled in every state, logged in or not.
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
public class RefreshAction extends AbstractAction {
    /**
     * Public, so the same label text can be read outside this class; resolved once at class load.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static final String name = Messages.getString("REFRESH");

    /**
     * The constructor creates new RefreshAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public RefreshAction() {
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
        // Delegates entirely to the console singleton's refresh.
        AdminConsole.getInstance().refresh();
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.Action#isEnabled()
     */
    @Override
    public boolean isEnabled() {
        // Unlike RestartAction and ShutdownAction, this does not depend on a login.
        return true;
    }
}
