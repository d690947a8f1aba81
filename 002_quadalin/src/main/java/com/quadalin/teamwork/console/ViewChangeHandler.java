/*
 * Each change event from the component it listens to makes the secure connection panel refresh its
 * certificate fields; the event itself is never read.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ViewChangeHandler implements ChangeListener {
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   final SecureConnectionPanel owner;

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   ViewChangeHandler(SecureConnectionPanel panel) {
      this.owner = panel;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      // Calls a static method on the panel, so this listener needs only the panel reference it was
      // built with.
      SecureConnectionPanel.refreshCertificateFields(this.owner);
   }
}
