/*
 * Marker interface that adds no members to LicenseMarker; it only tags implementing types.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseMarker;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface EditionMarker extends LicenseMarker
{
}
