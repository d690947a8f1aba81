package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseData;

/**
 * Converts data of type T into license data and a license label.
 *
 * @param <T> is any type of given resource data
 */
@NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface LicenseConverter<T>
{
    /**
     * Converts the given resource into license data.
     * @param something might be a resource file reference or anything
     * @return data that contains usable information of given source
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    LicenseData toVersion(T something);
    
    /**
     * Gets associated license label from type T.
     * @param something might be a resource file reference or anything
     * @return a label associated with given T
     */
    @NotApi(reason="Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    String toLabel(T something);
}
