/*
 * Validator that accepts a string only when it is non-null and has at least one character.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
final class NonEmptyStringValidator2 implements Validator<String> {
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   NonEmptyStringValidator2() {
   }

   @Override
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public boolean accepts(String object) {
      // Whitespace counts as content: a single space passes, while null and "" fail.
      return object != null && object.length() > 0;
   }
}
