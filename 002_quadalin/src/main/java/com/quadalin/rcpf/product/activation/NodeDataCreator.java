/*
 * Builds NodeData as a progress-reporting task. run sets the status text and an indeterminate bar,
 * then asks IdentificationManager for new node data and stores it. getNodeData returns null until
 * run has finished, so the task must run before its result is read.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;
import com.quadalin.identification.IdentificationManager;
import com.quadalin.identification.NodeData;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class NodeDataCreator implements RunnableWithProgress
{

    private String description;
    /**
     * Only run writes this field, and a second run replaces it with freshly created data.
     */
    private NodeData nodeData;
    
    private NodeDataCreator( String description )
    {
        this.description = description;
    }
    
    @Override
    public void run( ProgressStatus status )
    {
        status.setDescription( description );
        status.setIndeterminate( true );
        nodeData = IdentificationManager.getInstance().createNodeData();
    }
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public NodeData getNodeData()
    {
        return nodeData;
    }

    // the second argument is ignored
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    NodeDataCreator( String description, ActivationManager manager )
    {
        this( description );
    }
    
}
