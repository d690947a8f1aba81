/*
 * Adapts an HttpURLConnection to HttpResponse, and each getter reads response data straight from
 * the connection. UrlConnector.openResponse creates it, so the request is sent when the first of
 * these getters runs, if it was not already sent while writing a body.
 */
package com.quadalin.utils.net.urlconnection;

import com.quadalin.annotation.NotApi;
import com.quadalin.utils.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Locale;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class UrlConnectionResponse implements HttpResponse
{
    private HttpURLConnection connection;

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public UrlConnectionResponse(HttpURLConnection connection)
    {
        this.connection = connection;
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public long getContentLength()
    {
        // HttpURLConnection gives an int, -1 when the length is unknown or above
        // Integer.MAX_VALUE, which is then widened to long.
        return this.connection.getContentLength();
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public InputStream getInputStream() throws IOException
    {
        // For error statuses such as 404, HttpURLConnection throws an IOException here.
        return this.connection.getInputStream();
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getCharset()
    {
        String contentType = this.connection.getContentType();
        // Only the lowercased copy is searched; the value is cut from the original. "text/html;
        // Charset=\"UTF-8\"; x=y" gives "\"UTF-8\"; x=y", then "\"UTF-8\"" after the split, then
        // "UTF-8". A missing Content-Type or a missing charset gives null.
        int index = contentType == null ? -1 : contentType.toLowerCase(Locale.ROOT).indexOf("charset=");
        return index < 0 ? null : contentType.substring(index + "charset=".length()).split(";")[0].replace("\"", "").trim();
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getHeader(String name)
    {
        // Null when the header is absent. If it repeats, HttpURLConnection returns the last value.
        return this.connection.getHeaderField(name);
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getContentType()
    {
        return this.connection.getContentType();
    }

    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void close()
    {
        // disconnect may close the underlying socket rather than keep it for reuse.
        this.connection.disconnect();
    }
}
