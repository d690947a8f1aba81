/*
 * Password field whose public text is in encoded form. setText takes an encoded password and
 * displays its decoded form. getText and getPassword return the current plain text encoded with
 * PasswordCodec. The last encoded string is cached and returned unchanged until the plain text it
 * decodes to differs.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.crypto.PasswordCodec;

import javax.swing.JPasswordField;
import javax.swing.text.BadLocationException;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
class ProtectedPasswordField extends JPasswordField {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public ProtectedPasswordField(RepositoryPanel panel, int columns) {
        super(columns);
        this.maskedText = null;
        this.encodedText = null;
        this.credentials = panel;
    }

    /**
     * The encoded value is cached before display, so getText can return it as given.
     */
    @Override
    public void setText(String value) {
        this.encodedText = value;
        super.setText(PasswordCodec.decode(value));
    }

    @Override
    public char[] getPassword() {
        // Unlike JPasswordField, these characters are the encoded text, not the typed password.
        return this.getText().toCharArray();
    }

    @Override
    @Deprecated
    public String getText() {
        String password;
        // While the field is hidden, a masked text set through setMaskedText stands in for the
        // typed characters.
        if(this.maskedText != null && !this.isVisible()) {
            password = this.maskedText;
        } else {
            password = new String(super.getPassword());
        }

        // Encodes again only when the plain text has changed, so a value given to setText is
        // returned as given while the user leaves it alone.
        if(this.encodedText == null || !PasswordCodec.decode(this.encodedText).equals(password)) {
            this.encodedText = PasswordCodec.encode(password);
        }

        return this.encodedText;
    }

    @Override
    @Deprecated
    public String getText(int i, int j) throws BadLocationException {
        // Offsets are ignored; the whole encoded text is returned.
        return this.getText();
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public void setMaskedText(String value) {
        this.maskedText = value;
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final RepositoryPanel credentials;
    private String maskedText;
    private String encodedText;
}
