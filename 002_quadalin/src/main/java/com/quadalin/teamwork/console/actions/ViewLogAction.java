/*
 * Menu action that opens the server log text in a separate, non-modal window sized 700 by 500
 * pixels.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.UrlViewPanel;
import com.quadalin.teamwork.console.resources.Messages;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Shows the server's log, as the Log file tab does, in a window of its own.
 */
@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ViewLogAction extends AbstractAction {

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static final String NAME = Messages.getString("VIEW_LOG");

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ViewLogAction() {
		super(NAME);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		// The log is fetched once, when the action fires; the window is not updated afterwards.
		UrlViewPanel panel = new UrlViewPanel();
		panel.setText(AdminServerConnection.getInstance().getServerLog());
		// The false argument makes the dialog non-modal, so the console stays usable. Each time
		// the action fires, a new window opens.
		JDialog dialog = new JDialog(AdminConsole.getInstance(), NAME, false);
		dialog.getContentPane().add(panel);
		dialog.setSize(700, 500);
		// Centres the dialog over the console window.
		dialog.setLocationRelativeTo(AdminConsole.getInstance());
		dialog.setVisible(true);
	}
}
