/*
 * Edits a repository's settings. It names the keys this panel edits and offers defaults for the
 * URL and cache directory. When the URL editor loses focus, the URL's scheme is checked and the
 * matching authentication type is written. setProperties fills the fields before it adds a focus
 * listener and a document listener, and onClose removes both. updateFieldVisibility hides the
 * administrator login, password and add-unknown-users controls when the type is Built-In.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.teamwork.common.users.TWServerConstants;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseMessageDialog;

import java.awt.Component;
import java.awt.event.FocusListener;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class RepositoryConfigPanel extends AbstractCacheRepositoryConsole {
   /**
    * A fixed-size list: Arrays.asList rejects add and remove, so callers of getEditableKeys cannot
    * change how many keys it holds.
    */
   private List requiredKeys = Arrays.asList("repository.url", "repository.cacheDirectory", "repository.configurations.location", "repository.default.project.location", "repository.authentication.type", "repository.administrator.account.name", "repository.administrator.account.password", "repository.addUnknownUsers");
   /**
    * Each listener is created once per panel, so onClose removes the same instances that
    * setProperties added.
    */
   private DocumentListener documentListener = new PanelDocumentListener(this);
   private FocusListener focusListener = new RepositoryFocusListener(this);

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public RepositoryConfigPanel(RepositoryPanel configPanel, RepositoryType type) {
      super(configPanel, type);
   }

   private void updateFieldVisibility() {
      boolean visible = !this.getSettings().authenticationTypeField.getText().equals("Built-In");
      this.getSettings().addUnknownUsersCheckBox.setVisible(visible);
      this.getSettings().adminPasswordField.setVisible(visible);
      this.getSettings().adminLoginField.setVisible(visible);
   }

   @Override
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   protected Collection getEditableKeys() {
      return this.requiredKeys;
   }

   @Override
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   protected String[] getDefaultValues(String key) {
      String[] values;
      // Sample URLs, one for each accepted scheme, are offered as choices; any key other than the
      // URL and cache directory uses the parent's defaults.
      if (key.equals("repository.url")) {
         values = new String[]{"file:///path/to/repository", "svn://server.com/svn", "svn+ssh://server.com/svn", "http://server.com/svn", "https://server.com/svn"};
      } else if (key.equals("repository.cacheDirectory")) {
         values = new String[]{TWServerConstants.DEFAULT_PROJECTS_DIRECTORY};
      } else {
         values = super.getDefaultValues(key);
      }

      return values;
   }

   @Override
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public String getDefaultAccountPassword() {
      // The default account password is whatever the administrator password key currently holds in
      // the panel.
      return this.getComponentValue("repository.administrator.account.password");
   }

   @Override
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public void setProperties(Properties props) {
      // Listeners are added only after the parent has filled the fields, so loading the values
      // does not fire them; visibility is then set from the loaded authentication type.
      super.setProperties(props);
      this.getSettings().urlComboBox.getEditor().getEditorComponent().addFocusListener(this.focusListener);
      this.getSettings().authenticationTypeField.getDocument().addDocumentListener(this.documentListener);
      this.updateFieldVisibility();
   }

   @Override
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public void onClose() {
      super.onClose();
      // Removes the listener instances that setProperties added and clears any input verifier on
      // the URL editor, so these components stop calling back into the closed panel.
      this.getSettings().authenticationTypeField.getDocument().removeDocumentListener(this.documentListener);
      Component urlEditorComponent = this.getSettings().urlComboBox.getEditor().getEditorComponent();
      urlEditorComponent.removeFocusListener(this.focusListener);
      if (urlEditorComponent instanceof JTextComponent) {
         ((JTextComponent)urlEditorComponent).setInputVerifier(null);
      }

   }

   private boolean validateRepositoryUrl(String urlPath) {
      String errorMsg = null;
      String url = urlPath.toLowerCase(Locale.ENGLISH);
      String authType = null;
      if (url.startsWith("file://")) {
         authType = "Built-In";
      } else if (!url.startsWith("svn://") && !url.startsWith("svn+ssh://")) {
         if (url.startsWith("http://") || url.startsWith("https://")) {
            authType = "Basic/Digest HTTP";
         }
      } else {
         authType = "Remote Login";
      }

      // An unknown scheme leads to an error dialog and leaves the authentication field unchanged;
      // a known scheme overwrites that field.
      if (authType == null) {
         errorMsg = Messages.getString("SvnRepositoryPanelHandler.invalidProtocolError");
      } else {
         this.getSettings().authenticationTypeField.setText(authType);
      }

      if (errorMsg != null) {
         BaseMessageDialog.showMessageDialog(errorMsg, Messages.getString("error.title"), "/com/quadalin/ui/icons/error.png");
      }

      // True exactly when the scheme was recognised.
      return errorMsg == null;
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   static void updateFields(RepositoryConfigPanel panel) {
      panel.updateFieldVisibility();
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   static boolean validateOnFocusLost(RepositoryConfigPanel panel, String url) {
      return panel.validateRepositoryUrl(url);
   }
}
