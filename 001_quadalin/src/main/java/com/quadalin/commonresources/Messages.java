package com.quadalin.commonresources;

import com.quadalin.annotation.InternalApi;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages shared by the platform and the common classes.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class Messages extends a
{
	private static final String BUNDLE_NAME = "com.quadalin.commonresources.messages";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(), a());

	private Messages()
	{
	}

	/**
	 * @return the message of {@code key} formatted with {@code args}; "!key!" for a missing key
	 */
	public static String getStringFor(String key, String[] args)
	{
		String text;
		try
		{
			text = RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			text = '!' + key + '!';
		}
		return a(args, text);
	}
}
