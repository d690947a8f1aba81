/*
 * Axis HTTP transport that marks each outgoing request so it is not sent with chunked transfer
 * encoding; AxisSetup registers it for both http and https.
 */
package com.quadalin.utils.axis.config;

import com.quadalin.annotation.NotApi;

import java.util.Hashtable;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.transport.http.HTTPConstants;
import org.apache.axis.transport.http.HTTPTransport;

/**
 * HTTP transport that disables chunked transfer encoding for requests.
 */
@Deprecated
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
public class ChunkedDisabledTransport
  extends HTTPTransport
{
  @Deprecated
  @NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.")
  public ChunkedDisabledTransport()
  {
  }

  @Override
  public void setupMessageContextImpl(MessageContext messageContext, Call call, AxisEngine engine)
    throws AxisFault
  {
    // The base setup runs first, then the chunked flag is added to whatever header table the
    // context holds afterwards.
    super.setupMessageContextImpl(messageContext, call, engine);
    Hashtable headers = (Hashtable)
        messageContext.getProperty("HTTP-Request-Headers");
    // With no header table yet, a new one is created and stored on the context so the entry put
    // below reaches the request.
    if (headers == null)
    {
      headers = new Hashtable();
      messageContext.setProperty("HTTP-Request-Headers", headers);
    }
    headers.put(HTTPConstants.HEADER_TRANSFER_ENCODING_CHUNKED, Boolean.FALSE);
  }
}
