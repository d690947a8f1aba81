package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.ProductConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.annotation.CheckForNull;

/**
 * Registry of edition handlers. Handlers are prioritized using an array of names. If a particular handler is
 * prioritized, it is moved to the beginning of that array. The first handler that can be created becomes the
 * active one.
 */
@NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public final class VersionHandlerRegistry
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static final String HARDCODED_COMMUNITY_HANDLER = "com.quadalin.rcpf.product.license.hardcoded.HardcodedCommunityVersionHandler";

    /** Singleton */
    private static VersionHandlerRegistry instance;

    /**
     * Order matters here, because the first name that can be instantiated becomes the active
     * handler.
     */
    private String[] handlerNames;

    /** All registered handlers. */
    private Map<String, EditionValidator> handlersByName;
    
    @CheckForNull
    private VersionHandler activeHandler;

    /**
     * Constructs a new registry.
     */
    // Singleton
    private VersionHandlerRegistry()
    {
        // The map must exist before setHandlerNames runs, because that call prunes its keys.
        handlersByName = new HashMap<>();
        setHandlerNames(new String[] {HARDCODED_COMMUNITY_HANDLER});
        // A later setHandlerNames call that leaves out this name drops this registration.
        register(HARDCODED_COMMUNITY_HANDLER,
                new EditionLicenseCondition(ProductConstants.COMMUNITY));
    }

    /**
     * @return the singleton used to register edition handlers.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static VersionHandlerRegistry getInstance()
    {
        // Created lazily on the first call, and every caller then shares the one registry.
        if (instance == null) {
            instance = new VersionHandlerRegistry();
        }
        return instance;
    }

    /**
     * Adds handler under given name (which will be used to get instance).
     * 
     * @param name of the handler
     * @param handler itself
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void register(String name, EditionValidator handler)
    {
        handlersByName.put(name, handler);
    }

    /**
     * Registers only selected handlers.
     * 
     * @param names that should remain in registry
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setHandlerNames(String[] names)
    {
        // A null array is treated as empty, which also unregisters every handler.
        if (names == null) {
            names = new String[0];
        }
        // keep the original order of handlers in copy
        int n = names.length;
        // Copied so that later changes to the caller's array do not reorder the handlers.
        handlerNames = new String[n];
        System.arraycopy(names, 0, handlerNames, 0, n);
        
        // unregister non existing
        List<String> names1 = Arrays.asList(handlerNames);
        // Only registrations are pruned. Names without a registered validator stay in the order
        // and can still be instantiated.
        handlersByName.keySet().removeIf(next -> !names1.contains(next));
                
    }

    /**
     * Moves the handler to the beginning of handlers order.
     * 
     * @param name of the handler to prioritize
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void prioritize(String name)
    {
        // puts it to the beginning of handlers array
        for (int i = 0; i < handlerNames.length; ++i) {
            // Swaps rather than shifts: prioritizing C in [A, B, C] gives [C, B, A]. An unknown
            // name leaves the order unchanged.
            if (handlerNames[i].equals(name)) {
                // swap
                handlerNames[i] = handlerNames[0];
                handlerNames[0] = name;
                break;
            }
        }
    }

    /**
     * @return the active version handler, created from the first registered name that can be instantiated, or a
     *         NoLicenseHandler if none can be.
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public VersionHandler getActiveHandler()
    {
        // Resolved once and cached, so later setHandlerNames or prioritize calls do not change a
        // handler already chosen.
        if (activeHandler == null) {
            for (int i = 0; i < handlerNames.length && activeHandler == null; ++i) {
                activeHandler = createHandler(handlerNames[i]);
            }
            
            // if no active handler, create a 'no license' handler
            if (activeHandler == null) {
                // Guarantees a non-null result even when no listed name can be created.
                activeHandler = new NoLicenseHandler();
            }
        }

        return activeHandler;
    }

    /**
     * @return first active version handler like {@link VersionHandlerRegistry#getActiveHandler()} then tries to cast to {@link KeyedVersionHandler}
     */
    @CheckForNull
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public KeyedVersionHandler getActiveBaseHandler()
    {
        KeyedVersionHandler baseHandler = null;
        VersionHandler activeHandler = getActiveHandler();
        if (activeHandler instanceof KeyedVersionHandler) {
            baseHandler = (KeyedVersionHandler) activeHandler;
        }
        return baseHandler;
    }

    /** @return true iff a registered handler matches the given edition. */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean accepts(ProductEdition version)
    {
        return handlersByName.values().stream()
                .anyMatch(h -> h.matchesEdition(version));
    }

    /**
     * @return true if the given edition handler recognizes given properties
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean acceptsProperties(VersionHandler handler, Properties properties)
    {
        // Validators are looked up by the handler's fully qualified class name, so a handler
        // matches only if it was registered under that name.
        EditionValidator validator = handlersByName.get(handler.getClass().getName());
        return validator != null && validator.matchesProperties(properties);
    }

    /**
     * @return properties of current handler
     */
    @CheckForNull
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Properties getProperties()
    {
        Properties result = null;
        
        // Only keyed handlers are considered, so the NoLicenseHandler fallback gives null here.
        KeyedVersionHandler h = getActiveBaseHandler();
        if (h != null) {
            EditionValidator validator = handlersByName.get(h.getClass().getName());
            if (validator != null) {
                result = validator.getProperties();
            }
        }
        
        return result;
    }

    /** @return true if any of the registered handlers accepts the properties */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean acceptsAny(Properties conditions)
    {
        return handlersByName.values().stream()
                .anyMatch(h -> h.matchesProperties(conditions));
    }

    /**
     * @return the first matching handler's name to the given conditions
     */
    @CheckForNull
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String findHandlerName(Properties conditions)
    {
        // HashMap iteration order is unspecified. With several matches, the returned name follows
        // neither registration nor priority order.
        return handlersByName.values().stream()
                .filter(h -> h.matchesProperties(conditions))
                .findFirst()
                .map(EditionValidator::getName)
                .orElse(null);
    }

    /**
     * @return {@link EditionValidator#getName()} of the validator registered for the active keyed handler,
     * or <code>null</code> when there is no such handler or validator.
     */
    @CheckForNull
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getActiveName()
    {
        KeyedVersionHandler h = getActiveBaseHandler();
        String result = null;
        if (h != null) {
            EditionValidator validator = handlersByName.get(h.getClass().getName());
            if (validator != null) {
                result = validator.getName();
            }
        }
        return result;
    }

    /**
     * Creates instance of the handler. Returns null if for whatever reason handler is not instantiated (e.g. it is not
     * on the classpath) or if hardcoded version handling is skipped.
     */
    @CheckForNull
    private static VersionHandler createHandler(String className)
    {
        boolean skipHardcodedVersionHandling;
        // Read on every call. When it is true, every name yields null and getActiveHandler falls
        // back to NoLicenseHandler.
        String skipStr = System.getProperty("skip.hardcoded.version.handling", "false");
        skipHardcodedVersionHandling = Boolean.parseBoolean(skipStr);
        if (!skipHardcodedVersionHandling) {
            // if class is not on the classpath, it is not an error or exception
            try {
                // The class needs an accessible no-argument constructor. A missing class, a failed
                // construction or a type that is not a VersionHandler all end in null.
                Class<?> clazz = Class.forName(className);
                // we can use default constructor and it should always be available
                Object object = clazz.newInstance();
                return (VersionHandler) object;
            } catch (Exception e) {
                // possible IllegalAccessException and InstantiationException as well
                return null;
            }
        }
        return null;
    }
}
