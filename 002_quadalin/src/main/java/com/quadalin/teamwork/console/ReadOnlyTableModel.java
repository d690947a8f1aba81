/*
 * DefaultTableModel used by a SessionsPanel table that takes its rows and column names up front
 * and rejects editing of every cell, so users can only read the session data.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.table.DefaultTableModel;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ReadOnlyTableModel extends DefaultTableModel {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final SessionsPanel owner;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ReadOnlyTableModel(SessionsPanel owner, Object[][] data, Object[] columnNames)
    {
        super(data, columnNames);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        // Always false, so a JTable never opens an editor; only code calling setValueAt can change
        // cells.
        return false;
    }
}
