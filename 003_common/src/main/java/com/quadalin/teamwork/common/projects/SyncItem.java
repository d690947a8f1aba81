package com.quadalin.teamwork.common.projects;

import javax.annotation.CheckForNull;

/**
 * An item that is either local or owned by another (synchronized) repository.
 */
public interface SyncItem
{
	/**
	 * @return the id of the owner, null for a local item
	 */
	@CheckForNull
	String getOwningID();

	/**
	 * @return true when the item is owned elsewhere
	 */
	boolean isForein();
}
