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
	/** @param standalone whether the application runs on its own (nothing in this program asks) */
	protected AbstractBridge(boolean standalone)
	{
	}

	/** @return the logger the application writes to */
	public abstract Logger getLog();

	/** @return the frame dialogs are owned by, may be null */
	public abstract Frame getMainFrameActiveFrame();
}
