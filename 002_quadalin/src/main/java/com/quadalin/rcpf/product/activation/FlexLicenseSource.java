/*
 * Supplies licenses for a single product name by passing the input to
 * LicenseLoader.parseLicenseText. It rethrows the parser's checked exception j as a
 * LicenseException, so EditionMarker users see only that one type.
 */
package com.quadalin.rcpf.product.activation;

import com.macrovision.flexlm.j;
import com.macrovision.flexlm.n;
import com.quadalin.annotation.NotApi;
import com.quadalin.license.core.License;
import com.quadalin.license.core.LicenseException;
import com.quadalin.license.core.LicenseLoader;
import com.quadalin.rcpf.product.license.EditionMarker;

import java.util.Collection;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class FlexLicenseSource implements EditionMarker {
  /**
   * Fixed at construction and passed to every parse.
   */
  private final String productName;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public FlexLicenseSource(String productName) {
    this.productName = productName;
  }

  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public Collection<License> loadLicenses(n in) throws LicenseException {
    try {
      return LicenseLoader.parseLicenseText(productName, in);
    }
    catch (j e) {
      // The new exception is built from e.a() alone, with no cause attached.
      throw new LicenseException(e.a());
    }
  }

  @Override
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public String getName() {
    // Returns the same constant whatever productName holds.
    return "";
  }
}
