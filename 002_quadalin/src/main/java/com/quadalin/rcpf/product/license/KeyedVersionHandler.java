/*
 * Adds an immutable key, which may be null, to VersionHandler, and leaves the customer-manual flag
 * to the superclass.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import javax.annotation.CheckForNull;

/**
 * Version handler which carries an optional key.
 */
@NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public abstract class KeyedVersionHandler extends VersionHandler
{
    /**
     * May be null; assigned once in the constructor and never changed.
     */
    @CheckForNull
    private final String key;

    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected KeyedVersionHandler(boolean useCustomerManual, @CheckForNull String key)
    {
        super(useCustomerManual);
        this.key = key;
    }

    @CheckForNull
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public final String getKey()
    {
        // Returns the stored key unchanged, so callers must handle null.
        return key;
    }
}
