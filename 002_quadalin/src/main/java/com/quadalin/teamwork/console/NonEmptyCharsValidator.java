/*
 * Accepts a char array unless it is null or has zero length; the characters themselves are never
 * inspected, so an array holding only spaces passes.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
final class NonEmptyCharsValidator
  implements Validator<char[]>
{
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  NonEmptyCharsValidator()
  {
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public boolean accepts(char[] paramArrayOfChar)
  {
    // The null check runs first, so length is never read on a null array.
    return (paramArrayOfChar != null) && (paramArrayOfChar.length > 0);
  }
}
