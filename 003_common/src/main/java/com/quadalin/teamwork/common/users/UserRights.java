package com.quadalin.teamwork.common.users;

import com.quadalin.annotation.InternalApi;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * <i>Internal API.</i> UserRights class defines the rights that can
 * be assigned to the users within teamwork server.
 * 
 * @deprecated
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class UserRights implements Serializable {

	/**
	 * Fixed stream identifier; changing it stops previously serialized UserRights instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 3947593019299726387L;

	/** 
	 * <i>Internal API.</i> 
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String READ_MODEL = "Read Model";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String EDIT_MODEL = "Edit Model";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String CREATE_PROJECT = "Create Project";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String REMOVE_PROJECT = "Remove Project";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String EDIT_PROPERTIES = "Edit Project Properties";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String ADMINISTER_PROJECT = "Administer Project";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String CREATE_USER = "Create User";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String REMOVE_USER = "Remove User";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String CHANGE_RIGHTS = "Change User Rights";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String ASSIGN_USER_TO_PROJECT = "Assign User To Project";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String LIST_NOT_ASSIGNED_PROJECTS = "List Not Assigned Projects";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String EDIT_USER = "Edit User Properties";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String ACCESS_USER_LIST = "Access User List";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String READ_MODULES = "Read Modules";
	/**
	 * <i>Internal API.</i>
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final String RENAME_CATEGORY = "Rename Category";
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final Set<String> SYSTEM_RIGHTS = new LinkedHashSet<String>(
			Arrays.asList(LIST_NOT_ASSIGNED_PROJECTS, CREATE_PROJECT, RENAME_CATEGORY,
					REMOVE_PROJECT, CREATE_USER, EDIT_USER, REMOVE_USER, ACCESS_USER_LIST));
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final Set<String> PROJECT_RIGHTS = new LinkedHashSet<String>(Arrays.asList(
			EDIT_MODEL, READ_MODEL, READ_MODULES, ASSIGN_USER_TO_PROJECT,
			EDIT_PROPERTIES, ADMINISTER_PROJECT));
	/**
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final Set<String> DEFAULT_SYSTEM_RIGHTS = new HashSet<String>(
			Arrays.asList(ACCESS_USER_LIST, LIST_NOT_ASSIGNED_PROJECTS));
	/** 
	 * <i>Internal API.</i> 
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public static final Set<String> DEFAULT_PROJECT_RIGHTS = new HashSet<String>(
			Arrays.asList(READ_MODEL, EDIT_MODEL, READ_MODULES));

	/**
	 * The only per-instance state. It is a HashSet, so iteration order, and with it the order in
	 * toString(), does not follow the order rights were added.
	 */
	private HashSet<String> mSet = new HashSet<String>();

	/**
	 * <i>Internal API.</i>
	 * 
	 * Constructor.
	 * 
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public UserRights() {
	}

	/**
	 * <i>Internal API.</i>
	 * 
	 * Sets rights.
	 * 
	 * @param rights
	 *            The list of rights separated with | character.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void setRights(@Nonnull String rights) {
		// Adds to the rights already held; unlike setRights(Set), it does not clear them first.
		// The pipe is escaped because split takes a regex. For example, "Read Model|Edit Model"
		// adds two rights. Repeated tokens collapse into one, and empty tokens, such as the one
		// before the leading "|" that toString writes, are skipped.
		for (String token : rights.split("\\|")) {
			if (!token.isEmpty()) {
				mSet.add(token);
			}
		}
	}

	/**
	 * <i>Internal API.</i>
	 * 
	 * Adds right.
	 * 
	 * @param right
	 *            A single right to be added.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void addRight(String right) {
		// Adding a right that is already held changes nothing.
		mSet.add(right);
	}

	/**
	 * <i>Internal API.</i>
	 * 
	 * Removes right.
	 * 
	 * @param right
	 *            A single right to be removed.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void clearRight(String right) {
		// Removing a right that is not held is a no-op.
		mSet.remove(right);
	}

	/**
	 * <i>Internal API.</i>
	 * 
	 * Checks if has rights to execute something.
	 * 
	 * @param operation
	 *            something to be executed
	 * @return <code>true</code> if has rights to execute something, or
	 *         <code>false</code> otherwise.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public boolean hasRightTo(String operation) {
		// Exact, case-sensitive match against the stored text. "Edit Model" matches EDIT_MODEL,
		// but "edit model" does not.
		return mSet.contains(operation);
	}

	/**
	 * <i>Internal API.</i>
	 * 
	 * Sets rights.
	 * 
	 * @param rights
	 *            Rights as a set of text tokens.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void setRights(Set<String> rights) {
		// Clearing first makes this a replace, not a merge. If rights is null, addAll throws after
		// the clear, leaving no rights.
		mSet.clear();
		mSet.addAll(rights);
	}

	/**
	 * <i>Internal API.</i>
	 * 
	 * Adds rights.
	 * 
	 * @param rights
	 *            Rights as a set of text tokens.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public void addRights(Set<String> rights) {
		// Merges into the existing rights; nothing already held is removed.
		mSet.addAll(rights);
	}

	/**
	 * <i>Internal API.</i>
	 * 
	 * Gets rights.
	 * 
	 * @return Rights as a set of text tokens.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public Set<String> getRights() {
		// Read-only view of the live set. Callers cannot modify it, but later changes through this
		// object show through it.
		return Collections.unmodifiableSet(mSet);
	}

	/**
	 * <i>Internal API.</i>
	 * 
	 * Getter for the rights of user in text format.
	 * 
	 * @return User rights in text format.
	 * @deprecated 
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public String toString() {
		// Every right is prefixed with "|". For example, {"Read Model", "Edit Model"} gives "|Read
		// Model|Edit Model" in set order, and no rights gives "".
		String result = "";
		for (String r : getRights()) {
			result = result.concat("|").concat(r);
		}
		return result;
	}

}
