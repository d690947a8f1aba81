package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Holds four independent maps built on plain HashMaps with no synchronisation. Element checkouts
 * are keyed by element ID and then owner ID. Modules use the concatenated element+owner key,
 * decompositions use the element ID alone, and options are keyed by project ID and then element
 * ID.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CheckoutData implements Serializable, Cloneable
{

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public CheckoutData()
	{
		super();
	}

	/**
	 * The UID is fixed, so field names form part of the serialized form. Renaming a map field
	 * loses its contents when reading data written earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The map is used to get checkout of the element. If key pair is {element id, owner id}
	 */
	private HashMap<String, Map<String, ElementCheckoutData>> mData = new HashMap<String, Map<String, ElementCheckoutData>>();
	/**
	 * The map is used to get checkout of the module. If key pair is {element id, owner id}
	 */
	private HashMap<String, ElementCheckoutData> mModules = new HashMap<String, ElementCheckoutData>();
	
	/**
	 * The map is used to get checkout of the module decomposition
	 */
	private HashMap<String, ElementCheckoutData> mModulesDecompositions = new HashMap<String, ElementCheckoutData>();
	
	/**
	 * The map is used to get checkout of options elements, keyed by project id and element id.
	 */
	private HashMap<String, Map<String, ElementCheckoutData>> mOptions = new HashMap<String, Map<String,ElementCheckoutData>>();

	/**
	 * Add checkout data.
	 * 
	 * @param data
	 *            data about checked out element.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void addElementCheckoutData(@Nonnull ElementCheckoutData data)
	{
		// One inner map per element ID, holding one entry per owner. The inner map starts at
		// capacity 1 and grows if further owners check out the same element.
		Map<String, ElementCheckoutData> map = mData.get(data.getElementID());
		if(map == null)
		{
			map = new HashMap<String, ElementCheckoutData>(1);
			mData.put(data.getElementID(), map);
		}
		// Adding again for the same element and owner replaces the earlier entry.
		map.put(data.getOwnerID(), data);
	}

	/**
	 * Add module checkout data.
	 * 
	 * @param data
	 *            data about checked out module.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void addModuleCheckoutData(@Nonnull ElementCheckoutData data)
	{
		// The key is the two IDs concatenated, e.g. element "E1" and owner "O2" give "E1O2".
		// Adding the same pair again replaces the earlier entry.
		mModules.put(constructModuleKey(data.getElementID(), data.getOwnerID()), data);
	}

	/**
	 * Add module decomposition checkout data.
	 * 
	 * @param data
	 *            data about checked out module decomposition.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void addModuleDecompositionCheckoutData(@Nonnull ElementCheckoutData data)
	{
		// Keyed by element ID only. A later add for the same element replaces the earlier entry
		// whatever its owner.
		mModulesDecompositions.put(data.getElementID(), data);
	}

	/**
	 * Element is identified by id and the owner id. If list of owners is longer than 1, method
	 * returns data about element checked out by <code>ownerID</code>. If <code>ownerID</code> is
	 * <code>null</code>, and the elements is checked out by different owners, then method returns
	 * data about the first element out of all elements being checked out.
	 * <p>
	 * If not checkout data is found for demanded keys, this method returns <code>null</code>.
	 * 
	 * @param elementID
	 *            ID of searched element. Mandatory param.
	 * @param ownerID
	 *            ID of owner of the element. Can be <code>null</code>.
	 * @return information on element checked out by given element ID and ownerID. If there is no
	 *         checked out data for the key <code>null</code> is returned.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public ElementCheckoutData getElementCheckoutDataFor(@Nonnull String elementID,
			@CheckForNull String ownerID)
	{
		Map<String, ElementCheckoutData> elementsData = mData.get(elementID);
		if(elementsData != null)
		{
			if(ownerID != null)
			{
				// With an owner given, only that exact owner's entry is returned. There is no
				// fallback to other owners.
				return elementsData.get(ownerID);
			}
			else
			{
				// The size check is needed because removeUser and
				// removeElementCheckoutDataForProject can leave empty inner maps behind.
				if(elementsData.size() > 0)
				{
					// Returns whichever entry HashMap iteration yields first. That order is
					// unspecified and is not insertion order.
					return elementsData.values().iterator().next();
				}
			}
		}
		return null;
	}

	/**
	 * Method returns collection of element checkout data using a given element id.
	 * 
	 * @param elementID
	 *            ID of searched element. Mandatory param.
	 * @return collection of {@link ElementCheckoutData} containing all possition for given element
	 *         id.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public Collection<ElementCheckoutData> getElementCheckoutDataFor(@Nonnull String elementID)
	{
		Map<String, ElementCheckoutData> data = mData.get(elementID);
		if(data != null)
		{
			// This is a live view of the inner map, so removing through it changes this object. It
			// may be empty for an element whose owners were all removed.
			return data.values();
		}
		// The empty list is immutable, so callers must not add to the result.
		return Collections.emptyList();
	}

	/**
	 * Element is identified by ID and the owner ID.
	 * 
	 * @param elementID
	 *            ID of searched element
	 * @param ownerID
	 *            ID of owner of searched element
	 * @return information on module checked out by given element ID and ownerID. If there is no
	 *         checked out data for the module key <code>null</code> is returned.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public ElementCheckoutData getModuleCheckoutDataFor(@Nonnull String elementID,
			@Nonnull String ownerID)
	{
		return mModules.get(constructModuleKey(elementID, ownerID));

	}

	/**
	 * Remove checkout data defined by element id.
	 * 
	 * @param elementIds
	 *            collection of checked out element IDs
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeElementCheckoutDataFor(@Nonnull Collection<String> elementIds)
	{
		for(String elementId : elementIds)
		{
			removeElementCheckoutDataFor(elementId);
		}
	}

	/**
	 * Remove all checkout data defined by element id.
	 * 
	 * @param elementId
	 *            of checked out element
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeElementCheckoutDataFor(@Nonnull String elementId)
	{
		// Drops the entries of every owner of the element at once.
		mData.remove(elementId);

	}

	/**
	 * Remove module checkout data defined by element ids and owner id.
	 * 
	 * @param elementIds
	 *            of checked out elements
	 * @param ownerId
	 *            owner of checked out elements
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeModuleCheckoutDataFor(@Nonnull Collection<String> elementIds,
			@Nonnull String ownerId)
	{
		for(String elementId : elementIds)
		{
			removeModuleCheckoutDataFor(elementId, ownerId);
		}
	}

	/**
	 * Remove all checkout data declared for a certain project ID.
	 * 
	 * @param projectId
	 *            of a module
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeModuleCheckoutDataForProject(@Nonnull String projectId)
	{
		// Module keys do not contain the project ID, so every module entry has to be scanned.
		Iterator<ElementCheckoutData> iter = mModules.values().iterator();
		while(iter.hasNext())
		{
			ElementCheckoutData eledata = iter.next();
			String pId = eledata.getProjectID();
			// Calling equals on the argument means an entry with a null project ID never matches.
			if(projectId.equals(pId))
			{
				iter.remove();
			}
		}
	}

	/**
	 * Remove checkout data defined by element id and owner id.
	 * 
	 * @param elementId
	 *            of checked out element
	 * @param ownerId
	 *            owner of checked out element
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeModuleCheckoutDataFor(@Nonnull String elementId, @Nonnull String ownerId)
	{
		mModules.remove(constructModuleKey(elementId, ownerId));
	}

	/**
	 * All elements which are checked out.
	 * 
	 * @return {@link Collection} of {@link ElementCheckoutData}
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Nonnull
	public Collection<ElementCheckoutData> getElementsCheckoutData()
	{
		// Each call builds a new list, so callers may modify it. The entries themselves are shared
		// with this object.
		ArrayList<ElementCheckoutData> ret = new ArrayList<ElementCheckoutData>();
		for(Map<String, ElementCheckoutData> map : mData.values())
		{
			if(map != null)
			{
				ret.addAll(map.values());
			}
		}
		return ret;
	}

	/**
	 * Remove all checkout data declared for a certain project ID.
	 * 
	 * @param projectId
	 *            of a module
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeElementCheckoutDataForProject(@Nonnull String projectId)
	{
		// Emptied inner maps are left in mData with their element ID keys.
		for(Map<String, ElementCheckoutData> map : mData.values())
		{
			if(map != null)
			{
				Iterator<ElementCheckoutData> iter = map.values().iterator();
				while(iter.hasNext())
				{
					ElementCheckoutData ed = iter.next();
					String id = ed.getProjectID();
					if(projectId.equals(id))
					{
						iter.remove();
					}
				}
			}
		}
	}

	/**
	 * All modules which are checked out.
	 * 
	 * @return {@link Collection} of {@link ElementCheckoutData}
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Nonnull
	public Collection<ElementCheckoutData> getModulesCheckoutData()
	{
		// Live view of mModules, so later adds and removals show through it.
		return mModules.values();
	}

	/**
	 * All decompositions of modules which are checked out.
	 * 
	 * @return {@link Collection} of {@link ElementCheckoutData}
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Nonnull
	public Collection<ElementCheckoutData> getModulesDecompositionsCheckoutData()
	{
		return mModulesDecompositions.values();
	}

	/**
	 * Removes all element checkout information made by a given user.
	 * 
	 * @param user
	 *            of changes to clean
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeUser(@Nonnull String user)
	{
		// Only element checkouts are cleared. Module, decomposition and options entries of the
		// user stay, and emptied inner maps remain in mData.
		ArrayList<String> keys = new ArrayList<String>(mData.keySet());
		for(String key : keys)
		{
			Map<String, ElementCheckoutData> map = mData.get(key);
			if(map != null)
			{
				Iterator<ElementCheckoutData> iter = map.values().iterator();
				while(iter.hasNext())
				{
					ElementCheckoutData ed = iter.next();
					if(ed.getUser().equals(user))
					{
						iter.remove();
					}
				}
			}
		}
	}

	/**
	 * Gets all checked out elements, made by a given user.
	 * 
	 * @param user
	 *            user who made the checkout
	 * @return checkout data of the user's elements
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Nonnull
	public Collection<ElementCheckoutData> getElementsCheckoutedBy(@Nonnull String user)
	{
		Collection<ElementCheckoutData> res = new ArrayList<ElementCheckoutData>();
		// Iterates a fresh copy, so the result is unaffected by later changes to this object.
		for(ElementCheckoutData ed : this.getElementsCheckoutData())
		{
			if(ed.getUser().equals(user))
			{
				res.add(ed);
			}
		}
		return res;
	}

	/**
	 * Get all modules checked out by given user
	 * 
	 * @param user
	 *            user who made the checkout
	 * @return checkout data of the user's modules
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Nonnull
	public Collection<ElementCheckoutData> getModulesCheckoutedBy(@Nonnull String user)
	{
		Collection<ElementCheckoutData> res = new ArrayList<ElementCheckoutData>();
		for(ElementCheckoutData ed : this.getModulesCheckoutData())
		{
			if(ed.getUser().equals(user))
			{
				res.add(ed);
			}
		}
		return res;
	}

	/**
	 * Return all users who made checkout.
	 * 
	 * @return collection of user names
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Nonnull
	public Collection<String> getAllUsers()
	{
		// Users are listed once each, in first-seen order: elements, then modules, then
		// decompositions. Options checkouts are not included.
		ArrayList<String> users = new ArrayList<String>();

		collectUsers(this.getElementsCheckoutData(), users);

		collectUsers(this.getModulesCheckoutData(), users);

		collectUsers(this.getModulesDecompositionsCheckoutData(), users);

		return users;
	}

	private void collectUsers(@Nonnull Collection<ElementCheckoutData> checkData,
			@Nonnull Collection<String> users)
	{
		for(ElementCheckoutData ed : checkData)
		{
			String usr = ed.getUser();
			// contains on the list is a linear scan, so the cost grows with users times entries.
			if(!users.contains(usr))
			{
				users.add(usr);
			}
		}
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone copies field references; the maps reassigned below get fresh copies.
		CheckoutData retObj = (CheckoutData)super.clone();

		retObj.mData = new HashMap<String, Map<String, ElementCheckoutData>>();
		Set<String> elemIds = mData.keySet();
		for(String elemId : elemIds)
		{
			Map<String, ElementCheckoutData> owner2data = mData.get(elemId);
			if(owner2data != null)
			{
				Map<String, ElementCheckoutData> map = new HashMap<String, ElementCheckoutData>(
						owner2data.size());
				retObj.mData.put(elemId, map);
				for(Map.Entry<String, ElementCheckoutData> entry : owner2data.entrySet())
				{
					ElementCheckoutData ecd = entry.getValue();
					// Each entry is cloned so that changes to the copy's entries do not reach the
					// original.
					map.put(entry.getKey(), (ElementCheckoutData)ecd.clone());

				}
			}
		}
		retObj.mModules = new HashMap<String, ElementCheckoutData>();
		for(Map.Entry<String, ElementCheckoutData> entry : mModules.entrySet())
		{
			ElementCheckoutData ecd = entry.getValue();
			retObj.mModules.put(entry.getKey(), (ElementCheckoutData)ecd.clone());
		}
		retObj.mModulesDecompositions = new HashMap<String, ElementCheckoutData>();
		for(Map.Entry<String, ElementCheckoutData> entry : mModulesDecompositions.entrySet())
		{
			ElementCheckoutData ecd = entry.getValue();
			retObj.mModulesDecompositions.put(entry.getKey(), (ElementCheckoutData)ecd.clone());
		}
		retObj.mOptions = new HashMap<String, Map<String, ElementCheckoutData>>();
		for(Map.Entry<String, Map<String, ElementCheckoutData>> projEntry : mOptions.entrySet())
		{
			Map<String, ElementCheckoutData> map = new HashMap<String, ElementCheckoutData>();
			retObj.mOptions.put(projEntry.getKey(), map);
			for(Map.Entry<String, ElementCheckoutData> entry : projEntry.getValue().entrySet())
			{
				map.put(entry.getKey(), (ElementCheckoutData)entry.getValue().clone());
			}
		}

		return retObj;
	}

	/**
	 * Append checkout data to existing.
	 * 
	 * @param data
	 *            to append
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void append(@Nonnull CheckoutData data)
	{
		// putAll replaces whole entries. For an element ID present in both objects, only the owner
		// map from data is kept rather than the two being merged.
		mModules.putAll(data.mModules);

		mData.putAll(data.mData);

		mModulesDecompositions.putAll(data.mModulesDecompositions);

		for(Map<String, ElementCheckoutData> map : data.mOptions.values())
		{
			for(ElementCheckoutData ed : map.values())
			{
				addOptionsCheckoutData(ed);
			}
		}
	}

	private static String constructModuleKey(@Nonnull String elementID, @Nonnull String ownerID)
	{
		// No separator is inserted between the two IDs.
		return elementID + ownerID;
	}

	/**
	 * Gets checkout data of decomposition model with given ID.
	 * 
	 * @param moduleId
	 *            of a module, owned by decomposition model
	 * @return corresponding checkout information
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@CheckForNull
	public ElementCheckoutData getDecompositionModelCheckoutData(String moduleId)
	{
		// Returns null when the module has no decomposition checkout.
		return mModulesDecompositions.get(moduleId);
	}

	/**
	 * Removes checkout data for a given module, owned by a decomposition model.
	 * 
	 * @param moduleId
	 *            of a module, owned by decomposition model
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeDecompositionModelCheckoutData(@Nonnull String moduleId)
	{
		mModulesDecompositions.remove(moduleId);
	}

	/**
	 * Returns corresponding options checkout data
	 * 
	 * @param projectId
	 *            ID of the project
	 * @param optionsId
	 *            ID of the options element
	 * @return checkout data, or <code>null</code> if there is none
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@CheckForNull
	public ElementCheckoutData getOptionsCheckoutData(@Nonnull String projectId,
			@Nonnull String optionsId)
	{
		Map<String, ElementCheckoutData> map = mOptions.get(projectId);
		// Returns null both when the project has no options and when the element is absent.
		return (map != null) ? map.get(optionsId) : null;
	}

	/**
	 * Returns all options checkout data of a project.
	 * 
	 * @param projectId
	 *            ID of the project
	 * @return checkout data, empty if there is none
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	@Nonnull
	public Collection<ElementCheckoutData> getOptionsCheckoutData(@Nonnull String projectId)
	{
		Map<String, ElementCheckoutData> map = mOptions.get(projectId);
		// Returns a live view of the project's map, or an immutable empty set.
		return (map != null) ? map.values() : Collections.<ElementCheckoutData> emptySet();
	}


	/**
	 * Adds options checkout data under its project ID and element ID.
	 * 
	 * @param data
	 *            data about checked out options element
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void addOptionsCheckoutData(@Nonnull ElementCheckoutData data)
	{
		String projectID = data.getProjectID();
		Map<String, ElementCheckoutData> map = mOptions.get(projectID);
		if( map == null )
		{
			map = new HashMap<String, ElementCheckoutData>();
			mOptions.put(projectID, map);
		}
		// The owner is not part of the key, so a later add for the same project and element
		// replaces the earlier entry.
		map.put(data.getElementID(), data);
	}

	/**
	 * Removes options checkout data; drops the project entry once it is empty.
	 * 
	 * @param projectId
	 *            ID of the project
	 * @param optionsId
	 *            ID of the options element
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void removeOptionsCheckoutData(@Nonnull String projectId, @Nonnull String optionsId)
	{
		Map<String, ElementCheckoutData> map = mOptions.get(projectId);
		if(map != null)
		{
			map.remove(optionsId);
			// Empty project maps are dropped, so mOptions never keeps an empty inner map, unlike
			// mData.
			if(map.isEmpty())
			{
				mOptions.remove(projectId);
			}
		}
	}
}
