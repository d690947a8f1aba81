/*
 * Action that does nothing when triggered. The no-argument AbstractAction constructor leaves it
 * without a name and enabled, and setEnabled works normally because isEnabled is not overridden.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;

import javax.swing.AbstractAction;

@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class NoOpAction extends AbstractAction {

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public NoOpAction() {
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {

	}
}
