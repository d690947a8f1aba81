/*
 * Grants one permission to a user, either globally or in a named project. It plugs an add step and
 * its own failure message into the shared flow of ModifyRightsCommand.
 */
package com.quadalin.teamwork.console.cli.admin;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.UserRights;
import com.quadalin.teamwork.console.resources.Messages;

@NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class SetRightsCommand extends ModifyRightsCommand
{
    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public SetRightsCommand()
    {
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Override
    @Deprecated
    protected void applyRight(UserRights rights, String right)
    {
        // Adds the mapped permission value to the rights object that ModifyRightsCommand loaded,
        // or created when none was stored, and saves after this returns.
        rights.addRight(right);
    }

    @NotApi(reason = "Examplesoft internal source code. This code can be obfuscated and changed on each build.")
    @Override
    @Deprecated
    protected String getFailureMessage()
    {
        return Messages.getString("INSUFFICIENT_RIGHTS_TO_SET_PERMISSION"); //$NON-NLS-1$
    }
}
