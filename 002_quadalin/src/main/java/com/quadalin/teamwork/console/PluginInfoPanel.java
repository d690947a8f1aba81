/*
 * Shows five read-only fields, ID, name, author, version and path, as a column of captions beside
 * a column of values, with a refresh button below. The constructor builds both columns and keeps
 * each field in cells, indexed by row. showPlugin later fills the value fields from a
 * ProjectCheckout.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;
import com.quadalin.teamwork.console.actions.ReloadProjectVersionsAction;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
public class PluginInfoPanel extends JPanel {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public PluginInfoPanel() {
        this.setLayout(new BorderLayout());
        JPanel panel = new JPanel(new BorderLayout());
        String[] labels = new String[]{Messages.getString("ID"), Messages.getString("NAME"), Messages.getString("AUTHOR"), Messages.getString("VERSION"), Messages.getString("PATH")};
        // One row per caption. Column 0 holds the caption field and column 2 the value field that
        // showPlugin writes.
        this.cells = new JComponent[labels.length][3];
        JPanel labelCol = new JPanel(new GridLayout(0, 1, 0, 0));

        int row;
        JTextField label;
        for(row = 0; row < labels.length; ++row) {
            // Captions are non-editable text fields, sized in columns to their own text length.
            label = new JTextField(labels[row], labels[row].length());
            this.cells[row][0] = label;
            label.setEditable(false);
            labelCol.add(label, "Center");
        }

        panel.add(labelCol, "West");
        // Both columns are one-wide grids with the same row count, so captions and values line up
        // row by row.
        labelCol = new JPanel(new GridLayout(0, 1));

        JTextField valueField;
        for(row = 0; row < labels.length; ++row) {
            valueField = new JTextField("");
            valueField.setEditable(false);
            this.cells[row][2] = valueField;
            labelCol.add(valueField, "Center");
        }

        panel.add(labelCol, "Center");
        JPanel body = new JPanel(new BorderLayout());
        body.add(panel, "North");
        this.add(body, "Center");
        // The refresh button is bound to the ReloadProjectVersionsAction held by the console's
        // actions manager, and takes its text and enabled state from that action.
        Action refresh = AdminConsole.getInstance().getActionsManager().getAction(ReloadProjectVersionsAction.class);
        JButton refreshButton = new JButton(refresh);
        // Alignment 2 is FlowLayout.RIGHT.
        JPanel buttonsPanel = new JPanel(new FlowLayout(2));
        buttonsPanel.add(refreshButton);
        this.add(buttonsPanel, "South");
    }

    /**
     * Writes in caption order: row 0 the project id, row 1 the path the resolver builds from the
     * project, row 2 the author, row 3 the version number as text and row 4 the local path.
     */
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public void showPlugin(ProjectCheckout checkout, TeamworkBranchHelper resolver) {
        ((JTextField)this.cells[0][2]).setText(checkout.getProjectId());
        ((JTextField)this.cells[1][2]).setText(resolver.buildProjectPath(checkout.getProject()));
        ((JTextField)this.cells[2][2]).setText(checkout.getAuthor());
        ((JTextField)this.cells[3][2]).setText(checkout.getVersion().getNumberAsString());
        ((JTextField)this.cells[4][2]).setText(checkout.getLocalPath());
    }

    private JComponent[][] cells;
}
