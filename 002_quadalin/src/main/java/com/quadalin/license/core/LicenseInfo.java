package com.quadalin.license.core;

import com.quadalin.annotation.NotApi;

import java.util.Date;

/**
 * Information read from a single license feature.
 *
 * @see FlexLicenseInfo
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface LicenseInfo {

    /**
     * Name of the feature this information was read from; it becomes the first constructor
     * argument of the License model built by LicenseLoader.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    String getFeatureName();

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    String getFeatureVersion();

    /**
     * Returns the license text that is parsed into properties.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    String getLicenseText();

    /**
     * May be null: FlexLicenseInfo returns null when the feature has no readable expiration, and
     * callers pass it on unchecked.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    Date getExpirationDate();


    /**
     * Returns the string form of the underlying license.
     */
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    String getDescription();
}
