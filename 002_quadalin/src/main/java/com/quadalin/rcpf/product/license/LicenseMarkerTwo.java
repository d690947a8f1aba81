/*
 * Empty package-private class that declares no fields or methods.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

@NotApi
@Deprecated
class LicenseMarkerTwo {
}
