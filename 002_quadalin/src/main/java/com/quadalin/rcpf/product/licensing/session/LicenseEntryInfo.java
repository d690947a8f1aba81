/*
 * Read-only LicenseInfo built from four constructor values. Each getter returns one of them
 * unchanged, and the description is the same empty string for every instance.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.core.LicenseInfo;

import java.util.Date;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LicenseEntryInfo implements LicenseInfo {

    private final String featureName;
    /**
     * Returned by getFeatureVersion, so whatever the caller passes second is what LicenseInfo
     * readers see as the feature version.
     */
    private final String serverName;
    /**
     * Returned unchanged by getLicenseText.
     */
    private final String licenseKey;
    /**
     * Stored as passed, so it is null if the caller passes null; getExpirationDate returns the
     * same Date object, so mutating it alters this info.
     */
    private final Date expiryDate;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    LicenseEntryInfo(String featureName, String serverName, String licenseKey, Date expiryDate) {
        this.featureName = featureName;
        this.serverName = serverName;
        this.licenseKey = licenseKey;
        this.expiryDate = expiryDate;
    }

    /**
     * featureName is returned exactly as passed, with no trimming or null check.
     */
    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getFeatureName() {
        return this.featureName;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getFeatureVersion() {
        return this.serverName;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getLicenseText() {
        return this.licenseKey;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Date getExpirationDate() {
        return this.expiryDate;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getDescription() {
        return "";
    }
}
