/*
 * Closes a project administration dialog when Escape is pressed in whatever component this
 * listener is added to.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class EscapeKeyListener extends KeyAdapter {
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   final ProjectAdminDialog dialog;

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   EscapeKeyListener(ProjectAdminDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void keyPressed(KeyEvent e) {
      // Key code 27 is KeyEvent.VK_ESCAPE; any other key is ignored, and dispose releases the
      // dialog's window.
      if (e.getKeyCode() == 27) {
         this.dialog.dispose();
      }

   }
}
