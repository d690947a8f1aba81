/*
 * Indexes a collection of ProjectInfo records into a branch tree. A record with no branched-from
 * id is a trunk; any other record names the project it branched from. The constructor and update
 * copy the collection and eagerly build a map from each parent id to its child branches. The id
 * lookup map and the per-project version-to-branches cache are built lazily on first use and reset
 * to null by every update. The path builders walk parent links upward through getProjectInfo, and
 * static helpers filter trunks, collect direct children and convert separators.
 */
package com.quadalin.teamwork.common.util;

import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.projects.Version;
import com.quadalin.utils.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TeamworkBranchHelper
{
    public static final String QUALIFIED_NAME_SEPARATOR = "##";
    public static final String BRANCH_SEPARATOR_UI = "/";
    private List<ProjectInfo> mAllProjects;
    /**
     * Per-project cache mapping a branched-from version number to the branches created at that
     * version; null until the first version query after an update.
     */
    private Map<ProjectInfo, Map<Integer, List<ProjectInfo>>> mVersionBranchMap;
    private Map<String, List<ProjectInfo>> mBranchMap;
    /**
     * Id-to-record index, null until getProjectInfo first needs it.
     */
    private Map<String, ProjectInfo> mProjectMap;

    @SuppressWarnings("unchecked")
    public static Comparator<String> QUALIFIED_NAME_COMPARATOR = new Comparator<String>()
    {
        // Null sorts before any string. Otherwise both strings are lowercased and their spaces
        // replaced by underscores before comparing, so "My Project" and "my_project" compare
        // equal.
        public int compare(String o1, String o2)
        {
            if (o1 == o2)
            {
                return 0;
            }
            if (o1 == null)
            {
                return -1;
            }
            if (o2 == null)
            {
                return 1;
            }

            String s1 = o1.toLowerCase(Locale.ENGLISH);
            String s2 = o2.toLowerCase(Locale.ENGLISH);

            s1 = Utilities.replace(s1, " ", "_");
            s2 = Utilities.replace(s2, " ", "_");

            return s1.compareTo(s2);
        }
    };

    public TeamworkBranchHelper(Collection<ProjectInfo> allProjects)
    {
        update(allProjects);
    }

    public void update(Collection<ProjectInfo> allProjects)
    {
        mAllProjects = new ArrayList<ProjectInfo>(allProjects);
        mBranchMap = buildProjectBranchMap(mAllProjects);
        // Dropping the lazy caches makes them rebuild from the new list on next use; otherwise
        // they would keep serving records from the previous collection.
        mProjectMap = null;
        mVersionBranchMap = null;
    }

    public static List<ProjectInfo> getOnlyProjects(Collection<ProjectInfo> projects)
    {
        List<ProjectInfo> prj = new ArrayList<ProjectInfo>(projects.size());
        for (ProjectInfo projectInfo : projects)
        {
            if (isTrunk(projectInfo))
            {
                prj.add(projectInfo);
            }
        }

        return prj;
    }

    /**
     * Recurses through branched-from ids up to the trunk. Returns null as soon as a parent id is
     * not among the known projects.
     */
    public ProjectInfo getRoot(ProjectInfo projectInfo)
    {
        if (projectInfo.getBranchedFromId() == null)
        {
            return projectInfo;
        }

        ProjectInfo root = getProjectInfo(projectInfo.getBranchedFromId());

        if (root != null)
        {
            return getRoot(root);
        }
        return null;
    }

    public static boolean isTrunk(ProjectInfo projectInfo)
    {
        return projectInfo.getBranchedFromId() == null;
    }

    /**
     * Returns the internal child list, sorted by descending branched-from version, or an immutable
     * empty list when the project has no branches.
     */
    public List<ProjectInfo> getBranches(ProjectInfo projectInfo)
    {
        List<ProjectInfo> projectInfoList = mBranchMap.get(projectInfo.getID());

        if (projectInfoList == null)
        {
            projectInfoList = Collections.emptyList();
        }

        return projectInfoList;
    }

    public List<ProjectInfo> getProjects()
    {
        return mAllProjects;
    }

    public List<ProjectInfo> getBranches(ProjectInfo projectInfo, Version version)
    {
        List<ProjectInfo> ret = null;
        List<ProjectInfo> list = mBranchMap.get(projectInfo.getID());

        if (list != null && list.size() > 0)
        {
            // getVersionMap also creates mVersionBranchMap when it is null, which the put below
            // relies on.
            Map<Integer, List<ProjectInfo>> map = getVersionMap(projectInfo);

            if (map == null)
            {
                map = buildVersionToBranchMap(projectInfo);
                mVersionBranchMap.put(projectInfo, map);
            }
            // Yields null, and so the empty list, when no branch was taken from this version.
            ret = map.get(version.getNumber());
        }

        if (ret == null)
        {
            ret = Collections.emptyList();
        }
        return ret;
    }

    /**
     * The first call indexes every project by id; if two records share an id, the one later in the
     * list wins.
     */
    public ProjectInfo getProjectInfo(String id)
    {
        if (mProjectMap == null)
        {
            mProjectMap = new HashMap<String, ProjectInfo>();
            for (int i = 0; i < mAllProjects.size(); i++)
            {
                ProjectInfo projectInfo = mAllProjects.get(i);
                mProjectMap.put(projectInfo.getID(), projectInfo);
            }
        }
        return mProjectMap.get(id);
    }

    private Map<Integer, List<ProjectInfo>> getVersionMap(ProjectInfo projectInfo)
    {
        if (mVersionBranchMap == null)
        {
            mVersionBranchMap = new HashMap<ProjectInfo, Map<Integer, List<ProjectInfo>>>();
        }
        return mVersionBranchMap.get(projectInfo);
    }

    private Map<Integer, List<ProjectInfo>> buildVersionToBranchMap(ProjectInfo projectInfo)
    {
        List<ProjectInfo> projectInfoList = mBranchMap.get(projectInfo.getID());
        Map<Integer, List<ProjectInfo>> map;

        if (projectInfoList != null && projectInfoList.size() > 0)
        {
            map = new HashMap<Integer, List<ProjectInfo>>();

            for (int i = 0; i < projectInfoList.size(); i++)
            {
                ProjectInfo projectInfo1 = projectInfoList.get(i);
                int fromVersion = projectInfo1.getBranchedFromVersion();

                // Branches whose branched-from version is -1 are left out, so no version lookup
                // ever returns them.
                if (fromVersion != -1)
                {
                    List<ProjectInfo> list = map.get(fromVersion);
                    if (list == null)
                    {
                        list = new ArrayList<ProjectInfo>(2);
                        map.put(fromVersion, list);
                    }

                    list.add(projectInfo1);
                }
            }
        }
        else
        {
            // Immutable, so it must never be written to; in this class it is only read.
            map = Collections.emptyMap();
        }
        return map;
    }

    public String buildBranchPath(ProjectInfo projectInfo)
    {
        StringBuilder builder = new StringBuilder();

        // Climbs from the branch toward the trunk, prepending "name/" at each step but never
        // adding the trunk itself. For example, with trunk P, branch A of P and branch B of A,
        // starting at B gives "A/" then "A/B/", and the trailing slash is removed to give "A/B".
        // The loop also stops when a parent id is unknown.
        for (ProjectInfo tmp = projectInfo; tmp != null; )
        {
            if (tmp.getBranchedFromId() == null)
            {
                break;
            }

            builder.insert(0, BRANCH_SEPARATOR_UI);
            builder.insert(0, tmp.getBranchName());

            tmp = getProjectInfo(tmp.getBranchedFromId());
        }

        if (builder.length() > 0)
        {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

    /**
     * Prefixes the record's own name. If B is named "P" and its branch path is "A/B", the result
     * is "P/A/B"; a trunk gets just its name.
     */
    public String buildProjectPath(ProjectInfo projectInfo)
    {
        final String s = buildBranchPath(projectInfo);

        if (s != null && s.length() > 0)
        {
            return projectInfo.getName() + BRANCH_SEPARATOR_UI + s;
        }
        else
        {
            return projectInfo.getName();
        }
    }

    private Map<String, List<ProjectInfo>> buildProjectBranchMap(List<ProjectInfo> all)
    {
        Map<String, List<ProjectInfo>> map = new HashMap<String, List<ProjectInfo>>();

        for (int i = 0; i < all.size(); i++)
        {
            ProjectInfo projectInfo = all.get(i);
            String branchedFromId = projectInfo.getBranchedFromId();
            if (branchedFromId != null)
            {
                List<ProjectInfo> projectInfoList = map.get(branchedFromId);
                if (projectInfoList == null)
                {
                    projectInfoList = new ArrayList<ProjectInfo>();
                    map.put(branchedFromId, projectInfoList);
                }
                projectInfoList.add(projectInfo);
            }
        }
        // Orders each child list by descending branched-from version, so branches taken from later
        // versions come first: versions 3, 7 and 5 sort as 7, 5, 3.
        Comparator<ProjectInfo> c = new Comparator<ProjectInfo>()
        {
            public int compare(ProjectInfo o1, ProjectInfo o2)
            {
                return o2.getBranchedFromVersion() - o1.getBranchedFromVersion();
            }
        };
        Iterator<List<ProjectInfo>> it = map.values().iterator();

        while (it.hasNext())
        {
            List<ProjectInfo> list = it.next();

            if (list.size() > 0)
            {
                Collections.sort(list, c);
            }
        }

        return map;
    }

    public static String getInternalProjectName(ProjectInfo projectInfo)
    {
        return getInternalProjectName(projectInfo.getName(), projectInfo.getBranchName());
    }

    public static String getInternalProjectName(String name, String branchName)
    {
        // Returns the branch name when one is set and falls back to the project name only for a
        // null branch name.
        return branchName == null ? name : branchName;
    }

    /**
     * Collects the ids of direct children only, not deeper descendants. branchID must be non-null
     * because equals is called on it.
     */
    public static Collection<String> getBranchesIDsOf(Collection<ProjectInfo> hierarchy, String branchID)
    {
        List<String> branches = new ArrayList<String>();

        Iterator<ProjectInfo> pit = hierarchy.iterator();

        while (pit.hasNext())
        {
            ProjectInfo info = pit.next();
            if (branchID.equals(info.getBranchedFromId()))
            {
                branches.add(info.getID());
            }
        }

        return branches;
    }

    /**
     * Replaces every "##" with "/", for example "P##A##B" becomes "P/A/B".
     */
    public static String convertSystemToRepresentativeBranchPath(String name)
    {
        return name.replace(QUALIFIED_NAME_SEPARATOR, BRANCH_SEPARATOR_UI);
    }
}
