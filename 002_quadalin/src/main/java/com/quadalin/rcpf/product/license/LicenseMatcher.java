package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

/**
 * Evaluates if product edition matches product information.
 */
@NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface LicenseMatcher<T1, T2>
{
    /**
     * A decision made for product edition and product information.
     * 
     * @param productEdition the edition of the product
     * @param productInformation the product information
     * @return true if they match
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    boolean test(T1 productEdition, T2 productInformation);
}
