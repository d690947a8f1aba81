/*
 * Base progress task that carries the node and runtime data of one registration exchange.
 * Subclasses set both values in their constructor or in run. RegistrationManager reads them once
 * the task has finished and passes them to the next step. Both stay null until they are set.
 */
package com.quadalin.rcpf.product.registration;

import com.quadalin.annotation.NotApi;
import com.quadalin.identification.NodeData;
import com.quadalin.identification.RuntimeData;
import com.quadalin.task.RunnableWithProgress;

@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
abstract class RegistrationTask implements RunnableWithProgress {

    private NodeData nodeData;

    private RuntimeData runtimeData;

    private RegistrationTask() {
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public RuntimeData getRuntimeData() {
        return runtimeData;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public NodeData getNodeData() {
        return nodeData;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public void setNodeData(final NodeData nodeData) {
        this.nodeData = nodeData;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    public void setRuntimeData(final RuntimeData runtimeData) {
        this.runtimeData = runtimeData;
    }

    @Deprecated
    @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
    RegistrationTask(final RegistrationMarker marker) {
        this();
    }
}
