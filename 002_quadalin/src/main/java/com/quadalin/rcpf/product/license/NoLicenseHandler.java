/*
 * Fallback version handler that passes a product edition through unless a validator in the shared
 * VersionHandlerRegistry recognizes it. In that case it reports no edition.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import javax.annotation.CheckForNull;

/**
 * Fallback handler used when no registered handler can be created.
 */
@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class NoLicenseHandler extends VersionHandler
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public NoLicenseHandler()
    {
        super(true);
    }

    @Override
    @CheckForNull
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProductEdition getVersion(@CheckForNull ProductEdition current)
    {
        // A null current edition is returned as null without consulting the registry.
        ProductEdition result = current;
        if (current != null) {
            // return null iff current edition is recognized by a known handler
            boolean recognized = VersionHandlerRegistry.getInstance().accepts(current);
            if (recognized) {
                // A recognized edition yields null, while an unrecognized one comes back as the
                // same object.
                result = null;
            }
        }
        return result;
    }
}
