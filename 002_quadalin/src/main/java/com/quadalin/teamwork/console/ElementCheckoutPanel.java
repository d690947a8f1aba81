/*
 * Shows element checkouts as a single-selection table of element ID, user and date inside a scroll
 * pane. The constructor starts with an empty model. setCheckouts replaces the model's data with
 * one row for each ElementCheckoutData in list order. Every selection change asks the
 * AdminConsole's actions manager to update its actions, so actions that depend on the chosen
 * checkout track the current row.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ElementCheckoutData;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.BorderLayout;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Table of element checkouts.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class ElementCheckoutPanel extends JPanel {
  private JTable table;
  private Object[][] rows;
  /**
   * The header texts are looked up once for each panel, and setCheckouts passes the same names
   * again.
   */
  private String[] columnNames = {
    Messages.getString("ELEMENT_ID"),
    Messages.getString("USER"),
    Messages.getString("DATE")
  };

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public ElementCheckoutPanel() {
    // Zero rows with three columns gives an empty table whose headers show straight away.
    rows = new Object[0][this.columnNames.length];
    TableModel model = new ReadOnlyCheckoutTableModel(this, rows, columnNames);
    table = new JTable(model);
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Keeps the enablement of console actions in step with the selected row.
    table.getSelectionModel().addListSelectionListener(e -> {
      AdminConsole.getInstance().getActionsManager().updateActions();
    });

    JScrollPane scrollPane = new JScrollPane(table);

    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
  }

  /**
   * Sets checkouts.
   *
   * @param checkoutsList checkouts list
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void setCheckouts(List<ElementCheckoutData> checkoutsList) {
    // Builds a fresh array rather than reusing the old one. An empty list gives an empty table.
    rows = new Object[checkoutsList.size()][columnNames.length];
    for (int index = 0; index < checkoutsList.size(); index++) {
      ElementCheckoutData ec = checkoutsList.get(index);
      rows[index][0] = ec.getElementID();
      rows[index][1] = ec.getUser();
      // The date is stored as text in the default locale's short date-and-time pattern, not as a
      // Date object.
      rows[index][2] = new SimpleDateFormat().format(ec.getDate());
    }
    DefaultTableModel model = (DefaultTableModel)table.getModel();
    // The cast relies on the constructor's model being a DefaultTableModel. setDataVector replaces
    // every row and resets the column identifiers to the same names.
    model.setDataVector(rows, columnNames);
    table.updateUI();
  }
}
