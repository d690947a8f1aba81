/*
 * Holds shared string constants for the server. Most are dotted keys such as "repository.url" that
 * name configuration properties, and the rest are literal defaults and markers. All are
 * compile-time constants, so their values are inlined into any code that uses them.
 */
package com.quadalin.teamwork.common.users;

public interface TWServerConstants {

	public static final String MUSERVER_RMIREGISTRY_PORT = "muserver.rmiregistry.port";
	/**
	 * This is a String rather than an int, so a caller must parse it, for example with
	 * Integer.parseInt, to get the number 1100.
	 */
	public static final String DEFAULT_PORT = "1100";
	public static final String MU_SERVER_RMI_NAME = "MUServer";

	public static final String MUSERVER_PROJECTS_DIRECTORY = "muserver.projects_directory";
	public static final String PING_TIME = "muserver.ping.time";
	public static final String PING_TIMEOUT_TIME = "muserver.ping.timeout.time";

	// repository properties section
	public static final String REPOSITORY_ID = "repository.id";
	public static final String REPOSITORY_TYPE = "repository.type";
	public static final String REPOSITORY_URL = "repository.url";
	public static final String REPOSITORY_AUTHENTICATION_TYPE = "repository.authentication.type";
	public static final String REPOSITORY_DEFAULT_PROJECTS_LOCATION = "repository.default.project.location";
	public static final String REPOSITORY_CONFIGURATIONS_LOCATION = "repository.configurations.location";
	public static final String REPOSITORY_ADMINISTRATOR_ACCOUNT_NAME = "repository.administrator.account.name";
	public static final String REPOSITORY_ADMINISTRATOR_ACCOUNT_PASSWORD = "repository.administrator.account.password";
	public static final String REPOSITORY_PROJECT_CACHE_DIRECTORY = "repository.cacheDirectory";
	public static final String REPOSITORY_ADD_UNKNOWN_USERS = "repository.addUnknownUsers";

	/**
	 * This is also the last path segment of DEFAULT_PROJECTS_DIRECTORY, which concatenates at
	 * compile time to "<install.root>/projects".
	 */
	public static final String DEFAULT_PROJECTS_DIRECTORY_NAME = "projects";
	public static final String TEMPLATE_USER_ENABLED = "template.user.enabled";
	public static final String TEMPLATE_USER_NAME = "template.user.name";

	// install.root stands for the installation directory
	public static final String DEFAULT_PROJECTS_DIRECTORY = "<install.root>/" + DEFAULT_PROJECTS_DIRECTORY_NAME;

	public static final String NO_GUI = "NOGUI";

	/**
	 * Unlike the dotted property keys, this value starts with a dash, the usual form of a
	 * command-line option.
	 */
	public static final String CHANGE_KEY = "-changeKey";

}
