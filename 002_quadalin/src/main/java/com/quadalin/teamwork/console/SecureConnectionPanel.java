/*
 * Settings panel for secure connections, backed by the given properties file, with an enable box
 * under secure.connection.enabled and rows for a certificate file and its password. The
 * certificate rows are enabled only while the box is ticked; the constructor, setProperties and a
 * ViewChangeHandler on the box all resync them. validate passes anything when the box is off and
 * otherwise hands the chosen file to CertificateHelper. Because the box key is also the enabled
 * key given to ConditionalConfigPanel, an unticked box makes getProperties report the setting as
 * false.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class SecureConnectionPanel extends ConfigFieldPanel {
    private JCheckBox enableBox;
    private static final String[] certificateKeys = new String[]{
        "secure.connection.certificate.file",
        "secure.connection.certificate.password"
    };

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public SecureConnectionPanel(String filePath) {
        // The enabled key must equal the check box key used below, since the parent finds its
        // enable box by this key.
        super(filePath, "secure.connection.enabled");
        setLayout(new BorderLayout());
        JPanel settingPanel = new JPanel(new GridBagLayout());
        add(settingPanel, BorderLayout.NORTH);
        // Created through createCheckBox so it is registered in getFields before any property or
        // modification check.
        enableBox = createCheckBox("secure.connection.enabled");
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.insets = new Insets(10, 10, 10, 30);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        settingPanel.add(enableBox, constraints);
        // Both certificate rows start from gridy 1 and receive the same constraints object.
        constraints.gridy = 1;
        createTextField(settingPanel, constraints, "secure.connection.certificate.file", true);
        createPasswordField(settingPanel, constraints, "secure.connection.certificate.password", true);
        // Added after the certificate rows exist, so the first change event finds them.
        enableBox.addChangeListener(new ViewChangeHandler(this));
        // Initial sync: the box starts unticked here, so both rows start disabled until properties
        // load.
        updateCertificateFields();
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    @Override
    public void setProperties(Properties properties) {
        super.setProperties(properties);
        // Loading can change the box, so the rows are resynced with its new state.
        updateCertificateFields();
    }

    private void updateCertificateFields() {
        boolean enabled = enableBox.isSelected();
        // Order does not matter; keys with no registered field are skipped.
        for (int i = certificateKeys.length-1; i >= 0; --i) {
            FormField field = (FormField) getFields().get(certificateKeys[i]);
            if (field != null) {
                field.setEnabled(enabled);
            }
        }
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean validate(Properties properties) {
        FormField enabled = (FormField) getFields().get("secure.connection.enabled");
        // With the box off there is no certificate to check, so validation passes.
        if (!(Boolean) enabled.getValue()) {
            return true;
        }
        CertificateSaver certificateChooser = new CertificateSaver(this);
        // The panel's validity is just the result of sending the certificate file, its key and the
        // properties through CertificateHelper with a CertificateSaver for this panel.
        boolean validCertificate = CertificateHelper.sendCertificate(
                (FileField) getFields().get("secure.connection.certificate.file"),
                "cert",
                "secure.connection.certificate.file", properties,
                certificateChooser);
        return validCertificate;
    }

    // lets the enable box listener update the certificate fields
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static void refreshCertificateFields(SecureConnectionPanel panel) {
        panel.updateCertificateFields();
    }
    
}
