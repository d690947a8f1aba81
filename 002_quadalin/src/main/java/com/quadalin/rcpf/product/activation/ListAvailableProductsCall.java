/*
 * Fetches what a key makes available. The key comes through KeyedServiceCall, and the runtime data
 * and user registration data captured at construction go with it to
 * RegistrationService.getAvailableProducts, whose result becomes the answer.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.activation.AvailableProducts;
import com.quadalin.annotation.NotApi;
import com.quadalin.identification.RuntimeData;
import com.quadalin.license.ServerSettings;
import com.quadalin.registration.user.RegistrationService;
import com.quadalin.registration.user.UserRegistrationData;

import java.rmi.RemoteException;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ListAvailableProductsCall extends KeyedServiceCall<AvailableProducts>
{

    private final RuntimeData runtimeData;
    private final UserRegistrationData userData;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ListAvailableProductsCall( RegistrationService service, ServerSettings connection, String key, RuntimeData runtimeData, UserRegistrationData userData )
    {
        super( service, connection, key );
        this.runtimeData = runtimeData;
        this.userData = userData;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected AvailableProducts invokeWithKey( RegistrationService service, String key ) throws RemoteException
    {
        // The arguments go in this order: key, then runtime data, then user data. A retry after a
        // proxy change resends the same three values.
        return service.getAvailableProducts( key, runtimeData, userData );
    }

}
