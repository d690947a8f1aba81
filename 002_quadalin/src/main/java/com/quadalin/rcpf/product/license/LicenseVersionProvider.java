/*
 * Digest cache whose current edition is fetched from a license controller on each call. The seed
 * edition is passed to the base constructor.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

/**
 * Digest cache which takes the current product edition from the license controller.
 */
@NotApi
@Deprecated
class LicenseVersionProvider extends LicenseDigestCache {
  @NotApi
  @Deprecated
  final LicenseController provider;

  @NotApi
  @Deprecated
  LicenseVersionProvider(LicenseController provider, ProductEdition seed) throws UnsupportedEncodingException, NoSuchAlgorithmException {
    // The base constructor declares encoding and digest-algorithm exceptions, so construction can
    // fail with either one.
    super(seed);
    this.provider = provider;
  }

  @Override
  @NotApi
  @Deprecated
  protected ProductEdition getCurrentVersion() {
    return provider.getCurrentEdition();
  }
}
