/*
 * Stateless ValueExtractor that reads a plugin's integer value by delegating to
 * ProductPlugin.getIntValue and returns it as an Integer.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.plugin.ProductPlugin;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
final class IntegerValueReader implements ValueExtractor<Integer> {

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    IntegerValueReader() {
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Integer extract(ProductPlugin plugin) {
        // There is no null check, so a null plugin raises NullPointerException here.
        return plugin.getIntValue();
    }
}
