/*
 * Starts the console login, and is enabled only while nobody is logged in and the server
 * connection does not report login as disabled.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LoginAction extends AbstractAction {
    /**
     * Label looked up once at class load and shared by every instance.
     */
    private static final String name = Messages.getString("LOGIN");

    /**
     * The constructor creates new LoginAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LoginAction() {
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
        // The whole login flow is left to the console singleton.
        AdminConsole.getInstance().login();
    }

    @Override
    public boolean isEnabled() {
        // Both conditions are checked on each call, so the state follows logout and the server's
        // login-disabled flag.
        return !AdminConsole.getInstance().isLogged()
                && !AdminServerConnection.getInstance().isLoginDisabled();
    }
}
