/*
 * Adapts an executed HttpClient method to HttpResponse, reading the length, body, charset and
 * headers from the method's response. doRequest returns it only after a 200 or 206, so the
 * connection stays open for the caller to read, and close must be called to free it.
 */
package com.quadalin.utils.net.httpclient;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpMethodBase;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class HttpMethodResponse implements HttpResponse
{
    /**
     * Holds the executed method whose connection this response owns until close.
     */
    private HttpMethodBase method;

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public HttpMethodResponse(HttpMethodBase method)
    {
        this.method = method;
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public long getContentLength()
    {
        // Gives -1 when the response carries no usable Content-Length.
        return this.method.getResponseContentLength();
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public InputStream getInputStream() throws IOException
    {
        return this.method.getResponseBodyAsStream();
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getCharset()
    {
        return this.method.getResponseCharSet();
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getHeader(String name)
    {
        // Returns null when the response lacks the header.
        Header header = this.method.getResponseHeader(name);
        if (header != null) {
            return header.getValue();
        }
        return null;
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getContentType()
    {
        // The full header value, including parameters such as charset.
        return getHeader("Content-Type");
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void close()
    {
        // abort comes before release, so the connection is dropped rather than having the unread
        // body drained.
        this.method.abort();
        this.method.releaseConnection();
    }
}
