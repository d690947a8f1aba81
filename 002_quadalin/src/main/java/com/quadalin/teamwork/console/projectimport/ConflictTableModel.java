package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;

import java.util.List;

import javax.annotation.CheckForNull;
import javax.swing.table.AbstractTableModel;

/**
 * Table model for conflicting projects panel.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
class ConflictTableModel extends AbstractTableModel
{
	/**
	 * List of rows in this model.
	 */
	private List rows;
	
	/**
	 * Default constructor.
	 * 
	 * @param rows
	 * 		List of rows in this model.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public ConflictTableModel(List rows)
	{
		// The list is kept as passed, not copied; each element must be a ConflictEntry.
		this.rows = rows;
	}
	
	/**
	 * Return number of rows in the model
	 * 
	 * @return number of rows
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public int getRowCount()
	{
		return rows.size();
	}
	/**
	 * Returns number of columns in this model
	 * 
	 * @return number of columns
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public int getColumnCount()
	{
		// Column 0 shows the project names, column 1 the chosen action.
		return 2;
	}
	
	/**
	 * Get the value for specified row and column
	 *
	 * @param row rowIndex
	 * @param col columnIndex
	 * 
	 * @return value of given cell
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public @CheckForNull Object getValueAt(int row, int col)
	{
		ConflictEntry ce = (ConflictEntry)rows.get(row);
		if (col == 0)
		{
			// Equal names are shown once; different names are shown source first, then
			// destination, joined by a backslash, for example "A \ B".
			if (ConflictEntry.getSourceProject(ce).getName().equals(
					ConflictEntry.getDestinationProject(ce).getName()))
			{
				return ConflictEntry.getSourceProject(ce).getName();
			}
			else
			{
				return ConflictEntry.getSourceProject(ce).getName() + " \\ " + ConflictEntry.getDestinationProject(ce).getName();
			}
		}
		else if (col == 1)
			return ConflictEntry.getAction(ce);
		// Any column other than 0 and 1 has no value.
		return null;
	}

	/**
	 * Set the value for specified row and column
	 *
	 * @param value
	 * @param row rowIndex
	 * @param col columnIndex
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public void setValueAt(Object value, int row, int col)
	{
		// Only the action column is stored; the editor must supply a String, and edits to other
		// columns are ignored.
		if (col == 1)
		{
			ConflictEntry ce = (ConflictEntry)rows.get(row);
			ConflictEntry.setAction(ce, (String)value);
		}
	}
	
	/**
	 * Returns column header value
	 * 
	 * @param column 
	 * 		#see getRowCount(), getColumnCount()
	 * 
	 * @return
	 * 		column header value
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public String getColumnName(int column)
	{
		if (column == 0)
			return Messages.getString("ConflictingProjectsPanel.nameLabel");
		if (column == 1)
			return Messages.getString("ConflictingProjectsPanel.actionLabel");
		// Columns outside the two have an empty header.
		return "";
	}
	
	/**
	 * Returns whether the given cell is editable; only the action column is.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public boolean isCellEditable(int row, int col)
	{
		// Only the action column can be edited, so setValueAt never receives a name.
		return col == 1;
	}
}
