package com.quadalin.runtime;

import com.quadalin.annotation.InternalApi;

/**
 * Name and version of the program, as shown in the About box and the build information.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public final class RuntimeConstants
{
	public static final String PROGRAM_NAME = "Teamwork Administrator's Console";

	public static final String VERSION = "18.1";

	private RuntimeConstants()
	{
	}

	public static String getFullVersion()
	{
		return VERSION;
	}
}
