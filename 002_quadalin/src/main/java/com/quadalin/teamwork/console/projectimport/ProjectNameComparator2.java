/*
 * Orders conflict entries by their source project's qualified name, using the branch helper's
 * shared qualified-name comparator; the conflicts panel sorts its table rows with it.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;

import java.util.Comparator;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProjectNameComparator2 implements Comparator {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ConflictingProjectsPanel panel;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ProjectNameComparator2(ConflictingProjectsPanel panel) {
        this.panel = panel;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Each element must be a ConflictEntry with a source project set; otherwise the cast or
        // the name lookup throws.
        ConflictEntry one = (ConflictEntry)o1;
        ConflictEntry two = (ConflictEntry)o2;
        return TeamworkBranchHelper.QUALIFIED_NAME_COMPARATOR.compare((ConflictEntry.getSourceProject(one).getQualifiedName()), (ConflictEntry.getSourceProject(two).getQualifiedName()));
    }
}
