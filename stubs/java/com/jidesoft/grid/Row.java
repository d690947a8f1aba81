/*
 * Stand-in for the JIDE grid's Row (commercial JIDE Grids, served by no registry; jide-oss lacks
 * it): one row of a TreeTable, giving a value per column and knowing the row it hangs under.
 * Written from the console's ProjectRow and ProjectTablePanel.
 */
package com.jidesoft.grid;

public interface Row {
    Object getValueAt(int column);

    Row getParent();

    void setParent(Row parent);
}
