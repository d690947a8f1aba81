/*
 * Empty type used only as the parameter type of package constructors, which ignore the argument.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
class RegistrationMarker {

}
