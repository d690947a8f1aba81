package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;

import javax.annotation.CheckForNull;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
@SuppressWarnings("DeprecatedIsStillUsed")
public class CategoryInfo extends SyncItemImp implements Serializable
{
	/**
	 * Changing this breaks deserialization of earlier serialized instances.
	 */
	private static final long	serialVersionUID	= -4462947017405060221L;
	private String				mId;
	private String				mName;

	/**
	 * Instantiates a new CategoryInfo
	 * without an owning repository id.
	 *
	 * @param sID the category id.
	 * @param inName the category name.
	 *
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public CategoryInfo(@CheckForNull String sID, String inName)
	{
		// A null owning id means no owning repository.
		super(null);
		mId = sID;
		mName = inName;
	}

	/**
	 * Instantiates the new CategoryInfo
	 * with the given owning repository id.
	 *
	 * @param inID the category Id
	 * @param inName the category name
	 * @param inRepositoryId the category repository Id
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public CategoryInfo(String inID, String inName, @CheckForNull String inRepositoryId)
	{
		super(inRepositoryId);
		mId = inID;
		mName = inName;
	}

	/**
	 * Returns the id representing the category.
	 *
	 * @return ID of this category.
	 *
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getID()
	{
		return mId;
	}

	/**
	 * Returns the name representing the category.
	 *
	 * @return Name of this category.
	 *
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getName()
	{
		return mName;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setName(String inName)
	{
		mName = inName;
	}

	@Override
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String toString()
	{
		// A null owning id prints nothing after "RepositoryId=".
		return mName + "[" + mId + " RepositoryId=" + (getOwningID() != null ? getOwningID() : "") + "]";
	}

	@Override
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash, matching equals, so renaming through setName never moves an
		// instance within a hash set or map. A null id hashes to 31 (31 * 1 + 0).
		result = prime * result + (mId == null ? 0 : mId.hashCode());
		return result;
	}

	@Override
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		if(obj == null)
		{
			return false;
		}
		// An exact class match is required, so a subclass instance never equals a CategoryInfo.
		if(getClass() != obj.getClass())
		{
			return false;
		}
		CategoryInfo other = (CategoryInfo)obj;
		// Name and owning repository id are ignored here: the same id from two repositories
		// compares equal, as do two null ids.
		if(mId == null)
		{
			if(other.mId != null)
			{
				return false;
			}
		}
		else if(!mId.equals(other.mId))
		{
			return false;
		}
		return true;
	}
}
