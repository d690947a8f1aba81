package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;

import java.io.IOException;

/**
 * This exception is thrown in case that no valid certification data could be
 * found or the given keystore file could not be opened.
 * More information in the error message.
 */

@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class InvalidKeyStoreException extends IOException
{
	private static final long serialVersionUID = 1L; 
	 
	/**
	 * Kept apart from the Throwable message: super(cause) makes getMessage() return the cause's
	 * toString, so the readable text is stored here instead.
	 */
	private String mErrorMessage;
	
	@Deprecated	
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public InvalidKeyStoreException(Throwable cause, String errorMessage)
	{
		super(cause);
		mErrorMessage = errorMessage;
	}
	
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public String getErrorMessage() {
		return mErrorMessage;
	}
}
