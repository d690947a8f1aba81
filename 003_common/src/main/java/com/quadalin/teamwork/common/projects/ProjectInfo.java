/*
 * Holds the metadata of one project (name, ID, author, location, branch name, the project and
 * version it branched from, qualified name and a shared-packages flag) in a serializable object
 * that the projects interfaces pass to and from the server. It extends SyncItemImp, so it also
 * carries an owning ID, which is null for a local item. Every field is set through a constructor
 * or a setter except the shared-packages flag, which only its setter or aNewInstance can set.
 * Equality compares every field except the owning ID, and the hash uses the ID alone.
 */
package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Project information and properties.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class ProjectInfo extends SyncItemImp implements Serializable
{
	private static final long serialVersionUID = 6840563877729217907L;

	private String mName;

	private String mID;

	private String mAuthor;

	private boolean mHasSharedPackages;

	private String mLocation;

	private String mBranchedFromId;

	private int mBranchedFromVersion;

	private String mBranchName;

	/*
	 * The mQualifiedName is null if the name has not been set
	 */
	private String mQualifiedName;

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public ProjectInfo(String name, @CheckForNull String branchName, String location, String id,
		@CheckForNull String qualifiedName, String author, @CheckForNull String branchedFromId, int branchedFromVersion)
	{
		// Passing null makes the item local: getOwningID returns null and isForein returns false.
		super(null);
		// Checked only when assertions are enabled, so a null location gets through otherwise; the
		// other constructor does not check location at all.
		assert (location != null);
		mName = name;
		mLocation = location;
		mID = id;
		mAuthor = author;
		mBranchedFromId = branchedFromId;
		mBranchedFromVersion = branchedFromVersion;
		mQualifiedName = qualifiedName;
		mBranchName = branchName;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public ProjectInfo(String name, String branchName, String location, String id, String qualifiedName,
		String author, String branchedFromId, int branchedFromVersion, String owningID)
	{
		// A non-null owning ID marks the item as foreign, so isForein returns true.
		super(owningID);
		mName = name;
		mLocation = location;
		mID = id;
		mAuthor = author;
		mBranchedFromId = branchedFromId;
		mBranchedFromVersion = branchedFromVersion;
		mQualifiedName = qualifiedName;
		mBranchName = branchName;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setName(String name)
	{
		mName = name;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getName()
	{
		return mName;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getID()
	{
		return mID;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setAuthor(String author)
	{
		mAuthor = author;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getAuthor()
	{
		return mAuthor;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public boolean hasSharedPackages()
	{
		return mHasSharedPackages;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setHasSharedPackages(boolean hasSharedPackages)
	{
		this.mHasSharedPackages = hasSharedPackages;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getLocation()
	{
		return mLocation;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setLocation(String location)
	{
		mLocation = location;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getBranchedFromId()
	{
		return mBranchedFromId;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setBranchedFromId(String branchedFromId)
	{
		mBranchedFromId = branchedFromId;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public int getBranchedFromVersion()
	{
		return mBranchedFromVersion;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setBranchedFromVersion(int branchedFromVersion)
	{
		mBranchedFromVersion = branchedFromVersion;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getBranchName()
	{
		return mBranchName;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setBranchName(String aBranchName)
	{
		mBranchName = aBranchName;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getQualifiedName()
	{
		// Falls back to the plain name when no qualified name was given, e.g. name "Alpha" with no
		// qualified name gives "Alpha"; use isQualifiedNameSet to tell a real qualified name from
		// this fallback.
		return (mQualifiedName == null) ? mName : mQualifiedName;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public boolean isQualifiedNameSet()
	{
		return mQualifiedName != null;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setQualifiedName(String qualifiedName)
	{
		mQualifiedName = qualifiedName;
	}

	@Override
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public int hashCode()
	{
		// Uses the ID alone, and 1 when the ID is null, which matches equals because equal objects
		// must have equal IDs; changing the ID while the object sits in a hash set or map key
		// loses it.
		return mID == null ? 1 : mID.hashCode();
	}

	@Override
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public boolean equals(Object obj)
	{
		// SyncItemImp as shown does not override equals, so this is an identity check that returns
		// true early for the same instance.
		if(super.equals(obj))
		{
			return true;
		}
		else if(obj instanceof ProjectInfo)
		{
			ProjectInfo pI = (ProjectInfo)obj; // NOSONAR
			// The owning ID is not compared, so a local and a foreign info with the same fields
			// are equal; the primitives are compared first, before the string comparisons.
			return mBranchedFromVersion == pI.mBranchedFromVersion && mHasSharedPackages == pI.mHasSharedPackages
				&& equals(mID, pI.mID) && equals(mName, pI.mName) && equals(mQualifiedName, pI.mQualifiedName)
				&& equals(mLocation, pI.mLocation) && equals(mAuthor, pI.mAuthor)
				&& equals(mBranchedFromId, pI.mBranchedFromId) && equals(mBranchName, pI.mBranchName);
		}
		else
		{
			return false;
		}
	}

	/**
	 * Null-aware string comparison: both null counts as equal, one null as unequal, and otherwise
	 * String.equals decides.
	 */
	private boolean equals(String this1, String that1)
	{
		if(this1 == that1)
		{
			return true;
		}
		else if(this1 != null && that1 != null)
		{
			return this1.equals(that1);
		}
		else
		{
			return false;
		}
	}

	@Nonnull
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public ProjectInfo aNewInstance()
	{
		// The owning ID field is package-private in SyncItemImp and can be read here directly; the
		// copy shares the immutable strings.
		ProjectInfo copy = new ProjectInfo(mName, mBranchName, mLocation, mID, mQualifiedName, mAuthor, mBranchedFromId,
			mBranchedFromVersion, owningID);
		// The shared-packages flag is not a constructor argument, so it is copied after
		// construction; without this line the copy would always report false.
		copy.mHasSharedPackages = mHasSharedPackages;
		return copy;
	}
}
