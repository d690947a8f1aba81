/*
 * Creates the HttpClient method object for a request path and form body. doRequest picks one of
 * the two shared instances and switches between them on redirect and on a 405 fallback.
 */
package com.quadalin.utils.net.httpclient;

import com.quadalin.annotation.NotApi;

import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.GetMethod;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
interface HttpMethodFactory
{
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    HttpMethodBase createMethod(String path, String post);

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    HttpMethodFactory GET_METHOD = (path, post) -> new GetMethod(path);

    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    HttpMethodFactory POST_METHOD = new PostMethodFactory();
}
