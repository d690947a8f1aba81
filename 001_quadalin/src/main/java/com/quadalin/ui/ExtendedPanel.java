package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyListener;

import javax.swing.JPanel;

/**
 * A panel shown as a page of a dialog: it names the component to focus first and is told when
 * the dialog is cancelled.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class ExtendedPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/** @return the component to focus when the panel is shown, null for none */
	public Component getDefaultFocusable()
	{
		return null;
	}

	/** Called when the dialog holding the panel is cancelled. */
	public void cancel()
	{
	}

	/**
	 * Adds {@code listener} to {@code component} and to every component inside it, so that a key
	 * reaches it wherever the focus is.
	 */
	public static void addKeyListenerFor(KeyListener listener, Component component)
	{
		component.addKeyListener(listener);
		if (component instanceof Container)
		{
			for (Component child : ((Container) component).getComponents())
			{
				addKeyListenerFor(listener, child);
			}
		}
	}
}
