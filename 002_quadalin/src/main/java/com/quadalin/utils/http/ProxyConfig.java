/*
 * Proxy settings holder: every constructor funnels into the six-argument one, which hands address,
 * port, user, password, authentication flag and use flag to ProxyServerData, so one type can be
 * built from either ProxyServerData or ProxySettings and passed to HttpRequests and
 * ProxyProperties.
 */
package com.quadalin.utils.http;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.ProxyServerData;

/**
 * {@link ProxyServerData} that also implements {@link ProxySettings}.<br/><br/>
 *
 * This class encapsulates the data needed for proxy server configuration.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class ProxyConfig
  extends ProxyServerData
  implements ProxySettings
{
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public ProxyConfig(ProxyServerData data)
  {
    this(data.getAddress(), data.getPort(), data.getUser(), data.getPassword(), 
        data.isAuthenticate(), data.isUseProxyServer());
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public ProxyConfig(ProxySettings data)
  {
    // ProxySettings supplies no password here, so the result gets an empty one.
    this(data.getAddress(), data.getPort(), data.getUser(), 
        data.isAuthenticate(), data.isUseProxyServer());
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public ProxyConfig(String address, int port, 
        boolean useProxyServer)
  {
    // With no credentials, user and password are empty and authentication is off; for example
    // ("proxy", 8080, true) enables the proxy without authentication.
    this(address, port, "", "".toCharArray(), false, useProxyServer);
  }
  
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public ProxyConfig(String address, int port, String user, 
      boolean isAuthenticate, boolean useProxyServer)
  {
    // Each call makes a new empty char array for the password.
    this(address, port, user, "".toCharArray(), isAuthenticate, useProxyServer);
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public ProxyConfig(String address, int port, String user, char[] password, 
      boolean isAuthenticate, boolean useProxyServer)
  {
    super(address, port, user, password, isAuthenticate, useProxyServer);
  }
}
