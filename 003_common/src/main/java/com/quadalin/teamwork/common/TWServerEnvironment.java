package com.quadalin.teamwork.common;

import com.quadalin.annotation.InternalApi;
import com.quadalin.magicdraw.pathvariables.RecursivePathVariableException;
import com.quadalin.pathvariables.PathVariablesResolver;
import com.quadalin.runtime.Bridge;
import com.quadalin.runtime.LogOutputStream;
import com.quadalin.runtime.RuntimeConstants;
import com.quadalin.runtime.RuntimeEnvironment;
import com.quadalin.teamwork.common.repository.RepositoryInfoProvider;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.teamwork.common.users.TWServerConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * <p>
 * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
 * product is updated.
 * </p>
 *
 * @deprecated Old MagicDraw code.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class TWServerEnvironment implements TWServerConstants {

    /**
     * Default for muserver.ping.timeout.time. At five times DEFAULT_PING_TIME it already satisfies
     * the three-interval rule in getTimeoutTime.
     */
    private static final int DEFAULT_PING_TIMEOUT_TIME = 300;
    /**
     * Used when muserver.ping.time is missing or cannot be parsed.
     */
    private static final int DEFAULT_PING_TIME = 60;

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public TWServerEnvironment() {
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String PROPERTIES_FILE_PATH =
        "data" + File.separator + "muserver.properties";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String CERTIFICATE_DIR_PATH = "cert";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String CERTIFICATES_FOLDER_PATH = "data" + File.separator + "certificate";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String PROJECTSERVER_HEAP_SIZE = "projectserver.heap_size";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String USE_CODEBASE_ONLY = "java.rmi.server.useCodebaseOnly";
    /**
     * Shared runtime used by every static accessor to resolve config paths, log files and build
     * info.
     */
    private static RuntimeEnvironment mRuntime = new RuntimeEnvironment() {
        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Deprecated
        @Override
        protected LogOutputStream createLogOutputStream(File file) throws IOException {
            LogOutputStream logOutputStream = new LogOutputStream(file);
            // Backup timing for the log is taken from a system property.
            logOutputStream.backupOnTimer(LogOutputStream.getTimerFromSystemProperty());
            return logOutputStream;
        }


        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Deprecated
        @Override
        protected boolean isLocalConfigByDefault() {
            // getProperties also sets LOCALCONFIG to false when the properties file cannot be
            // read.
            return false;
        }

        @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
        @Deprecated
        @Override
        public String getLogFileName() {
            return "server.log";
        }
    };
    /**
     * Null until getProperties first runs, and again after clearProperties.
     */
    private static Properties mProperties;
    /**
     * Set to true after a successful write in saveProperties(Properties).
     */
    private static boolean mPropertiesFileLocked = false;

    /**
     * A null value removes the key, because Properties, as a Hashtable, rejects null values.
     */
    private static void addProperty(Properties properties, String key, String val) {
        if (val == null) {
            properties.remove(key);
        } else {
            properties.put(key, val);
        }
    }

    /**
     * Gets directory path where user projects are stored.
     * @return the directory where user projects are stored.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String getDirectoryForProjects() {
        // Falls back to DEFAULT_PROJECTS_DIRECTORY when the key is absent. After expansion the
        // result always ends with a separator.
        String projectDir = getProperties().getProperty("muserver.projects_directory", DEFAULT_PROJECTS_DIRECTORY);
        return expandVariables(projectDir);
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String getDirectoryForLog() {
        // Logs go to the projects directory.
        return getDirectoryForProjects();
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String expandVariables(String text) {
        PathVariablesResolver r = new PathVariablesResolver();
        try {
            // On a recursive variable the stack trace is printed and the text stays unexpanded.
            text = r.getExpandedPath(text);
        } catch (RecursivePathVariableException e) {
            e.printStackTrace();
        }
        // Guarantees a trailing separator, so "projects" becomes "projects/" on Unix and callers
        // can append file names directly.
        if (!text.endsWith(File.separator)) {
            text = text + File.separator;
        }
        return text;
    }


    /**
     * Gets heap size of Teamwork Server.
     * @return the heap size of Teamwork Server.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static int getProjectServerHeapSize() {
        // When the key is absent the fallback is 200000000, while a freshly created configuration
        // stores 600000000. A non-numeric value throws NumberFormatException to the caller.
        return Integer.parseInt(getProperties().getProperty(PROJECTSERVER_HEAP_SIZE, "200000000"));
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * <p>
     * Gets RMI port for this server.
     * @return the RMI port of server.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static int getRMIRegistryPortNumber() {
        // The fallback 1100 matches the value stored by getSaveConfiguration. A non-numeric value
        // throws NumberFormatException.
        return Integer.parseInt(getProperties().getProperty("muserver.rmiregistry.port", "1100"));
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void setRMIRegistryPortNumber(int port) {
        // Changes only the cached properties; saveProperties must be called to persist the port.
        getProperties().put("muserver.rmiregistry.port", port + "");
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static int getPingTime() {

        int pingTime = DEFAULT_PING_TIME;
        try {
            String p = getProperties().getProperty("muserver.ping.time");
            if (p == null) {
                // The getProperties call above always leaves mProperties non-null, so the field
                // can be written directly. The default is stored so that a later save writes it to
                // the file.
                mProperties.put("muserver.ping.time", Integer.toString(DEFAULT_PING_TIME));
            } else {
                pingTime = Integer.parseInt(p);
            }
        } catch (RuntimeException e) {
            Bridge.getLog().warn("invalid ping time, reseting as default");
            mProperties.put("muserver.ping.time", Integer.toString(pingTime));
        }
        // The lower bound also applies to parsed values, so "0" or a negative value becomes 2 and
        // is stored.
        if (pingTime < 2) {
            Bridge.getLog().warn("ping time too small, increasing");
            pingTime = 2;
            mProperties.put("muserver.ping.time", Integer.toString(pingTime));
        }
        return pingTime;
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static int getTimeoutTime() {

        int pingTimeoutTime = DEFAULT_PING_TIMEOUT_TIME;
        try {
            String p = getProperties().getProperty("muserver.ping.timeout.time");
            if (p == null) {
                mProperties.put("muserver.ping.timeout.time", Integer.toString(pingTimeoutTime));
            } else {
                pingTimeoutTime = Integer.parseInt(p);
            }
        } catch (RuntimeException e) {
            Bridge.getLog().warn("invalid timeout time, reseting as default");
            mProperties.put("muserver.ping.timeout.time", Integer.toString(pingTimeoutTime));
        }

        // Calling getPingTime also applies its own corrections to muserver.ping.time.
        int pingTime = getPingTime();
        // Timeout must be at least three ping intervals. For example, ping 60 with timeout 100 is
        // raised to 180 and written back to the cached properties.
        if (pingTimeoutTime < pingTime * 3) {
            Bridge.getLog().warn("timeout time too small,increasing");
            pingTimeoutTime = 3 * pingTime;
            mProperties.put("muserver.ping.timeout.time", Integer.toString(pingTimeoutTime));
        }
        return pingTimeoutTime;
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void dumpProperties() {
        // Build info and memory are always printed; skippropertiesdump suppresses only the list of
        // system properties. Memory is shown in MiB, so 536870912 bytes prints as 512.
        System.out.println("BUILD:" + getRuntime().getBuildInfo());
        System.out.println("Max Memory: " + Runtime.getRuntime().maxMemory() / (1024 * 1024) + " MiB.");
        if (Boolean.getBoolean("skippropertiesdump")) {
            return;
        }
        // Sorted so that the dump order is stable between runs.
        List<String> l = new ArrayList<String>(System.getProperties().stringPropertyNames());
        Collections.sort(l);
        for (int i = 0; i < l.size(); i++) {
            String property_key = l.get(i);
            String property_value = System.getProperty(property_key);
            if ("repository.administrator.account.password".equals(property_key) || "secure.connection.certificate.password".equals(property_key)) {
                property_value = "***";
            }
            System.out.println(property_key + "=" + property_value);
        }
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void applyPropertiesToSystemProperties() {
        // Values already set on the JVM win: an existing system property overwrites the server
        // value in the cached properties, and otherwise the server value is copied into the system
        // properties. Only values of existing keys change during the loop, so the key set is not
        // restructured while it is iterated. All keys are expected to be strings.
        Properties p = getProperties();
        for (Iterator<?> i = p.keySet().iterator(); i.hasNext(); ) {
            String key = (String) i.next();
            Object syv = System.getProperties().get(key);
            if (syv == null) {
                System.getProperties().put(key, p.get(key));
            } else {
                p.put(key, syv);
            }
        }
    }

    /**
     * Gets properties of Teamwork Server.
     * @return the object of properties of Teamwork Server.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static Properties getProperties() {

        // Loaded once and cached. Later calls return the same object, including any changes made
        // by setters, until clearProperties resets it.
        if (mProperties == null) {
            mProperties = new Properties();

            InputStream is = null;
            try {
                try {
                    is = new BufferedInputStream(new FileInputStream(getRuntime().getConfigPathForReading(PROPERTIES_FILE_PATH)));
                    mProperties.load(is);
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }

                // A file without repository.type gets the built-in repository defaults. Other
                // repository keys from the file are replaced only inside this branch.
                if (!mProperties.containsKey("repository.type")) {
                    addProperty(mProperties, "repository.type", RepositoryInfoProvider.NATIVE_REPOSITORY_TYPE.getName());
                    addProperty(mProperties, "repository.id", "Build-in");
                    addProperty(mProperties, "repository.authentication.type", "Built-In");
                    addProperty(mProperties, "repository.configurations.location", "projects");
                    addProperty(mProperties, "repository.default.project.location", "projects");
                    addProperty(mProperties, "repository.administrator.account.name", "Administrator");
                }
                // A missing ldap.enabled parses as false, so setting its default further down does
                // not change this result. An explicit template.user.enabled value from the file is
                // kept.
                boolean ldapEnabled = Boolean.parseBoolean(mProperties.getProperty("ldap.enabled"));
                String addUnkownUsers = mProperties.getProperty("repository.addUnknownUsers");
                if (Boolean.parseBoolean(addUnkownUsers) || ldapEnabled) {
                    if (mProperties.getProperty("template.user.enabled") == null) {
                        addProperty(mProperties, "template.user.enabled", Boolean.TRUE.toString());
                    }
                }
                if (!mProperties.containsKey("ldap.user.data.retrieval.enabled")) {
                    addProperty(mProperties, "ldap.user.data.retrieval.enabled", Boolean.TRUE.toString());
                }

                if (!mProperties.containsKey("ldap.enabled")) {
                    addProperty(mProperties, "ldap.enabled", Boolean.FALSE.toString());
                }
                // For repository types that are not remote VCS, the administrator account name is
                // always forced to "Administrator", even when the file holds another name.
                if (!RepositoryType.isRemoteVCS(mProperties.getProperty("repository.type"))) {
                    if (!"Administrator".equals(mProperties.getProperty("repository.administrator.account.name"))) {
                        addProperty(mProperties, "repository.administrator.account.name", "Administrator");
                    }
                }

                // The certificate file and password default to empty strings only when
                // secure.connection.enabled itself is missing.
                if (!mProperties.containsKey("secure.connection.enabled")) {
                    addProperty(mProperties, "secure.connection.enabled", Boolean.FALSE.toString());
                    addProperty(mProperties, "secure.connection.certificate.file", "");
                    addProperty(mProperties, "secure.connection.certificate.password", "");
                }

                if (!mProperties.containsKey("ldap.addUnknownUsers")) {
                    addProperty(mProperties, "ldap.addUnknownUsers", Boolean.TRUE.toString());
                }

                if (!mProperties.containsKey("muserver.authentication.name.casesensitive")) {
                    addProperty(mProperties, "muserver.authentication.name.casesensitive", Boolean.TRUE.toString());
                }

                if (!mProperties.containsKey("server.synchronize.scheduler.enable")) {
                    addProperty(mProperties, "server.synchronize.scheduler.enable", Boolean.TRUE.toString());
                }
            } catch (IOException e) {
                System.setProperty("LOCALCONFIG", Boolean.FALSE.toString());
                Bridge.getLog().warn("Can not read properties. New properties will be created. File: " + getRuntime().getConfigPathForWriting(PROPERTIES_FILE_PATH));
                createSafeConfiguration();
            }

        }
        return mProperties;
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void getSaveConfiguration(Properties properties) {
        // Overwrites each listed key in the given properties with its default. Keys not listed
        // here are left untouched.
        addProperty(properties, "muserver.rmiregistry.port", "1100");
        addProperty(properties, "muserver.projects_directory", DEFAULT_PROJECTS_DIRECTORY);
        addProperty(properties, PROJECTSERVER_HEAP_SIZE, "600000000");
        addProperty(properties, "muserver.ping.time", Integer.toString(DEFAULT_PING_TIME));
        addProperty(properties, "muserver.ping.timeout.time", Integer.toString(DEFAULT_PING_TIMEOUT_TIME));
        addProperty(properties, USE_CODEBASE_ONLY, Boolean.toString(true));
        addProperty(properties, "repository.type", RepositoryInfoProvider.NATIVE_REPOSITORY_TYPE.getName());
        addProperty(properties, "repository.id", "Build-in");
        addProperty(properties, "repository.authentication.type", "Built-In");
        addProperty(properties, "repository.configurations.location", "projects");
        addProperty(properties, "repository.default.project.location", "projects");
        addProperty(properties, "repository.administrator.account.name", "Administrator");
        addProperty(properties, "ldap.enabled", Boolean.FALSE.toString());
        addProperty(properties, "ldap.connection.timeout", Long.toString(500L));
        addProperty(properties, "ldap.user.data.retrieval.enabled", Boolean.TRUE.toString());
        addProperty(properties, "ldap.addUnknownUsers", Boolean.TRUE.toString());
        addProperty(properties, "secure.connection.enabled", "false");
        addProperty(properties, "secure.connection.certificate.file", "");
        addProperty(properties, "secure.connection.certificate.password", "");
        addProperty(properties, "muserver.authentication.name.casesensitive", "true");
        addProperty(properties, "server.synchronize.scheduler.enable", Boolean.TRUE.toString());
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * <p>Creates Teamwork Server configuration properties with default values.</p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void createSafeConfiguration() {
        // mProperties is expected to exist already; getProperties creates it before calling here.
        // Save errors are only printed.
        TWServerEnvironment.getSaveConfiguration(mProperties);
        try {
            saveProperties();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void clearProperties() {
        // The next getProperties call reloads the file and reapplies the defaults.
        mProperties = null;
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     *
     * @throws IOException if could not save properties
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void saveProperties() throws IOException {
        if (mPropertiesFileLocked) {
        }
        saveProperties(mProperties);
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void saveProperties(final Properties properties) {
        // Only the logged copy masks the two password keys. The file receives the properties
        // exactly as passed.
        Properties loggedProperties = properties;
        if (properties != null) {
            // passwords are masked so they do not end up in the log
            loggedProperties = new Properties();
            loggedProperties.putAll(properties);
            for (String secretKey : new String[] {"repository.administrator.account.password", "secure.connection.certificate.password"}) {
                if (loggedProperties.containsKey(secretKey)) {
                    loggedProperties.setProperty(secretKey, "***");
                }
            }
        }
        Bridge.getLog().info("saving properties: " + loggedProperties);
        try {
            OutputStream os = null;
            try {
                String propertiesFile = getRuntime().getConfigPathForWriting(PROPERTIES_FILE_PATH);
                File f = new File(propertiesFile);
                // The properties file sits under a data subdirectory, which may not exist yet.
                f.getParentFile().mkdirs();
                os = new BufferedOutputStream(new FileOutputStream(f));
                // Properties.store also writes a timestamp comment line after the empty comment.
                properties.store(os, "");
            } finally {
                if (os != null) {
                    os.close();
                }
            }
            // Reached only when both the write and the close succeed.
            mPropertiesFileLocked = true;
        } catch (IOException e) {
            // Write errors are logged and not rethrown, so the IOException declared by
            // saveProperties() is never raised from this path.
            Bridge.getLog().error("can't save file", e);
        }
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static RuntimeEnvironment getRuntime() {
        return mRuntime;
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * <p>
     * Gets Teamwork Server administrator password.
     * @return the Teamwork Server administrator password.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String getTWPassword() {
        // Returns null when no password is stored.
        return getProperties().getProperty("repository.administrator.account.password");
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void setTWPassword(String password) {
        // Unlike the port and case-sensitivity setters, this one saves the file immediately.
        getProperties().setProperty("repository.administrator.account.password", password);

        //save file
        try {
            saveProperties();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * <p>
     * Gets Teamwork Server service name in Windows 32 environment.
     * @return the Server service name in Windows 32.
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String getNTServiceName() {
        // The full version is part of the name, so each version gets its own service name.
        return "MagicDraw Teamwork Server " + RuntimeConstants.getFullVersion();
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isLoginNameCaseSensitive() {
        Properties properties = getProperties();
        // Only the text "false", in any case, turns case sensitivity off. A missing or any other
        // value counts as case-sensitive.
        return !Boolean.FALSE.toString().equalsIgnoreCase(properties.getProperty("muserver.authentication.name.casesensitive"));
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     *
     * @return true if repository synchronization is enable
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static boolean isServerSynchronizeEnabled() {
        // In contrast to the case-sensitivity check, a missing value or anything other than "true"
        // means disabled here.
        return Boolean.parseBoolean((String) getProperties().get("server.synchronize.scheduler.enable"));
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void setLoginNameCaseSensitive(boolean isLoginNameCaseSensitive) {
        // Updates only the cached properties; nothing is written until saveProperties runs.
        getProperties().setProperty("muserver.authentication.name.casesensitive", Boolean.toString(isLoginNameCaseSensitive));
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String MDXML_EXTENSION = "mdxml";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String XMLZIP_EXTENSION = "xml.zip";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String MDXMLZIP_EXTENSION = "mdzip";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String TEAMWORK_TEMPLATE = "template_teamwork.xml.zip";

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String USERS_FILE_NAME = "users.xml";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String PROJECTS_FILE_NAME = "projects.xml";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String REPOSITORY_PROPETIES_FILE_NAME_NEW =
        "projects.properties";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String REPOSITORY_PROPETIES_FILE_NAME =
        "projects.propeties";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String CHECKOUT_FILE_NAME = "checkout.xml";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String VERSIONS_FILE_NAME = "versions.xml";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String CATEGORIES_FILE_NAME = "categories.xml";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String MODEL_FILE_NAME = "model";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String USER_SEPCIFIC_DATA_FOLDER = "userdata";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String USER_SEPCIFIC_DATA_FILE_NAME = "data";
    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static final String XML_EXTENSION = "xml";
}
