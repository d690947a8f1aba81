package com.quadalin.magicdraw.pathvariables;

import com.quadalin.annotation.InternalApi;

/**
 * Thrown when a path variable's value refers, directly or through others, to the variable itself.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class RecursivePathVariableException extends Exception
{
	private static final long serialVersionUID = 1L;

	public RecursivePathVariableException(String variable)
	{
		super("Path variable refers to itself: " + variable);
	}
}
