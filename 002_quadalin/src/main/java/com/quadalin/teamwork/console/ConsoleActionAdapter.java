/*
 * Ties a SendMessageAction to a UserListPanel: the default message is the login of the user
 * selected in the panel, and the action is enabled only while the panel reports that user online.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.actions.SendMessageAction;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ConsoleActionAdapter extends SendMessageAction
{
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  final UserListPanel owner;

  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  ConsoleActionAdapter(UserListPanel paramUserListPanel)
  {
    owner = paramUserListPanel;
  }

  /**
   * @deprecated Internal source code. This code can be obfuscated and changed on each build.
   */
  @Override
  @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
  @Deprecated
  public String getDefaultMessage()
  {
    // Both overrides query the panel on each call, so they follow the current selection rather
    // than the selection at construction.
    return owner.getSelectedLogin();
  }

  @Override
  public boolean isEnabled() {
    return owner.isSelectedUserOnline();
  }
}
