/*
 * Refreshes a RepositoryConfigPanel whenever a Swing document it listens to changes, by passing
 * the stored owner to the panel's static updateFields. The event object is never inspected, so
 * every kind of edit causes the same refresh.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Forwards edits to RepositoryConfigPanel.updateFields for the owner. Insertions, removals and
 * attribute changes trigger a refresh.
 */
@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class PanelDocumentListener
  implements DocumentListener
{
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  final RepositoryConfigPanel owner;

  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  PanelDocumentListener(RepositoryConfigPanel paramRepositoryConfigPanel)
  {
    owner = paramRepositoryConfigPanel;
  }

  @Override
  public void insertUpdate(DocumentEvent paramDocumentEvent)
  {
    // updateFields is static, so the panel to refresh is handed over explicitly as owner.
    RepositoryConfigPanel.updateFields(owner);
  }

  @Override
  public void removeUpdate(DocumentEvent paramDocumentEvent)
  {
    RepositoryConfigPanel.updateFields(owner);
  }

  @Override
  public void changedUpdate(DocumentEvent paramDocumentEvent)
  {
    // Plain text documents report style changes here rather than text edits; the same refresh runs
    // anyway.
    RepositoryConfigPanel.updateFields(owner);
  }
}
