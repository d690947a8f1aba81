/*
 * Asks the registration server for this machine's current registration answer, as a progress task
 * that RegistrationManager.showRegistrationFlow runs. The node and runtime data are gathered,
 * stored on the task and logged before the remote call, so the manager can reuse them afterwards
 * for a follow-up registration. A remote failure gets one retry after the user edits the proxy.
 * Anything that still escapes is captured by RegistrationCall.run.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;
import com.quadalin.identification.NodeData;
import com.quadalin.identification.RuntimeData;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.registration.user.RegistrationAnswer;
import com.quadalin.registration.user.RegistrationService;
import com.quadalin.utils.http.ProxyConfig;
import com.quadalin.utils.axis.config.ProxyProperties;

import java.rmi.RemoteException;

import javax.annotation.CheckForNull;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
class CheckRegistrationTask extends RegistrationCall {

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    final RegistrationManager owner;

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    protected CheckRegistrationTask(final RegistrationManager owner, final RegistrationService service) {
        super(com.quadalin.rcpf.product.license.resources.LicenseResources.getString("CHECKING_REGISTRATION_PROGRESS"), service);
        this.owner = owner;
    }

    @Override
    @CheckForNull
    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    protected RegistrationAnswer requestAnswer(final RegistrationService service) throws RemoteException {
        final NodeData nodeData = RegistrationManager.createNodeData();
        final RuntimeData runtimeData = RegistrationManager.getRuntimeData();
        // Stored before the call so that getNodeData and getRuntimeData return them even when the
        // request fails.
        setNodeData(nodeData);
        setRuntimeData(runtimeData);
        RegistrationLogger.log("Get user info", nodeData, runtimeData, null);
        RegistrationAnswer answer = null;
        try {
            answer = service.checkRegistration(nodeData, runtimeData);
        } catch (RemoteException e) {
            // let the user adjust the proxy and retry once
            final ProxyConfig proxy = LicenseManager.getUserInterface().showProxyDialog(LicenseManager.getProductContext().getNetworkOption().getHttpProxy());
            // A null from the dialog skips the retry and leaves the answer null. A non-null proxy
            // is saved in the product network option and in the process proxy properties, then the
            // same data is sent once more, and a second RemoteException propagates.
            if (proxy != null) {
                LicenseManager.getProductContext().getNetworkOption().setHttpProxy(proxy);
                ProxyProperties.setProxy(proxy);
                answer = service.checkRegistration(nodeData, runtimeData);
            }
        }
        // Logged even when null, which RegistrationManager treats as a quiet end of the flow.
        RegistrationLogger.log(answer);
        return answer;
    }
}
