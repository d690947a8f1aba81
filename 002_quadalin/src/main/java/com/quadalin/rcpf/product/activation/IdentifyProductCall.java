/*
 * Sends the node data and runtime data captured at construction to
 * RegistrationService.identifyProduct when execute runs. The Identity answer may be null, as
 * CheckForNull marks, so callers of execute must check it before use.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Identity;
import com.quadalin.annotation.NotApi;
import com.quadalin.identification.NodeData;
import com.quadalin.identification.RuntimeData;
import com.quadalin.license.ServerSettings;
import com.quadalin.registration.user.RegistrationService;

import java.rmi.RemoteException;

import javax.annotation.CheckForNull;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class IdentifyProductCall extends RegistrationServiceCall<Identity>
{

    private final NodeData nodeData;
    private final RuntimeData runtimeData;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public IdentifyProductCall( RegistrationService service, ServerSettings connection, NodeData nodeData, RuntimeData runtimeData )
    {
        super( service, connection );
        this.nodeData = nodeData;
        this.runtimeData = runtimeData;
    }

    @Override
    @CheckForNull
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Identity invoke( RegistrationService service ) throws RemoteException
    {
        // The service result is returned as is, so a null passes straight out of execute. A retry
        // after a proxy change asks again with the same data.
        return service.identifyProduct( nodeData, runtimeData );
    }
}
