/*
 * Reads a license state record: the base fields, then a long that is read and discarded, then the
 * evaluated and licensed flags.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.license.LicenseInput;
import com.quadalin.license.LicenseLoadException;
import com.quadalin.license.LicenseStateReader;
import com.quadalin.annotation.NotApi;

import java.io.DataInput;
import java.io.IOException;

import javax.annotation.Nonnull;

/**
 * Reader of a generic license entry.
 *
 */
@NotApi
@Deprecated
class LicenseEntryReader extends LicenseStateReader<LicenseState> {

  @NotApi
  @Deprecated
  public LicenseEntryReader() {
  }

  @Override
  @NotApi
  @Deprecated
  protected LicenseInput createInput() {
    // Provides no input of its own and returns null.
    return null;
  }

  @NotApi
  @Deprecated
  @Override
  protected LicenseState readEntry(@Nonnull LicenseState target, DataInput in) throws IOException, LicenseLoadException {
    LicenseState result = super.readEntry(target, in);
    // The long is read only to move past it. Without this read, the two flags would come from the
    // wrong bytes.
    in.readLong();
    result.setEvaluated(in.readBoolean());
    result.setLicensed(in.readBoolean());
    return result;
  }
}
