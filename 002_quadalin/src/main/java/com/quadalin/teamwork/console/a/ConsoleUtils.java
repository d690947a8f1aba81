package com.quadalin.teamwork.console.a;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.RepositoryPanel;

import java.awt.event.ItemEvent;
import java.util.Properties;

/**
 * Joins the LDAP tab and the repository tab.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public final class ConsoleUtils {
    private ConsoleUtils() {
    }

    /**
     * A change of repository type makes the LDAP test due again, since the LDAP users then come
     * into another repository.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void link(LDAPPanel ldapPanel, RepositoryPanel repositoryPanel) {
        repositoryPanel.getRepositoryTypeCombo().addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                ldapPanel.repositoryChanged = true;
            }
        });
    }

    /**
     * The LDAP and repository properties in one; the repository's value wins where both give a
     * key.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static Properties merge(Properties ldapProperties, Properties repositoryProperties) {
        Properties merged = new Properties();
        merged.putAll(ldapProperties);
        merged.putAll(repositoryProperties);
        return merged;
    }
}
