package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.TWServerEnvironment;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.UrlViewPanel;
import com.quadalin.teamwork.console.resources.Messages;

import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Shows the console's own log, the console.log file under the install root that the console's
 * bridge writes.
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
		File logFile = new File(TWServerEnvironment.getRuntime().getInstallRoot(), "console.log");
		JDialog dialog = new JDialog(AdminConsole.getInstance(), NAME, false);
		dialog.getContentPane().add(new UrlViewPanel(logFile.toURI().toString()));
		dialog.setSize(700, 500);
		dialog.setLocationRelativeTo(AdminConsole.getInstance());
		dialog.setVisible(true);
	}
}
