package com.quadalin.runtime;

import com.quadalin.annotation.InternalApi;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Images the program's windows share.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public final class RuntimeUIConstants
{
	/** The window icon in the sizes the frames offer to the system. */
	private static final String[] WINDOW_ICONS = {
		"/com/quadalin/ui/icons/window16.png",
		"/com/quadalin/ui/icons/window32.png",
		"/com/quadalin/ui/icons/window48.png"
	};

	private RuntimeUIConstants()
	{
	}

	public static List<Image> getWindowIcons()
	{
		final List<Image> icons = new ArrayList<>();
		for (String path : WINDOW_ICONS)
		{
			icons.add(new ImageIcon(RuntimeUIConstants.class.getResource(path)).getImage());
		}
		return icons;
	}
}
