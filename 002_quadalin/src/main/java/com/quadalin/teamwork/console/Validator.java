package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

/**
 * A single check: accepts tells whether a value passes. Each implementation decides how null is
 * treated.
 */
@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public abstract interface Validator<T>
{
  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public abstract boolean accepts(T paramT);
}
