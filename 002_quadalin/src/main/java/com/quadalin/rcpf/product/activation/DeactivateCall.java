/*
 * Sends the node data, runtime data and product list captured in the constructor to
 * RegistrationService.deactivate when execute runs. The service result is not used, so the answer
 * type is Object and the answer is always null. Only a RemoteException signals failure.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.identification.NodeData;
import com.quadalin.identification.RuntimeData;
import com.quadalin.license.ServerSettings;
import com.quadalin.registration.user.RegistrationService;

import java.rmi.RemoteException;
import java.util.List;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class DeactivateCall extends RegistrationServiceCall<Object>
{

    private final NodeData nodeData;
    private final RuntimeData runtimeData;
    private final List<Product> products;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public DeactivateCall( RegistrationService service, ServerSettings connection, NodeData nodeData, RuntimeData runtimeData, List<Product> products )
    {
        super( service, connection );
        this.nodeData = nodeData;
        this.runtimeData = runtimeData;
        this.products = products;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected Object invoke( RegistrationService service ) throws RemoteException
    {
        // The list is copied into an array sized exactly to products.size(), so an empty list
        // sends a zero-length array. The copy is made on every invoke, including a retry after a
        // proxy change.
        service.deactivate( nodeData, runtimeData, products.toArray( new Product[products.size()] ) );
        return null;
    }
}
