/*
 * Dialog that sends a text message to a user through the admin server connection. The constructor
 * puts a MessagePanel in the content pane with Send and Close buttons beneath it. send reads the
 * chosen recipient and text from the panel, sends them, and closes the dialog whether or not
 * sending worked. Callers read the outcome afterwards from isSendingFailed, since the failure
 * itself is only logged.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ButtonsPanel;
import com.quadalin.ui.ExtendedPanel;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
public class SendMessageDialog extends JDialog {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public SendMessageDialog(Frame frame, boolean modal, Collection<String> users, String selectedUser) {
        // Supplies the localized title and button labels.
        this(frame, modal, users, selectedUser, Messages.getString("SEND_MSG_TO_REMOTE_USER"), Messages.getString("SEND"), Messages.getString("CLOSE"));
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public SendMessageDialog(Frame frame, boolean modal, Collection<String> users, String selectedUser, String title, String okLabel, String cancelLabel) {
        super(frame, title, modal);
        this.messagePanel = new MessagePanel(users, selectedUser);
        // Added without a constraint, the panel goes to the centre of the content pane's default
        // BorderLayout.
        this.getContentPane().add(this.messagePanel);
        ButtonsPanel buttons = new ButtonsPanel();
        buttons.setBorder(new EmptyBorder(5, 5, 5, 5));
        ButtonAction send = new ButtonAction(this, okLabel);
        ExtendedPanel.addKeyListenerFor(new EscapeKeyAdapter(this), this);
        buttons.addButtonWithString(okLabel);
        // setAction also takes the button's text and enabled state from the action.
        buttons.getButton(okLabel).setAction(send);
        DialogCancelAction cancel = new DialogCancelAction(this, cancelLabel);
        buttons.addButtonWithString(cancelLabel);
        buttons.getButton(cancelLabel).setAction(cancel);
        this.getContentPane().add(buttons, "South");
        this.setSize(400, 300);
        // A null argument centres the 400 by 300 dialog on the screen.
        this.setLocationRelativeTo(null);
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public void send() {
        // Reset so the flag reflects only the latest call.
        this.sendingFailed = false;

        try {
            this.sendMessage(this.messagePanel.getSelectedUser(), this.messagePanel.getMessageText());
        } catch (RemoteException e) {
            Bridge.getLog().error(e);
            // the callers report the failure and log in again
            this.sendingFailed = true;
        }

        // Runs after success and after a RemoteException alike; any other exception propagates and
        // skips it.
        this.close();
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public void sendMessage(String recipient, String message) throws RemoteException {
        String sender = AdminServerConnection.getInstance().getLoginName();
        // Adds a blank line and the sender's login name in brackets. A message Hi sent under the
        // login admin becomes Hi, two newlines, then [ admin ].
        String msg = message + "\n\n" + "[ " + sender + " ]";
        // The recipient is passed as chosen, including the All users entry from the panel.
        AdminServerConnection.getInstance().sendMessageToUser(recipient, msg);
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public void close() {
        this.dispose();
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public boolean isSendingFailed() {
        return this.sendingFailed;
    }

    private MessagePanel messagePanel;
    private boolean sendingFailed;
}
