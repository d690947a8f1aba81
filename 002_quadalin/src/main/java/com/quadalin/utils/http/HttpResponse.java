/*
 * Read side of an HTTP response returned by HttpRequests.connect and connectWithTimeout, which
 * pick a java.net or HttpClient implementation; fetchString turns the body into a String using
 * getCharset.
 */
package com.quadalin.utils.http;

import com.quadalin.annotation.NotApi;

import java.io.IOException;
import java.io.InputStream;

/**
 * A response to an HTTP request.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public interface HttpResponse
{
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  long getContentLength();

  /**
   * fetchString's finally block closes the response even when this throws.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  InputStream getInputStream() throws IOException;

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  String getCharset();

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  String getContentType();

  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  String getHeader(String name);

  /**
   * Releases the response; callers own it and must call this after reading, as fetchString does.
   */
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  void close();
}
