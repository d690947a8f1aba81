/*
 * Swing action, named with the given text, that disposes the ProjectAdminDialog it was built for
 * whenever it fires.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
class CloseAction extends AbstractAction {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    CloseAction(ProjectAdminDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    /**
     * The event's source and contents are ignored, so any control bound to this action closes the
     * same dialog.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        this.dialog.dispose();
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final ProjectAdminDialog dialog;
}
