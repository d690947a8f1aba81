package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

/**
 * Combo box cell editor for use in tables.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
class ComboBoxCellEditor extends AbstractCellEditor implements TableCellEditor
{
	/**
	 * Combo box with possible values.
	 */
	private JComboBox comboBox;
	/**
	 * Flag indicating whether this editor is currently updating the combo box.
	 */
	private boolean updatingValue = false;

	/**
	 * Default constructor.
	 * 
	 * @param cbox Combo box to show available values.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public ComboBoxCellEditor(JComboBox cbox)
	{
		super();
		comboBox = cbox;
		// The listener ends editing as soon as the user picks an item.
		comboBox.addItemListener(new ComboItemListener(this));
		// The combo box draws the table's focused-cell border while editing.
		comboBox.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
	}
	
	/**
	 * @see javax.swing.CellEditor#getCellEditorValue
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public Object getCellEditorValue()
	{
		// Can be null when nothing is selected.
		return comboBox.getSelectedItem();
	}

	/**
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public Component getTableCellEditorComponent(JTable table, 
														   Object value, 
														   boolean selected,
														   int row, 
														   int column)
	{
		// Setting the cell's current value fires a SELECTED event; the flag makes the item
		// listener ignore it, otherwise editing would stop as soon as it starts.
		updatingValue = true;
		comboBox .setSelectedItem(value);
		updatingValue = false;

		return comboBox;
	}
	
	/**
	 * Determines whether this editor is currently updating the combo box.
	 * 
	 * @return
	 * 		Whether this editor is currently updating the combo box.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	static boolean isUpdatingValue(ComboBoxCellEditor editor)
	{
		// Read by ComboItemListener, which cannot reach the private field.
		return editor.updatingValue;
	}
}
