/*
 * Holds one licensed feature's record: the three strings go to LicenseBase and the date is fixed
 * at construction, while the name, counts, License object and enabled flag are filled in
 * afterwards through setters. Nothing in the class ties these fields to each other, so callers
 * decide what each count means and must set the fields before reading them. Lists of these entries
 * are what LicenseTask's maps hold and what EntryList wraps.
 */
package com.quadalin.rcpf.product.licensing;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.base.License;
import com.quadalin.rcpf.product.licensing.session.LicenseBase;

import java.util.Date;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LicenseEntry extends LicenseBase {

    /**
     * Set once in the constructor; the field is final, but getDate returns the same Date object,
     * so a caller that mutates it also changes this entry's date.
     */
    private final Date date;

    /**
     * Null until setName runs; it is not derived from the featureName handed to the superclass.
     */
    private String name;
    /**
     * usedCount, totalCount and count default to 0 and are stored exactly as their setters receive
     * them, with no range check, so a negative value or a pair such as used 5 of total 3 is kept
     * unchanged.
     */
    private int usedCount;
    private int totalCount;
    /**
     * Null until setFeature is called; getFeature returns whatever object was last stored, not a
     * copy.
     */
    private License feature;
    private int count;
    private boolean enabled;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public LicenseEntry(String featureName, String featureVersion, String licenseText, Date date) {
        super(featureName, featureVersion, licenseText);
        this.date = date;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Date getDate() {
        return this.date;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getName() {
        return this.name;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setName(String name) {
        this.name = name;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public int getCount() {
        return this.count;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setCount(int count) {
        this.count = count;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public int getUsedCount() {
        return this.usedCount;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public int getTotalCount() {
        return this.totalCount;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public License getFeature() {
        return this.feature;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setFeature(License feature) {
        this.feature = feature;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean isEnabled() {
        return this.enabled;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
