/*
 * DefaultTableModel for the user list in which no cell is editable, so the JTable can only display
 * and select its data.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.table.DefaultTableModel;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
class ReadOnlyTableModel2 extends DefaultTableModel {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  final UserListPanel owner;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  ReadOnlyTableModel2(UserListPanel owner, Object[][] rows, Object[] columnNames) {
    super(rows, columnNames);
    this.owner = owner;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int mColIndex) {
    // Editing is refused for every cell whatever its indices. Rows can still be replaced through
    // the inherited DefaultTableModel methods.
    return false;
  }
}
