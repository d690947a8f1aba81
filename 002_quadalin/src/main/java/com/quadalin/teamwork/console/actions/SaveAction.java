package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.resources.Messages;

import javax.swing.AbstractAction;

/**
 * Delegates to AdminConsole.saveServerProperties: the edited settings are stored on the server, or
 * in the local server settings when not logged in. After a save the panels are filled again from
 * the saved settings, so nothing counts as changed.
 */
@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class SaveAction extends AbstractAction {

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static final String NAME = Messages.getString("SAVE");

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public SaveAction() {
		super(NAME);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (AdminConsole.getInstance().saveServerProperties()) {
			AdminConsole.getInstance().refresh();
		}
	}
}
