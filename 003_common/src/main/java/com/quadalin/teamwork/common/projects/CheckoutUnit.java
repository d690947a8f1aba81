/*
 * Pairs an element ID with an owner ID as one value, with equality and hashing built from both, so
 * two units match only when both IDs are equal. The element ID is set once in the constructor;
 * only the owner ID can change afterward.
 */
package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CheckoutUnit implements Serializable, Cloneable
{
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public CheckoutUnit(String elementID, String ownerID)
	{
		super();
		mElementID = elementID;
		mOwnerID = ownerID;
	}

	private String mElementID, mOwnerID;

	private static final long serialVersionUID = 1L;

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getElementID()
	{
		return mElementID;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getOwnerID()
	{
		return mOwnerID;
	}

	/**
	 * @param ownerID
	 *            The ownerID to set.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setOwnerID(String ownerID)
	{
		// Because equals and hashCode read the owner ID, changing it alters the hash of a unit
		// already held as a key in a hash-based collection.
		mOwnerID = ownerID;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof CheckoutUnit)
		{
			CheckoutUnit cmpCU = (CheckoutUnit)obj;
			// Both IDs are dereferenced here, so a unit built with a null ID throws
			// NullPointerException.
			return ((this.mElementID.equals(cmpCU.mElementID)) && this.mOwnerID
					.equals(cmpCU.mOwnerID));
		}
		else
		{
			return false;
		}

	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Override
	public int hashCode()
	{
		// Weighting the element hash by 13 usually makes swapped IDs hash differently: (a,b) gives
		// 13*h(a)+h(b), while (b,a) gives 13*h(b)+h(a). Int overflow simply wraps.
		return 13 * mElementID.hashCode() + mOwnerID.hashCode();
	}

}
