/*
 * A named action that closes the SendMessageDialog given at construction. The string passed in
 * becomes the action's name through AbstractAction.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
class DialogCancelAction extends AbstractAction {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  final SendMessageDialog dialog;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  DialogCancelAction(SendMessageDialog dialog, String string) {
    super(string);
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Closing does not depend on the event, so any source that fires this action dismisses the
    // dialog.
    dialog.close();
  }
}
