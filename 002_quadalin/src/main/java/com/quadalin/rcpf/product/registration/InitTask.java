/*
 * Progress task that only collects the node and runtime data, without contacting the server, so
 * that RegistrationManager.registerUser can read them once the task has run.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;
import com.quadalin.identification.NodeData;
import com.quadalin.identification.RuntimeData;
import com.quadalin.task.ProgressStatus;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
class InitTask extends RegistrationTask {

    private InitTask() {
        super(null);
    }

    @Override
    public void run(final ProgressStatus ps) {
        // Indeterminate progress with the same description the registration check uses.
        ps.setIndeterminate(true);
        ps.setDescription(com.quadalin.rcpf.product.license.resources.LicenseResources.getString("CHECKING_REGISTRATION_PROGRESS"));
        final NodeData nodeData = RegistrationManager.createNodeData();
        final RuntimeData runtimeData = RegistrationManager.getRuntimeData();
        setNodeData(nodeData);
        setRuntimeData(runtimeData);
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    InitTask(final RegistrationMarker x0) {
        // The marker argument is ignored; RegistrationManager passes null.
        this();
    }
}
