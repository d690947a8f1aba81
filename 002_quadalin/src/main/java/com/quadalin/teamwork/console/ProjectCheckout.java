/*
 * Holds one checkout: the project, the version taken, the checkout record and the local path. All
 * four are set only by the constructor and have no setters. The name, author and id getters read
 * through to the ProjectInfo on each call, so they reflect its current values and throw
 * NullPointerException if the project is null.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.CheckoutData;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.projects.Version;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;

/**
 * Helper class for keeping information about checkouts
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ProjectCheckout
{
	private ProjectInfo project;
	private Version version;
	private CheckoutData checkoutData;
	/**
	 * Stored exactly as given; nothing checks that the path exists or is absolute.
	 */
	private String localPath;
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ProjectCheckout(ProjectInfo project, Version version, CheckoutData checkoutData, String localPath)
	{
		this.project = project;
		this.version = version;
		this.checkoutData = checkoutData;
		this.localPath = localPath;
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public CheckoutData getCheckoutData()
	{
		return checkoutData;
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public Version getVersion()
	{
		return version;
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getProjectName()
	{
		// Read from the ProjectInfo each time rather than cached, unlike version and checkoutData,
		// which are fixed at construction.
		return project.getName();
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getAuthor()
	{
		return project.getAuthor();
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getProjectId()
	{
		return project.getID();
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getLocalPath()
	{
		return localPath;
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getDisplayName()
	{
		// A branch shows as its path from the trunk, e.g. "P/A/B".
		return TeamworkBranchHelper.convertSystemToRepresentativeBranchPath(project.getQualifiedName());
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ProjectInfo getProject()
	{
		return project;
	}
}
