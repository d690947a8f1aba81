/*
 * Mutable pair of a project and an active flag, read and written only through static helpers that
 * take the entry as their first argument. Each setter returns the value it stored.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProjectEntry {
    private boolean active;
    private ProjectInfo project;

    /**
     * Private, so entries are created through the constructor that takes a marker.
     */
    private ProjectEntry() {
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static boolean isActive(ProjectEntry entry) {
        return entry.active;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static ProjectInfo getProject(ProjectEntry entry) {
        return entry.project;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static boolean setActive(ProjectEntry entry, boolean active) {
        // Assignment used as an expression: it stores the flag and returns it, so a caller can set
        // and test it in one step.
        return (entry.active = active);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ProjectEntry(AccessMarker marker) {
        this();
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static ProjectInfo setProject(final ProjectEntry entry, ProjectInfo project) {
        // Same pattern as setActive: stores the project and returns it.
        return (entry.project = project);
    }
}
