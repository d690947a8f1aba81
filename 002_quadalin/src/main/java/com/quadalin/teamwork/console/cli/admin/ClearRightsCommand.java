/*
 * Removes one permission from a user's global rights or their rights in one project. It supplies
 * the two hooks that ModifyRightsCommand calls, so the argument count, the edit-permission check,
 * the lookups and the saving all happen in the parent.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.UserRights;
import com.quadalin.teamwork.console.resources.Messages;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ClearRightsCommand extends ModifyRightsCommand
{
    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ClearRightsCommand()
    {
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Override
    @Deprecated
    protected void applyRight(UserRights rights, String right)
    {
        // The value passed here comes from CliUtils.PERMISSIONS for the parsed code. It is not the
        // name the user typed.
        rights.clearRight(right);
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Override
    @Deprecated
    protected String getFailureMessage()
    {
        return Messages.getString("INSUFFICIENT_RIGHTS_TO_CLEAR_PERMISSION"); //$NON-NLS-1$
    }
}
