/*
 * Renders list cells like the standard label renderer, but under the Metal look and feel it
 * replaces the border on each cell with an empty one. updateUI chooses the border for the current
 * look and feel, and getListCellRendererComponent applies it after the superclass has set its own
 * border.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class BorderedListCellRenderer extends DefaultListCellRenderer
{
	/**
	 * Null means the superclass border is kept. The superclass constructor already calls updateUI,
	 * which sets this field; because the field has no initializer, that value survives
	 * construction.
	 */
	private Border border;
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public BorderedListCellRenderer()
	{
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus)
	{
		Component listCellRendererComponent = super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
		// The superclass sets a focus or no-focus border on every call, so the stored border has
		// to be set afterwards to take effect.
		if (border != null && listCellRendererComponent instanceof JComponent)
		{
			((JComponent)listCellRendererComponent).setBorder(border);
		}
		return listCellRendererComponent;
	}
	
	@Override
	public void updateUI()
	{
		super.updateUI();
		applyLookAndFeelBorder(UIManager.getLookAndFeel().getID());
	}

	private void applyLookAndFeelBorder(String lookAndFeel)
	{
		// The look-and-feel ID is compared exactly; any other ID clears border.
		if (lookAndFeel.equals("Metal"))
		{
			// Metal L&F: cells get an empty border
			border = new EmptyBorder(0, 0, 0, 0);
			setBorder(border);
		}
		else
		{
			// With null, each cell keeps the border the superclass just gave it.
			border = null;
		}
	}
}
