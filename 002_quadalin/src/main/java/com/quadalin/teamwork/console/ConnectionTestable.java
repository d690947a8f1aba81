/*
 * Declares one boolean operation, runTest, for components that can check a connection.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface ConnectionTestable {
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   boolean runTest();
}
