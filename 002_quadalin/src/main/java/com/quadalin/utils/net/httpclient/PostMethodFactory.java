/*
 * Builds a PostMethod for a path and turns a body such as "a=1&b=2" into form parameters.
 * doRequest uses it as the default factory and after every redirect.
 */
package com.quadalin.utils.net.httpclient;

import com.quadalin.annotation.NotApi;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class PostMethodFactory implements HttpMethodFactory
{
    @Override
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public HttpMethodBase createMethod(String urlString, String post)
    {
        PostMethod method = new PostMethod(urlString);
        // A null body gives a POST with no parameters.
        if (post != null)
        {

            NameValuePair[] nvps = parseParameters(post);
            method.addParameters(nvps);
        }
        return method;
    }

    /**
     * Splits on '&' and drops tokens without '='. Names are kept as written, and values are
     * URL-decoded as UTF-8, so "q=a%20b+c&flag" yields the single pair q="a b c". StringTokenizer
     * skips empty tokens, so "a=1&&b=2" gives two pairs.
     */
    private static NameValuePair[] parseParameters(String urlencoded)
    {
        List<NameValuePair> params = new ArrayList<>();
        StringTokenizer tok = new StringTokenizer(urlencoded, "&");
        while (tok.hasMoreTokens())
        {
            String nameValuePair = tok.nextToken();
            // Splits at the first '=', so "k=a=b" gives the value "a=b".
            int idx = nameValuePair.indexOf('=');
            if (idx > -1)
            {
                try
                {
                    String name = nameValuePair.substring(0, idx);
                    String value = nameValuePair.substring(idx + 1);
                    // A malformed escape such as "%zz" makes URLDecoder throw
                    // IllegalArgumentException, which propagates out of createMethod.
                    params.add(new NameValuePair(name, URLDecoder.decode(value, "UTF-8")));
                }
                catch (UnsupportedEncodingException ignored) {}
            }
        }
        NameValuePair[] ret = new NameValuePair[params.size()];
        return (NameValuePair[])params.toArray(ret);
    }
}
