/*
 * Adapts a JTextField to FormField with a String value; the field's text is both the value and its
 * property text, so nothing is converted either way.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A text property edited in a text field.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class TextField extends FormField<String, JTextField> {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public TextField(String key, JTextField field, JTextArea label, JEditorPane description) {
    super(key, field, label, description);
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public String getValue() {
    // isModified compares this with the remembered text by Objects.equals, so retyping the
    // original text counts as unchanged.
    return getMainComponent().getText();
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
    // FileField overrides this to return a file name, so for subclasses it may differ from
    // getValue.
    return getValue();
  }
}
