/*
 * License loader that supplies nothing: no reader, no stream and no default version. Any entry it
 * reads is the given edition, untouched.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.license.LicenseEntryLoader;
import com.quadalin.license.LicenseInput;
import com.quadalin.license.LicenseLoadException;
import com.quadalin.license.LicenseStateReader;
import com.quadalin.annotation.NotApi;

import java.io.DataInput;
import java.io.IOException;

@NotApi
@Deprecated
class NullLicenseLoader<V extends ProductEdition<LicenseState>> extends LicenseEntryLoader<V, LicenseState> {

  private NullLicenseLoader() {
    super();
  }

  @Override
  @NotApi
  @Deprecated
  protected V readLicenseEntry(V edition, DataInput in) throws IOException, LicenseLoadException {
    // Consumes nothing from the input and returns the given edition as is.
    return edition;
  }

  @Override
  @NotApi
  @Deprecated
  protected LicenseState getDefaultVersion() {
    return null;
  }

  @Override
  @NotApi
  @Deprecated
  protected LicenseStateReader<LicenseState> createReader() {
    return null;
  }

  @Override
  @NotApi
  @Deprecated
  protected LicenseInput createStream() {
    return null;
  }

  /**
   * The support argument is ignored, so this behaves exactly like the private no-argument
   * constructor.
   */
  @NotApi
  @Deprecated
  NullLicenseLoader(LicenseLoaderSupport support) {
    this();
  }

}
