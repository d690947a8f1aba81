/*
 * Send-message action whose default text is the login name selected in a SessionsPanel, enabled
 * only while the console is logged in and a session row is selected.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

/**
 *action for running send message dialog with default user from sessionsPanel
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class SelectedUserNameAction extends com.quadalin.teamwork.console.actions.SendMessageAction
{
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	final SessionsPanel userPanel;

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	SelectedUserNameAction(SessionsPanel p)
	{
		super();
		this.userPanel = p;
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	@Override
	public String getDefaultMessage()
	{
		// Null when no row is selected.
		return userPanel.getSelectedLoginName();
	}

	@Override
	public boolean isEnabled()
	{
		// Evaluated each time it is asked, so it follows the selection without storing state.
		return userPanel.isLoggedAndSelected();
	}
}
