/*
 * Looks up localized strings in one resource bundle held in static state shared by the whole
 * process. getString reads whichever bundle is current. setLocale replaces that bundle only when
 * the requested locale or class loader differs from the pair it stored last, so each replacement
 * changes what every later getString call returns.
 */
package com.quadalin.cameo.resources;

import com.quadalin.annotation.InternalApi;
import com.quadalin.utils.CameoUtilities;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CameoResources
{
    private static final String BUNDLE_NAME = "com.quadalin.cameo.resources.resources";
    /**
     * Loaded when the class initializes, using the default locale and this class's own loader.
     * setLocale may replace it later.
     */
    private static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault(), CameoResources.class.getClassLoader());
    /**
     * Start as null and are only assigned together inside setLocale, so they always describe the
     * bundle loaded there.
     */
    private static Locale mLocale;
    private static ClassLoader mClassLoader;

    private CameoResources()
    {
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static String getString(String key)
    {
        try
        {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch(MissingResourceException e)
        {
            // An absent key comes back wrapped in exclamation marks instead of throwing. For
            // example, key title gives !title!.
            return '!' + key + '!';
        }
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static void setLocale(Locale locale, ClassLoader classLoader)
    {
        if(!(CameoUtilities.isEqual(locale, mLocale) && (CameoUtilities.isEqual(classLoader, mClassLoader))))
        {
            mLocale = locale;
            mClassLoader = classLoader;
            RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, locale, mClassLoader);
        }
    }
}
