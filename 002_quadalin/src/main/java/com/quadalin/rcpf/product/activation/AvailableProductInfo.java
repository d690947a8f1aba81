/*
 * Pairs an AvailableProduct with an enabled flag as a read-only holder: the constructor sets both
 * once and there are no setters.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.AvailableProduct;
import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class AvailableProductInfo
{
    private AvailableProduct product;
    /**
     * This is fixed at construction and nothing here derives it from product, so it reflects only
     * what the caller passed in.
     */
    private boolean enabled;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public AvailableProductInfo( AvailableProduct product, boolean enabled )
    {
        this.product = product;
        this.enabled = enabled;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public AvailableProduct getProduct()
    {
        return product;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean getEnabled()
    {
        return enabled;
    }
}
