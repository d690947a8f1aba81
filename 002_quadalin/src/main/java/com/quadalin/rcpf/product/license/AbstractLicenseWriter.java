/*
 * Writes product edition license entries through an encrypting stream that each subclass opens; it
 * is the write-side counterpart of AbstractLicenseLoader. After the base entry fields, each record
 * adds the trial flag, the demo flag, the product name and the usage type.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.license.LicenseEntryWriter;
import com.quadalin.license.LicenseOutput;
import com.quadalin.license.LicenseStateWriter;
import com.quadalin.license.StreamLicenseOutput;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.stream.EncryptingOutputStream;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

import javax.annotation.Nonnull;

/**
 * Abstract license entry writer.
 *
 */
@NotApi
@Deprecated
public abstract class AbstractLicenseWriter<V extends ProductEdition<P>, P extends LicenseState> extends LicenseEntryWriter<V, P> {
  @NotApi
  @Deprecated
  @Override
  protected LicenseOutput createOutput() {
    // Returns null if opening the output stream throws, after printing the stack trace.
    try {
      return new StreamLicenseOutput(new EncryptingOutputStream(openOutputStream()));
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  @NotApi
  @Deprecated
  @Override
  protected LicenseStateWriter<P> createSerializer() {
    return (LicenseStateWriter) new LicenseSerializer();
  }

  @Nonnull
  @NotApi
  @Deprecated
  @Override
  protected V writeLicenseEntry(@Nonnull V entry, @Nonnull DataOutput out) throws IOException {
    // The order and types written here define what AbstractLicenseLoader.readLicenseEntry reads
    // back, so the two methods must change together.
    V prev = super.writeLicenseEntry(entry, out);
    out.writeBoolean(prev.isTrialMode());
    out.writeBoolean(prev.isDemo());
    out.writeUTF(prev.getProductName());
    out.writeUTF(prev.getUsageType());
    return prev;
  }

  @NotApi
  @Deprecated
  protected abstract OutputStream openOutputStream() throws IOException;
}
