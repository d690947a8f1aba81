package com.quadalin.runtime;

import com.quadalin.annotation.InternalApi;

import java.awt.Frame;

import org.apache.log4j.Logger;

/**
 * Static access to the bridge the running application has installed. Until one is installed, the
 * log is this class's own log4j logger and there is no main frame.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public final class Bridge
{
	private static volatile AbstractBridge sBridge;

	private Bridge()
	{
	}

	public static void setBridge(AbstractBridge bridge)
	{
		sBridge = bridge;
	}

	public static Logger getLog()
	{
		final AbstractBridge bridge = sBridge;
		return bridge != null ? bridge.getLog() : Logger.getLogger(Bridge.class);
	}

	public static Frame getMainFrameActiveFrame()
	{
		final AbstractBridge bridge = sBridge;
		return bridge != null ? bridge.getMainFrameActiveFrame() : null;
	}
}
