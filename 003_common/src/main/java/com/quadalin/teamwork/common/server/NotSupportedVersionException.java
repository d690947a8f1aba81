/*
 * Checked exception for an API version the server rejects. doLocate catches it and returns null so
 * locateServer can try the next older version, and locateServer throws it once every tested
 * version has failed.
 */
package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;

@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class NotSupportedVersionException extends Exception
{
	private static final long serialVersionUID = 1L;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public NotSupportedVersionException( String message )
	{
		super( message );
	}

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public NotSupportedVersionException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
