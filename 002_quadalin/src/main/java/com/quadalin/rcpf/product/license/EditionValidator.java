/*
 * Declares a check that compares a product edition, or a set of properties, against some edition,
 * and exposes that edition's properties and name. Implementations decide what counts as a match;
 * nothing here requires the edition check and the property check to agree.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.util.Properties;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface EditionValidator
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    boolean matchesEdition(ProductEdition lle);

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    boolean matchesProperties(Properties prop);

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    Properties getProperties();

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    String getName();
}
