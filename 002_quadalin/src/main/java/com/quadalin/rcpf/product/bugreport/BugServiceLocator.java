/*
 * Builds the client used to send bug reports: it takes the service address from the
 * "bugwebservice" system property and falls back to a value from the product context. When an
 * address is found, it configures a web service stub with a timeout. When no address is found, it
 * returns an UnavailableBugService instead, so callers always receive an MdService.
 */
package com.quadalin.rcpf.product.bugreport;

import com.quadalin.annotation.NotApi;
import com.quadalin.magicdraw.webservice.MdService;
import com.quadalin.magicdraw.webservice.MdServiceServiceLocator;
import com.quadalin.rcpf.product.LicenseManager;
import com.quadalin.utils.axis.config.AxisSetup;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class BugServiceLocator
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public BugServiceLocator()
    {
    }

    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static MdService createService(int timeout) throws ServiceException, MalformedURLException {
        // The system property takes priority over the product context value, and only a null
        // result from both leads to the stub below.
        String wsdl = System.getProperty("bugwebservice", LicenseManager.getProductContext().getEnvironmentHolder());
        if (wsdl != null) {
            AxisSetup.configure();
            MdService service = new MdServiceServiceLocator().getmdservice(new URL(wsdl));
            // The argument is multiplied by 1000 before it is passed on, so a timeout of 30
            // becomes 30000.
            AxisSetup.setTimeout2(service, timeout * 1000);
            return service;
        }
        return new UnavailableBugService();
    }
}
