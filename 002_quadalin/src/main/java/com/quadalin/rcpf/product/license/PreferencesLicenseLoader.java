/*
 * License loader that reads the encrypted entry from a byte array stored under a key in the
 * current user's preference root.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.LicenseLoadException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.Preferences;

@NotApi
@Deprecated
public class PreferencesLicenseLoader<V extends ProductEdition<P>, P extends LicenseState> extends AbstractLicenseLoader<V, P> {

  private String prefKey;

  @NotApi
  @Deprecated
  @Override
  protected InputStream openStream() throws IOException {
    // An absent key yields an empty array, which gives an empty stream instead of null.
    byte[] data = Preferences.userRoot().getByteArray(prefKey, new byte[0]);
    return new ByteArrayInputStream(data);
  }

  @NotApi
  @Deprecated
  public ProductEdition<P> loadFromKey(String preferenceKey, V edition)
      throws LicenseLoadException {
    // openStream reads the key from this field, so it must be set before loading. Concurrent calls
    // on the same instance share the field.
    prefKey = preferenceKey;
    return loadLicense(edition);
  }

}
