/*
 * Socket factory for HttpClient's https protocol. It opens SSL sockets from one SSLContext whose
 * only trust manager is a TrustAllManager, and installHttpsProtocol registers it. The context is
 * built on first use and shared by every createSocket overload. equals and hashCode make all
 * instances equal, so Protocol objects built on separate instances compare equal.
 */
package com.quadalin.utils.net.httpclient;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.http.TrustAllManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.HttpClientError;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class TrustAllSocketFactory implements SecureProtocolSocketFactory
{
    private static final Log LOG = LogFactory.getLog(TrustAllSocketFactory.class);
    /**
     * Null until the first socket is requested.
     */
    private SSLContext sslContext = null;

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public TrustAllSocketFactory()
    {
    }

    private static SSLContext createSslContext()
    {
        try
        {
            SSLContext context = SSLContext.getInstance("SSL");
            TrustManager trustManager = new TrustAllManager();
            TrustManager[] tm = {trustManager};
            // Null key managers and a null random source let JSSE use its defaults.
            context.init(null, tm, null);
            return context;
        }
        catch (Exception e)
        {
            LOG.error(e.getMessage(), e);
            // Any setup failure is logged and rethrown as HttpClientError, which is unchecked and
            // surfaces on the first socket request.
            throw new HttpClientError(e.toString());
        }
    }

    // Created lazily on first use.
    private SSLContext getSslContext()
    {
        if (this.sslContext == null) {
            this.sslContext = createSslContext();
        }
        return this.sslContext;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException, UnknownHostException
    {
        // Binds the given local address but has no connect timeout.
        return getSslContext().getSocketFactory().createSocket(host, port, clientHost, clientPort);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException
    {
        if (params == null) {
            throw new IllegalArgumentException("Parameters may not be null");
        }
        // Milliseconds. doRequest sets it from its timeout times 1000.
        int timeout = params.getConnectionTimeout();
        SocketFactory socketfactory = getSslContext().getSocketFactory();
        // 0 means no limit, so the factory's blocking connect is used.
        if (timeout == 0) {
            return socketfactory.createSocket(host, port, localAddress, localPort);
        }
        // Created unconnected so that connect can take the timeout.
        Socket socket = socketfactory.createSocket();
        SocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
        SocketAddress remoteaddr = new InetSocketAddress(host, port);
        try
        {
            // Binds before connecting. A local port of 0 lets the system choose one.
            socket.bind(localaddr);
            socket.connect(remoteaddr, timeout);
        }
        catch (IOException | RuntimeException e)
        {
            // Closes the half-built socket so it is not left open, then rethrows the original
            // error.
            closeQuietly(socket);
            throw e;
        }
        return socket;
    }

    private static void closeQuietly(Socket socket)
    {
        try
        {
            socket.close();
        }
        catch (IOException ignored)
        {
        }
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException
    {
        return getSslContext().getSocketFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException
    {
        // Layers SSL over an already connected socket, such as a tunnel through a proxy. autoClose
        // decides whether closing the SSL socket also closes that socket.
        return getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality depends only on the class, since the state is just a lazily built context.
        return (obj != null) && (obj.getClass().equals(getClass()));
    }

    @Override
    public int hashCode()
    {
        return TrustAllSocketFactory.class.hashCode();
    }
}
