/*
 * A JTextField that acts as its own combo box editor, letting a combo edit plain text. The other
 * ComboBoxEditor methods, selectAll and the action listener methods, are the inherited JTextField
 * ones. Items go in as their string form and come back as the typed String.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.Component;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
public class ComboBoxTextEditor extends JTextField implements ComboBoxEditor {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public ComboBoxTextEditor() {
    }

    /**
     * Runs from the JTextField constructor and on each look-and-feel change, so the border is
     * chosen again for the new look.
     */
    @Override
    public void updateUI() {
        super.updateUI();
        this.applyEditorBorder(UIManager.getLookAndFeel().getID());
    }

    private void applyEditorBorder(String id) {
        // Only under Metal does it borrow the border of a throwaway combo's default editor, using
        // an empty border when that is null. Other looks keep their own border.
        if(id.equals("Metal")) {
            JComboBox cc = new JComboBox();
            Component c = cc.getEditor().getEditorComponent();
            if(c instanceof JComponent) {
                JComponent comp = (JComponent) c;
                Border b = comp.getBorder();
                if(b == null) {
                    EmptyBorder eb = new EmptyBorder(0, 0, 0, 0);
                    this.setBorder(eb);
                } else {
                    this.setBorder(b);
                }
            }
        }

    }

    @Override
    public Component getEditorComponent() {
        return this;
    }

    /**
     * Null is shown as an empty field rather than the word null.
     */
    @Override
    public void setItem(Object object) {
        this.setText(object == null ? "" : String.valueOf(object));
    }

    @Override
    public Object getItem() {
        return this.getText();
    }
}
