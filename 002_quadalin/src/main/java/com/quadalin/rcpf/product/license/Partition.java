/*
 * Holds the entries that passed a test and those that did not, as produced by
 * LicenseCompatibility's partition helper.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.util.Collection;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class Partition<T>
{
    private final Collection<T> matched;
    private final Collection<T> unmatched;

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    Partition(Collection<T> matched, Collection<T> unmatched)
    {
        // Both collections are stored as given, without copying, and the getters return them
        // directly, so any later change to them shows through this object.
        this.matched = matched;
        this.unmatched = unmatched;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<T> getMatched()
    {
        return matched;
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Collection<T> getUnmatched()
    {
        return unmatched;
    }
}
