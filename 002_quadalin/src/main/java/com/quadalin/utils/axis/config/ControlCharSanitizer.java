/*
 * Control-character filter that AxisSetup registers with ConvertingXMLEncoder: each char below the
 * space character, except tab, line feed and carriage return, becomes a space, so the string keeps
 * its length.
 */
package com.quadalin.utils.axis.config;

import com.quadalin.annotation.NotApi;
import com.quadalin.axis.ConvertingXMLEncoder.Converter;

import java.util.Arrays;
import java.util.List;

import javax.annotation.CheckForNull;

/**
 * Replaces control characters other than tab, line feed and carriage return with spaces.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
class ControlCharSanitizer
implements Converter
{
  private ControlCharSanitizer()
  {
    whitespaceChars = Arrays.asList(new Character[] { '\t', '\n', '\r' });
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  ControlCharSanitizer(EmptyHolder holder)
  {
    // The holder argument is ignored; AxisSetup passes null.
    this();
  }

  @CheckForNull
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public String convert(@CheckForNull String orig)
  {
    if ((orig == null) || (orig.isEmpty())) {
      return orig;
    }

    char[] chars = orig.toCharArray();
    for (int i = chars.length - 1; i >= 0; i--) {
      char nextChar = chars[i];
      if (nextChar < ' ') {
        if (!whitespaceChars.contains(Character.valueOf(nextChar))) {
          chars[i] = ' ';
        }
      }
    }

    // A new String is built even when no character changed.
    return new String(chars);
  }

  private List<Character> whitespaceChars;
}
