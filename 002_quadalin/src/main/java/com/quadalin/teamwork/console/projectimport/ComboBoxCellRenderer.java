/*
 * Paints a table cell by reusing one shared combo box. Each call recolours it from the table's
 * selection or normal colours, shows the cell value as its selected item, sets the focus border or
 * an empty one, and returns that same instance.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ComboBoxCellRenderer implements TableCellRenderer {
    /**
     * Every cell gets this same component, so each call must reset colours, selected item and
     * border; otherwise one cell's state would show in the next.
     */
    private JComboBox comboBox;
    /**
     * One shared zero-inset border, used for cells without focus so they take no extra space.
     */
    private static final Border emptyBorder = new EmptyBorder(0, 0, 0, 0);

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ComboBoxCellRenderer(JComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (isSelected) {
            this.comboBox.setForeground(table.getSelectionForeground());
            this.comboBox.setBackground(table.getSelectionBackground());
        }
        else {
            this.comboBox.setForeground(table.getForeground());
            this.comboBox.setBackground(table.getBackground());
        }
        this.comboBox.setSelectedItem(value);
        if (hasFocus) {
            this.comboBox.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        }
        else {
            this.comboBox.setBorder(ComboBoxCellRenderer.emptyBorder);
        }
        return this.comboBox;
    }
}
