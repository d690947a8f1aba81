/*
 * ValueList restricted to LicenseBase subtypes that offers only the one-value constructor, so each
 * instance starts with an empty item list.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ServiceList<T extends LicenseBase> extends ValueList<T> {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ServiceList(T value) {
        super(value);
    }
}
