/*
 * ValueList of LicenseTokens built from a head token plus a caller-supplied list, which is kept as
 * given rather than copied.
 */
package com.quadalin.rcpf.product.licensing.session;

import com.quadalin.annotation.NotApi;

import java.util.List;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class TokenList extends ValueList<LicenseToken> {

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
TokenList(LicenseToken token, List<LicenseToken> tokens) {
    super(token, tokens);
}
}
