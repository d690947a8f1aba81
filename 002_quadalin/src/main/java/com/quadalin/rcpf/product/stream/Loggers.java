/*
 * Hands out log4j loggers for the license, floating and plugins categories, with an optional
 * override installed through setLoggers. The override is static state shared by all callers. Once
 * a non-null logger is set with the flag true, every getter returns that one logger; otherwise
 * each getter looks up the logger for its own category name.
 */
package com.quadalin.rcpf.product.stream;

import com.quadalin.annotation.NotApi;

import org.apache.log4j.Logger;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
public class Loggers {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public Loggers() {
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public static void setLoggers(Logger logger, boolean useGivenCategory) {
        // The new values replace any earlier override for all later getter calls. Loggers already
        // handed out keep working unchanged.
        Loggers.logger = logger;
        Loggers.useGivenLogger = useGivenCategory;
    }

    /**
     * If no logger was installed, the flag has no effect. A non-null logger with the flag false
     * also falls back to the category lookup, so the installed logger is ignored.
     */
    private static Logger getLogger(String category) {
        return logger != null ? (useGivenLogger ? logger : Logger.getLogger(category)) : Logger.getLogger(category);
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public static Logger getLicenseLogger() {
        return getLogger("LICENSE");
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public static Logger getFloatingLogger() {
        return getLogger("FLOATING");
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    public static Logger getPluginsLogger() {
        return getLogger("PLUGINS");
    }

    private static Logger logger = null;
    private static boolean useGivenLogger = false;
}
