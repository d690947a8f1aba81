/*
 * Menu action that shows an information dialog with the program name and full version over the
 * console window.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.RuntimeConstants;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.resources.Messages;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Shows the program's name and version.
 */
@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class AboutAction extends AbstractAction {

	/**
	 * Read once when the class loads, and used both as the action's label and as the dialog title.
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static final String NAME = Messages.getString("ABOUT");

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public AboutAction() {
		super(NAME);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		// The ABOUT_TEXT message is filled with the program name and full version.
		JOptionPane.showMessageDialog(AdminConsole.getInstance(), Messages.getString("ABOUT_TEXT",
				RuntimeConstants.PROGRAM_NAME, RuntimeConstants.getFullVersion()), NAME, JOptionPane.INFORMATION_MESSAGE);
	}
}
