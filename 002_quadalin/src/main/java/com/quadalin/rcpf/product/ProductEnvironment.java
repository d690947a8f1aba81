package com.quadalin.rcpf.product;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.plugins.ProductPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import javax.annotation.CheckForNull;

/**
 * This class represents product environment which can be used by product during runtime.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public abstract class ProductEnvironment {
    /**
     * When this system property is set, its value becomes the local configuration folder and the
     * redirect file is not consulted.
     */
    private static final String LOCAL_CONFIG_LOCATION_PROPERTY = "localconfig.location";
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static final String DATA_DIR_NAME = "data";

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProductEnvironment() {
    }

    /**
     * Returns the root path (InstallDir) for the application.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getInstallRoot();

    /**
     * Returns relative flex library folder.
     * @return  relative flex library folder
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getFlexLibraryPath();

    /**
     * Returns the name of the <b>internal</b> floating dll.
     * @return the name of the <b>internal</b> floating dll
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getFlexLibraryName();

    /**
     * Returns the name of the property holding the flex path.
     * @return the name of the property holding the flex path
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getFlexPathPropertyKey();

    /**
     * Returns the address of the server which should be queried for floating.
     * @return the address of the server, or null if it is not set.
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract String getServerAddress();

    /**
     * Returns whether local configuration is enabled.
     * @return whether local configuration is enabled
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract boolean isLocalConfigEnabled();

    /**
     * Returns the name of the file which may be used to redirect product data to an alternate location.
     * @return the name of the file which may be used to redirect product data to an alternate location
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getRedirectFileName() {
        // For a short product name "abc", this gives "abcredirect".
        return LicenseManager.getProductContext().getShortProductName() + "redirect";
    }

    /**
     * Returns the name of the folder in the user home directory which holds the local configuration.
     * @return the name of the folder in the user home directory which holds the local configuration
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getServerFileName() {
        // For "abc", this gives ".abcserver", the folder under user.home that holds per-version
        // local configuration.
        return "." + LicenseManager.getProductContext().getShortProductName() + "server";
    }

    /**
     * Returns the name of the environment variable used to redirect the temp directory for the product.
     * @return the name of the environment variable used to redirect temp directory for the product. Or null,
     * if environment variable is not supported.
     */
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getEnvironmentVariableName() {
        // For "abc", this gives "ABCVTT". Overrides may return null, but this default never does.
        return LicenseManager.getProductContext().getShortProductName().toUpperCase() + "VTT";
    }

    /**
     * Returns product is in debug mode or not.
     *
     * @return product is in debug mode or not
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract boolean isDebugMode();

    /**
     * Returns true if the product is in offline mode.
     * @return true: Offline mode, false: online mode
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract boolean isOfflineMode();

    /**
     * Method return <b>true</b> only if floating licensing is possible.
     * @return <b>true</b> if floating licensing should be possible for this product
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract boolean isFloatingLicensing();

    /**
     * Returns whether redirect is supported.
     * @return whether redirect is supported.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract boolean isRedirectEnabled();

    /**
     * Returns all the plugins which configured for the current product. If no plugins are found then the empty
     * list will be returned
     * @param productName name of the product for which plugins should be searched
     * @return all the plugins which configured for the current product.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<ProductPlugin> getEnabledPlugins(@CheckForNull String productName) {

        // Never returns null: a fresh list is built on each call. A null from findPlugins yields
        // an empty list, and candidates without a descriptor are dropped.
        Collection<ProductPlugin> plugins = new ArrayList<ProductPlugin>();
        Collection<ProductPlugin> candidates = findPlugins(productName);
        if (candidates != null) {
            for (ProductPlugin candidate : candidates) {
                if (candidate.getDescriptor() != null) {
                    plugins.add(candidate);
                }
            }
        }

        return plugins;
    }

    /**
     * Method return all the plugins which was made for the current product.
     *
     * @param productName name of the product for which plugins should be searched
     * @return all plugins /candidates for activating / which exists for the product
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract Collection<ProductPlugin> findPlugins(@CheckForNull String productName);

    /**
     * Returns all the licenses which configured for the current product.
     * If no licenses are found then the empty list will be returned
     * @param productName name of the product for which licenses should be searched
     * @return all the licenses which configured for the current product.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<ProductPlugin> getEnabledLicenses(@CheckForNull String productName) {

        // This follows the same rules as getEnabledPlugins: a fresh list, null candidates become
        // empty, and entries without a descriptor are skipped.
        Collection<ProductPlugin> plugins = new ArrayList<ProductPlugin>();
        Collection<ProductPlugin> candidates = findLicenses(productName);
        if (candidates != null) {
            for (ProductPlugin candidate : candidates) {
                if (candidate.getDescriptor() != null) {
                    plugins.add(candidate);
                }
            }
        }

        return plugins;
    }

    /**
     * Method returns all the licenses which was made for the current product.
     *
     * @param productName name of the product for which licenses should be searched
     * @return all licenses /candidates for activating / which exists for the product
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract Collection<ProductPlugin> findLicenses(@CheckForNull String productName);

    /**
     * Return the data folder for the application. The data folder is used to store any files needed by application.
     * If data folder doesn't exist this method creates it.
     * @return the data folder path terminated by path separator.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getDataDirectory() {
        // Always asks for the folders to be created.
        return getDataPath(true);
    }

    /**
     * Returns the data directory for the application depending on {@code createDirs} flag.
     * @param createDirs determine whenever new local configuration directories should be created
     * @return the data folder path terminated by path separator.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getDataPath(boolean createDirs) {
        // With local configuration disabled, the install root is returned and createDirs has no
        // effect.
        if (isLocalConfigEnabled()) {
            String localConfig = resolveLocalConfigLocation();
            // Without createDirs, the returned folder may not exist yet.
            if (!createDirs) {
                return localConfig;
            }

            // Creates the folder with its parents, then its "data" subfolder. Return values are
            // not checked, so folders that already exist are fine. The path ends with a separator,
            // so for "/home/u/.abcserver/19.0/" the subfolder is "/home/u/.abcserver/19.0/data".
            new File(localConfig).mkdirs();
            new File(localConfig + ProductEnvironment.DATA_DIR_NAME).mkdir();

            return localConfig;
        }

        return getInstallRoot();
    }

    /**
     * Returns product version. It is used as a part of the local configuration folder path.
     * @return product version
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected String getVersionName() {
        // Each version gets its own local configuration folder because this value is part of that
        // path.
        return LicenseManager.getProductContext().getVersionProvider().getVersion();
    }

    private String resolveLocalConfigLocation() {
        // The system property takes precedence over the default and the redirect file. A trailing
        // separator is added when missing.
        String localConfig = System.getProperty(LOCAL_CONFIG_LOCATION_PROPERTY);
        if (localConfig != null) {
            return localConfig.endsWith(File.separator) ? localConfig : localConfig + File.separator;
        }

        // Example: user.home "/home/u", short name "abc" and version "19.0" give
        // "/home/u/.abcserver/19.0/".
        String defaultFolder = System.getProperty("user.home") + File.separator + getServerFileName() + File.separator
            + getVersionName() + File.separator;

        // The redirect file sits inside the default folder. Only its first line is read, as the
        // new location. An empty file keeps the default, while an empty first line yields
        // File.separator alone.
        File redirectFile = new File(defaultFolder, getRedirectFileName());
        if (isRedirectEnabled() && redirectFile.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(redirectFile))) {
                String line = reader.readLine();
                if (line == null) {
                    return defaultFolder;
                }
                return line.endsWith(File.separator) ? line : line + File.separator;
            } catch (IOException ex) {
                // On a read error the stack trace is printed and the default folder is used.
                ex.printStackTrace();
            }
        }

        return defaultFolder;
    }

    /**
     * Returns full path to the file with saving in mind local configuration.
     * @param fileName the file name
     * @return full path to the file
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getLocalFilePath(String fileName) {
        // A null name becomes "", so the data folder path itself is tested.
        String resultFileName = fileName != null ? fileName : "";

        // Uses getDataPath(false) so that lookup never creates folders. A file found in the data
        // folder wins. Otherwise the install-root path is returned whether or not that file
        // exists.
        String path = getDataPath(false) + resultFileName;
        File f = new File(path);
        if (f.exists()) {
            return f.getAbsolutePath();
        }

        return getInstallRoot() + resultFileName;
    }

    /**
     * Returns path to product data.
     * @param fileName file name
     * @return path to the data file
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getDataFile(String fileName) {
        // Unlike getLocalFilePath, this goes through getDataDirectory() and so creates the local
        // folders.
        return getDataDirectory() + (fileName != null ? fileName : "");
    }

    /**
     * Sets whether offline mode is used.
     * @param offlineMode the flag indicating whether offline mode should be set or not
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public abstract void setOfflineMode(boolean offlineMode);
}
