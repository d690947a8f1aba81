/*
 * License writer that sends encrypted entries to a file at the path given at construction.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Plain file output implementation of license entry writer.
 *
 */
@NotApi
@Deprecated
public class FileLicenseWriter<V extends ProductEdition<P>, P extends LicenseState> extends AbstractLicenseWriter<V, P> {

  private final String filePath;

  @NotApi
  @Deprecated
  public FileLicenseWriter(String filePath) {
    this.filePath = filePath;
  }

  @NotApi
  @Deprecated
  @Override
  protected OutputStream openOutputStream() throws IOException {
    // FileOutputStream creates the file or truncates an existing one, so each write replaces the
    // earlier license content.
    return new FileOutputStream(filePath);
  }
}
