/*
 * Holds one of two product origins, either an identity or an EditionMarker, chosen by the
 * constructor used. Each constructor sets only its own field, so the other getter returns null for
 * that instance.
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
final class ProductSourceImpl implements ProductSource {
  @CheckForNull
  private Identity identity;
  /**
   * Null when the instance was built from an identity.
   */
  private EditionMarker source;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductSourceImpl(@CheckForNull Identity identity) {
    // A null identity leaves both fields null.
    this.identity = identity;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductSourceImpl(EditionMarker source) {
    this.source = source;
  }

  @CheckForNull
  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public Identity getIdentity() {
    return identity;
  }

  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public EditionMarker getSource() {
    return source;
  }
}
