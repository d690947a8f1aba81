/*
 * Read-only view of where products came from: an optional identity and the EditionMarker that
 * supplies licenses.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Identity;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.EditionMarker;

import javax.annotation.CheckForNull;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface ProductSource {
  @CheckForNull
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public Identity getIdentity();

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public EditionMarker getSource();
}
