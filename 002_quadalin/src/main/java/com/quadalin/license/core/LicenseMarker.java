package com.quadalin.license.core;

import com.quadalin.annotation.NotApi;

/**
 * Type used only as the parameter of the package-private {@link LicenseTreeBuilder} constructor.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LicenseMarker {
}
