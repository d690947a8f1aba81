package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;

/**
 * Marks the package-level constructors of the entries of the wizard tables; callers pass null.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
final class AccessMarker {
    private AccessMarker() {
    }
}
