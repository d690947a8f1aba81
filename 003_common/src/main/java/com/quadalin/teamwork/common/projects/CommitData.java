package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;
import java.util.Collection;

/**
 * Contains data needed to commit a module.
 * 
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CommitData implements Serializable
{
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public CommitData(ProjectData pd, Collection<String> removed)
	{
		super();
		// Both arguments are stored as given without copying, so later changes to the removed
		// collection show through.
		mProjectData = pd;
		mRemoved = removed;
	}

	private static final long serialVersionUID = 1L;

	private ProjectData mProjectData;

	/**
	 * Declared as Collection, but serialization fails unless the collection actually passed in is
	 * Serializable.
	 */
	private Collection<String> mRemoved;

	/**
	 * @return {@link ProjectData} data of project to commit
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public ProjectData getProjectData()
	{
		return mProjectData;
	}

	/**
	 * @return {@link Collection} {@link String} ID's of removed elements
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public Collection<String> getRemoved()
	{
		return mRemoved;
	}
}
