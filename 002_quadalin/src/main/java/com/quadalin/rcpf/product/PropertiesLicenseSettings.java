/*
 * Keeps floating-license settings as string values in a Properties map, optionally loaded from and
 * saved to a SettingsStore. The constructor loads from the store, falls back to setDefaults when
 * there is no store or loading fails, then copies every entry of the given defaults over the
 * result. Typed getters and setters convert between Java types and the stored strings, and
 * getValue and setValue route a key name to them, so the ten fixed keys in getKnownKeys, getValue
 * and setValue must be kept in step. Subclasses can add key names through getExtraKeys and change
 * the fallback values through setDefaults.
 */
package com.quadalin.rcpf.product;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.stream.Loggers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;
import java.util.StringTokenizer;

@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class PropertiesLicenseSettings implements FloatingOption {
    /**
     * May be null; then nothing is loaded, setDefaults supplies the values and save does nothing.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected SettingsStore settingsStore;
    /**
     * Holds every setting as a String that the getters parse. It is initialised at declaration so
     * that it exists before the constructor calls the overridable setDefaults.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Properties values = new Properties();
    /**
     * May be null; when present its entries override the loaded or default values in the
     * constructor.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Properties defaults;
    /**
     * Built on the first getKnownKeys call and reused afterwards.
     */
    private ArrayList<String> knownKeys;

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public PropertiesLicenseSettings() {
        // No store and no defaults: the values come from setDefaults alone.
        this(null, null);
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public PropertiesLicenseSettings(Properties defaults, SettingsStore settingsStore) {
        this.settingsStore = settingsStore;
        this.defaults = defaults;

        // setDefaults runs only when there is nothing loaded. Because it is called from the
        // constructor, a subclass override runs before that subclass's own field initializers.
        if(this.settingsStore == null) {
            setDefaults();
        } else if(!this.settingsStore.load(this.values)) {
            setDefaults();
        }

        // Defaults are applied last with put, so they replace loaded values for the same key; a
        // stored BORROWING_PERIOD of "48" with a default of "24" ends as "24".
        if(defaults != null) {
            for(Object key : defaults.keySet()) {
                this.values.put(key, defaults.get(key));
            }
        }
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<String> getKnownKeys() {
        // The ten fixed keys are added first, then any extra keys; later calls return the same
        // list instance.
        if (this.knownKeys == null) {
            this.knownKeys = new ArrayList<>();
            this.knownKeys.add("FLOATING_SERVER_NAME");
            this.knownKeys.add("FLOATING_SERVER_PORT");
            this.knownKeys.add("FLOATING_AUTO_LOGIN");
            this.knownKeys.add("LAST_FL_EDITION");
            this.knownKeys.add("LAST_NOT_SELECTED_PLUGINS");
            this.knownKeys.add("PRESERVE_PLUGIN_SELECTION");
            this.knownKeys.add("SHOW_RUN_PRODUCT_WITHOUT_UNAVAILABLE_PLUGINS_QUESTION");
            this.knownKeys.add("OFFLINE_CONNECTION");
            this.knownKeys.add("BORROWING_PERIOD");
            this.knownKeys.add("FLOATING_FEATURE_NAME");
            // getExtraKeys is consulted only on the first call, so keys it adds later are not
            // picked up.
            for (String key : getExtraKeys()) {
                this.knownKeys.add(key);
            }
        }
        return this.knownKeys;
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected void setDefaults() {
        setFloatingServerName("localhost");
        setFloatingServerPort(1101);
        setFloatingAutoLogin(false);
        setLastFlEdition(EditionDefaults.FLOATING_EDITION);
        setLastNotSelectedPlugins(new String[0]);
        setPreservePluginSelection(true);
        setOfflineConnection(true);
        setBorrowingPeriod(24);
        setShowRunProductWithoutUnavailablePluginsQuestion(true);
    }

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Collection<String> getExtraKeys() { return Collections.emptyList(); }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Object getValue(String key) {
        if(key == null) {
            Loggers.getFloatingLogger().error("The key parameter is null");
        }

        // Primitive results are boxed. Any key other than the ten fixed ones, including keys from
        // getExtraKeys, returns null.
        if(key.equals("FLOATING_SERVER_NAME")) {
            return getFloatingServerName();
        }
        if(key.equals("FLOATING_SERVER_PORT")) {
            return getFloatingServerPort();
        }
        if(key.equals("FLOATING_AUTO_LOGIN")) {
            return Boolean.valueOf(isFloatingAutoLogin());
        }
        if(key.equals("LAST_FL_EDITION")) {
            return getLastFlEdition();
        }
        if(key.equals("LAST_NOT_SELECTED_PLUGINS")) {
            return getLastNotSelectedPlugins();
        }
        if(key.equals("PRESERVE_PLUGIN_SELECTION")) {
            return Boolean.valueOf(isPreservePluginSelection());
        }
        if(key.equals("SHOW_RUN_PRODUCT_WITHOUT_UNAVAILABLE_PLUGINS_QUESTION")) {
            return Boolean.valueOf(isShowRunProductWithoutUnavailablePluginsQuestion());
        }
        if(key.equals("OFFLINE_CONNECTION")) {
            return Boolean.valueOf(isOfflineConnection());
        }
        if(key.equals("BORROWING_PERIOD")) {
            return Integer.valueOf(getBorrowingPeriod());
        }
        if(key.equals("FLOATING_FEATURE_NAME")) {
            return getFloatingFeatureName();
        }
        return null;
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setValue(String key, Object value) {
        // The value must match the key: String for the server name, edition and feature name,
        // Integer for the port and period, Boolean for the flags, and String[] for the plugins.
        // Any other type throws ClassCastException, and unknown keys are ignored.
        if(key.equals("FLOATING_SERVER_NAME")) {
            setFloatingServerName((String)value);
        } else if(key.equals("FLOATING_SERVER_PORT")) {
            setFloatingServerPort(((Integer)value).intValue());
        } else if(key.equals("FLOATING_AUTO_LOGIN")) {
            setFloatingAutoLogin(((Boolean)value).booleanValue());
        } else if(key.equals("LAST_FL_EDITION")) {
            setLastFlEdition((String)value);
        } else if(key.equals("LAST_NOT_SELECTED_PLUGINS")) {
            setLastNotSelectedPlugins((String[])(String[])value);
        } else if(key.equals("PRESERVE_PLUGIN_SELECTION")) {
            setPreservePluginSelection(((Boolean)value).booleanValue());
        } else if(key.equals("SHOW_RUN_PRODUCT_WITHOUT_UNAVAILABLE_PLUGINS_QUESTION")) {
            setShowRunProductWithoutUnavailablePluginsQuestion(((Boolean)value).booleanValue());
        } else if(key.equals("OFFLINE_CONNECTION")) {
            setOfflineConnection(((Boolean)value).booleanValue());
        } else if(key.equals("BORROWING_PERIOD")) {
            setBorrowingPeriod(((Integer)value).intValue());
        } else if(key.equals("FLOATING_FEATURE_NAME")) {
            setFloatingFeatureName((String)value);
        }
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getFloatingServerName() {
        // Returns null when the key is absent.
        return (String)this.values.get("FLOATING_SERVER_NAME");
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setFloatingServerName(String floatingServerName) {
        this.values.put("FLOATING_SERVER_NAME", floatingServerName);
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public int getFloatingServerPort() {
        // Parses the stored text, e.g. "1101" gives 1101. An absent or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt((String)this.values.get("FLOATING_SERVER_PORT"));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setFloatingServerPort(int floatingServerPort) {
        this.values.put("FLOATING_SERVER_PORT", String.valueOf(floatingServerPort));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isFloatingAutoLogin() {
        // Boolean.parseBoolean gives true only for "true", ignoring case; an absent value or any
        // other text gives false.
        return Boolean.parseBoolean((String)this.values.get("FLOATING_AUTO_LOGIN"));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setFloatingAutoLogin(boolean floatingAutoLogin) {
        this.values.put("FLOATING_AUTO_LOGIN", String.valueOf(floatingAutoLogin));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getLastFlEdition() {
        return (String)this.values.get("LAST_FL_EDITION");
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setLastFlEdition(String lastFlEdition) {
        this.values.put("LAST_FL_EDITION", lastFlEdition);
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String[] getLastNotSelectedPlugins() {
        // The value is a comma-terminated list written by setLastNotSelectedPlugins.
        String s = (String)this.values.get("LAST_NOT_SELECTED_PLUGINS");
        // StringTokenizer skips empty tokens, so the trailing comma adds nothing: "a,b," gives
        // {"a","b"}, and "" gives an empty array.
        StringTokenizer st = new StringTokenizer(s, ",");
        ArrayList<Object> list = new ArrayList();
        String str;
        while(st.hasMoreTokens()) {
            str = st.nextToken();
            if(str != null && str.length() > 0 ) {
                list.add(str);
            }
        }
        return (String[])list.toArray(new String[list.size()]);
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setLastNotSelectedPlugins(String[] lastNotSelectedPlugins) {
        // Each element is followed by a comma: {"a","b"} is stored as "a,b,", and an empty array
        // as "". An element that contains a comma reads back as two entries.
        StringBuilder sb = new StringBuilder();
        for(String str : lastNotSelectedPlugins) {
            sb.append(str);
            sb.append(",");
        }
        this.values.put("LAST_NOT_SELECTED_PLUGINS", sb.toString());
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isPreservePluginSelection() {
        // Uses the same parsing rule as isFloatingAutoLogin, and absent reads as false.
        return Boolean.parseBoolean((String)this.values.get("PRESERVE_PLUGIN_SELECTION"));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setPreservePluginSelection(boolean preservePluginSelection) {
        this.values.put("PRESERVE_PLUGIN_SELECTION", String.valueOf(preservePluginSelection));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isShowRunProductWithoutUnavailablePluginsQuestion() {
        // Uses the same parsing rule as isFloatingAutoLogin, and absent reads as false.
        return Boolean.parseBoolean((String)this.values.get("SHOW_RUN_PRODUCT_WITHOUT_UNAVAILABLE_PLUGINS_QUESTION"));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setShowRunProductWithoutUnavailablePluginsQuestion(boolean showRunProductWithoutUnavailablePluginsQuestion) {
        this.values.put("SHOW_RUN_PRODUCT_WITHOUT_UNAVAILABLE_PLUGINS_QUESTION", String.valueOf(showRunProductWithoutUnavailablePluginsQuestion));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isOfflineConnection() {
        // Uses the same parsing rule as isFloatingAutoLogin, and absent reads as false.
        return Boolean.parseBoolean((String)this.values.get("OFFLINE_CONNECTION"));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setOfflineConnection(boolean offlineConnection) {
        this.values.put("OFFLINE_CONNECTION", String.valueOf(offlineConnection));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public int getBorrowingPeriod() {
        // Uses the same parsing rule as getFloatingServerPort; the default "24" reads as 24.
        return Integer.parseInt((String)this.values.get("BORROWING_PERIOD"));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setBorrowingPeriod(int borrowingPeriod) {
        this.values.put("BORROWING_PERIOD", String.valueOf(borrowingPeriod));
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void save() {
        // Without a store, changes are kept only in memory.
        if(this.settingsStore == null) {
            return;
        }
        // Writes the whole map, including entries that came from the defaults passed to the
        // constructor.
        this.settingsStore.save(this.values);
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getFloatingFeatureName() { return (String)this.values.get("FLOATING_FEATURE_NAME"); }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setFloatingFeatureName(String featureName) { this.values.put("FLOATING_FEATURE_NAME", featureName); }
}
