/*
 * Gathers the login names of the current server sessions and opens a SendMessageDialog listing
 * them with a default text. It reacts only when the dialog reports that sending failed: it shows a
 * notice, logs out and, if logout returns true, logs in again.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.SendMessageDialog;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.teamwork.console.AdminServerConnection;

import java.rmi.RemoteException;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class SendMessageAction extends AbstractAction {

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static final String sendLabel = Messages.getString("SEND_MSG");

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public SendMessageAction() {
		super(sendLabel);
	}

	/**
	 * Supplies the dialog's starting text. Because it is public and non-final, a subclass can
	 * override it to prefill the message.
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getDefaultMessage() {
		return "";
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		try {
			// Starts as null but is used only after the inner try succeeds, because the catch
			// below returns.
			java.util.Iterator iterator = null;
			try {
				iterator = AdminServerConnection.getInstance().getSessions().iterator();
			} catch (RemoteException e1) {
				// If the session list cannot be fetched, the error is shown and the action ends
				// without opening the dialog.
				JOptionPane.showMessageDialog(AdminConsole.getInstance(), e1.getMessage());
				return;
			}

			java.util.List listLoginNames = new java.util.ArrayList();
			while (iterator.hasNext()) {
				// Each element is cast to SessionInfo. The list keeps the server's order, and a
				// login name with several sessions appears several times.
				listLoginNames.add(((SessionInfo) iterator.next()).getLoginName());
			}

			SendMessageDialog sendMessageDialog = new SendMessageDialog(AdminConsole.getInstance(), true, listLoginNames,
					getDefaultMessage());
			sendMessageDialog.setVisible(true);

			// Nothing more happens unless the sending failed.
			if (!sendMessageDialog.isSendingFailed()) {
				return;
			}

			JOptionPane.showMessageDialog(AdminConsole.getInstance(), Messages.getString("SENDING_FAILED"));
			if (AdminConsole.getInstance().logout(true))
				AdminConsole.getInstance().login();

		} catch (RuntimeException e) {
			// propagate the server failure without declaring it
			throw rethrow(e);
		}
    }

    /**
     * Always false, so ActionRegistry.refreshEnabled stores false for this action.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

	/**
	 * The unchecked cast to T lets the same exception object be thrown without a throws clause.
	 * The RuntimeException return value is never produced; the throw at the call site only marks
	 * that statement as ending the method.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
