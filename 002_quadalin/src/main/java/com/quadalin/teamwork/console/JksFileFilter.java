/*
 * File chooser filter that shows directories and files ending in .jks, under the description Java
 * Key Store.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.io.File;

import javax.swing.filechooser.FileFilter;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
class JksFileFilter extends FileFilter {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    JksFileFilter(ConfigFieldPanel panel) {
        this.host = panel;
    }

    @Override
    public boolean accept(File file) {
        // Directories pass so the user can navigate into them. The suffix test is case-sensitive,
        // so key.JKS is hidden, and null is rejected.
        return file != null && (file.isDirectory() || file.isFile() && file.getName().endsWith(".jks"));
    }

    @Override
    public String getDescription() {
        return "Java Key Store (*.jks)";
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final ConfigFieldPanel host;
}
