/*
 * Row of a JIDE expandable tree table for one ProjectInfo, whose children are rows for the
 * branches that the model's TeamworkBranchHelper reports for it. getValueAt fills three columns:
 * branch or project name, ID and author. Children are made lazily: getChildren builds fresh rows
 * on each call and parents them here, while hasChildren uses the stored list if there is one and
 * otherwise asks the helper. Each child shares this row's owner panel and model, so nesting goes
 * as deep as the helper reports.
 */
package com.quadalin.teamwork.console;

import com.jidesoft.grid.AbstractExpandableRow;
import com.jidesoft.grid.Row;
import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.CheckForNull;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProjectRow extends AbstractExpandableRow
{
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ProjectTablePanel owner;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected List<Row> children;
    
    private ProjectInfo projectInfo;
    private ProjectTreeTableModel context;
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProjectRow(ProjectTablePanel projectTablePanel, ProjectInfo projectInfo, ProjectTreeTableModel context)
    {
        owner = projectTablePanel;
        this.projectInfo = projectInfo;
        this.context = context;
    }
    
    @Override
    public void setChildren(List children)
    {
        // Unchecked cast; null is allowed and means no stored children. Each child gets this row
        // as parent so the tree can walk upward.
        this.children = (List<Row>) children;
        if (this.children != null) {
            for (Row row : this.children) {
                row.setParent(this);
            }
        }
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProjectInfo getProjectInfo()
    {
        return projectInfo;
    }
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProjectTreeTableModel getContext()
    {
        return context;
    }
    
    @Override
    @CheckForNull
    public Object getValueAt(int column)
    {
        ProjectInfo entry = getProjectInfo();
        switch (column) {
        case 0: {
            String branchName = entry.getBranchName();
            // A branch named "dev" shows "dev"; an entry with a null branch name shows its project
            // name instead.
            return branchName != null ? branchName : entry.getName();
        }
        case 1:
            return entry.getID();
        case 2:
            return entry.getAuthor();
        default:
            // Any other column, including negative ones, yields null, hence @CheckForNull.
            return null;
        }
    }
    
    @Override
    public boolean hasChildren()
    {
        List branches;
        List children = this.children;
        // A stored empty list answers false without asking the helper again, even if branches
        // appeared since.
        if (children != null) {
            branches = children;
        }
        else {
            branches = getContext().getBranchHelper().getBranches(getProjectInfo());
        }
        return !branches.isEmpty();
    }
    
    @Override
    public List getChildren()
    {
        List<ProjectInfo> branches = getContext().getBranchHelper().getBranches(getProjectInfo());
        // Each call replaces the children with new ProjectRow objects, discarding earlier ones.
        setChildren((List<Row>)branches.stream().<Row>map(this::createChild).collect(Collectors.toList()));
        return children;
    }
    
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    protected ProjectRow createChild(ProjectInfo project)
    {
        // Children share this row's owner and model context; subclasses can override to return
        // another row type.
        return new ProjectRow(owner, project, getContext());
    }
}
