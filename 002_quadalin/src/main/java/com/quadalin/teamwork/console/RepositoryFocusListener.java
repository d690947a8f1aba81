/*
 * Checks the repository URL each time the URL editor loses focus, using the combo box's selected
 * item.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class RepositoryFocusListener extends FocusAdapter {
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   final RepositoryConfigPanel owner;

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   RepositoryFocusListener(RepositoryConfigPanel panel) {
      this.owner = panel;
   }

   @Override
   public void focusLost(FocusEvent e) {
      // The selected item is cast to String; the boolean result is not used, so a bad scheme is
      // reported only through the check's error dialog.
      RepositoryConfigPanel.validateOnFocusLost(this.owner, (String)this.owner.getSettings().urlComboBox.getSelectedItem());
   }
}
