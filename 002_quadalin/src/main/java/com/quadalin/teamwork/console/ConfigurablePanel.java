package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.util.Properties;

/**
 * Panel that loads and returns its settings as Properties and reports, through isModified,
 * whether those settings were changed.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface ConfigurablePanel {
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    void setProperties(Properties properties);
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    boolean isModified();
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    Properties getProperties();
}
