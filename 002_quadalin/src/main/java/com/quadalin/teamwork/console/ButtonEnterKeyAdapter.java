/*
 * Turns an Enter key press into a click on the password dialog's OK button, which it finds in the
 * buttons panel by the label PasswordDialog.getOkLabel() returns.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.ui.ButtonsPanel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
class ButtonEnterKeyAdapter extends KeyAdapter {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    ButtonEnterKeyAdapter(PasswordDialog dialog, ButtonsPanel buttonsPanel) {
        this.dialog = dialog;
        this.buttons = buttonsPanel;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        // Key code 10 is KeyEvent.VK_ENTER. The button gets focus and then doClick fires its
        // action listeners. The event is left unconsumed, so other listeners still receive it.
        if (event.getKeyCode() == 10) {
            JButton button = (JButton) this.buttons.getButton(PasswordDialog.getOkLabel());
            button.requestFocus();
            button.doClick();
        }
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final PasswordDialog dialog;
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final ButtonsPanel buttons;
}
