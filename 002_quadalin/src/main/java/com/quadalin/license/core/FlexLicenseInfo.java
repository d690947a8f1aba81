/*
 * Adapts a wrapped m object to the LicenseInfo interface by forwarding each getter to one call on
 * that object. The expiration date is the exception: it is read through the object returned by
 * ay(), then its Calendar, and converted to a Date. The wrapper keeps no other state, so every
 * getter reads the wrapped object again.
 */
package com.quadalin.license.core;

import com.macrovision.flexlm.a.av;
import com.macrovision.flexlm.m;
import com.quadalin.annotation.NotApi;

import java.util.Calendar;
import java.util.Date;

/**
 * License information backed by a FlexLM license feature.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class FlexLicenseInfo implements LicenseInfo {

    /**
     * Assigned once in the constructor without a null check, so a null here only fails when a
     * getter is first called.
     */
    private final m license;

    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public FlexLicenseInfo(m license) {
        this.license = license;
    }




    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getFeatureName() {
        return license.ae();
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getFeatureVersion() {
        return license.af();
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getLicenseText() {
        return license.X();
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Date getExpirationDate() {
        return readExpirationDate(license);
    }

    @Override
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getDescription() {
        // The description is whatever the wrapped class's toString produces.
        return license.toString();
    }

    /**
     * Returns null when ay() returns null or when t() yields no Calendar; otherwise it returns the
     * Calendar's instant as a Date.
     */
    private static Date readExpirationDate(m license) {
        av expirationDate = license.ay();
        if (expirationDate != null) {
            Calendar calendar = expirationDate.t();
            return calendar != null ? calendar.getTime() : null;
        } else {
            return null;
        }
    }
}
