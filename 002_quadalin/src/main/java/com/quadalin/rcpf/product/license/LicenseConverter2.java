/*
 * Turns a license state into a license node made from its name and version. It describes a state
 * by its qualified name from LicenseCompatibility.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseNode;

/**
 * Converter from license state to license node.
 */
@NotApi
@Deprecated
public class LicenseConverter2 implements LicenseConverter<LicenseState> {

  @Override
  @NotApi
  @Deprecated
  public LicenseNode convert(LicenseState state) {
    return new LicenseNode(state.getName(), state.getVersion());
  }

  @Override
  @NotApi
  @Deprecated
  public String describe(LicenseState state) {
    return LicenseCompatibility.getQualifiedName(state);
  }
}
