/*
 * Validator that accepts a String only when it is non-null and has at least one character.
 * Whitespace-only text such as " " is accepted.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
final class NonEmptyStringValidator implements Validator<String> {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  NonEmptyStringValidator() {
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public boolean accepts(String v) {
    return v != null && v.length() > 0;
  }
}
