/*
 * Orders char arrays with null first, then by length, then by the first differing character, so
 * the result is 0 only when both arrays are null or hold the same characters.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.util.Comparator;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
class CharArrayComparator implements Comparator<char[]> {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  final PasswordField field;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  CharArrayComparator(PasswordField field) {
    this.field = field;
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public int compare(char[] o1, char[] o2) {
    if (o1 == null && o2 == null) {
      return 0;
    }
    if (o1 == null) {
      return -1;
    }
    if (o2 == null) {
      return 1;
    }
    // A shorter array sorts first whatever its content: {'z'} against {'a','a'} gives 1 - 2 = -1.
    int len = o1.length - o2.length;
    if (len != 0) {
      return len;
    }
    // The lengths are equal here, so o2.length bounds both arrays. For {'a','c'} against {'a','b'}
    // the loop returns 'c' - 'b' = 1.
    for (int i = 0; i < o2.length; i++) {
      int ic = o1[i] - o2[i];
      if (ic != 0) {
        return ic;
      }
    }
    return 0;
  }
}
