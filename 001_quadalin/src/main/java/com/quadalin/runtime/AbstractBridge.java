package com.quadalin.runtime;

import com.quadalin.annotation.InternalApi;

import java.awt.Frame;

import org.apache.log4j.Logger;

/**
 * Base of the application-specific bridges that {@link Bridge} delegates to.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public abstract class AbstractBridge
{
	/** Whether the application runs on its own, outside a hosting application. */
	private final boolean mStandalone;

	protected AbstractBridge(boolean standalone)
	{
		mStandalone = standalone;
	}

	public boolean isStandalone()
	{
		return mStandalone;
	}

	/** @return the logger the application writes to */
	public abstract Logger getLog();

	/** @return the frame dialogs are owned by, may be null */
	public abstract Frame getMainFrameActiveFrame();
}
