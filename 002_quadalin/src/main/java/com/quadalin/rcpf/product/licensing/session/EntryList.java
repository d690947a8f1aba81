/*
 * Wraps a single LicenseEntry as the head value of a ServiceList whose item list starts empty,
 * through ValueList's one-argument constructor.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.licensing.LicenseEntry;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class EntryList extends ServiceList<LicenseEntry> {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    EntryList(LicenseEntry entry) {
        super(entry);
    }
}
