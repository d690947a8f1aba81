/*
 * License condition that holds one key-value pair. It matches editions or property sets whose
 * value for that key equals the stored value.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.util.Properties;

@NotApi
@Deprecated
public abstract class PropertyLicenseCondition implements EditionValidator {

  private final String key;
  private final String value;

  @NotApi
  @Deprecated
  protected PropertyLicenseCondition(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @NotApi
  @Deprecated
  @Override
  public boolean matchesEdition(ProductEdition edition) {
    // A missing property gives false, because equals on null returns false.
    return this.value.equals(edition.getLicenseProperties().getProperty(this.key));
  }

  @NotApi
  @Deprecated
  @Override
  public final boolean matchesProperties(Properties properties) {
    // Same check as matchesEdition, but against properties supplied directly.
    return this.value.equals(properties.getProperty(this.key));
  }

  @NotApi
  @Deprecated
  @Override
  public final Properties getProperties() {
    // Builds a new Properties object holding only this key and value, so changes by callers do not
    // affect the condition.
    Properties properties = new Properties();
    properties.setProperty(this.key, this.value);
    return properties;
  }

  @NotApi
  @Deprecated
  protected final String getValue() {
    return this.value;
  }
}
