/*
 * Menu action that runs the console's connection test on demand; it uses nothing from the event.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.resources.Messages;

import javax.swing.AbstractAction;

/**
 * Delegates to AdminConsole.runTest, which tests the LDAP settings and then the repository.
 */
@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class TestConnectionAction extends AbstractAction {

	/**
	 * The localized label is read once, when the class loads.
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static final String NAME = Messages.getString("TEST_CONNECTION");

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public TestConnectionAction() {
		super(NAME);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		// The boolean result of runTest is not used here, so this action takes no further step on
		// success or failure.
		AdminConsole.getInstance().runTest();
	}
}
