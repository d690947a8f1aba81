/*
 * Sends the node data and user login captured at construction to RegistrationService.identifyUser
 * when execute runs. The returned Identity becomes the call's answer.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Identity;
import com.quadalin.activation.UserLogin;
import com.quadalin.annotation.NotApi;
import com.quadalin.identification.NodeData;
import com.quadalin.license.ServerSettings;
import com.quadalin.registration.user.RegistrationService;

import java.rmi.RemoteException;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class IdentifyUserCall extends RegistrationServiceCall<Identity>
{

    private final NodeData nodeData;
    private final UserLogin userLogin;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public IdentifyUserCall( RegistrationService service, ServerSettings connection, NodeData nodeData, UserLogin userLogin )
    {
        super( service, connection );
        this.nodeData = nodeData;
        this.userLogin = userLogin;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Identity invoke( RegistrationService service ) throws RemoteException
    {
        // Unlike IdentifyProductCall, this result carries no CheckForNull mark, yet whatever the
        // service returns, including a null, leaves execute unchanged.
        return service.identifyUser( nodeData, userLogin );
    }
    
}
