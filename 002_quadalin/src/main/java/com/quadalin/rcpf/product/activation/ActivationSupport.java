/*
 * Static helpers that turn license data into Product descriptors and refresh expiry after
 * activation. listProducts gathers the activated main edition and each activated plugin license as
 * Products. updateProducts resets expiry on the main edition when asked and on every plugin
 * license present, then notifies the callback once. describeProduct builds a display label from a
 * Product, and ENABLED lets a system property switch the support off.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.license.ActivationStatus;
import com.quadalin.license.LicenseData;
import com.quadalin.license.LicenseDates;
import com.quadalin.license.PluginLicense;
import com.quadalin.license.ProductVersion;
import com.quadalin.rcpf.product.license.ActivationCallback;
import com.quadalin.rcpf.product.license.ProductEdition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ActivationSupport {
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ActivationSupport() {
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public static final boolean ENABLED = !Boolean.getBoolean("md.disable.activation.support");

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public static String describeProduct(Product p, boolean withNames) {
    // A plugin shows only its product name; otherwise withNames gives the product plus a non-empty
    // edition, else the edition alone; a non-empty license type is then appended. Example:
    // non-plugin product "Suite", edition "Pro", type "Trial" gives "Suite Pro Trial" with names
    // and "Pro Trial" without.
    String n;
    if (p.isPlugin()) {
      n = p.getProduct();
    }
    else if (withNames) {
      n = p.getProduct();
      String e = p.getEdition();
      if (e != null && !e.isEmpty()) {
        n += " " + e;
      }
    }
    else {
      n = p.getEdition();
    }
    String t = p.getLicenseType();
    if (t != null && t.length() > 0) {
      n += " " + t;
    }
    return n;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public static boolean isActivated(LicenseData p) {
    // The constant is on the left, so a null status yields false instead of throwing.
    return ActivationStatus.ACTIVATED.equals(p.getActivationStatus());
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public static boolean isNotActivated(LicenseData p) {
    return ActivationStatus.NOT_ACTIVATED.equals(p.getActivationStatus());
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public static Product toProduct(LicenseData p) {
    // Copies only name, profile, key id, versions and host id; edition, license type and plugin
    // flag are left for the caller to set, as listProducts does.
    Product product = new Product();
    product.setProduct(p.getProductName());
    product.setProfile(p.getProfile());
    product.setKeyId(p.getKeyId());
    product.setVersion(p.getVersion());
    product.setInternalVersion(p.getInternalVersion());
    product.setHostId(p.getHostId());
    return product;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public static List<Product> listProducts(ProductEdition main, boolean mainActivated, Collection<ProductVersion> plugins, @CheckForNull String configName) {
    List<Product> products = new ArrayList<>();
    // The main edition is listed only when the caller asks for it and its own status is ACTIVATED.
    if (mainActivated && isActivated(main)) {
      Product product = toProduct(main);
      String c = main.getEditionName();
      // The edition is set only when it differs from configName; a null configName never matches,
      // so the edition is then always set.
      if (!c.equals(configName)) {
        product.setEdition(c);
      }
      product.setLicenseType(main.getDisplayLicenseType());
      product.setPlugin(false);
      products.add(product);
    }
    for (ProductVersion k : plugins) {
      PluginLicense p = main.getPluginLicense(k);
      // Plugins with no license on the main edition, or with a license that is not activated, are
      // skipped.
      if (p != null && isActivated(p)) {
        Product product = toProduct(p);
        product.setPlugin(true);
        products.add(product);
      }
    }
    return products;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public static void updateProducts(ProductEdition main, boolean expireMain, Collection<ProductVersion> plugins, ActivationCallback activationCallback) {
    // Main-edition expiry is reset only on request, but every plugin license found is passed on;
    // applyExpiration itself ignores any license that is not activated.
    if (expireMain) {
      applyExpiration(main);
    }
    for (ProductVersion k : plugins) {
      PluginLicense d = main.getPluginLicense(k);
      if (d != null) {
        applyExpiration(d);
      }
    }
    // Called exactly once after all updates, even when nothing changed.
    activationCallback.productsUpdated(main);
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  static void applyExpiration(LicenseData l) {
    if (isActivated(l)) {
// Clear the expiration date.
      l.setExpirationDate(null);

// Recalculate the (valid) date, if there is any specified.
      int d = l.getValidityDays();
      // A negative day count leaves validUntil untouched; otherwise it becomes today plus d days
      // in LicenseDates.TIME_ZONE, so 0 gives today and 30 gives thirty days from now.
      if (d > -1) {
        Calendar c = Calendar.getInstance(LicenseDates.TIME_ZONE);
        c.add(Calendar.DAY_OF_YEAR, d);
        l.setValidUntil(LicenseDates.getDateFormat().format(c.getTime()));
      }
    }
  }
}
