/*
 * Offers two ways to obtain a ProductSource, from a user login or from a file; either may throw
 * any exception, which callers must handle.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.UserLogin;
import com.quadalin.annotation.NotApi;

import java.io.File;

/**
 * Internal source code. This code can be obfuscated and changed on each build.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface ProductLoader {
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductSource loadFromLogin(UserLogin login) throws Exception;

  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public ProductSource loadFromFile(File file) throws Exception;
}
