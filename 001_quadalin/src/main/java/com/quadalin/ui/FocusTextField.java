package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * A text field that selects its whole text when it gains the focus, so typing replaces it.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class FocusTextField extends JTextField
{
	private static final long serialVersionUID = 1L;

	public FocusTextField(int columns)
	{
		super(columns);
		addFocusListener(new FocusAdapter()
		{
			@Override
			public void focusGained(FocusEvent e)
			{
				selectAll();
			}
		});
	}
}
