/*
 * Fixes the conversion direction of ConvertUserTypeAction to remote-to-local, so its label,
 * warning and result texts all come from resource keys built from the REMOTE and LOCAL names.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.UserType;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ConvertRemoteToLocalUserAction extends ConvertUserTypeAction {
    /**
     * The constructor creates new ConvertRemoteToLocalUserAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ConvertRemoteToLocalUserAction() {
        // Passing REMOTE then LOCAL makes the base class read the
        // CONVERT_USER_TYPE_REMOTE_TO_LOCAL label and the same key with _WARNING appended.
        super(UserType.REMOTE, UserType.LOCAL);
    }
}
