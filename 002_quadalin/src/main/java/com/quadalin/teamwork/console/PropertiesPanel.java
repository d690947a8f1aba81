/*
 * Base panel that maps a Properties set onto FormFields keyed by each field's label. setProperties
 * fills every registered field from the matching property and remembers the loaded values.
 * getProperties reads the fields back. If an invalid field is enabled and visible, it shows an
 * error dialog and returns null. An invalid field that is hidden or disabled keeps its loaded
 * value instead. Fields must be registered with addField before either call, because both methods
 * only iterate the registered fields.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseMessageDialog;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.swing.JPanel;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class PropertiesPanel extends JPanel implements ConfigurablePanel {
  private String propertiesName;
  /**
   * Holds the values from the last setProperties call and is null until that call. getProperties
   * falls back to these values for fields the user cannot edit, so setProperties must run first.
   */
  private Properties values;
  private Map<String, FormField> fields;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public PropertiesPanel(String propertiesName) {
    this.propertiesName = propertiesName;
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public Properties getProperties() {
    Properties properties = new Properties();
    // Hashtable values have no defined order, so when several visible fields are invalid, which
    // one the dialog names is unspecified.
    Collection<FormField> textFields = getFields().values();
    for (FormField fld : textFields) {
      if (!fld.isValid()) {
        if (fld.isEnabled() && fld.isVisible()) {
          BaseMessageDialog.showMessageDialog(MessageFormat.format(Messages.getString("property.invalid"),
                                                                   (Object[])new String[] {Messages.getString(fld.getLabel())}),
                                              Messages.getString("properties.invalid", new String[] {this.propertiesName}),
                                              "/com/quadalin/ui/icons/error.png");
          // Returning null tells the caller that the input was rejected, and the user has already
          // been told why. No partial set is returned.
          return null;
        } else {
          String fldLabel = fld.getLabel();
          // A disabled or hidden field with invalid text saves the value it was loaded with. If
          // nothing was loaded for it, its key is left out entirely.
          String fldValue = this.values.getProperty(fldLabel);
          if (fldValue != null) {
            properties.setProperty(fldLabel, fldValue);
          }
          continue;
        }
      }
      properties.setProperty(fld.getLabel(), fld.getText2());
    }
    return properties;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  protected Properties getValues() {
    return this.values;
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void setProperties(Properties properties) {
    // Each call starts a fresh snapshot, so keys from an earlier call do not linger.
    this.values = new Properties();
    Collection<FormField> textFields = getFields().values();
    for (FormField fld : textFields) {
      Object fldValue = properties.getProperty(fld.getLabel());
      // A field whose key is absent is set to null instead of keeping its old text.
      fld.setText2((String)fldValue);
      if (fldValue != null) {
        this.values.setProperty(fld.getLabel(), (String)fldValue);
      }
    }
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public boolean isModified() {
    Collection<FormField> textFields = getFields().values();
    for (FormField fld : textFields) {
      // Returns true as soon as any one field reports a change.
      if (fld.isModified()) {
        return true;
      }
    }
    return false;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public Map<String, FormField> getFields() {
    if (this.fields == null) {
      // The map is created lazily. A Hashtable rejects null keys, which is why addField requires a
      // non-null label.
      this.fields = new Hashtable<>();
    }
    return this.fields;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  protected void addField(FormField fld) {
    String lb = fld.getLabel();
    assert (lb != null);
    // A second field with the same label replaces the first one.
    getFields().put(lb, fld);
  }
}
