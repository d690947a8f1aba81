/*
 * License loader that reads the encrypted license entry from a file at the path given at
 * construction.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@NotApi
@Deprecated
public class FileLicenseLoader<V extends ProductEdition<P>, P extends LicenseState> extends AbstractLicenseLoader<V, P> {

  private final String filePath;

  @NotApi
  @Deprecated
  public FileLicenseLoader(String filePath) {
    this.filePath = filePath;
  }

  @Override
  @NotApi
  @Deprecated
  protected InputStream openStream() throws IOException {
    File licenseFile = new File(filePath);
    try {
      // A missing file yields a null stream instead of an exception. A file that exists but cannot
      // be opened throws.
      return licenseFile.exists() ? new FileInputStream(filePath) : null;
    } catch (IOException e) {
      throw unwrapIoException(e);
    }

  }

  /**
   * Returns its argument unchanged, so the original exception propagates.
   */
  private static IOException unwrapIoException(IOException ex) {
    return ex;
  }
}
