package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

/**
 * Shows or hides a component together with the observed component.
 */
@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
public class VisibilityAdapter extends ComponentAdapter {
  /**
   * Component to act on.
   */
  private JComponent c;

  /**
   * Constructor.
   *
   * @param c component
   */
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public VisibilityAdapter(JComponent c) {
    this.c = c;
  }

  /**
   * Only shown and hidden events are mirrored. The state at registration time is not copied, and
   * move or resize events are ignored.
   */
  @Override
  public void componentShown(ComponentEvent e) {
    this.c.setVisible(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    this.c.setVisible(false);
  }
}
