/*
 * A table model filled from a row array and column names that lets users edit every column except
 * the first.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.table.DefaultTableModel;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class NonEditableTableModel extends DefaultTableModel {
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   final PropertiesPanel2 owner;

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   NonEditableTableModel(PropertiesPanel2 panel, Object[][] data, Object[] columnNames) {
      super(data, columnNames);
      this.owner = panel;
   }

   @Override
   public boolean isCellEditable(int row, int col) {
      // Only the column decides: cell (2, 0) refuses edits while cell (2, 1) accepts them, and the
      // row index is never used.
      return col != 0;
   }
}
