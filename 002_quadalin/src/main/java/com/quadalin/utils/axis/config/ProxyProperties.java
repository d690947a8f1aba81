package com.quadalin.utils.axis.config;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.http.HttpRequests;
import com.quadalin.utils.http.ProxyConfig;

import javax.annotation.CheckForNull;

import org.apache.axis.components.net.DefaultHTTPSTransportClientProperties;

/**
 * This class is used by Axis to learn about the current proxy settings.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class ProxyProperties
  extends DefaultHTTPSTransportClientProperties
{
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public ProxyProperties()
  {
  }

  /**
   * Make sure this class is installed as the current implementation.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static void install()
  {
    // Axis creates the class named here itself, which is why the no-arg constructor is public and
    // the getters read static fields.
    System.setProperty("org.apache.axis.components.net.TransportClientProperties", 
        ProxyProperties.class.getName());
  }
  
  /**
   * Installs this class and stores the proxy settings that Axis will read.
   * All values are reset to empty strings when no proxy is enabled.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static void setProxy(@CheckForNull ProxyConfig proxyConfig)
  {
    // All four values are cleared first, so nothing from an earlier proxy survives a null,
    // disabled or unauthenticated config.
    install();
    host = "";
    port = "";
    user = "";
    password = "";
    if (HttpRequests.isProxyEnabled(proxyConfig))
    {
	    host = proxyConfig.getAddress();
	    port = String.valueOf(proxyConfig.getPort());
	    if (proxyConfig.isAuthenticate())
	    {
	      user = proxyConfig.getUser();
	      char[] pass = proxyConfig.getPassword();
	      // A null password leaves the password empty rather than storing "null".
	      if (pass != null) {
	        password = String.valueOf(pass);
	      }
	    }
    }
  }
  
  /**
   * Every instance returns the shared static values, so any instance Axis creates sees the last
   * setProxy call.
   */
  public String getProxyHost()
  {
    return host;
  }
  
  public String getProxyPort()
  {
    return port;
  }
  
  public String getProxyUser()
  {
    return user;
  }
  
  public String getProxyPassword()
  {
    return password;
  }
  
  private static String host = "";
  private static String port = "";
  private static String user = "";
  private static String password = "";
}
