/*
 * Activates a product key through the registration service. KeyedServiceCall stores the key and
 * hands it back to invokeWithKey when execute runs. The products array goes unchanged to
 * RegistrationService.activate, whose ActivationKey becomes the answer.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.ActivationKey;
import com.quadalin.activation.Product;
import com.quadalin.annotation.NotApi;
import com.quadalin.license.ServerSettings;
import com.quadalin.registration.user.RegistrationService;

import java.rmi.RemoteException;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ActivateCall extends KeyedServiceCall<ActivationKey>
{
    /**
     * This is the caller's own array, since the constructor stores the reference as given, so
     * changes made to it before execute reach the request.
     */
    private final Product[] products;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ActivateCall( RegistrationService service, ServerSettings connection, String key, Product[] products )
    {
        super( service, connection, key );
        this.products = products;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected ActivationKey invokeWithKey( RegistrationService service, String key ) throws RemoteException
    {
        return service.activate( key, products );
    }
}
