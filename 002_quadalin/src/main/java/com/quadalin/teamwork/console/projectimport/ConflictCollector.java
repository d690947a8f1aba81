/*
 * Builds, for each project to export, the list of project IDs it reaches through used modules,
 * across all versions of the project and all of its branches, following those modules
 * transitively. collectConflicts drives the loop and progress reporting. collectBranchProjects
 * recurses over branches and calls collectUsedProjects for each one. collectUsedProjects walks
 * each version's used modules, maps every module to its root project and recurses into it. One set
 * is cleared per exported project and also serves as the visited set that stops the recursion from
 * revisiting a root. Remote failures propagate as RemoteException.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.task.ProgressStatus;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.projects.ProjectServer;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.projects.Version;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;
import com.quadalin.teamwork.console.AdminServerConnection;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ConflictCollector {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ConflictCollector() {
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public static Map<String, List<String>> collectConflicts(List<ProjectInfo> projects, ProjectsManager pMan, ProgressStatus pi, final TeamworkBranchHelper branchHelper) throws RemoteException {
        // The range runs from 1 to size + 1, with one increase() per finished project; three
        // projects give a range of 1 to 4.
        pi.setMax(projects.size() + 1);
        pi.setMin(1);
        final Map<String, List<String>> result = new HashMap<String, List<String>>();
        final Set<String> collectedProjects = new HashSet<String>();
        try {
            // The loop also stops as soon as the progress status reports completion, so later
            // projects get no entry in the result.
            for (int i = 0; i < projects.size() && !pi.isCompleted(); ++i) {
                // The set is reused, so it is cleared for each project; without this, one
                // project's dependencies would leak into the next project's list.
                collectedProjects.clear();
                final ProjectInfo projectToExport = projects.get(i);
                collectBranchProjects(pMan, branchHelper, collectedProjects, projectToExport);
                final List<String> idsList = new ArrayList<String>(collectedProjects.size());
                for (final String id : collectedProjects) {
                    // Only IDs that the projects manager still resolves in the admin session are
                    // kept; an ID for which getProjectInfo returns null is dropped.
                    ProjectInfo pi2 = pMan.getProjectInfo(id, AdminServerConnection.getInstance().getSession());
                    if (pi2 != null) {
                        idsList.add(id);
                    }
                }
                // The map is keyed by the exported project's ID, so a project listed twice keeps
                // only the list from its last pass.
                result.put(projectToExport.getID(), idsList);
                pi.increase();
            }
            return result;
        }
        catch (RemoteException e) {
            throw toRemoteException(e);
        }
    }

    /**
     * Returns the given exception unchanged, so each catch block rethrows the original exception.
     */
    private static RemoteException toRemoteException(final RemoteException e) {
        return e;
    }

    /**
     * Collects used projects for this project first, then repeats for each branch that
     * branchHelper returns, and recursively for their branches, all into one shared set.
     */
    private static void collectBranchProjects(final ProjectsManager pMan, final TeamworkBranchHelper branchHelper, final Set<String> collectedProjects, final ProjectInfo projectToExport) throws RemoteException {
        collectUsedProjects(projectToExport.getID(), pMan, collectedProjects, branchHelper);
        final List<ProjectInfo> collectedBranches = branchHelper.getBranches(projectToExport);
        for (int i = 0; i < collectedBranches.size(); ++i) {
            collectBranchProjects(pMan, branchHelper, collectedProjects, collectedBranches.get(i));
        }
    }

    private static void collectUsedProjects(final String projectID, final ProjectsManager pm, final Set<String> collectedProjects, final TeamworkBranchHelper branchHelper) throws RemoteException {
        final ProjectServer ps = pm.getProjectServer(projectID, AdminServerConnection.getInstance().getSession());
        // A project without a project server contributes nothing.
        if (ps == null) {
            return;
        }
        final List<Version> versions = ps.getVersions(AdminServerConnection.getInstance().getSession());
        for (int j = 0; j < versions.size(); ++j) {
            final Version v = versions.get(j);
            // Only the keys of the used-modules map are needed; each key is a module ID that is
            // looked up below.
            final Set<String> moduleSet = (Set<String>) v.getUsedModules().keySet();
            for (final String moduleId : moduleSet) {
                final ProjectInfo pi = branchHelper.getProjectInfo(moduleId);
                if (pi == null) {
                    continue;
                }
                final ProjectInfo root = branchHelper.getRoot(pi);
                try {
                    // Duplicates are detected by root ID, but the recursion continues from the
                    // module ID itself; a root already in the set is skipped, which also ends
                    // dependency cycles.
                    if (root != null && !collectedProjects.contains(root.getID())) {
                        collectedProjects.add(root.getID());
                        collectUsedProjects(moduleId, pm, collectedProjects, branchHelper);
                    }
                }
                catch (RemoteException e2) {
                    throw toRemoteException(e2);
                }
            }
        }
    }
}
