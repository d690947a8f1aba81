package com.quadalin.utils.axis.config;

import com.quadalin.annotation.NotApi;
import com.quadalin.axis.ConvertingXMLEncoder;
import com.quadalin.utils.net.httpclient.HttpClientConnector;

import java.rmi.Remote;

import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;

/**
 * Configures Axis for client use.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class AxisSetup
{
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public AxisSetup()
  {
  }

  /**
   * Configure Axis.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static void configure()
  {
    // Use the JSSE socket factory, which checks server certificates against the default trust store.
    String socketFactory = "org.apache.axis.components.net.JSSESocketFactory";
    // Axis reads this property when it looks up its secure socket factory, so configure() has to
    // run before the first HTTPS call.
    System.setProperty("org.apache.axis.components.net.SecureSocketFactory", socketFactory);
    HttpClientConnector.installHttpsProtocol();


    // Use a transport that turns off chunked transfer encoding.
    Call.setTransportForProtocol("http", ChunkedDisabledTransport.class);
    // Both schemes are registered so that requests over TLS are not sent chunked either.
    Call.setTransportForProtocol("https", ChunkedDisabledTransport.class);

    //Add converter that removes invalid XML chars as part of the normal Axis XML serialization routines
    ConvertingXMLEncoder.addConverter(new ControlCharSanitizer(null));
  }

  /**
   * Sets the timeout to a number of milliseconds if the remote is an Axis stub.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static void setTimeout(Remote remote, int milliseconds)
  {
    // Remotes that are not Axis stubs are left as they are, and no error is raised.
    if (remote instanceof Stub)
    {
      ((Stub)remote).setTimeout(milliseconds);
    }
  }
}
