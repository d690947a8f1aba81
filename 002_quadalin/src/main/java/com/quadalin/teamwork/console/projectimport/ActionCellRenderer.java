/*
 * Renders conflict action keys in a list by looking up each key's localized message text.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a conflict action ("ADD_TO_DESTINATION_TYPE", "USE_DESTINATION_TYPE") by its message text.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ActionCellRenderer extends DefaultListCellRenderer {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ConflictingProjectsPanel panel;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ActionCellRenderer(ConflictingProjectsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // A null value stays null, so the cell is empty. Any other value must be a String key, for
        // example "USE_DESTINATION_TYPE", and is shown as its message text; a non-String value
        // throws ClassCastException.
        return super.getListCellRendererComponent(list, value == null ? null : Messages.getString((String) value), index, isSelected, cellHasFocus);
    }
}
