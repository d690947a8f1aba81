package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

/**
 *<i>Internal API.</i> The <code>UserType</code> defines different types of
 * users.
 * 
 * @deprecated
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public enum UserType
{
	/** <i>Internal API.</i> User will be load from remote server. 
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	REMOTE,
	/** <i>Internal API.</i> User will be load from local server.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	LOCAL,
	/** <i>Internal API.</i> Template user. Other users will be created by copying this one. 
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	TEMPLATE;

	/**
	 * <i>Internal API.</i> Convert UserType to <code>String</code> format.
	 * 
	 */
	@Override
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String toString()
	{
		// Adds a prefix to the bare constant name, so LOCAL becomes "USER_TYPE_LOCAL".
		// UserType.valueOf expects the bare name, not this text.
		return "USER_TYPE_" + this.name();
	}
}
