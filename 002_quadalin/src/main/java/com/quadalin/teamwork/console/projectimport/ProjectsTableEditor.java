/*
 * Swing cell editor for ProjectEntry cells. getTableCellEditorComponent loads the entry into one
 * shared check box. A click on the box writes its checked state back through
 * ProjectEntry.setActive and ends the edit. getCellEditorValue then returns that same entry, so
 * the change travels in the entry object itself.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits a project entry of the selection table with a check box: a click checks or unchecks the
 * project and ends editing, so the table model reports the change of that row.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProjectsTableEditor extends AbstractCellEditor implements TableCellEditor {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ProjectSelectionPanel panel;
    private final JCheckBox checkBox = new JCheckBox();
    /**
     * Set each time editing starts and read by the check box listener, so a click acts on the row
     * last handed to this editor.
     */
    private ProjectEntry entry;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ProjectsTableEditor(ProjectSelectionPanel panel) {
        this.panel = panel;
        checkBox.addActionListener(e -> {
            ProjectEntry.setActive(entry, checkBox.isSelected());
            // Stopping right after the change makes one click both toggle and commit the row.
            stopCellEditing();
        });
    }

    @Override
    public Object getCellEditorValue() {
        return entry;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        entry = (ProjectEntry) value;
        checkBox.setSelected(ProjectEntry.isActive(entry));
        checkBox.setText(ProjectEntry.getProject(entry).getName());
        // The box always takes the table's selection colours, whatever isSelected says.
        checkBox.setForeground(table.getSelectionForeground());
        checkBox.setBackground(table.getSelectionBackground());
        return checkBox;
    }
}
