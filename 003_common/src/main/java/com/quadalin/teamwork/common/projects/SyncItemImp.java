/*
 * Base for items that are kept in sync and may belong to another owner, storing the owner's ID,
 * which may be null. The field is package-private so subclasses in this package, such as the
 * project info copy method, read it directly. isForein is derived from that single field and is
 * never stored separately.
 */
package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;

import javax.annotation.CheckForNull;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class SyncItemImp implements SyncItem, Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The owning id. If this item is local the ID is null.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	String owningID;

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public SyncItemImp(@CheckForNull String owningID)
	{
		this.owningID = owningID;
	}

	@Override
	@CheckForNull
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getOwningID()
	{
		return owningID;
	}

	@Override
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public boolean isForein()
	{
		// True exactly when an owning ID is present; a null ID, as passed by the ProjectInfo
		// constructor without one, gives false.
		return owningID != null;
	}
}
