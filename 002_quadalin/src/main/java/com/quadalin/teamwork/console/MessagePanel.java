/*
 * Builds the form for composing a message: a combo of user names followed by an All users entry,
 * above a text area for the message. The constructor lays out the widgets and then preselects a
 * user. The two getters read the current choice and text back for the dialog hosting the panel.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.TextAreaPanel;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
public class MessagePanel extends JPanel {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public MessagePanel(Collection<String> userlist, String selectedUser) {
        super();
        // buildLayout creates userCombo, so it must run before the selection below.
        JPanel dialogPanel = this.buildLayout(userlist);
        // For this non-editable combo, a name not in the list leaves the default selection: the
        // first user, or All users when the collection is empty.
        this.userCombo.setSelectedItem(selectedUser);
        this.setLayout(new BorderLayout());
        this.add(dialogPanel, "Center");
    }

    private JPanel buildLayout(Collection<String> goodUserCollection) {
        // The collection is copied, so appending the extra entry leaves the caller's collection
        // untouched. The entry always comes last, whatever order the collection iterates in.
        Vector<String> vector = new Vector(goodUserCollection);
        vector.add("All users");
        JPanel mainPanel = new JPanel();
        this.userCombo = new JComboBox(vector);
        this.messageArea = new TextAreaPanel();
        JPanel userComboPanel = new JPanel();
        JPanel messagePanel = new JPanel();
        userComboPanel.setLayout(new BorderLayout());
        userComboPanel.add(new JLabel(Messages.getString("ACTIVE_USERS")), "North");
        userComboPanel.add(this.userCombo, "Center");
        messagePanel.setLayout(new BorderLayout());
        messagePanel.add(new JLabel(Messages.getString("MESSAGE_TEXT")), "North");
        messagePanel.add(this.messageArea, "Center");
        // A 5-pixel vertical gap separates the user picker from the message area, inside a
        // 10-pixel empty margin.
        mainPanel.setLayout(new BorderLayout(0, 5));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.add(userComboPanel, "North");
        mainPanel.add(messagePanel, "Center");
        return mainPanel;
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public String getSelectedUser() {
        // Returns the entry as shown, so choosing the extra entry yields the literal text All
        // users.
        return (String) this.userCombo.getSelectedItem();
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public String getMessageText() {
        return this.messageArea.getEditorText();
    }

    private JComboBox userCombo;
    private TextAreaPanel messageArea;
}
