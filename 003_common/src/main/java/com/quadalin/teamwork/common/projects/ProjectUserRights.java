/*
 * Pairs one project ID with the UserRights a single user has on that project. It is serializable
 * so collections of it can be returned and accepted by the remote per-user rights calls of the
 * projects manager. Both values come from the constructor and can be replaced through setters,
 * with no checks on either.
 */
package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.users.UserRights;

import java.io.Serializable;

/**
 * Represents project and user rights holding class. User rights here are rights for specific user for specific project.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class ProjectUserRights implements Serializable
{
	private static final long serialVersionUID = 1L;

	private UserRights mUserRights;

	private String mProjectId;

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public ProjectUserRights(String aProjectId, UserRights userRights)
	{
		mProjectId = aProjectId;
		mUserRights = userRights;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getProjectId()
	{
		return mProjectId;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setProjectInfo(String projectInfo)
	{
		// Despite the parameter name, this replaces the project ID string that getProjectId
		// returns.
		this.mProjectId = projectInfo;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public UserRights getUserRights()
	{
		return mUserRights;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setUserRights(UserRights aUser)
	{
		// Replaces the whole rights object; the reference is stored as given, so later changes to
		// that object show through.
		this.mUserRights = aUser;
	}

}
