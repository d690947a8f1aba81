/*
 * Cell renderer that paints a project entry as a check box: ticked when the entry is active, and
 * labelled with the project name.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Paints a project entry of the selection table as a check box with the project name.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProjectNameRenderer implements TableCellRenderer {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ProjectSelectionPanel panel;
    /**
     * One check box is reused for every cell, so each call must set its state, text and colours
     * again, or values from the last painted row would show.
     */
    private final JCheckBox checkBox = new JCheckBox();

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ProjectNameRenderer(ProjectSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The cell value must be a ProjectEntry, or the cast throws ClassCastException.
        ProjectEntry entry = (ProjectEntry) value;
        checkBox.setSelected(ProjectEntry.isActive(entry));
        checkBox.setText(ProjectEntry.getProject(entry).getName());
        // Selection colours are taken from the table so that a selected row looks like the table's
        // other selected cells.
        checkBox.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return checkBox;
    }
}
