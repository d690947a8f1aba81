/*
 * Edits the repository section of the server configuration. A type combo picks which editor
 * handles the settings (built-in, RepositoryConfigPanel or DesignSyncRepositoryConsole), and
 * location, URL, cache, configuration, authentication and administrator rows follow in a
 * two-column grid. setProperties must run first: it keeps a copy of the incoming properties, loads
 * the available types from the admin server connection and installs an editor for the stored or
 * current server type. Every later type change goes through createEditor and setTypeEditor, which
 * close the previous editor and load the new one from the initial properties. isModified and
 * getProperties combine the editor's state with the selected type, while runTest and
 * isTestRequired track whether the current settings have passed a connection test.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.repository.RepositoryInfoProvider;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseMessageDialog;
import com.quadalin.ui.ScaledFileChooserFactory;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import java.util.stream.IntStream;

import javax.annotation.CheckForNull;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLEditorKit;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class RepositoryPanel extends JPanel implements ConfigurablePanel, ConnectionTestable
{
  private JComboBox<RepositoryType> repositoryTypeCombo;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JComponent svnWarningPane;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JComboBox<String> urlComboBox;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JComboBox<String> locationComboBox;
  private JButton chooseLocationButton;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JTextField cacheDirectoryField;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JTextField serverConfigLocationField;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JTextField defaultProjectsLocationField;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JTextField authenticationTypeField;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JTextField adminLoginField;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  ProtectedPasswordField adminPasswordField;
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  JCheckBox addUnknownUsersCheckBox;
  private JLabel urlLabel;
  /**
   * Editor for the selected type; null until the first setProperties or selection, so getUrl,
   * isTestRequired, getProperties and runTest need setProperties to have run.
   */
  private AbstractRepositoryConsole typeEditor;
  /**
   * Copy of the properties last passed to setProperties; each new editor is loaded from it, and
   * isModified reads the stored type from it.
   */
  private Properties initialProperties;
  /**
   * Editor properties captured after the last test that finished without error or cancel; reset to
   * null by each setProperties.
   */
  private Properties savedProperties;
  private JButton testButton;

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public RepositoryPanel(ConnectionTestable paramConnectionTestable)
  {
    // Labels go in column 0 and fields in column 1; each row advances both constraint objects'
    // gridy together, so a label and its field share a row.
    setLayout(new GridBagLayout());
    GridBagConstraints localLabelConstraints = new GridBagConstraints();
    localLabelConstraints.gridx = 0;
    localLabelConstraints.gridy = 0;
    localLabelConstraints.anchor = GridBagConstraints.WEST;
    localLabelConstraints.fill = GridBagConstraints.NONE;
    // Only the first row gets a 12-pixel top inset; later rows use 8.
    localLabelConstraints.insets = new Insets(12, 12, 0, 6);
    add(new JLabel(Messages.getString("RepositoryPanel.repositoryTypeLabel")), localLabelConstraints);
    GridBagConstraints localFieldConstraints = new GridBagConstraints();
    localFieldConstraints.gridx = 1;
    localFieldConstraints.gridy = 0;
    // weightx 1.0 gives the field column all extra horizontal width, and because the field
    // constraints are reused, every later field keeps it.
    localFieldConstraints.weightx = 1.0;
    localFieldConstraints.anchor = GridBagConstraints.WEST;
    // The type combo keeps its preferred width; from the location row on, fields fill their cell
    // horizontally.
    localFieldConstraints.fill = GridBagConstraints.NONE;
    localFieldConstraints.insets = new Insets(12, 0, 0, 11);
    repositoryTypeCombo = new JComboBox<>();
    repositoryTypeCombo.setRenderer(new RepositoryTypeRenderer(this));
    add(repositoryTypeCombo, localFieldConstraints);
    // Only SELECTED events rebuild the editor. The DESELECTED event for the old item is
    // ignored, so one change builds one editor.
    repositoryTypeCombo.addItemListener(paramItemEvent -> {
      if (paramItemEvent.getStateChange() == ItemEvent.SELECTED) {
        applyType((RepositoryType)paramItemEvent.getItem());
      }
    });
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    // The warning spans the whole row. The label's fill and insets are saved in labelFill and
    // labelInsets and restored after this row.
    localLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
    int labelFill = localLabelConstraints.fill;
    localLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
    Insets labelInsets = localLabelConstraints.insets;
    localLabelConstraints.insets = new Insets(0, 24, 6, 6);
    // Added before any type is selected, so the pane exists when the listener below first toggles
    // it.
    svnWarningPane = createSvnWarningPane();
    add(svnWarningPane, localLabelConstraints);
    // the warning is shown only while the SVN repository type is selected
    repositoryTypeCombo.addItemListener(paramItemEvent -> {
      if (paramItemEvent.getStateChange() == ItemEvent.SELECTED) {
        RepositoryType localRepositoryType = (RepositoryType)paramItemEvent.getItem();
        svnWarningPane.setVisible(RepositoryInfoProvider.SVN_REPOSITORY_TYPE.equals(localRepositoryType));
      }
    });
    localLabelConstraints.gridwidth = 1;
    localLabelConstraints.insets = labelInsets;
    localLabelConstraints.fill = labelFill;
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    // Rows after the warning use an 8-pixel top inset for labels.
    localLabelConstraints.insets = new Insets(8, 12, 0, 6);
    JLabel localLocationLabel = new JLabel(Messages.getString("RepositoryPanel.repositoryLocationLabel"));
    add(localLocationLabel, localLabelConstraints);
    localFieldConstraints.insets = new Insets(8, 0, 0, 11);
    localFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
    locationComboBox = new JComboBox<>();
    // The location and URL combos are editable, so a value not in the list can be typed;
    // ComboBoxTextEditor supplies the edit component.
    locationComboBox.setEditor(new ComboBoxTextEditor());
    locationComboBox.setRenderer(new BorderedListCellRenderer());
    locationComboBox.setEditable(true);
    // The combo and its choose button share one grid cell through a BorderLayout panel with a
    // 5-pixel gap, with the button on the east side.
    JPanel localLocationPanel = new JPanel(new BorderLayout(5, 0));
    localLocationPanel.add(locationComboBox, "Center");
    createChooseButton();
    localLocationPanel.add(chooseLocationButton, "East");
    add(localLocationPanel, localFieldConstraints);
    // Each later field registers a VisibilityAdapter holding its own label; here two adapters
    // cover both the label and the panel wrapping the combo and button.
    locationComboBox.addComponentListener(new VisibilityAdapter(localLocationLabel));
    locationComboBox.addComponentListener(new VisibilityAdapter(localLocationPanel));
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    JLabel localUrlLabel = new JLabel(Messages.getString("RepositoryPanel.repositoryUrlLabel"));
    // Kept in a field so getUrlLabel can hand this label out.
    urlLabel = localUrlLabel;
    add(localUrlLabel, localLabelConstraints);
    localFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
    urlComboBox = new JComboBox<>();
    urlComboBox.setEditor(new ComboBoxTextEditor());
    urlComboBox.setRenderer(new BorderedListCellRenderer());
    urlComboBox.setEditable(true);
    add(urlComboBox, localFieldConstraints);
    urlComboBox.addComponentListener(new VisibilityAdapter(localUrlLabel));
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    JLabel localCacheLabel = new JLabel(Messages.getString("RepositoryPanel.projectCacheDirectoryLabel"));
    add(localCacheLabel, localLabelConstraints);
    cacheDirectoryField = new JTextField();
    add(cacheDirectoryField, localFieldConstraints);
    cacheDirectoryField.addComponentListener(new VisibilityAdapter(localCacheLabel));
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    JLabel localConfigLabel = new JLabel(Messages.getString("RepositoryPanel.serverConfigLocationLabel"));
    add(localConfigLabel, localLabelConstraints);
    serverConfigLocationField = new JTextField();
    add(serverConfigLocationField, localFieldConstraints);
    serverConfigLocationField.addComponentListener(new VisibilityAdapter(localConfigLabel));
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    JLabel localProjectsLabel = new JLabel(Messages.getString("RepositoryPanel.defaultProjectsLocation"));
    add(localProjectsLabel, localLabelConstraints);
    defaultProjectsLocationField = new JTextField();
    add(defaultProjectsLocationField, localFieldConstraints);
    defaultProjectsLocationField.addComponentListener(new VisibilityAdapter(localProjectsLabel));
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    JLabel localAuthenticationLabel = new JLabel(Messages.getString("RepositoryPanel.authenticationTypeLabel"));
    add(localAuthenticationLabel, localLabelConstraints);
    authenticationTypeField = new JTextField(20);
    authenticationTypeField.setEditable(false);
    localFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
    add(authenticationTypeField, localFieldConstraints);
    authenticationTypeField.addComponentListener(new VisibilityAdapter(localAuthenticationLabel));
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    JLabel localLoginLabel = new JLabel(Messages.getString("RepositoryPanel.administratorLoginLabel"));
    add(localLoginLabel, localLabelConstraints);
    adminLoginField = new JTextField(20);
    add(adminLoginField, localFieldConstraints);
    adminLoginField.addComponentListener(new VisibilityAdapter(localLoginLabel));
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    JLabel localPasswordLabel = new JLabel(Messages.getString("RepositoryPanel.administratorPassword"));
    add(localPasswordLabel, localLabelConstraints);
    adminPasswordField = new ProtectedPasswordField(this, 20);
    adminPasswordField.setMaskedText("Administrator");
    add(adminPasswordField, localFieldConstraints);
    adminPasswordField.addComponentListener(new VisibilityAdapter(localPasswordLabel));
    localFieldConstraints.gridy++;
    localLabelConstraints.gridy = localFieldConstraints.gridy;
    // The checkbox starts at column 0 and spans the label and field columns.
    localFieldConstraints.gridx = 0;
    localFieldConstraints.gridwidth = 2;
    // weighty 1.0 gives this last row all extra vertical space, and the NORTHWEST anchor keeps the
    // rows above packed at the top.
    localFieldConstraints.weighty = 1.0;
    localFieldConstraints.anchor = GridBagConstraints.NORTHWEST;
    localFieldConstraints.insets = new Insets(8, 12, 0, 6);
    addUnknownUsersCheckBox = new JCheckBox(Messages.getString("RepositoryPanel.addUnknownUsersCheckBox"));
    add(addUnknownUsersCheckBox, localFieldConstraints);
    // gridwidth is reset so the test button takes a single cell on the same row.
    localFieldConstraints.gridwidth = 1;
    // The test button sits in column 3.
    localFieldConstraints.gridx = 3;
    localFieldConstraints.insets = new Insets(8, 0, 0, 11);
    localFieldConstraints.anchor = GridBagConstraints.NORTHEAST;
    localFieldConstraints.fill = GridBagConstraints.NONE;
    testButton = new JButton(Messages.getString("RepositoryPanel.testButton"));
    add(testButton, localFieldConstraints);
    // The button calls the ConnectionTestable passed to the constructor, which need not be this
    // panel's own runTest.
    testButton.addActionListener(paramActionEvent -> paramConnectionTestable.runTest());
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public JComboBox getRepositoryTypeCombo() {
    return repositoryTypeCombo;
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  @CheckForNull
  public String getUrl() {
    return typeEditor.getDisplayName();
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public boolean isTestRequired() {
    // A test is required only when containsAllProperties(current, initial) is false and either
    // nothing has passed a test since the last setProperties or the current properties differ from
    // the tested ones.
    Properties localProperties = typeEditor.getProperties();
    return (!AdminConsole.containsAllProperties(localProperties, initialProperties)) &&
      ((savedProperties == null) || (!AdminConsole.arePropertiesEquals(localProperties, savedProperties)));
  }

  /**
   * The SVN warning the panel shows, repeated once SVN settings are applied; null for other types.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  @CheckForNull
  public String getWarning() {
    // Checks the combo's current selection, so the result follows the type selected now, not the
    // stored one.
    return RepositoryInfoProvider.SVN_REPOSITORY_TYPE.equals(repositoryTypeCombo.getSelectedItem()) ? Messages.getString("RepositoryPanel.svnUseWarning") : null;
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public JLabel getUrlLabel() {
    return urlLabel;
  }

  private JComponent createSvnWarningPane()
  {
    // The warning text is wrapped in HTML using the look and feel's Label.font family, in a small
    // bold size.
    StringBuilder localStringBuilder = new StringBuilder("<html>");
    localStringBuilder.append("<div style=\"font-family: ").append(UIManager.getDefaults().getFont("Label.font").getFontName()).append("; font-size: small; font-weight: bold;\">");
    localStringBuilder.append(Messages.getString("RepositoryPanel.svnUseWarning"));
    localStringBuilder.append("</div></html>");
    JEditorPane localJEditorPane = new JEditorPane();
    localJEditorPane.setEditorKit(new HTMLEditorKit());
    localJEditorPane.setEditable(false);
    // Starts hidden; only the SVN item listener makes it visible.
    localJEditorPane.setVisible(false);
    localJEditorPane.setText(localStringBuilder.toString());
    // Not focusable and painted with the panel background, so the read-only pane does not take
    // keyboard focus like a text field.
    localJEditorPane.setFocusable(false);
    localJEditorPane.setBackground(getBackground());
    return localJEditorPane;
  }

  private void applyType(RepositoryType paramRepositoryType)
  {
    // Called only from the SELECTED listener. createEditor then selects the same item again, which
    // fires no further item event because the selection does not change.
    setTypeEditor(createEditor(paramRepositoryType));
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public void setProperties(Properties paramProperties)
  {
    // The test button works only while the console reports a logged-in session.
    testButton.setEnabled(AdminConsole.getInstance().isLogged());
    RepositoryType localRepositoryType = null;
    // Cloned so later changes to the caller's object do not alter the baseline used by editors and
    // isModified.
    initialProperties = ((Properties)paramProperties.clone());
    // Clearing savedProperties means a fresh load needs a fresh test.
    savedProperties = null;
    try {
      RepositoryInfoProvider localRepositoryInfoProvider = getRepositoryInfoProvider();
      List<RepositoryType> localList = localRepositoryInfoProvider.getAvailableRepositoryTypes();
      JComboBox localJComboBox = repositoryTypeCombo;
      // setModel fires no item event, so no editor is built here; DefaultComboBoxModel preselects
      // the first type.
      localJComboBox.setModel(new DefaultComboBoxModel((RepositoryType[])localList.toArray(new RepositoryType[localList.size()])));
      String typeName = initialProperties.getProperty("repository.type");
      if (typeName != null) {
        // The stored repository.type is matched by name against the available types; a name the
        // server no longer offers yields null and falls back to the server's current type.
        localRepositoryType = (RepositoryType)localList.stream().
          filter(localRepositoryType1 -> localRepositoryType1.getName().equals(typeName)).findFirst().
          orElse(null);
      }
      if (localRepositoryType == null) {
        localRepositoryType = localRepositoryInfoProvider.getRepositoryInfo().getType();
      }
    } catch (RemoteException localRemoteException) {
      // Remote failures are logged here; without a known type the built-in editor is used.
      Bridge.getLog().error(localRemoteException, localRemoteException);
      if (localRepositoryType == null) {
        localRepositoryType = RepositoryInfoProvider.NATIVE_REPOSITORY_TYPE;
      }
    }

    // createEditor selects the type in the combo first; if that changes the selection, the
    // SELECTED listener installs an editor of its own, which this setTypeEditor call then closes
    // and replaces.
    setTypeEditor(createEditor(localRepositoryType));
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  protected RepositoryInfoProvider getRepositoryInfoProvider() throws RemoteException
  {
    // Being protected, it can be overridden to supply the provider from elsewhere; setProperties
    // obtains its provider only through it.
    AdminServerConnection localAdminServerConnection = AdminServerConnection.getInstance();
    return localAdminServerConnection.getRepositoryInfoProvider();
  }

  private void setTypeEditor(AbstractRepositoryConsole paramAbstractRepositoryConsole) {
    // The old editor gets onClose before it is dropped; the new one starts from initialProperties,
    // so edits made in the previous type's editor are not carried over.
    if (typeEditor != null) {
      typeEditor.onClose();
    }
    typeEditor = paramAbstractRepositoryConsole;
    typeEditor.setProperties(initialProperties);
  }

  private AbstractRepositoryConsole createEditor(RepositoryType paramRepositoryType)
  {
    // Selecting the item before building keeps the combo in step when the type comes from
    // setProperties rather than from the user.
    getRepositoryTypeCombo().setSelectedItem(paramRepositoryType);
    // Native maps to RepositoryConsoleBuiltIn, SVN to RepositoryConfigPanel and design sync to
    // DesignSyncRepositoryConsole; any other type is logged and also gets the built-in editor.
    if (paramRepositoryType.equals(RepositoryInfoProvider.NATIVE_REPOSITORY_TYPE))
      return new RepositoryConsoleBuiltIn(this, paramRepositoryType);
    if (paramRepositoryType.equals(RepositoryInfoProvider.SVN_REPOSITORY_TYPE))
      return new RepositoryConfigPanel(this, paramRepositoryType);
    if (paramRepositoryType.equals(RepositoryInfoProvider.DESIGN_SYNC_REPOSITORY_TYPE)) {
      return new DesignSyncRepositoryConsole(this, paramRepositoryType);
    }
    Bridge.getLog().error("Repository not supported: " + paramRepositoryType);
    return new RepositoryConsoleBuiltIn(this, paramRepositoryType);
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public boolean isModified()
  {
    // Switching the type counts as a change even if the editor reports none. If no type was stored
    // (storedType is null), this always reports modified.
    String storedType = initialProperties.getProperty("repository.type");
    String selectedType = ((RepositoryType)getRepositoryTypeCombo().getSelectedItem()).getName();
    // Example: with stored type X and X still selected, the answer comes from the editor alone;
    // selecting any other type returns true without asking the editor.
    return (!selectedType.equals(storedType)) || ((typeEditor != null) && (typeEditor.isModified()));
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public Properties getProperties()
  {
    Properties localProperties = typeEditor.getProperties();
    // Overwrites repository.type with the combo's selected type, so the result records the
    // selected type even if the editor's properties omit it.
    localProperties.setProperty("repository.type", ((RepositoryType)getRepositoryTypeCombo().getSelectedItem()).getName());
    return localProperties;
  }

  private void createChooseButton() {
    chooseLocationButton = new JButton(Messages.getString("RepositoryPanel.repositoryLocationChooseButtonTest"));
    chooseLocationButton.setToolTipText(Messages.getString("RepositoryPanel.repositoryLocationChooseButtonTooltip"));
    chooseLocationButton.addActionListener(paramActionEvent -> {
      JFileChooser localJFileChooser = ScaledFileChooserFactory.createFileChooser();
      // Only directories can be picked.
      localJFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int choice = localJFileChooser.showOpenDialog(RepositoryPanel.this);
      if (choice == JFileChooser.APPROVE_OPTION) {
        String path = localJFileChooser.getSelectedFile().getAbsolutePath();
        // Deferred with invokeLater until after this listener returns; the path is added only if
        // it is not already listed, so picking the same directory twice leaves one entry, and it
        // is then selected.
        SwingUtilities.invokeLater(() -> {
          if (!containsItem(locationComboBox, path))
          {
            locationComboBox.addItem(path);
          }
          locationComboBox.setSelectedItem(path);
        });
      }
    });
  }

  private static boolean containsItem(JComboBox<String> paramJComboBox, String paramString)
  {
    // Linear scan over every item with equals; an empty combo yields false.
    return IntStream.range(0, paramJComboBox.getItemCount()).
      anyMatch(paramInt -> paramJComboBox.getItemAt(paramInt).equals(paramString));
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public boolean runTest()
  {
    // When the user cancels, no test runs, no dialog is shown, and the method returns false. The
    // value passed to testConnection2 is the default account password, or the password entered
    // when there is none.
    boolean cancelled = false;
    RemoteException localRemoteException = null;
    try
    {
      String password = typeEditor.getDefaultAccountPassword();
      if (password == null) {
        PasswordDialog localPasswordDialog = new PasswordDialog(Bridge.getMainFrameActiveFrame(), typeEditor.getAdminAccountName());
        if (localPasswordDialog.isConfirmed())
          password = localPasswordDialog.getPassword();
        else {
          cancelled = true;
        }
      }
      if (!cancelled) {
        // A RemoteException from here or from getDefaultAccountPassword goes to the catch, leaving
        // savedProperties unchanged.
        typeEditor.testConnection2(password);
        // Recording the tested settings lets isTestRequired compare against them.
        savedProperties = typeEditor.getProperties();
      }
    } catch (RemoteException localRemoteException1) {
      // The failure is logged as a warning and kept, so the dialog below can report its message.
      Bridge.getLog().warn(localRemoteException1.getMessage(), localRemoteException1);
      localRemoteException = localRemoteException1;
    }
    boolean passed = false;
    // The exception message is passed as argument 0 of the testFailedMessage pattern.
    if (localRemoteException != null)
      BaseMessageDialog.showMessageDialog(MessageFormat.format(Messages.getString("RepositoryPanel.testFailedMessage"), new String[] { localRemoteException.getMessage() }), Messages.getString("RepositoryPanel.testFailedTitle"), "/com/quadalin/ui/icons/error.png");
    else if (!cancelled) {
      BaseMessageDialog.showMessageDialog(Messages.getString("RepositoryPanel.testSuccededMessage"), Messages.getString("RepositoryPanel.testSuccededTitle"), "/com/quadalin/ui/icons/message.png");

      // Only this path returns true: no exception and not cancelled.
      passed = true;
    }
    return passed;
  }
}
