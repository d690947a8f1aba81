/*
 * Adapts a JPasswordField to FormField with a char[] value; setText2 remembers the array read
 * after showText, and isModified compares a later read with it through the comparator set in the
 * constructor.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.JEditorPane;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;

/**
 * A password property edited in a password field; its value is the typed characters.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class PasswordField extends FormField<char[], JPasswordField> {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public PasswordField(String key, JPasswordField field, JTextArea label, JEditorPane description) {
    super(key, field, label, description);
    // arrays are compared by their characters
    comparator = new CharArrayComparator(this);
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public char[] getValue() {
    // JPasswordField returns a new array on each call, so two reads of the same text are never
    // equal by Objects.equals.
    return getMainComponent().getPassword();
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  protected void showText(String text) {
    getMainComponent().setText(text);
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public String getText2() {
    // The typed characters as a String, the same form showText takes back.
    return new String(getValue());
  }
}
