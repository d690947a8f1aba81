/*
 * Action labelled from the message bundle; when triggered, it hands off to the console singleton's
 * applyAction.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.resources.Messages;

import javax.swing.AbstractAction;

@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ApplyChangesAction extends AbstractAction {

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static final String applyLabel = Messages.getString("applyChangesLabel");

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ApplyChangesAction() {
		super(applyLabel);
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		AdminConsole.getInstance().applyAction();
    }

    /**
     * Overridden to return true, so setEnabled(false) changes only the stored flag and the action
     * still reports itself enabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
