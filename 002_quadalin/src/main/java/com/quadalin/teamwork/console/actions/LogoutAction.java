package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.event.ActionEvent;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LogoutAction extends ActionGroupAction {
    private static final String name = Messages.getString("LOGOUT");

    /**
     * The constructor creates new LogoutAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LogoutAction() {
        super(name);
    }

    /**
     * Invoked when an action occurs.
     * 
     * @param event
     *            the event
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        // Grouped actions run before the logout itself.
        super.actionPerformed(event);
        // A null event marks a programmatic call (restart, shutdown), which passes true, so only the
        // connection is dropped and the session stays valid for the server call that follows, and
        // skips the login prompt. A false return from logout ends the action.
        if (!AdminConsole.getInstance().logout(event == null)) {
            return;
        }
        if (event != null) {
            AdminConsole.getInstance().login();
        }
    }

    @Override
    public boolean isEnabled() {
        return AdminConsole.getInstance().isLogged();
    }
}
