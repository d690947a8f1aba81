/*
 * Adapts a JCheckBox to FormField with a Boolean value: the property text sets the tick through
 * showText, and getText2 writes the tick back as "true" or "false".
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JTextArea;

/**
 * A "true"/"false" property edited with a check box.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class CheckBoxField extends FormField<Boolean, JCheckBox> {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public CheckBoxField(String key, JCheckBox box, JTextArea label, JEditorPane description) {
    super(key, box, label, description);
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public Boolean getValue() {
    return getMainComponent().isSelected();
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  protected void showText(String text) {
    // parseBoolean is true only for "true" in any letter case; null or any other text leaves the
    // box unticked.
    getMainComponent().setSelected(Boolean.parseBoolean(text));
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public String getText2() {
    // Never null, since isSelected returns a primitive that is boxed here.
    return getValue().toString();
  }
}
