/*
 * A plain JFrame subclass; its only constructor passes the title on, adding no state or behaviour.
 */
package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;

import javax.swing.JFrame;

/**
 * Base of the program's main windows.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class NMFrame extends JFrame
{
	private static final long serialVersionUID = 1L;

	public NMFrame(String title)
	{
		super(title);
	}
}
