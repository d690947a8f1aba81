/*
 * Contract for writing a byte payload under a given name. Implementations may signal failure by
 * throwing any exception.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public interface ContentWriter {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  void write(String fname, byte[] txt) throws Exception;
}
