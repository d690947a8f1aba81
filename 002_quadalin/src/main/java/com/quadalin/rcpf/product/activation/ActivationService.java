/*
 * Declares the operations an activation backend offers: resolving a product source through a
 * ProductLoader, finding and saving license files for a profile and key ids, activating with an
 * optional edition to get a ConnectionMode, and filtering products against those a parent has
 * activated. Every method marked CheckForNull may return null, so callers check the results of
 * resolve, findLicenseFiles, activate and filterProducts.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.rcpf.product.license.ProductEdition;
import com.quadalin.rcpf.product.license.LicenseState;

import java.io.File;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface ActivationService {
  @CheckForNull
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductSource resolve(ProductLoader loader) throws Exception;

  @CheckForNull
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public List<File> findLicenseFiles(String userOperation, String profile, List<String> keyIds);

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public void saveLicenseFiles(String userOperation, String profile, List<String> keyIds);

  @CheckForNull
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ConnectionMode activate(String userInstruction, @CheckForNull ProductEdition<LicenseState> activatedProduct);

  @CheckForNull
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public List<Product> filterProducts(List<AvailableProductInfo> maybeActivatedByParent, @CheckForNull List<Product> productsActivatedBoundByParent);
}
