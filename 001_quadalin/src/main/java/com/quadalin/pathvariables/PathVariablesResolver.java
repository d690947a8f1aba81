package com.quadalin.pathvariables;

import com.quadalin.annotation.InternalApi;
import com.quadalin.magicdraw.pathvariables.RecursivePathVariableException;
import com.quadalin.runtime.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expands path variables written as {@code <name>}, e.g. {@code <install.root>/projects}. A
 * variable's value may hold other variables; names that are not variables stay as written.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class PathVariablesResolver
{
	/** Variable holding the install root of the running program. */
	public static final String INSTALL_ROOT = "install.root";

	private static final Pattern VARIABLE = Pattern.compile("<([^<>]+)>");

	private static final Map<String, String> sVariables = new ConcurrentHashMap<>();

	/**
	 * Defines the variables the runtime gives: {@value #INSTALL_ROOT}.
	 */
	public static void initVariables(RuntimeEnvironment runtime)
	{
		sVariables.put(INSTALL_ROOT, runtime.getInstallRoot());
	}

	public String getExpandedPath(String path) throws RecursivePathVariableException
	{
		return expand(path, new ArrayDeque<>());
	}

	private String expand(String text, Deque<String> expanding) throws RecursivePathVariableException
	{
		final Matcher matcher = VARIABLE.matcher(text);
		final StringBuilder result = new StringBuilder();
		int last = 0;
		while (matcher.find())
		{
			final String name = matcher.group(1);
			final String value = sVariables.get(name);
			if (value == null)
			{
				continue;
			}
			if (expanding.contains(name))
			{
				throw new RecursivePathVariableException(name);
			}
			expanding.push(name);
			result.append(text, last, matcher.start()).append(expand(value, expanding));
			expanding.pop();
			last = matcher.end();
		}
		return result.append(text.substring(last)).toString();
	}
}
