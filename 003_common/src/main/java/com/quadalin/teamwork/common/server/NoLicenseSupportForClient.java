/*
 * Checked exception whose four constructors mirror those of Exception, so it can carry a message,
 * a cause, both or neither. MUServerHelper's lookup and locateServer declare it, and doLocate lets
 * it pass uncaught, so unlike a version mismatch it ends the search over API versions at once.
 */
package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;

@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class NoLicenseSupportForClient extends Exception
{
	private static final long serialVersionUID = 1L;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public NoLicenseSupportForClient()
	{
	}

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public NoLicenseSupportForClient( String message )
	{
		super(message);
	}

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public NoLicenseSupportForClient(Throwable cause)
	{
		super(cause);
	}

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public NoLicenseSupportForClient(String message, Throwable cause)
	{
		super(message, cause);
	}
}
