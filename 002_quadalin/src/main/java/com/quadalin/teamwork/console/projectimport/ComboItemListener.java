package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

/**
 * Item listener for a combo box cell editor.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
class ComboItemListener implements ItemListener
{
	/**
	 * Owner editor to be stopped after selection.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	final ComboBoxCellEditor editor;
	
	/**
	 * Default constructor.
	 * 
	 * @param owner
	 * 		Owner editor to be stopped after selection.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	ComboItemListener(ComboBoxCellEditor owner)
	{
		editor = owner;
	}
	
	/**
	 * @see java.awt.event.ItemListener#itemStateChanged
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public void itemStateChanged(ItemEvent e)
	{
		// Events caused by the editor loading a cell value are ignored.
		if (!ComboBoxCellEditor.isUpdatingValue(editor))
		{
			// A change fires DESELECTED for the old item and SELECTED for the new one; acting only
			// on SELECTED stops editing once per pick.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// stop editing later on the event dispatch thread
				SwingUtilities.invokeLater(editor::stopCellEditing);
			}
		}
	}
}
