/*
 * Holds one conflict between a source project and a destination project, together with the chosen
 * action key. All access goes through static accessors that take the entry as their first
 * argument.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;

/**
 * A selected project that clashes with a project of the destination, and the action chosen for it:
 * "ADD_TO_DESTINATION_TYPE" (the default, the project stays selected) or "USE_DESTINATION_TYPE".
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ConflictEntry {
    private ProjectInfo sourceProject;
    private ProjectInfo destinationProject;
    /**
     * New entries start with the action that keeps the project selected.
     */
    private String action = "ADD_TO_DESTINATION_TYPE";

    /**
     * AccessMarker has only a private constructor, so callers can only pass null; this limits
     * construction to code that names that type. Both projects stay null until their setters run.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ConflictEntry(AccessMarker marker) {
    }

    /**
     * Returns the stored source project, or null if it has not been set.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static ProjectInfo getSourceProject(ConflictEntry entry) {
        return entry.sourceProject;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static ProjectInfo setSourceProject(ConflictEntry entry, ProjectInfo project) {
        // Returns the assigned project, so the call can be used inside an expression.
        return (entry.sourceProject = project);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static ProjectInfo getDestinationProject(ConflictEntry entry) {
        return entry.destinationProject;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static ProjectInfo setDestinationProject(ConflictEntry entry, ProjectInfo project) {
        return (entry.destinationProject = project);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static String getAction(ConflictEntry entry) {
        return entry.action;
    }

    /**
     * The key is stored as given, with no check against the two known actions.
     */
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static String setAction(ConflictEntry entry, String action) {
        return (entry.action = action);
    }
}
