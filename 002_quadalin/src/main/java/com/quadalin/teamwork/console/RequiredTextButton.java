/*
 * Button that can only become enabled while its FileField holds a non-empty value.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.JButton;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
final class RequiredTextButton extends JButton {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    RequiredTextButton(String text, FileField fileField) {
        super(text);
        this.dialog = fileField;
    }

    @Override
    public void setEnabled(boolean enable) {
        // A request to enable becomes a disable when the value is null or empty, such as before a
        // file is picked. Disabling always goes through.
        if (enable) {
            String path = this.dialog.getValue();
            enable = path != null && path.length() > 0;
        }

        super.setEnabled(enable);
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final FileField dialog;
}
