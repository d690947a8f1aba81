/*
 * Table model for the project tree table, with three columns whose headers come from
 * ProjectTablePanel's static header getters. The row list goes to the JIDE TreeTableModel
 * superclass, while getProjects answers from the branch helper rather than from those rows.
 */
package com.quadalin.teamwork.console;

import com.jidesoft.grid.TreeTableModel;
import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;

import java.util.List;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ProjectTreeTableModel extends TreeTableModel<ProjectRow>
{
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	final ProjectTablePanel parent;
	private TeamworkBranchHelper branchHelper;

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ProjectTreeTableModel(ProjectTablePanel parent, List projects, TeamworkBranchHelper branchHelper)
	{
		super(projects);
		this.parent = parent;
		this.branchHelper = branchHelper;
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public List<ProjectInfo> getProjects()
	{
		return branchHelper.getProjects();
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public TeamworkBranchHelper getBranchHelper()
	{
		return branchHelper;
	}
	
    @Override
	public int getColumnCount()
	{
		// Fixed at three. Adding a column also needs a matching case in getColumnName and a value
		// source in the row type.
		return 3;
	}

    @Override
	public String getColumnName(int column)
	{
		// Column 0 is the name, 1 the id and 2 the author, in that order.
		switch(column)
		{
			case 0:
				return ProjectTablePanel.getNameHeader();
			case 1:
				return ProjectTablePanel.getIdHeader();
			case 2:
				return ProjectTablePanel.getAuthorHeader();
		}
		// Indexes outside 0 to 2 fall back to the superclass default name.
		return super.getColumnName(column);
	}
}
