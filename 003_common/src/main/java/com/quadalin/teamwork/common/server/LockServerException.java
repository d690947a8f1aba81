/*
 * Unchecked exception with neither message nor cause, so only its type tells a handler what
 * failed.
 */
package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;

@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class LockServerException extends RuntimeException 
{
	private static final long serialVersionUID = 1L;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public LockServerException()
	{
		
	}

}
