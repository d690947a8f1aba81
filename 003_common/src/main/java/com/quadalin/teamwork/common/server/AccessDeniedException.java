/*
 * Unchecked exception that reports a refused operation; it carries only a message, so callers need
 * not declare or catch it.
 */
package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;

@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class AccessDeniedException extends RuntimeException 
{
	private static final long serialVersionUID = 1L;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public AccessDeniedException( String message ) 
	{
		super(message);
	}

}
