package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

/**
 * Enumeration of remoted end-points kinds.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public enum RemoteDataKind
{
	/**
	 * Common remoted end-point kind.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	COMMON_DATA,
	/**
	 * User data remoted end-point kind.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	USER_DATA
}
