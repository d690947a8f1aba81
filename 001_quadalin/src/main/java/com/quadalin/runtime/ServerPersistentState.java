package com.quadalin.runtime;

import com.quadalin.annotation.InternalApi;

/**
 * State a server keeps between runs, in files under {@link #getFileParent()}.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public abstract class ServerPersistentState
{
	/** @return the directory the state files are kept in */
	protected abstract String getFileParent();
}
