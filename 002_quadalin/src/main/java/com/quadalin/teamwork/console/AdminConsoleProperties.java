/*
 * Keeps one lazily loaded Properties set for the admin console, backed by adminconsole.properties
 * in the runtime data directory. The first call to getServerAddress or setServerAddress loads that
 * file through getProperties, and the load also copies every loaded key into the JVM system
 * properties. setServerAddress changes the cached set and then writes the whole cached set back to
 * the file, replacing what was on disk instead of merging with it. Read and write errors are
 * printed and swallowed, so callers never see an exception from this class.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.TWServerEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Properties;

/**
 * Reads and stores properties.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class AdminConsoleProperties {
  /**
   * Resolved once, when the class is initialized, so the runtime data directory must already be
   * known the first time this class is touched.
   */
  private static final String propertiesFile = TWServerEnvironment.getRuntime().getDataDirectory() +
                                               File.separator +
                                               "adminconsole.properties";

  private static final String SERVER_ADDRESS_KEY = "ServerAddress";

  /**
   * Shared cache for every static method here; it stays null until getProperties first loads the
   * file.
   */
  private static Properties properties = null;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public AdminConsoleProperties() {
  }

  /**
   * Returns servers address
   *
   * @return Server address.
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static String getServerAddress() {
    Properties properties = getProperties();
    // Falls back to localhost when the file is missing, unreadable or lacks the key, because
    // loadProperties then yields an empty or partial set.
    return properties.getProperty(SERVER_ADDRESS_KEY, "localhost");
  }

  /**
   * Sets server address.
   *
   * @param host address
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static void setServerAddress(String host) {
    Properties properties = getProperties();
    properties.setProperty(SERVER_ADDRESS_KEY, host);
    storeProperties(getProperties(), propertiesFile);
  }

  /**
   * Creating the parent directories and the file first lets the write succeed on a first run. Both
   * calls return false when the target already exists, so the printed messages also appear on an
   * ordinary rewrite. Any exception is printed and swallowed, and the caller cannot tell that the
   * write failed.
   */
  private static synchronized void storeProperties(Properties properties, String fileName) {
    try {
      File f = new File(fileName);
      File dir = f.getParentFile();
      if (!dir.mkdirs()) {
        System.out.println("TWSAdminConsoleProperties.storeProperties cannot mkdirs " + dir);
      }
      if (!f.createNewFile()) {
        System.out.println("TWSAdminConsoleProperties.storeProperties cannot create file " + f);
      }
      try (FileOutputStream fos = new FileOutputStream(f)) {
        properties.store(fos, null);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns an empty set when the file does not exist. On a read error the trace is printed and
   * the method returns whatever keys were loaded before the failure.
   */
  private static synchronized Properties loadProperties(String fileName) {
    Properties properties = new Properties();
    File f = new File(fileName);
    if (f.exists()) {
      try (FileInputStream fis = new FileInputStream(f)) {
        properties.load(fis);
      } catch (Exception x) {
        x.printStackTrace();
      }
    }
    return properties;
  }

  private static Properties getProperties() {
    if (properties == null) {
      initProperties();
    }
    return properties;
  }

  /**
   * Each loaded entry is also put into the system properties, so code that reads system properties
   * sees the file's values. A later setServerAddress updates only the cached set and the file, not
   * the system property.
   */
  private static void initProperties() {
    properties = loadProperties(propertiesFile);
    for (Iterator iterator = properties.keySet().iterator(); iterator.hasNext(); ) {
      String key = (String)iterator.next();
      System.getProperties().put(key, properties.get(key));
    }
  }

  private static Exception asException(Exception e) {
    return e;
  }
}
