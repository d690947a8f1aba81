/*
 * Renderer for the project-name column that keeps the default renderer's colours, font and focus
 * border but sets the label text directly from the cell value.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LabelCellRenderer extends DefaultTableCellRenderer {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ConflictingProjectsPanel panel;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    LabelCellRenderer(ConflictingProjectsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (component instanceof JLabel) {
            ((JLabel)component).setText((String)value);
        }
        return component;
    }
}
