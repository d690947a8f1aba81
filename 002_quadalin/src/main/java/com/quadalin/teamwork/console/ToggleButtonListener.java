/*
 * One listener shared by a PasswordDialog's buttons. The button whose text equals the dialog's OK
 * label confirms, and any other button closes the dialog.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
class ToggleButtonListener implements ActionListener {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  final PasswordDialog panel;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  ToggleButtonListener(PasswordDialog panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Dispatch depends on the button caption, so the listener must be attached only to JButtons.
    // An OK button whose text differs from getOkLabel is handled as a close.
    if (((JButton)e.getSource()).getText().equals(PasswordDialog.getOkLabel())) {
      panel.confirm();
    } else {
      panel.close();
    }
  }
}
