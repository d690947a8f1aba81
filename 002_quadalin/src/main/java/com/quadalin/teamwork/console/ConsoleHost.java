package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;

/**
 * The console window as its panels see it: the host whose connection test the panels' Test
 * buttons run.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public interface ConsoleHost extends ConnectionTestable {
}
