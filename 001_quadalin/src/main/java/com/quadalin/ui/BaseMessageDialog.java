package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;
import com.quadalin.runtime.Bridge;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Modal message boxes over the main frame.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public final class BaseMessageDialog
{
	private BaseMessageDialog()
	{
	}

	/**
	 * Shows {@code message} with the icon at the class path resource {@code iconPath} and waits
	 * until the user closes it.
	 */
	public static void showMessageDialog(String message, String title, String iconPath)
	{
		JOptionPane.showMessageDialog(Bridge.getMainFrameActiveFrame(), message, title, JOptionPane.PLAIN_MESSAGE,
				new ImageIcon(BaseMessageDialog.class.getResource(iconPath)));
	}
}
