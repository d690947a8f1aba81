/*
 * License condition that matches editions whose "edition" license property equals the given value,
 * and names itself with a localized edition message.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.resources.LicenseResources;

import java.text.MessageFormat;

@NotApi
@Deprecated
public class EditionLicenseCondition extends PropertyLicenseCondition {
  @NotApi
  @Deprecated
  public EditionLicenseCondition(String edition) {
    super("edition", edition);
  }

  @Override
  @NotApi
  @Deprecated
  public String getName() {
    // The resource pattern receives the edition value as argument {0}.
    return MessageFormat.format(LicenseResources.getString("_EDITION"), this.getValue());
  }
}
