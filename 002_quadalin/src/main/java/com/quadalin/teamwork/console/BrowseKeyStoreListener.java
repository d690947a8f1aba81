/*
 * Opens a file chooser when its button is pressed. If the user approves a regular file, it stores
 * that file in the given FileField and re-enables the companion button. A new chooser is built on
 * every click, so the filters from the list are added afresh each time.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.ui.ScaledFileChooserFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

@NotApi(
        reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
)
@Deprecated
final class BrowseKeyStoreListener implements ActionListener {
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    BrowseKeyStoreListener(List list, FileField fileField, JButton button) {
        this.filters = list;
        this.dialog = fileField;
        this.browseButton = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        JFileChooser chooser = ScaledFileChooserFactory.createFileChooser();
        chooser.setAcceptAllFileFilterUsed(true);
        // Mode 0 is JFileChooser.FILES_ONLY.
        chooser.setFileSelectionMode(0);

        // The raw list is cast element by element; an entry that is not a FileFilter throws
        // ClassCastException.
        for (FileFilter filefilter : (List<FileFilter>) this.filters) {
            chooser.addChoosableFileFilter(filefilter);
        }

        int result = chooser.showOpenDialog(this.dialog.getMainComponent());
        // 0 is APPROVE_OPTION, so cancelling or an error leaves the field and button untouched.
        if(result == 0) {
            File file = chooser.getSelectedFile();
            // A typed name that does not exist, or a directory, fails isFile and is ignored.
            if(file.isFile()) {
                this.dialog.setFile(file);
                this.browseButton.setEnabled(true);
            }
        }
    }

    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final List filters;
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final FileField dialog;
    @NotApi(
            reason = "No Magic internal source code. This code can be obfuscated and changed on each build."
    )
    @Deprecated
    final JButton browseButton;
}
