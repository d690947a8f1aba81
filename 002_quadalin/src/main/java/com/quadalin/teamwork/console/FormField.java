package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JTextArea;

/**
 * One row of a settings form: the editor component for a property, with its label, description
 * and any extra components, the validators that check its value, and the value it was last
 * given from the properties (so that it can tell whether it was changed).
 *
 * @param <T> the type of the field's value
 * @param <C> the type of the editor component
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public abstract class FormField<T, C extends JComponent> {
  /** Property key; it is also the resource key of the label. */
  private final String label;
  private final C mainComponent;
  private final JTextArea extraComponent;
  private final JEditorPane editorPane;
  private final List<Component> components = new ArrayList<>();
  private final List<Validator<T>> validators = new ArrayList<>();
  /** Compares values whose equals does not compare contents; null means equals. */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  protected Comparator<T> comparator;
  private T originalValue;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  protected FormField(String key, C mainComponent, JTextArea label, JEditorPane description) {
    this.label = key;
    this.mainComponent = mainComponent;
    this.extraComponent = label;
    this.editorPane = description;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public abstract T getValue();

  /** Shows the value given as a property text. */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  protected abstract void showText(String text);

  /** The value as a property text. */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public abstract String getText2();

  /** Shows the property text and remembers it as the unchanged value. */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void setText2(String text) {
    showText(text);
    originalValue = getValue();
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public boolean isModified() {
    T value = getValue();
    return comparator != null ? comparator.compare(value, originalValue) != 0 : !Objects.equals(value, originalValue);
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public boolean isValid() {
    T value = getValue();
    for (Validator<T> validator : validators) {
      if (!validator.accepts(value)) {
        return false;
      }
    }
    return true;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void addValidator(Validator<T> validator) {
    validators.add(validator);
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public String getLabel() {
    return label;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public C getMainComponent() {
    return mainComponent;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public JTextArea getExtraComponent() {
    return extraComponent;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public JEditorPane getEditorPane() {
    return editorPane;
  }

  /** Registers a component that is enabled and disabled with the field. */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void addComponent(Component component) {
    components.add(component);
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public boolean isEnabled() {
    return mainComponent.isEnabled();
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void setEnabled(boolean enabled) {
    mainComponent.setEnabled(enabled);
    if (extraComponent != null) {
      extraComponent.setEnabled(enabled);
    }
    if (editorPane != null) {
      editorPane.setEnabled(enabled);
    }
    for (Component component : components) {
      component.setEnabled(enabled);
    }
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public boolean isVisible() {
    return mainComponent.isVisible();
  }
}
