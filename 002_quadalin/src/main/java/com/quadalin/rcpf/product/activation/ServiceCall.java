/*
 * Runs one request against a service object through the subclass's invoke. On a RemoteException it
 * lets the user choose a new HTTP proxy and tries again. The ServerSettings passed in is changed
 * in place, so later calls sharing it use the new proxy.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;
import com.quadalin.license.ServerSettings;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.utils.axis.config.ProxyProperties;
import com.quadalin.utils.http.ProxyConfig;

import java.rmi.RemoteException;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
abstract class ServiceCall<Service, Answer>
{

    private final Service service;
    private final ServerSettings connection;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ServiceCall( Service service, ServerSettings connection )
    {
        this.service = service;
        this.connection = connection;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected abstract Answer invoke( Service service ) throws RemoteException;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public Answer execute() throws RemoteException
    {
        Answer answer;
        try
        {
            answer = invoke( service );
        }
        catch( RemoteException ex )
        {
            // on failure, let the user pick another proxy and retry once
            ProxyConfig proxy = LicenseManager.getUserInterface().selectProxy( connection.getHttpProxy() );
            if( proxy != null )
            {
                connection.setHttpProxy( proxy );
                ProxyProperties.setProxy( proxy );
                // The new proxy is stored both in connection and globally through ProxyProperties
                // before this retry. If the retry fails too, its RemoteException leaves execute
                // without another prompt.
                answer = invoke( service );
            }
            else
            {
                throw ex;
            }
        }

        return answer;
    }
}
