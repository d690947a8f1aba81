/*
 * Gathers the login names of the current server sessions and opens a DisconnectUserDialog in which
 * a message goes to a chosen user. If that dialog reports a failed sending, the action tells the
 * user, logs the console out with true passed and, when logout returns true, starts a new login.
 * Session listing, logout and login all go through the shared AdminConsole and
 * AdminServerConnection instances.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class DisconnectUserAction
        extends AbstractAction
{
    private static final String name = Messages.getString("DISCONNECT_USER_DIALOD_ACTION");
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public DisconnectUserAction()
    {
        super(name);
    }

    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getSubject()
    {
        // Passed to the dialog as its initial user name; this class supplies an empty one.
        return "";
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // One login name per session, in the order the server returns them, so a user with two
        // sessions appears twice.
        List userNames = new ArrayList();
        Iterator it;
        try
        {
            // Only the RemoteException from fetching sessions is caught here; failures later in
            // the method reach the outer handler.
            it = AdminServerConnection.getInstance().getSessions().iterator();
        }
        catch (RemoteException ex)
        {
            // If the session list cannot be fetched, the error is shown and the action ends.
            JOptionPane.showMessageDialog(AdminConsole.getInstance(), ex.getMessage());
            return;
        }

        try
        {
            while (it.hasNext())
            {
                SessionInfo session = (SessionInfo) it.next();
                userNames.add(session.getLoginName());
            }

            // The action passes itself as owner and the console frame as parent with the modal
            // flag true; title and button texts come from the DISCONNECT_USER_DIALOD_ keys.
            DisconnectUserDialog dialog =
                    new DisconnectUserDialog(this,
                                             AdminConsole.getInstance(), true, userNames,
                                             getSubject(),
                                             Messages.getString("DISCONNECT_USER_DIALOD_TITLE"),
                                             Messages.getString("DISCONNECT_USER_DIALOD_OK"),
                                             Messages.getString("DISCONNECT_USER_DIALOD_CANCEL"));
            dialog.setVisible(true);
            // The action ends here unless the sending failed.
            if (!dialog.isSendingFailed())
            {
                return;
            }
            // On a failed sending the user is told first, then the console logs out with true and
            // logs in again only if logout returned true.
            JOptionPane.showMessageDialog(AdminConsole.getInstance(),
                                          Messages.getString("SENDING_FAILED"));
            if (!AdminConsole.getInstance().logout(true))
            {
                return;
            }
            AdminConsole.getInstance().login();
        }
        catch (RuntimeException ex)
        {
            // Rethrown unchecked.
            throw sneakyThrow(ex);
        }
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
