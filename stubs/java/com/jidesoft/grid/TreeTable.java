/*
 * Stand-in for the JIDE grid's TreeTable (commercial JIDE Grids, served by no registry; jide-oss
 * lacks it): a JTable whose rows expand to show their child rows. On a TreeTableModel the first
 * column is indented by the row's level and shows an expand/collapse handle; a click on the
 * handle expands or collapses the row.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class TreeTable extends JTable {
    private static final int INDENT = 20;

    private TreeCellRenderer treeRenderer;

    public TreeTable() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int column = columnAtPoint(e.getPoint());
                if (row < 0 || column < 0 || convertColumnIndexToModel(column) != 0
                        || !(getModel() instanceof TreeTableModel)) {
                    return;
                }
                TreeTableModel<?> model = (TreeTableModel<?>) getModel();
                Row r = model.getRowAt(row);
                Rectangle cell = getCellRect(row, column, false);
                int handleEnd = cell.x + (model.getLevel(r) + 1) * INDENT;
                if (r instanceof AbstractExpandableRow && e.getX() < handleEnd) {
                    model.expandRow(row, !((AbstractExpandableRow) r).isExpanded());
                }
            }
        });
    }

    /** The tree row shown at the given table row, or null when there is none. */
    public Row getRowAt(int rowIndex) {
        return getModel() instanceof TreeTableModel ? ((TreeTableModel<?>) getModel()).getRowAt(rowIndex) : null;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (convertColumnIndexToModel(column) == 0 && getModel() instanceof TreeTableModel) {
            if (treeRenderer == null) {
                treeRenderer = new TreeCellRenderer();
            }
            return treeRenderer;
        }
        return super.getCellRenderer(row, column);
    }

    private static class TreeCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            TreeTableModel<?> model = (TreeTableModel<?>) table.getModel();
            Row r = model.getRowAt(row);
            Icon icon = null;
            if (r instanceof AbstractExpandableRow && ((AbstractExpandableRow) r).hasChildren()) {
                icon = UIManager.getIcon(((AbstractExpandableRow) r).isExpanded() ? "Tree.expandedIcon" : "Tree.collapsedIcon");
            }
            int left = model.getLevel(r) * INDENT + (icon != null ? 0 : INDENT);
            label.setIcon(icon);
            label.setIconTextGap(icon != null ? Math.max(2, INDENT - icon.getIconWidth()) : 0);
            label.setBorder(BorderFactory.createEmptyBorder(0, left, 0, 0));
            return label;
        }
    }
}
