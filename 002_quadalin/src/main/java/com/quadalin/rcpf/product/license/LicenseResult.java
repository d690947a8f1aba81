package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.util.Collection;
import java.util.List;

/**
 * Records the result of a license checking process.<br>
 * The result consists of:
 * <ul>
 * <li>a collection of license states;</li>
 * <li>a collection of the available subset of the checked items;</li>
 * <li>a list of messages.</li>
 * </ul>
 */
@NotApi
@Deprecated
public class LicenseResult<T> {
  private final Collection<LicenseState> entries;
  private final Collection<T> items;
  private final List<String> messages;

  /**
   * The given collections are stored as they are, without copying, so later changes by the caller
   * show through the getters.
   */
  private LicenseResult(Collection<LicenseState> enablers, Collection<T> availableModel, List<String> messages) {
    this.entries = enablers;
    this.items = availableModel;
    this.messages = messages;
  }

  @NotApi
  @Deprecated
  public Collection<LicenseState> getEntries() {
    return entries;
  }

  @NotApi
  @Deprecated
  public Collection<T> getItems() {
    return items;
  }

  @NotApi
  @Deprecated
  public List<String> getMessages() {
    return messages;
  }

  /**
   * The raw collections are taken unchecked, and licenseSupport is ignored.
   */
  @NotApi
  @Deprecated
  LicenseResult(Collection enablers, Collection availableModel, List messages, LicenseSupport licenseSupport) {
    this(enablers, availableModel, messages);
  }
}
