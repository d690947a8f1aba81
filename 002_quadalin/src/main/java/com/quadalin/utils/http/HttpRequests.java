package com.quadalin.utils.http;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.CameoUtilities;
import com.quadalin.utils.ProxyServerData;
import com.quadalin.utils.net.urlconnection.UrlConnector;
import com.quadalin.utils.net.httpclient.HttpClientConnector;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.annotation.CheckForNull;

/**
 * Utilities to easily make HTTP requests.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class HttpRequests
{
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public HttpRequests()
  {
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static String fetchString(String host, String query, @CheckForNull ProxyConfig proxyConfig, int readTimeout)
    throws IOException
  {
    // The connection is opened outside the try, so a failed open leaves nothing to close, while a
    // failed read still closes the response.
    HttpResponse response = connect(host, query, proxyConfig, readTimeout);
    try
    {
      return CameoUtilities.toString(response.getInputStream(), response.getCharset());
    } 
    finally
    {
      response.close();
    }
  }

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static HttpResponse connect(String host, String query, @CheckForNull ProxyConfig proxyConfig, int readTimeout)
    throws IOException
  {
    // This is the same as connectWithTimeout with approximateTimeout fixed at 0.
    return connectWithTimeout(host, query, proxyConfig, readTimeout, 0L);
  }

  /**
   * Opens a connection with approximate timeout.<br/><br/>
   *
   * Uses java.net when the system property "use.java.net.HttpURLConnection" is true, Apache HttpClient otherwise.
   *
   * @param host The host URL
   * @param query Query string the thing after the resource name without the '?', ex: id=5&mode=full&etc=false
   * @param proxyConfig The proxy configuration or null if a proxy shouldn't be used.
   * @param readTimeout The approximate read time in milliseconds
   * @param approximateTimeout The approximate time that the request must finish in milliseconds.
   * @return The http response from the server.
   * @throws IOException if the connection cannot be opened
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static HttpResponse connectWithTimeout(String host, String query, @CheckForNull ProxyConfig proxyConfig,
      int readTimeout, long approximateTimeout)
    throws IOException
  {
    // Only "true", in any case, picks java.net. A missing or other value falls through to
    // HttpClient. The property is read on every call, so a change applies to the next request.
    boolean useJavaNet = Boolean.parseBoolean(System.getProperty("use.java.net.HttpURLConnection"));
    try
    {
      // The request is logged before either connector opens it, so it appears in the log even when
      // opening fails.
      logRequest(host, query, proxyConfig, useJavaNet);
      if (useJavaNet)
      {
        return UrlConnector.openResponse(host, query, proxyConfig, readTimeout, approximateTimeout);
      }
    } 
    catch (IOException e)
    {
      throw e;
    }
    // This is reached only when useJavaNet is false.
    return HttpClientConnector.openConnection(host, query, proxyConfig, readTimeout, approximateTimeout);
  }

  /**
   * This method handles the logic of appending a new name-value pair to a query string.
   * Note that the parameter should not be URL encoded as the encoding is handled in this method.
   *
   * @param query A query string
   * @param name The value name
   * @param value The value object
   * @return The new query string with the additional name-value pair.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static String appendParam(String query, String name, String value)
  {
    // A null query yields just the new pair. An empty query yields a leading "&". For example,
    // ("a=1", "q", "x y") gives "a=1&q=x+y".
    StringBuilder q = new StringBuilder(query != null ? query + "&" : "");
    q.append(encodeParam(name, value));
    return q.toString();
  }

  /**
   * Encodes a query parameter
   *
   * @return A query parameter ready to be added to an URL.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static String encodeParam(String name, String value)
  {
    String s = "";
    try
    {
      // Only the value is encoded and the name is used as given. UTF-8 is always supported, so the
      // empty fallback is not taken in practice.
      s = name + "=" + URLEncoder.encode(value, "UTF-8");
    } 
    catch (UnsupportedEncodingException e)
    {
      // Falls back to an empty parameter
    }
    return s;
  }

  /**
   * Join two query strings.
   *
   * @param query A query string with no leading separator: a=3&b=2
   * @param otherQuery Another query string with no leading separator: c=5&d=6
   * @return The concatenated query string a=3&b=2&c=5&d=6
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static String joinQuery(String query, String otherQuery)
  {
    // Neither part is checked: a null query gives "null&c=5" and an empty one gives "&c=5".
    return query + "&" + otherQuery;
  }

  /**
   * Tells us whether or not a proxy server is effectively set.
   *
   * @param proxyServerData The ProxyServerData or null if we're not using a proxy server.
   * @return If a proxy server is set or not.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public static boolean isProxyEnabled(@CheckForNull ProxyServerData proxyServerData)
  {
    if (proxyServerData != null)
    {
      String address = proxyServerData.getAddress();
      // All three must hold. An address made only of spaces still counts as enabled.
      return (proxyServerData.isUseProxyServer())
          && (address != null)
          && (address.length() > 0);
    }
    return false;
  }

  /**
   * Log an http request when the system property "log.HttpURLConnection.data" is true.
   */
  private static void logRequest(String host, String query, @CheckForNull ProxyConfig proxyConfig,
                                 boolean useJavaNet)
  {
    // Output goes to standard out. The password is never printed and the user is printed only when
    // authentication is on.
    if (Boolean.parseBoolean(System.getProperty("log.HttpURLConnection.data")))
    {
      System.out.println("--- Opening HTTP Connection ---");
      System.out.println("Library: " + (useJavaNet ? "java.net" : "apache.httpclient"));
      System.out.println("URL: " + host);
      System.out.println("Parameters: " + query);
      // Proxy lines depend only on the flag here, so a config with an empty address is still
      // logged even though isProxyEnabled treats it as disabled.
      if ((proxyConfig != null) && (proxyConfig.isUseProxyServer()))
      {
        System.out.println("Proxy address: " + proxyConfig.getAddress());
        System.out.println("Proxy port: " + proxyConfig.getPort());
        if (proxyConfig.isAuthenticate())
        {
          System.out.println("Proxy user: " + proxyConfig.getUser());
        }
      }
    }
  }
}
