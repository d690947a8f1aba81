/*
 * Sends an HTTP request through Commons HttpClient and returns the response as an HttpResponse,
 * following redirects and falling back from POST to GET when the server answers 405.
 * openConnection starts doRequest with the POST factory and two fresh sets. doRequest builds a new
 * HttpClient on each call, sets the timeouts, the host and any proxy credentials, and executes the
 * method. It then either wraps the method in an HttpMethodResponse or drains the body and
 * recurses. Redirect URLs collect in one set shared by all the recursive calls, while the set of
 * tried method factories is cleared on each redirect. installHttpsProtocol separately replaces the
 * global "https" protocol registration with one built on TrustAllSocketFactory.
 */
package com.quadalin.utils.net.httpclient;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.CameoUtilities;
import com.quadalin.utils.http.HttpResponse;
import com.quadalin.utils.http.ProxyConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.CheckForNull;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.LogFactoryImpl;
import org.apache.commons.logging.impl.SimpleLog;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class HttpClientConnector
{
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static void installHttpsProtocol()
    {
        String PROTOCOL = "https";
        // The scheme and default port are copied from the current registration, so only the socket
        // factory changes. The registration is global, so every later doRequest that looks up
        // "https" by name gets it.
        Protocol protocol = Protocol.getProtocol(PROTOCOL);
        Protocol.registerProtocol(PROTOCOL, new Protocol(protocol.getScheme(), new TrustAllSocketFactory(), protocol.getDefaultPort()));
    }

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static HttpResponse openConnection(String urlString, String post, @CheckForNull ProxyConfig proxy, int timeout, long offset) throws IOException
    {
        // Each top-level call gets its own sets, so the redirect limit counts per request. A
        // capacity of 1 is only a sizing hint.
        return doRequest(urlString, post, proxy, timeout, offset, new HashSet<>(1), HttpMethodFactory.POST_METHOD, new HashSet<>(1));
    }

    /**
     * redirections holds the absolute URLs already followed, and visitedMethods holds the
     * factories tried for the current URL. The method returns only on 200, or on 206 when offset
     * is positive. Any other status either recurses or ends in an IOException.
     */
    private static HttpResponse doRequest(String urlString, String post, ProxyConfig proxy, int timeout, long offset, Set<String> redirections,
            HttpMethodFactory methodFactory, Set<HttpMethodFactory> visitedMethods) throws IOException
    {
        // Runs on every call and sets process-wide system properties, which must exist before
        // Commons Logging is first asked for a logger.
        initializeLogging();

        URL url = new URL(urlString);
        String protocol = url.getProtocol();
        String host = url.getHost();
        int port = url.getPort();
        // URL.getPort returns -1 when no port is written, so the scheme default is used, e.g. 80
        // for http and 443 for https.
        if (port < 0)
        {
            port = url.getDefaultPort();
        }
        String path = url.getFile();

        Protocol protocolHandler = Protocol.getProtocol(protocol);

        HttpClient client = new HttpClient();
        // timeout is in seconds, so 30 gives 30000 ms for both connecting and reading. A value of
        // 0 means no time limit.
        int timeoutMillis = timeout * 1000;
        client.getHttpConnectionManager().getParams().setConnectionTimeout(timeoutMillis);
        client.getHttpConnectionManager().getParams().setSoTimeout(timeoutMillis);
        client.getHostConfiguration().setHost(host, port, protocolHandler);

        if ((proxy != null) && proxy.isUseProxyServer())
        {
            client.getHostConfiguration().setProxy(proxy.getAddress(), proxy.getPort());
            if (proxy.isAuthenticate())
            {
                String user = proxy.getUser();

                // A "DOMAIN\\user" name selects NTLM credentials
                String domain = null;
                if (user != null)
                {
                    // Only the first backslash splits: "CORP\\alice" gives domain "CORP" and user
                    // "alice". A user without a backslash keeps domain null.
                    int i = user.indexOf("\\");
                    if (i > -1)
                    {
                        domain = user.substring(0, i);
                        user = user.substring(i + 1);
                    }
                }
                char[] proxyPasswordCharArray = proxy.getPassword();
                if (proxyPasswordCharArray == null)
                {
                    // A missing password becomes an empty string rather than failing in new
                    // String.
                    proxyPasswordCharArray = new char[0];
                }
                String password = new String(proxyPasswordCharArray);
                Credentials creds;
                if (domain == null)
                {
                    creds = new UsernamePasswordCredentials(user, password);
                }
                else
                {
                    // NTCredentials needs the local host name. If that lookup fails,
                    // UnknownHostException propagates as an IOException.
                    creds = new NTCredentials(user, password, InetAddress.getLocalHost().getHostName(), domain);
                }
                // The credentials apply only to the proxy's host and port.
                client.getState().setProxyCredentials(new AuthScope(proxy.getAddress(), proxy.getPort()), creds);
            }
        }

        // Recorded before executing, so the 405 branch can tell whether GET was already tried for
        // this URL.
        visitedMethods.add(methodFactory);
        HttpMethodBase method = methodFactory.createMethod(path, post);
        // Up to 3 retries on recoverable I/O errors. false means a request that was fully sent is
        // not resent.
        method.getParams().setParameter("http.method.retry-handler", new DefaultHttpMethodRetryHandler(3, false));
        if (offset > 0) {
            // offset 1024 sends "Range: bytes=1024-".
            method.addRequestHeader("Range", "bytes=" + offset + "-");
        }

        int status = client.executeMethod(method);
        // 206 counts as success only when a range was asked for. A 200 after a range request is
        // also accepted, and its body then starts at byte 0.
        if ((offset > 0L) && (status == HttpStatus.SC_PARTIAL_CONTENT)) {
            return new HttpMethodResponse(method);
        }
        if (status == HttpStatus.SC_OK) {
            return new HttpMethodResponse(method);
        }
        // The body is read and discarded before deciding whether to redirect or fail.
        drainBody(method);

        // 301, 302, 303 and 307 are followed. Any other 3xx falls through to the error.
        if (Arrays.asList(HttpStatus.SC_MOVED_PERMANENTLY, HttpStatus.SC_MOVED_TEMPORARILY, HttpStatus.SC_SEE_OTHER, HttpStatus.SC_TEMPORARY_REDIRECT).contains(status))
        {
            Header locationHeader = method.getResponseHeader("location");
            if (locationHeader != null)
            {
                String url2 = new URL(url, locationHeader.getValue()).toString();
                // Following stops when the URL was already visited (a loop) or after ten
                // redirects. The code then falls through to the 405 check or the throw.
                if ((!redirections.contains(url2)) && (redirections.size() < 10))
                {
                    method.releaseConnection();
                    redirections.add(url2);
                    visitedMethods.clear();
                    // Every redirect restarts with POST and the same body, even after a 303.
                    // Clearing visitedMethods lets the GET fallback happen again at the new URL.
                    return doRequest(url2, post, proxy, timeout, offset, redirections, HttpMethodFactory.POST_METHOD, visitedMethods);
                }
            }
        }
        // A 405 retries the same URL once with GET, which drops the body.
        if ((status == HttpStatus.SC_METHOD_NOT_ALLOWED) && (!visitedMethods.contains(HttpMethodFactory.GET_METHOD)))
        {
            method.releaseConnection();
            return doRequest(urlString, post, proxy, timeout, offset, redirections, HttpMethodFactory.GET_METHOD, visitedMethods);
        }
        // Reached for any other status, e.g. a 404 gives a message such as "HTTP/1.1 404 Not
        // Found".
        throw new IOException(method.getStatusLine().toString());
    }

    // Reads and discards the response body so the connection can be released.
    private static void drainBody(HttpMethodBase method)
    {
        try
        {
            InputStream inputStream = method.getResponseBodyAsStream();
            String charSet = method.getResponseCharSet();
            // The charset is passed along so the body is decoded while it is consumed.
            CameoUtilities.toString(inputStream, charSet);
        }
        catch (IOException ignored)
        {
        }
    }

    private static void initializeLogging()
    {
        // Selects LogFactoryImpl and SimpleLog for the whole process through system properties.
        System.getProperties().setProperty(LogFactory.class.getName(), LogFactoryImpl.class.getName());
        System.getProperties().setProperty("org.apache.commons.logging.Log", SimpleLog.class.getName());
    }
}
