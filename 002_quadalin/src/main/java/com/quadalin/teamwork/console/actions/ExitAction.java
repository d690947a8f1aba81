/*
 * Action labelled from the "EXIT" message; when triggered, it asks the console singleton to exit.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.resources.Messages;

import javax.swing.AbstractAction;

@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ExitAction extends AbstractAction {

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static final String exitLabel = Messages.getString("EXIT");

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ExitAction() {
		super(exitLabel);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		AdminConsole.getInstance().exit();
	}

    /**
     * Always reports enabled, whatever setEnabled stored.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
