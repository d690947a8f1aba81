/*
 * Defines two plain constants, ONLINE and OFFLINE, with no fields or methods of their own.
 */
package com.quadalin.rcpf.product.activation;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public enum ConnectionMode
{

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ONLINE,

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    OFFLINE;

    /**
     * Holds both constants in declaration order, the same order values() gives.
     */
    private static final ConnectionMode[] modes = { ONLINE, OFFLINE };

}
