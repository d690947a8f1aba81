/*
 * Stand-in for the JIDE grid's TreeTableModel (commercial JIDE Grids, served by no registry;
 * jide-oss lacks it): the table model of a TreeTable. It holds the top-level rows and shows, as
 * table rows, those rows plus the children of every expanded row, each right under its parent.
 * Subclasses give the columns.
 */
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public abstract class TreeTableModel<T extends Row> extends AbstractTableModel {
    private List<Row> visibleRows = new ArrayList<>();

    public TreeTableModel(List<T> rows) {
        setOriginalRows(rows);
    }

    /** Makes the given rows the top level, all collapsed; null means no rows. */
    public void setOriginalRows(List<T> rows) {
        visibleRows = new ArrayList<>();
        if (rows != null) {
            for (T row : rows) {
                if (row instanceof AbstractExpandableRow) {
                    ((AbstractExpandableRow) row).setExpanded(false);
                }
                visibleRows.add(row);
            }
        }
        fireTableDataChanged();
    }

    public Row getRowAt(int rowIndex) {
        return rowIndex >= 0 && rowIndex < visibleRows.size() ? visibleRows.get(rowIndex) : null;
    }

    @Override
    public int getRowCount() {
        return visibleRows.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return visibleRows.get(rowIndex).getValueAt(columnIndex);
    }

    /** Number of rows above this one in the tree: 0 for a top-level row. */
    public int getLevel(Row row) {
        int level = 0;
        for (Row p = row.getParent(); p != null; p = p.getParent()) {
            level++;
        }
        return level;
    }

    /** Shows the row's children under it, or hides them and their descendants. */
    public void expandRow(int rowIndex, boolean expand) {
        Row row = getRowAt(rowIndex);
        if (!(row instanceof AbstractExpandableRow)) {
            return;
        }
        AbstractExpandableRow expandable = (AbstractExpandableRow) row;
        if (expandable.isExpanded() == expand || (expand && !expandable.hasChildren())) {
            return;
        }
        if (expand) {
            List<Row> children = new ArrayList<>();
            for (Object child : expandable.getChildren()) {
                if (child instanceof AbstractExpandableRow) {
                    ((AbstractExpandableRow) child).setExpanded(false);
                }
                children.add((Row) child);
            }
            visibleRows.addAll(rowIndex + 1, children);
            expandable.setExpanded(true);
            if (!children.isEmpty()) {
                fireTableRowsInserted(rowIndex + 1, rowIndex + children.size());
            }
        } else {
            int level = getLevel(row);
            int end = rowIndex + 1;
            while (end < visibleRows.size() && getLevel(visibleRows.get(end)) > level) {
                end++;
            }
            visibleRows.subList(rowIndex + 1, end).clear();
            expandable.setExpanded(false);
            if (end > rowIndex + 1) {
                fireTableRowsDeleted(rowIndex + 1, end - 1);
            }
        }
    }
}
