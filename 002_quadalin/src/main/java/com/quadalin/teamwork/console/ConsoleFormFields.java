/*
 * Builds labelled form rows in a GridBagLayout container and returns the FormField objects that
 * hold each row's components and validators. addRow is the shared layout step: it puts an optional
 * label in column 0 and the editor in column 1. The editor either spans into column 2 or is
 * followed by horizontal glue, and an optional HTML description goes on the next grid row. The
 * addPasswordRow, addFileRow, addTextRow and addCheckBoxRow factories build a field from a message
 * key through createLabel and createDescription, call addRow, and attach a non-empty validator
 * when the field is required. Callers pass one GridBagConstraints through successive calls, and
 * rows stack because each call leaves gridy at the next free row.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Builds labelled form rows in a container laid out with GridBagConstraints.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class ConsoleFormFields {
  /**
   * Resource key suffix of field descriptions.
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static final String DESCRIPTION_SUFFIX = "_DESCRIPTION";

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public ConsoleFormFields() {
  }

  /**
   * Adds row.
   *
   * @param container  container
   * @param c          GriBagConstraints
   * @param fields     fields
   * @param expandable expandable
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static void addRow(Container container,
                            GridBagConstraints c,
                            FormField fields,
                            boolean expandable) {
    // The caller's insets, column, span, anchor and weight are saved so they can be put back once
    // this row is placed.
    Insets oldInsets = c.insets;
    int oldX = c.gridx;
    int oldGridWidth = c.gridwidth;
    int oldAnchor = c.anchor;
    double oldWeightX = c.weightx;

    // Label cell: the label is right-aligned, not stretched and given no horizontal weight, so
    // spare width goes to the editor column. When a description follows, the label's bottom inset
    // is 0 so the description sits directly under the row.
    if (fields.getExtraComponent() != null) {
      int oldFill = c.fill;
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.EAST;
      c.weightx = 0;
      c.insets = new Insets(oldInsets.top,
                            0,
                            fields.getEditorPane() != null ? 0 : oldInsets.bottom,
                            0);

      // add label
      c.gridx = 0;
      c.gridwidth = 1;
      // The label takes the container background so the non-editable text area blends with the
      // panel.
      fields.getExtraComponent().setBackground(container.getBackground());
      container.add(fields.getExtraComponent(), c);
      // Only fill is restored here; the anchor is put back after the editor is placed.
      c.fill = oldFill;
    }

    // leave no bottom gap when a description follows
    if (fields.getEditorPane() != null) {
      c.insets = new Insets(oldInsets.top,
                            oldInsets.left,
                            0,
                            oldInsets.right);
    } else {
      c.insets = oldInsets;
    }
    // The editor column takes all spare horizontal space.
    c.gridx = 1;
    c.weightx = 1.0;

    // add editor
    if (fields.getMainComponent() != null) {
      c.anchor = GridBagConstraints.SOUTHWEST;
      // An expandable row keeps the editor in column 1 and puts glue in column 2. The glue is also
      // registered on the field through addComponent, as the field's other components are.
      if (expandable) {
        c.gridwidth = 1;
        container.add(fields.getMainComponent(), c);
        c.gridx = 2;
        Component glue = Box.createHorizontalGlue();
        fields.addComponent(glue);
        container.add(glue, c);
        // gridx goes back to 1 so that a following description lines up under the editor.
        c.gridx = 1;
      } else {
        // A non-expandable editor spans columns 1 and 2 itself.
        c.gridwidth = 2;
        container.add(fields.getMainComponent(), c);
      }
      c.anchor = oldAnchor;
    }

    // descriptions
    if (fields.getEditorPane() != null) {
      // The description gets its own grid row in the editor's column and span. Its top inset is 0
      // so it reads as part of the row above.
      c.gridy = c.gridy + 1;
      c.insets = new Insets(0,
                            oldInsets.left,
                            oldInsets.bottom,
                            oldInsets.right);
      fields.getEditorPane().setBackground(container.getBackground());
      container.add(fields.getEditorPane(), c);
    }
    // Advances to the next free row. A row with a description therefore uses two grid rows and one
    // without uses one, and addFileRow relies on exactly this count.
    c.gridy = c.gridy + 1;
    c.gridx = oldX;
    c.insets = oldInsets;
    c.weightx = oldWeightX;
    c.gridwidth = oldGridWidth;
  }

  /**
   * Adds password row.
   *
   * @param container          container
   * @param c                  GridBagConstraints
   * @param passwordKey        passwordKey
   * @param isRequiredPassword requiredPassword
   * @return PasswordField instance
   */

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static PasswordField addPasswordRow(Container container,
                                             GridBagConstraints c,
                                             String passwordKey,
                                             boolean isRequiredPassword) {
    // The password editor is a JPasswordField laid out as an expandable row, which leaves column 2
    // to the glue.
    PasswordField returnVal = new PasswordField(passwordKey,
                                                new JPasswordField(),
                                                createLabel(passwordKey, isRequiredPassword),
                                                createDescription(passwordKey));
    addRow(container, c, returnVal, true);

    // The validator is attached after layout and does not affect placement.
    if (isRequiredPassword) {
      returnVal.addValidator(new NonEmptyCharsValidator());
    }

    return returnVal;
  }

  /**
   * Creates label.
   *
   * @param passwordKey        passwordKey
   * @param isRequiredPassword requiredPassword
   * @return created label
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static JTextArea createLabel(String passwordKey, boolean isRequiredPassword) {
    // A missing or empty message gives no label, and addRow then leaves column 0 empty for that
    // row.
    String labelMessage = Messages.getString(passwordKey);
    if (labelMessage == null || labelMessage.length() == 0) {
      return null;
    }

    // Required fields get an asterisk marker. For example, a message "Password" becomes "Password*
    // :" when required and "Password :" otherwise.
    if (isRequiredPassword) {
      labelMessage += "* :";
    } else {
      labelMessage += " :";
    }

    // The label is a non-editable, unfocusable text area, so keyboard focus traversal skips it.
    JTextArea returnVal = new JTextArea();
    returnVal.setEditable(false);
    returnVal.setText(labelMessage);
    returnVal.setFocusable(false);
    return returnVal;
  }

  /**
   * Creates description.
   *
   * @param passwordKey passwordKey
   * @return created description, or null if there is none
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static JEditorPane createDescription(String passwordKey) {
    // This is the same suffix as DESCRIPTION_SUFFIX.
    String descriptionKey = passwordKey + "_DESCRIPTION";
    String descriptionMessage = Messages.getString(descriptionKey);
    // Empty text counts as no description. So does the key wrapped in exclamation marks, for
    // example "!PASSWORD_DESCRIPTION!", and in both cases addRow adds no description row.
    if (descriptionMessage.length() == 0 ||
        descriptionMessage.equals("!" + descriptionKey + "!")) {
      return null;
    }
    // The HTML wrapper gives the description the look-and-feel label font family at x-small size.
    // The HTMLEditorKit set below renders that markup.
    Font f = UIManager.getDefaults().getFont("Label.font");
    String ff = f.getFontName();
    descriptionMessage = "<html>" +
                         "<div style=\"font-family: " +
                         ff +
                         "; font-size: x-small;\">" +
                         descriptionMessage +
                         "</div></html>";
    JEditorPane returnVal = new JEditorPane();
    EditorKit ek = new HTMLEditorKit();
    returnVal.setEditorKit(ek);
    returnVal.setEditable(false);
    returnVal.setText(descriptionMessage);
    returnVal.setFocusable(false);
    return returnVal;
  }

  /**
   * Creates check box.
   *
   * @param passwordKey passwordKey
   * @return CheckBoxField instance
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static CheckBoxField createCheckBox(String passwordKey) {
    // Unlike addCheckBoxRow, this puts the message text on the check box itself and passes no
    // separate label. Nothing is added to a container here.
    return new CheckBoxField(passwordKey,
                             new JCheckBox(Messages.getString(passwordKey)),
                             null,
                             createDescription(passwordKey));
  }

  /**
   * Adds file row.
   *
   * @param container          container
   * @param c                  GridBagConstraints
   * @param key                key
   * @param isRequiredPassword requiredPassword
   * @param fileFilter         fileFilter
   * @return FileField instance
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static FileField addFileRow(Container container,
                                     GridBagConstraints c,
                                     String key,
                                     boolean isRequiredPassword,
                                     List<FileFilter> fileFilter) {
    // The path field is made read-only below, so changes come through the Browse and Remove
    // buttons rather than typing.
    FileField returnVal = new FileField(key,
                                        new JTextField(),
                                        createLabel(key, isRequiredPassword),
                                        createDescription(key));
    addRow(container, c, returnVal, true);
    if (isRequiredPassword) {
      returnVal.addValidator(new NonEmptyStringValidator2());
    }
    // remember original values
    int oldX = c.gridx;
    int oldY = c.gridy;
    int oldGridWidth = c.gridwidth;
    // Steps back to the editor's grid row, because addRow advanced gridy by 2 when it added a
    // description and by 1 otherwise. The buttons then go into column 2 of that row, the cell
    // where addRow placed the glue.
    c.gridy -= returnVal.getEditorPane() != null ? 2 : 1;
    c.gridx = 2;
    returnVal.getMainComponent().setEditable(false);
    // Remove is created before Browse because the browse listener receives the remove button.
    final JButton removeButton = new RequiredTextButton(Messages.getString("BUTTON_REMOVE"), returnVal);
    removeButton.addActionListener(new ClearButtonListener(returnVal, removeButton));
    removeButton.setEnabled(true);
    JButton browseButton = new JButton(Messages.getString("BUTTON_BROWSE"));
    browseButton.addActionListener(new BrowseKeyStoreListener(fileFilter,
                                                              returnVal,
                                                              removeButton));
    JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    buttonsPanel.add(browseButton);
    buttonsPanel.add(removeButton);
    container.add(buttonsPanel, c);
    // Both buttons are registered on the field, as addRow did with the glue.
    returnVal.addComponent(browseButton);
    returnVal.addComponent(removeButton);
    // restore
    c.gridx = oldX;
    c.gridy = oldY;
    c.gridwidth = oldGridWidth;
    return returnVal;
  }

  /**
   * Adds text row.
   *
   * @param container          container
   * @param c                  GridBagConstraints
   * @param key                key
   * @param expandable         expandable
   * @param isRequiredPassword requiredPassword
   * @return TextField instance
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static TextField addTextRow(Container container,
                                     GridBagConstraints c,
                                     String key,
                                     boolean expandable,
                                     boolean isRequiredPassword) {
    // Unlike the password and file rows, the caller chooses whether this row is expandable.
    TextField returnVal = new TextField(key,
                                        new JTextField(),
                                        createLabel(key, isRequiredPassword),
                                        createDescription(key));
    addRow(container, c, returnVal, expandable);
    if (isRequiredPassword) {
      returnVal.addValidator(new NonEmptyStringValidator());
    }
    return returnVal;
  }

  /**
   * Adds check box row.
   *
   * @param container container
   * @param c         constaints
   * @param key       key
   * @return check box field
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public static CheckBoxField addCheckBoxRow(Container container,
                                             GridBagConstraints c,
                                             String key) {
    // The label comes from createLabel with required set to false, so it never carries the
    // asterisk.
    CheckBoxField checkBoxField = new CheckBoxField(key,
                                                    new JCheckBox(),
                                                    createLabel(key, false),
                                                    createDescription(key));
    addRow(container, c, checkBoxField, true);
    return checkBoxField;
  }
}
