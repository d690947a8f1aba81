/*
 * Edition marker that never supplies licenses. Because the constructor is private, it is reached
 * through the shared INSTANCE field.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.license.data.License;
import com.quadalin.annotation.NotApi;

import java.util.Collection;
import java.util.Collections;

/**
 * Implementation of EditionMarker that returns no licenses.
 */
@NotApi
@Deprecated
public class NoLicenseSource implements EditionMarker {
  @NotApi
  @Deprecated
  public static NoLicenseSource INSTANCE = new NoLicenseSource();

  private NoLicenseSource() {
    super();
  }

  @Override
  @NotApi
  @Deprecated
  public Collection<License> getLicenses(com.macrovision.flexlm.n server) {
    // Returns an immutable empty list for any server argument.
    return Collections.emptyList();
  }

  @Override
  @NotApi
  @Deprecated
  public String getServerName() {
    return "";
  }
}
