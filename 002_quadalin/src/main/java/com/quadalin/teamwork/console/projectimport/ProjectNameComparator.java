/*
 * Comparator that sorts project entries by qualified name, using the branch helper's name
 * comparator.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;

import java.util.Comparator;

/**
 * Orders the project entries of the selection table by qualified name, as ProjectNameComparator2
 * orders conflict entries.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProjectNameComparator implements Comparator<ProjectEntry> {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ProjectSelectionPanel panel;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ProjectNameComparator(ProjectSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public int compare(ProjectEntry one, ProjectEntry two) {
        // Both entries must hold a project, or getProject(...).getQualifiedName() throws
        // NullPointerException. The order comes entirely from QUALIFIED_NAME_COMPARATOR applied to
        // the two names.
        return TeamworkBranchHelper.QUALIFIED_NAME_COMPARATOR.compare(ProjectEntry.getProject(one).getQualifiedName(), ProjectEntry.getProject(two).getQualifiedName());
    }
}
