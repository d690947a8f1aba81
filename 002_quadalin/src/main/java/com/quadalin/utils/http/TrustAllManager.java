/*
 * X509TrustManager that keeps no state and forwards every request to the platform's default X509
 * trust manager, looked up again on each call; certificate failures come out as unchecked
 * exceptions instead of CertificateException.
 */
package com.quadalin.utils.http;

import com.quadalin.annotation.NotApi;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Implements {@link X509TrustManager}. {@link #checkClientTrusted(X509Certificate[], String)}
 * and {@link #checkServerTrusted(X509Certificate[], String)} are handled by the platform's default trust manager.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class TrustAllManager
  implements X509TrustManager
{
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public TrustAllManager()
  {
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    // A new factory is built per call, so the issuers reflect the default store at that moment.
    return defaultTrustManager().getAcceptedIssuers();
  }

  @Override
  public void checkClientTrusted(X509Certificate[] certs, String authType)
  {
    try
    {
      defaultTrustManager().checkClientTrusted(certs, authType);
    }
    catch (CertificateException e)
    {
      // A rejected chain is rethrown as IllegalArgumentException wrapping the
      // CertificateException, so callers catching CertificateException will not see it.
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
  {
    try
    {
      defaultTrustManager().checkServerTrusted(chain, authType);
    }
    catch (CertificateException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  private static X509TrustManager defaultTrustManager()
  {
    try
    {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the JRE's default trust store.
      factory.init((KeyStore)null);
      // The first X509 manager the factory offers is returned; if there is none, an
      // IllegalStateException is thrown below.
      for (TrustManager manager : factory.getTrustManagers())
      {
        if (manager instanceof X509TrustManager)
        {
          return (X509TrustManager)manager;
        }
      }
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalStateException(e);
    }
    throw new IllegalStateException("No X509TrustManager available");
  }

}
