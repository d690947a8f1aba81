/*
 * Shows a set of properties as a two-column name/value table and reports edits back as a
 * Properties object. setProperties fills the table and records the shown pairs in
 * originalProperties as the baseline. When the static allowedKeys list is set, only its keys are
 * shown. isModified and getProperties read the current values back from the table model through
 * readRows and then compare them with, or merge them into, that baseline.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class PropertiesPanel2 extends JPanel
  implements ConfigurablePanel
{
  private String[] columnNames;
  /**
   * Snapshot of the table data, replaced by setProperties and by each readRows call in isModified
   * and getProperties.
   */
  private Object[][] rows;
  private JTable table;
  /**
   * Holds only the pairs shown in the table; null until setProperties runs.
   */
  private Properties originalProperties;
  /**
   * Static, so one setAllowedKeys call applies to every PropertiesPanel2; null means no filtering.
   */
  private static List<String> allowedKeys = null;

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public PropertiesPanel2()
  {
    String str1 = Messages.getString("PROPERTY_NAME");
    String str2 = Messages.getString("VALUE");
    columnNames = new String[] { str1, str2 };

    // The table starts with zero rows, and its headers come from the message bundle.
    rows = new Object[0][columnNames.length];
    NonEditableTableModel localNonEditableTableModel = new NonEditableTableModel(this, rows, columnNames);

    table = new JTable(localNonEditableTableModel);
    // Every selection change refreshes the console's action states.
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().addListSelectionListener(paramListSelectionEvent -> AdminConsole.getInstance().getActionsManager().updateActions());

    JScrollPane localJScrollPane = new JScrollPane(table);
    setLayout(new BorderLayout());
    add(localJScrollPane, "Center");
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public void setAllowedKeys(List<String> paramList)
  {
    // The list is copied, so later changes to the caller's list have no effect; the filter applies
    // from the next setProperties on.
    allowedKeys = new ArrayList(paramList);
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public void setProperties(Properties paramProperties)
  {
    // The baseline is rebuilt from scratch, so keys from an earlier call do not linger.
    originalProperties = new Properties();

    ArrayList localArrayList = new ArrayList(allowedKeys == null ? 0 : allowedKeys.size());
    // Properties iterates in hash order, so rows are neither sorted nor in insertion order.
    for (Object localKey : paramProperties.keySet()) {
      String str = (String)localKey;
      // Example: properties {a=1, b=2} with allowed keys [a] give one row [a, 1] and a baseline of
      // {a=1}, so b is absent from getProperties' result.
      if ((allowedKeys == null) || (allowedKeys.contains(str))) {
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = str;
        String localObject = paramProperties.getProperty(str);
        arrayOfObject[1] = localObject;
        localArrayList.add(arrayOfObject);
        originalProperties.setProperty(str, localObject);
      }
    }

    rows = new Object[localArrayList.size()][];
    for (int i = 0; i < localArrayList.size(); i++) {
      rows[i] = ((Object[])localArrayList.get(i));
    }
    refreshTable();
  }

  private void refreshTable() {
    DefaultTableModel localDefaultTableModel = (DefaultTableModel)table.getModel();
    // setDataVector replaces rows and headers together and signals a structure change; updateUI
    // then reapplies the look and feel.
    localDefaultTableModel.setDataVector(rows, columnNames);
    table.updateUI();
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public boolean isModified()
  {
    // Commits any cell edit in progress first, so the typed value is in the model before it is
    // read.
    stopCellEditing2();
    try {
      rows = readRows();

      // Returns true at the first row whose value differs from its baseline value by equals.
      for (Object[] arrayOfObject : rows) {
        String str1 = originalProperties.getProperty((String)arrayOfObject[0]);

        Object str2 = arrayOfObject[1];
        if (!str1.equals(str2)) {
          return true;
        }
      }
    }
    catch (RuntimeException localRuntimeException) {
    }
    // A RuntimeException thrown while reading or comparing is swallowed, and the method falls
    // through to false.
    return false;
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public Properties getProperties()
  {
    // Reads the model, not the rows field, so edits made in the table are included.
    rows = readRows();
    // Starts from a copy of the baseline and overwrites each shown key with its table value.
    Properties localProperties = (Properties)originalProperties.clone();
    for (Object[] arrayOfObject : rows) {
      localProperties.put(arrayOfObject[0], arrayOfObject[1]);
    }
    return localProperties;
  }

  private Object[][] readRows() {
    DefaultTableModel localDefaultTableModel = (DefaultTableModel)table.getModel();
    Vector localVector = localDefaultTableModel.getDataVector();
    // Each model row is a Vector; only its first two cells are copied, giving a fresh n-by-2
    // array.
    Object[][] arrayOfObject = new Object[localVector.size()][2];
    for (int i = 0; i < localVector.size(); i++) {
      arrayOfObject[i][0] = ((Vector)localVector.get(i)).get(0);
      arrayOfObject[i][1] = ((Vector)localVector.get(i)).get(1);
    }
    return arrayOfObject;
  }

  private void stopCellEditing2()
  {
    int i = table.getEditingRow();
    int j = table.getEditingColumn();
    // JTable reports -1 for both when no cell is being edited, so the editor is stopped only
    // during an edit.
    if ((i >= 0) && (j >= 0)) {
      table.getCellEditor(i, j).stopCellEditing();
    }
  }
}
