/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class LicenseSupport
{
}
