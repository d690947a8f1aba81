/*
 * Swing action that shows the given label and, on each trigger, calls send on its
 * SendMessageDialog, leaving all sending work to that dialog.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ButtonAction extends AbstractAction {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final SendMessageDialog owner;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ButtonAction(SendMessageDialog owner, String label)
    {
        // The label becomes the action's name, which a button bound to this action shows as its
        // text.
        super(label);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // The event is ignored; every trigger calls send once.
        owner.send();
    }
}
