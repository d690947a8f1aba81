/*
 * Adds factory methods to ConditionalConfigPanel that build one form row through
 * ConsoleFormFields, register the resulting field through addField, and return its Swing component
 * so subclasses can place it or attach listeners. Registration matters because the inherited
 * getProperties and isModified find fields through getFields by key, and the enable box must be a
 * CheckBoxField made by createCheckBox to survive the cast there.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ConfigFieldPanel extends ConditionalConfigPanel {
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ConfigFieldPanel(String fileName, String enabledKey) {
        super(fileName, enabledKey);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected JTextField createTextField(JComponent parent, GridBagConstraints constraints, String key, boolean enabled) {
        // Capacity 1 because exactly one filter, a JksFileFilter for this panel, is offered.
        List fileFilters = new ArrayList(1);
        fileFilters.add(new JksFileFilter(this));
        FileField fileField = ConsoleFormFields.addFileRow(parent, constraints, key, enabled,fileFilters);
        // A field left unregistered would be absent from getFields and ignored by the inherited
        // property and modification logic.
        addField(fileField);
        return fileField.getMainComponent();
    }
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected JPasswordField createPasswordField(JComponent parent, GridBagConstraints constraints, String key, boolean enabled) {
        PasswordField field = ConsoleFormFields.addPasswordRow(parent, constraints, key, enabled);
        addField(field);
        return field.getMainComponent();
    }
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected JCheckBox createCheckBox(String key) {
        CheckBoxField field = ConsoleFormFields.createCheckBox(key);
        addField(field);
        return field.getMainComponent();
    }
}
