/*
 * Turns the inherited RefreshAction into a trigger that makes the ProjectAdminDialog given at
 * construction reload its data.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.actions.RefreshAction;

import java.awt.event.ActionEvent;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
class ButtonHandlerAction extends RefreshAction {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  final ProjectAdminDialog handler;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  ButtonHandlerAction(ProjectAdminDialog handler) {
    this.handler = handler;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // The event's contents are ignored, so every invocation, whatever its source, delegates to the
    // dialog's refreshData.
    handler.refreshData();
  }
}
