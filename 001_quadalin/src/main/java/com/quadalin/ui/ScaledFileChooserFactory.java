/*
 * Each call to the one static method builds a new default JFileChooser, so callers never share a
 * chooser.
 */
package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;

import javax.swing.JFileChooser;

/**
 * Creates the file choosers of the program.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public final class ScaledFileChooserFactory
{
	private ScaledFileChooserFactory()
	{
	}

	public static JFileChooser createFileChooser()
	{
		return new JFileChooser();
	}
}
