/*
 * A task with no result whose run may throw any exception. SslOverride.runWithTrustAll accepts it
 * and rethrows what it throws after restoring the SSL defaults.
 */
package com.quadalin.utils.net.urlconnection;

import com.quadalin.annotation.NotApi;

@NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface ThrowingRunnable
{
    @NotApi( reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    void run() throws Exception;
}
