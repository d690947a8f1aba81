/*
 * Stand-in for the JIDE grid's AbstractExpandableRow (commercial JIDE Grids, served by no registry;
 * jide-oss lacks it): a TreeTable row that can be expanded to show its child rows under it.
 * Subclasses give the children; this class keeps the parent and the expanded state.
 */
package com.jidesoft.grid;

import java.util.List;

public abstract class AbstractExpandableRow implements Row {
    private Row parent;
    private boolean expanded;

    public abstract boolean hasChildren();

    public abstract List<?> getChildren();

    public abstract void setChildren(List<?> children);

    public Row getParent() {
        return parent;
    }

    public void setParent(Row parent) {
        this.parent = parent;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
