/*
 * Opens an HttpURLConnection with an optional HTTP proxy, timeouts, a resume range and basic proxy
 * authentication. It writes an optional body and returns the connection without reading the
 * response. openResponse wraps the result in UrlConnectionResponse.
 */
package com.quadalin.utils.net.urlconnection;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.http.HttpRequests;
import com.quadalin.utils.http.HttpResponse;
import com.quadalin.utils.http.ProxyConfig;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.util.Base64;

import javax.annotation.CheckForNull;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class UrlConnector
{
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static HttpURLConnection openConnection2(String urlString, String post, @CheckForNull ProxyConfig proxy, int timeout, long offset) throws IOException
    {
        Proxy proxyObject;
        boolean usingProxy = HttpRequests.isProxyEnabled(proxy);
        // proxy is dereferenced in this branch, so isProxyEnabled must report false for a null
        // proxy.
        if (usingProxy)
        {
            SocketAddress proxyAddress = new InetSocketAddress(proxy.getAddress(), proxy.getPort());
            proxyObject = new Proxy(Proxy.Type.HTTP, proxyAddress);
        }
        else
        {
            // NO_PROXY connects directly and ignores any system proxy selector.
            proxyObject = Proxy.NO_PROXY;
        }
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection)url.openConnection(proxyObject);
        // Seconds to milliseconds; 0 means no limit.
        int timeoutMillis = timeout * 1000;
        conn.setReadTimeout(timeoutMillis);
        conn.setConnectTimeout(timeoutMillis);
        if (offset > 0L) {
            // offset 2048 sends "Range: bytes=2048-".
            conn.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        if (usingProxy && proxy.isAuthenticate())
        {
            // getPassword must not be null here. For "bob" and "secret" the header becomes "Basic
            // Ym9iOnNlY3JldA==". getBytes uses the platform charset.
            String nameAndPassword = proxy.getUser() + ":" + new String(proxy.getPassword());
            String encoded = Base64.getEncoder().encodeToString(nameAndPassword.getBytes());
            conn.setRequestProperty("Proxy-Authorization", "Basic " + encoded);
        }
        // Comes after all request properties, because opening the output stream commits the
        // headers.
        writeBody(conn, post);
        return conn;
    }

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static HttpResponse openResponse(String urlString, String post, @CheckForNull ProxyConfig proxy, int timeout, long offset) throws IOException
    {
        HttpURLConnection connection = openConnection2(urlString, post, proxy, timeout, offset);
        return new UrlConnectionResponse(connection);
    }

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void writeBody(HttpURLConnection conn, String body) throws IOException
    {
        if (body != null) {
            // Output turns HttpURLConnection's default GET into a POST. A null body sends nothing
            // and keeps GET.
            conn.setDoOutput(true);
            PrintWriter out = new PrintWriter(conn.getOutputStream());
            // println adds a line separator after the body, and the platform charset encodes it.
            // close flushes the stream and closes it.
            out.println(body);
            out.close();
        }
    }
}
