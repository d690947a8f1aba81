/*
 * Fixes the conversion direction of ConvertUserTypeAction to local-to-remote, so its label,
 * warning and result texts all come from resource keys built from the LOCAL and REMOTE names.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.UserType;

@NotApi(reason =
        "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ConvertLocalToRemoteUserAction extends ConvertUserTypeAction {
    /**
     * The constructor creates new ConvertLocalToRemoteUserAction instance.
     */
    @NotApi(reason =
            "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ConvertLocalToRemoteUserAction() {
        // Passing LOCAL then REMOTE makes the base class read the
        // CONVERT_USER_TYPE_LOCAL_TO_REMOTE label and the same key with _WARNING appended.
        super(UserType.LOCAL, UserType.REMOTE);
    }
}
