package com.quadalin.utils.http;

import com.quadalin.annotation.NotApi;

/**
 * The settings of a proxy server, without the password.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public interface ProxySettings
{
  String getAddress();

  int getPort();

  String getUser();

  boolean isAuthenticate();

  boolean isUseProxyServer();
}
