/*
 * Read-only, scrollable viewer that loads the page at a stored URL string into a JEditorPane. The
 * constructor loads it immediately when given a non-null URL, and reload and refresh fetch it
 * again. setText instead shows the given text directly and leaves the stored URL unchanged.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Displays the content of a URL as a JEditorPane.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class UrlViewPanel extends JPanel {
  /**
   * Null when built through the no-argument constructor. A later reload then fails to build a URL
   * and only prints an error.
   */
  private String url;
  private JEditorPane editor;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public UrlViewPanel() {
    this(null);
  }

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public UrlViewPanel(String url) {
    setLayout(new BorderLayout());
    this.url = url;
    editor = new JEditorPane();
    editor.setEditable(false);
    JScrollPane sp = new JScrollPane(editor);
    sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    add(sp, BorderLayout.CENTER);
    if (url != null) {
      reload();
    }
  }

  /**
   * Reloads URL.
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void reload() {
    try {
      // A malformed or null string raises MalformedURLException, which is an IOException, so it
      // lands in the first catch together with read failures.
      URL url = new URL(this.url);
      editor.setPage(url);
      // Moving the caret to the document's end scrolls the view toward the bottom of the loaded
      // content.
      editor.setCaretPosition(editor.getDocument().getLength());
    } catch (IOException e) {
      // Failures are only printed to standard error, and the caller is not told about them.
      System.err.println("Attempted to read a bad URL: " + url);
    } catch (Exception ex) {
      System.err.println("Couldn't create URL: " + url);
    }
  }

  /**
   * Refresh.
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void refresh() {
    reload();
  }

  /**
   * Sets text.
   *
   * @param text text
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public void setText(String text) {
    // The text is interpreted according to the pane's current content type, which a previous
    // setPage may have changed.
    editor.setText(text);
  }
}
