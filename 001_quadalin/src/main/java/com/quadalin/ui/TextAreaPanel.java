/*
 * Puts a 5-row, 30-column text area in a scroll pane and exposes only its text for reading.
 */
package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A scrolled, word-wrapping text area.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class TextAreaPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private final JTextArea mTextArea = new JTextArea(5, 30);

	public TextAreaPanel()
	{
		super(new BorderLayout());
		// Word wrapping folds long lines inside the visible width instead of scrolling sideways.
		mTextArea.setLineWrap(true);
		mTextArea.setWrapStyleWord(true);
		add(new JScrollPane(mTextArea), BorderLayout.CENTER);
	}

	/**
	 * Returns the current contents, with the line breaks the user typed; wrapping adds none.
	 */
	public String getEditorText()
	{
		return mTextArea.getText();
	}
}
