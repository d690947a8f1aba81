package com.quadalin.utils.axis.config;

import com.quadalin.annotation.NotApi;

/**
 * Marker type that selects the package-private constructor of {@link ControlCharSanitizer}.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
class EmptyHolder
{

}
