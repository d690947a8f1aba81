package com.quadalin.a;

import com.quadalin.annotation.InternalApi;

import com.jidesoft.plaf.LookAndFeelFactory;

/**
 * Prepares Swing for the program's windows, once, before the first window is built.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public final class UiEnvironment
{
	private static boolean sInitialized;

	private UiEnvironment()
	{
	}

	public static synchronized void init()
	{
		if (!sInitialized)
		{
			sInitialized = true;
			// the JIDE components (e.g. JideOptionPane) need their UI defaults in the look and feel
			LookAndFeelFactory.installJideExtension();
		}
	}
}
