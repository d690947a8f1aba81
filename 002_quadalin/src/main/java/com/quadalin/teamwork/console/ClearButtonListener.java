/*
 * Clears a file field when its clear button is clicked, then disables that button, so a field with
 * no file cannot be cleared again until other code enables the button.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
final class ClearButtonListener implements ActionListener {
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   final FileField owner;
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   final JButton clearButton;

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   ClearButtonListener(FileField field, JButton button) {
      this.owner = field;
      this.clearButton = button;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // When the field already holds no value, the click is ignored and the button keeps its
      // current enabled state.
      if (this.owner.getValue() != null) {
         this.owner.setFile((File)null);
         this.clearButton.setEnabled(false);
      }

   }
}
