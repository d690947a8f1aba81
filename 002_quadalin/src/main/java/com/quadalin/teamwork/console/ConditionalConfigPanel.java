package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.util.Properties;

/**
 * Properties panel whose settings hinge on one check box stored under enabledKey.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ConditionalConfigPanel extends PropertiesPanel {
    
    private final String enabledKey;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ConditionalConfigPanel(String propertyFile, String enabledKey) {
        super(propertyFile);
        this.enabledKey = enabledKey;
    }

    /**
     * While the box is off, returns a copy of the current values with enabledKey set to "false",
     * leaving the stored values untouched.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    public Properties getProperties() {
        Properties values = getValues();
        if (!getEnabledSetting().getValue()) {
            Properties values2 = (Properties) values.clone();
            values2.setProperty(enabledKey, Boolean.FALSE.toString());
            return values2;
        }
        return super.getProperties();
    }
    
    /**
     * Any change to the box counts as modified, even switching it off, so the change gets saved. An
     * unchanged, unticked box counts as unmodified, and otherwise the parent decides.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    public boolean isModified() {
        CheckBoxField primaryField = getEnabledSetting();
        if (primaryField.isModified()) {
            return true;
        }
        if (!primaryField.getValue()) {
            // switched off and not changed
            return false;
        }
        return super.isModified();
    }

    private CheckBoxField getEnabledSetting() {
        return (CheckBoxField) getFields().get(enabledKey);
    }
}
