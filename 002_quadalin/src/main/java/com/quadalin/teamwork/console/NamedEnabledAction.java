/*
 * Binds the inherited disconnect-user action to a SessionsPanel. The user to act on is the panel's
 * selected login name, and the action reports itself enabled only while the panel says a logged-in
 * session is selected.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.actions.DisconnectUserAction;

@Deprecated
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
class NamedEnabledAction extends DisconnectUserAction {
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  final SessionsPanel source;

  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  NamedEnabledAction(SessionsPanel source) {
    super();
    this.source = source;
  }

  @Override
  @Deprecated
  @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
  public String getSubject() {
    // The name is read from the panel at call time, so it always follows the current selection.
    return source.getSelectedLoginName();
  }

  @Override
  public boolean isEnabled() {
    // The enabled state is computed on every call from the panel instead of being stored.
    return source.isLoggedAndSelected();
  }
}
