/*
 * Fixes the service type of ServiceCall to RegistrationService. The call classes built on it share
 * one execute, with its proxy retry, and each supplies only invoke or invokeWithKey.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.ServerSettings;
import com.quadalin.registration.user.RegistrationService;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
abstract class RegistrationServiceCall<Answer> extends ServiceCall<RegistrationService, Answer>
{
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public RegistrationServiceCall( RegistrationService service, ServerSettings connection )
    {
        super( service, connection );
    }
}
