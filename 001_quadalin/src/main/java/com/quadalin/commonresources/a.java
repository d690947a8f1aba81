package com.quadalin.commonresources;

import com.quadalin.annotation.InternalApi;

import java.text.MessageFormat;

/**
 * Base of the message accessors: the class loader their bundles are loaded with, and the
 * formatting of messages with arguments.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class a
{
	public a()
	{
	}

	/** @return the class loader the message bundles are loaded with */
	protected static ClassLoader a()
	{
		return a.class.getClassLoader();
	}

	/**
	 * Formats {@code text} with {@link MessageFormat}, e.g. "File {0} not found" with {"x"} gives
	 * "File x not found".
	 */
	protected static String a(String[] args, String text)
	{
		return MessageFormat.format(text, (Object[]) args);
	}
}
