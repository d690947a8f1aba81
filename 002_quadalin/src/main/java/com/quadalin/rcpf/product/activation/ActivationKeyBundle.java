/*
 * Builds, once at construction, an encoded identifier for a collection of products along with the
 * sorted list of distinct profiles they use. Each product becomes a key-type entry holding its key
 * id and profile. A ProductIdentifierCodec, given the vendor header and those entries, serializes
 * them. Both results are kept in final fields for the two getters.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ActivationKeyBundle {
  /**
   * Distinct profile names in natural String order; getProfiles returns this same list object.
   */
  private final List<String> profiles;
  private final String encoded;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ActivationKeyBundle(Collection<Product> availableProducts, String vendorSpecifiedHeaderInformation) {
    List<ProductEntry> entries = new ArrayList<ProductEntry>();
    this.profiles = new ArrayList<String>();

    for (Product p: availableProducts) {
      String fp = p.getProfile();
      // An entry is added for every product, even when profiles repeat, so two products sharing
      // profile "x" give two entries but only one "x" in profiles.
      entries.add(new KeyEntry(p.getKeyId(), fp));
      if (!this.profiles.contains(fp)) {
        this.profiles.add(fp);
      }
    }
    // Sorting after the loop makes the profile order independent of the order in which products
    // arrive.
    Collections.sort(this.profiles);

    ProductIdentifierCodec codec = new ProductIdentifierCodec();
    codec.setHeader(vendorSpecifiedHeaderInformation);
    codec.setEntries(entries);

    this.encoded = codec.serialize();
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public List<String> getProfiles() {
    return this.profiles;
  }

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public String getEncoded() {
    return this.encoded;
  }
}
