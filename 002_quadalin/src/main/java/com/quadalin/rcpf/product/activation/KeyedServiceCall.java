/*
 * Adds a key string to a registration service call. The key is stored once, and the final invoke
 * forwards it to invokeWithKey. ActivateCall and ListAvailableProductsCall get the key this way
 * without touching execute.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.ServerSettings;
import com.quadalin.registration.user.RegistrationService;

import java.rmi.RemoteException;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
abstract class KeyedServiceCall<Answer> extends RegistrationServiceCall<Answer>
{
    private final String key;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected KeyedServiceCall( RegistrationService service, ServerSettings connection, String key )
    {
        super( service, connection );
        this.key = key;
    }

    @Override
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected final Answer invoke( RegistrationService service ) throws RemoteException
    {
        return invokeWithKey( service, key );
    }

    /**
     * Subclasses implement this instead of invoke, which is final. It runs once per invoke, so a
     * proxy retry in execute calls it again with the same key.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract Answer invokeWithKey( RegistrationService service, String key ) throws RemoteException;
}
