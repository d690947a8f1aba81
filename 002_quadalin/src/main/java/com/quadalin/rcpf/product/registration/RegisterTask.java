/*
 * Progress task that sends the user's registration data to the server together with node and
 * runtime data the caller gathered earlier. RegistrationCall.run invokes requestAnswer and keeps
 * either the answer or the exception for RegistrationManager to read after the progress dialog
 * closes.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;
import com.quadalin.identification.NodeData;
import com.quadalin.identification.RuntimeData;
import com.quadalin.registration.user.RegistrationAnswer;
import com.quadalin.registration.user.RegistrationService;
import com.quadalin.registration.user.UserRegistrationData;

import java.rmi.RemoteException;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
class RegisterTask extends RegistrationCall {

    private UserRegistrationData data;

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    protected RegisterTask(final RegistrationService service, final NodeData nodeData, final RuntimeData runtimeData, final UserRegistrationData data) {
        super(com.quadalin.rcpf.product.license.resources.LicenseResources.getString("REGISTERING_PROGRESS"), service);
        setNodeData(nodeData);
        setRuntimeData(runtimeData);
        this.data = data;
    }

    @Override
    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    protected RegistrationAnswer requestAnswer(final RegistrationService service) throws RemoteException {
        // Uses the values set in the constructor; a RemoteException is captured by
        // RegistrationCall.run rather than reaching the progress UI.
        return service.register(getNodeData(), getRuntimeData(), this.data);
    }
}
