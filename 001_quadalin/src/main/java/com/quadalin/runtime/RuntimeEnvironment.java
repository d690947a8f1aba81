package com.quadalin.runtime;

import com.quadalin.annotation.InternalApi;

import java.io.File;
import java.io.IOException;

/**
 * Where the program is installed and where it keeps its configuration and data.
 * <ul>
 * <li>The install root is the system property {@code install.root}, else the working directory.</li>
 * <li>The configuration lives under the install root, or, when the system property
 * {@code LOCALCONFIG} is true (default: {@link #isLocalConfigByDefault()}), under
 * {@code <user.home>/.teamwork/<version>}.</li>
 * <li>The data directory is {@code data} under the configuration directory.</li>
 * </ul>
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public abstract class RuntimeEnvironment
{
	/** Command line argument that turns developer mode on. */
	public static final String DEVELOPER_ARGUMENT = "DEVELOPER";

	private boolean mDeveloper = Boolean.getBoolean(DEVELOPER_ARGUMENT);

	/**
	 * Reads the arguments the runtime knows (the developer flag); others are left to the program.
	 */
	public void parse(String[] args)
	{
		for (String arg : args)
		{
			if (DEVELOPER_ARGUMENT.equals(arg))
			{
				mDeveloper = true;
			}
		}
	}

	public boolean isDeveloper()
	{
		return mDeveloper;
	}

	public String getInstallRoot()
	{
		return new File(System.getProperty("install.root", System.getProperty("user.dir"))).getAbsolutePath();
	}

	private boolean isLocalConfig()
	{
		return Boolean.parseBoolean(System.getProperty("LOCALCONFIG", Boolean.toString(isLocalConfigByDefault())));
	}

	public String getConfigDir()
	{
		if (isLocalConfig())
		{
			return new File(new File(System.getProperty("user.home"), ".teamwork"), RuntimeConstants.getFullVersion()).getPath();
		}
		return getInstallRoot();
	}

	public String getDataDirectory()
	{
		return new File(getConfigDir(), "data").getPath();
	}

	/**
	 * @return the file in the configuration directory if it exists there, else the one under the
	 *         install root
	 */
	public String getConfigPathForReading(String path)
	{
		final File file = new File(getConfigDir(), path);
		return file.exists() ? file.getPath() : new File(getInstallRoot(), path).getPath();
	}

	public String getConfigPathForWriting(String path)
	{
		return new File(getConfigDir(), path).getPath();
	}

	public String getBuildInfo()
	{
		return RuntimeConstants.PROGRAM_NAME + " " + RuntimeConstants.getFullVersion();
	}

	/** Opens the stream the program's log is written to. */
	protected abstract LogOutputStream createLogOutputStream(File file) throws IOException;

	/** @return whether the configuration is kept under the user's home unless told otherwise */
	protected abstract boolean isLocalConfigByDefault();

	/** @return the name of the program's log file */
	public abstract String getLogFileName();
}
