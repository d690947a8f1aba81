/*
 * Base wizard page with one labelled text field for a directory path. Each activation passes the
 * current text and the wizard controller to the subclass's applyDirectory, which lets subclasses
 * enable or disable wizard buttons depending on the path. A document listener that is given this
 * panel is attached to the field, and refreshDirectory gives package code a way to reapply the
 * current text. getDirectory exposes the text to subclasses for validation.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ExtendedPanel;
import com.quadalin.ui.wizard.WizardController;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.annotation.CheckForNull;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
abstract class DirectoryPanel extends ExtendedPanel implements WizardPanel {
    /**
     * Starts with the default directory passed in, so a subclass can pre-fill a path kept in the
     * wizard context.
     */
    private final JTextField directoryField;
    private final String description;
    private final WizardController controller;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected DirectoryPanel(final String defaultDirectory, final String name, final String description, final WizardController controller) {
        this.controller = controller;
        this.directoryField = new JTextField(defaultDirectory);
        this.description = description;
        this.setName(name);
        final JPanel panel = new JPanel(new GridBagLayout());
        final GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0.0;
        // A vertical weight of 1.0 with anchor 18 (NORTHWEST) keeps the row at the top left of the
        // page instead of centred.
        gbc.weighty = 1.0;
        // Leaves an 11-pixel gap between the label and the field.
        gbc.insets = new Insets(0, 0, 0, 11);
        gbc.anchor = 18;
        // Fill 0 (NONE) keeps the label at its natural size.
        gbc.fill = 0;
        panel.add(new JLabel(Messages.getString("Directory")), gbc);
        gbc.gridx = 1;
        // Fill 2 (HORIZONTAL) with a weight of 1.0 lets the field take all spare width.
        gbc.fill = 2;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        panel.add(this.directoryField, gbc);
        panel.setBorder(new EmptyBorder(12, 12, 11, 11));
        this.setLayout(new BorderLayout());
        this.add(panel);
        // The listener receives this panel, which is the handle refreshDirectory needs.
        this.directoryField.getDocument().addDocumentListener(new DocumentChangeAdapter(this));
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public final String getDirectory() {
        return this.directoryField.getText();
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public final String getDescription() {
        return this.description;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public final void activate() {
        // Reapplies on activation so the buttons match the field as the page appears, including a
        // pre-filled default directory.
        this.applyCurrentDirectory();
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @CheckForNull
    @Override
    public Component getDefaultFocusable() {
        return this.directoryField;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public final void deactivate() {
    }

    private void applyCurrentDirectory() {
        this.applyDirectory(this.controller, this.directoryField.getText());
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract void applyDirectory(final WizardController controller, final String directory);

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static void refreshDirectory(final DirectoryPanel panel) {
        panel.applyCurrentDirectory();
    }
}
