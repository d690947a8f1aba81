package com.quadalin.teamwork.console.resources;

import com.quadalin.annotation.InternalApi;
import com.quadalin.commonresources.a;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Accessor to the messages bundle from a specific package.
 *
 * @deprecated <i>internal use</i>
 * <ul>
 * <li>This is internal use class. Can be removed or changed without notice.</li>
 * </ul>
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class Messages
    extends a

{

    private static final String BUNDLE_NAME = "com.quadalin.teamwork.console.resources.messages"; //$NON-NLS-1$

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public Messages() {
    }

    /**
     * Loaded once at class initialisation with the locale current at that moment; later
     * default-locale changes are ignored, and a missing bundle fails class loading.
     */
    private static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, Locale
                                                                                 .getDefault(), a());

    /**
     * Retrieves the string whose key is given as parameter.
     *
     * @param key the key to find the string in the message bundle
     * @return string retrieved by the key
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e) {
            // A missing key never throws; it comes back wrapped in '!', e.g. "title" gives
            // "!title!", so untranslated entries stay visible.
            return '!' + key + '!';
        }
    }

    /**
     * Retrieves the string whose key is given as parameter. Additional arguments will substitute placeholders in the
     * string. This method invokes {@link #getString(String)} before message formatting
     *
     * @param key  the key to find the string in the message bundle
     * @param args substitution arguments
     * @return message formatted from its key and parameters
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String getString(String key, String... args) {
        // The lookup happens first, so for a missing key the "!key!" marker is what gets formatted
        // with the arguments.
        return a(args, getString(key));
    }

}
