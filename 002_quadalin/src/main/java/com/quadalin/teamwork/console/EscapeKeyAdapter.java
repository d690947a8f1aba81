/*
 * Key listener that closes the given SendMessageDialog when Escape is pressed on the component it
 * is attached to. Every other key is ignored.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
class EscapeKeyAdapter extends KeyAdapter {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  final SendMessageDialog dialog;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  EscapeKeyAdapter(SendMessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    // It reacts on key press, not release, so the dialog closes as soon as Escape goes down.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      dialog.close();
    }
  }
}
