/*
 * Loads a product edition's license entry from an encrypted stream that each subclass opens, and
 * keeps it only if it belongs to the running product. Opening goes from openStream to a decrypting
 * stream to a license input. Each record holds the base entry fields, then the trial and demo
 * flags, the product name and the usage type. The active version handler decides what edition is
 * finally returned.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.license.LicenseEntryLoader;
import com.quadalin.license.LicenseInput;
import com.quadalin.license.LicenseLoadException;
import com.quadalin.license.LicenseStateReader;
import com.quadalin.license.StreamLicenseInput;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.rcpf.product.stream.DecryptingInputStream;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import javax.annotation.CheckForNull;

/**
 * Abstract license entry loader.
 *
 */
@NotApi
@Deprecated
public abstract class AbstractLicenseLoader<V extends ProductEdition<P>, P extends LicenseState> extends LicenseEntryLoader<V, P> {

  /**
   * Returns whatever the active version handler makes of the loaded edition. When the handler is
   * disabled, nothing is read and the handler receives null.
   */
  @CheckForNull
  @Override
  @NotApi
  @Deprecated
  public V loadLicense(V edition) throws LicenseLoadException {
    V localRes = null;
    VersionHandler vhr = VersionHandlerRegistry.getInstance().getActiveHandler();
    if (vhr.isEnabled()) {
      localRes = (V) super.loadLicense(edition);
      try {
        // keeps the handler below valid for the compiler
        if (false) {
          throw (LicenseLoadException) null;
        }
        // An entry for another product is dropped, so the handler sees null just as it would for a
        // missing license.
        if (localRes != null && !matchesCurrentProduct(localRes)) {
          localRes = null;
        }
      } catch (LicenseLoadException e) {
        throw unwrapException(e);
      }
    }

    return (V) vhr.getVersion(localRes);
  }

  private boolean matchesCurrentProduct(V localRes) {
    // The comparison is null-safe: an entry with no product id matches only when the context's
    // product name is also null.
    return Objects.equals(LicenseManager.getProductContext().getProductName(), localRes.getProductId());
  }

  /**
   * Returns its argument unchanged, so the catch rethrows the original exception.
   */
  private static LicenseLoadException unwrapException(LicenseLoadException ex) {
    return ex;
  }

  /**
   * These four reads must keep the order and types that AbstractLicenseWriter.writeLicenseEntry
   * writes, or every later field is misread.
   */
  @Override
  @NotApi
  @Deprecated
  protected V readLicenseEntry(V target, DataInput in) throws IOException, LicenseLoadException {
    V entry = super.readLicenseEntry(target, in);
    entry.setTrialMode(in.readBoolean());
    entry.setDemo(in.readBoolean());
    entry.setProductName(in.readUTF());
    entry.setUsageType(in.readUTF());
    return entry;
  }

  @Override
  @NotApi
  @Deprecated
  protected P getDefaultVersion() {
    return (P) LicenseManager.getProductContext().getVersionProvider().getDefaultState();
  }

  @Override
  @NotApi
  @Deprecated
  protected LicenseStateReader<P> createReader() {
    return (LicenseStateReader) new LicenseEntryReader();
  }

  /**
   * Returns null when openStream throws, after printing the stack trace.
   */
  @Override
  @NotApi
  @Deprecated
  protected LicenseInput createStream() {
    try {
      return new StreamLicenseInput(new DecryptingInputStream(openStream()));
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  @NotApi
  @Deprecated
  protected abstract InputStream openStream() throws IOException;
}
