/*
 * Temporarily replaces HttpsURLConnection's JVM-wide default SSL socket factory and host name
 * verifier, runs a task, and restores the previous defaults. The replacements are a
 * TrustAllManager-based factory and a verifier that accepts every host name. The two static fields
 * hold the saved originals and also act as the state flag: non-null means the override is in
 * place. Every public method synchronizes on the class, so the run and call methods hold the lock
 * for the whole task. A nested call on the same thread re-enters, finds the override already
 * active, and leaves it in place when it exits.
 */
package com.quadalin.utils.net.urlconnection;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.http.TrustAllManager;

import java.security.SecureRandom;
import java.util.concurrent.Callable;

import javax.annotation.CheckForNull;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class SslOverride
{
    @CheckForNull
    private static SSLSocketFactory defaultSocketFactory;
    @CheckForNull
    private static HostnameVerifier defaultHostnameVerifier;

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static synchronized void runWithTrustAll(Runnable r)
    {
        // Keeping the earlier state makes nesting work: an inner call sees false and leaves the
        // outer override in place on exit.
        boolean isUsingDefaultSsl = isUsingDefaultSsl();
        setUsingDefaultSsl(false);
        try
        {
            r.run();
        }
        finally
        {
            // Runs even when the task throws, so the defaults are restored before the exception
            // leaves.
            setUsingDefaultSsl(isUsingDefaultSsl);
        }
    }

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static synchronized void runWithTrustAll(ThrowingRunnable i) throws Exception
    {
        boolean isUsingDefaultSsl = isUsingDefaultSsl();
        setUsingDefaultSsl(false);
        try
        {
            i.run();
        }
        finally
        {
            setUsingDefaultSsl(isUsingDefaultSsl);
        }
    }

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static synchronized <T> T callWithTrustAll(Callable<T> c) throws Exception
    {
        boolean isUsingDefaultSsl = isUsingDefaultSsl();
        setUsingDefaultSsl(false);
        try
        {
            // Returns the task's result after the finally block has restored the previous state.
            return c.call();
        }
        finally
        {
            setUsingDefaultSsl(isUsingDefaultSsl);
        }
    }

    // A saved factory means the trust-all override is currently installed.
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static synchronized boolean isUsingDefaultSsl()
    {
        return defaultSocketFactory == null;
    }

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static synchronized void setUsingDefaultSsl(boolean value)
    {
        if (value)
        {
            // true puts the saved originals back and clears the fields. With nothing saved, the
            // nulls are ignored and nothing changes.
            applyDefaultSocketFactory(defaultSocketFactory);
            defaultSocketFactory = null;
            applyDefaultHostnameVerifier(defaultHostnameVerifier);
            defaultHostnameVerifier = null;
        }
        else if (defaultSocketFactory == null)
        {
            // Skipped when an override is already in place, so a second false does not overwrite
            // the saved originals with the replacements.
            defaultSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
            // If creating the factory fails, the null is ignored and the current factory stays
            // installed.
            applyDefaultSocketFactory(createTrustAllSocketFactory());

            defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            applyDefaultHostnameVerifier(createTrustAllVerifier());
        }
    }

    private static void applyDefaultSocketFactory(@CheckForNull SSLSocketFactory socketFactory)
    {
        // Nulls are ignored, so HttpsURLConnection is never given a null default.
        if (socketFactory != null)
        {
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
        }
    }

    private static void applyDefaultHostnameVerifier(@CheckForNull HostnameVerifier hostnameVerifier)
    {
        if (hostnameVerifier != null)
        {
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }
    }

    @CheckForNull
    private static SSLSocketFactory createTrustAllSocketFactory()
    {
        // A TrustAllManager is the context's only trust manager.
        TrustManager[] tm = {new TrustAllManager()};
        try
        {
            // SSLContext SSLv3/TLS
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, tm, new SecureRandom());
            return sc.getSocketFactory();
        }
        catch (Exception ex)
        {
            // Any failure to get or initialize the context gives null.
            return null;
        }
    }

    private static HostnameVerifier createTrustAllVerifier()
    {
        // Returns true for every host name and session.
        return (String urlHostName, SSLSession session) -> true;
    }

}
