package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A file property. The field shows the path of the file chosen with Browse, or the file name the
 * properties hold; the property value is the file's name.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class FileField extends TextField {
  /** The file chosen with Browse; null while the field shows the name from the properties. */
  private File file;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public FileField(String key, JTextField field, JTextArea label, JEditorPane description) {
    super(key, field, label, description);
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  protected void showText(String text) {
    file = null;
    getMainComponent().setText(text);
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public String getText2() {
    return getFileName();
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void setFile(File file) {
    this.file = file;
    getMainComponent().setText(file == null ? "" : file.getPath());
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public File getFile() {
    return file;
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public String getFileName() {
    return file != null ? file.getName() : getValue();
  }

  /** The chosen file's bytes, or null when no file was chosen. */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public byte[] getContent() throws IOException {
    return file != null ? Files.readAllBytes(file.toPath()) : null;
  }
}
