/*
 * Replaces the plain message sending of SendMessageDialog with a request that logs the chosen user
 * out and carries the message. The text is signed with the current admin's login name before it
 * goes to the server.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.SendMessageDialog;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.Collection;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class DisconnectUserDialog extends SendMessageDialog
{
    final DisconnectUserAction owner;

    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    DisconnectUserDialog(DisconnectUserAction owner, Frame frame, boolean aModal,
                         Collection userNames, String initialUserName, String title,
                         String approveButtonText, String cancelButtonText)
    {
        // User names, title and button texts go to the base dialog unchanged; only the owner is
        // kept here.
        super(frame, aModal, userNames, initialUserName, title, approveButtonText, cancelButtonText);
        this.owner = owner;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void sendMessage(String userLogin, String message) throws RemoteException
    {
        // Builds the message, a blank line and a signature, e.g. Bye sent by admin becomes Bye,
        // two line breaks, then [ FROM-text admin ], where FROM-text is the FROM resource string.
        StringBuffer messageBuffer = new StringBuffer();
        messageBuffer.append(message);
        String sender = AdminServerConnection.getInstance().getLoginName();
        messageBuffer.append("\n\n[ ").append(Messages.getString("FROM")).append(" ").append(sender)
                     .append(" ]");
        // The signed text and the chosen login go to logoutUser; a RemoteException propagates to
        // the caller of sendMessage.
        AdminServerConnection.getInstance().logoutUser(messageBuffer.toString(), userLogin);
    }
}
