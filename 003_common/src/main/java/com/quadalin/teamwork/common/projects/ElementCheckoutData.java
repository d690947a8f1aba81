package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;

import java.util.Date;

/**
 * This class stores information, needed to perform initial checkout for a given model element
 *
 * @deprecated
 *
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class ElementCheckoutData
	extends CheckoutUnit
{
	/**
	 * Kept fixed so that instances serialized earlier can still be read; changing it makes them
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String mUser;
	private String mProjectID;
	private String mProjectName;
	private Date mDate;

	/**
	 * Creates a new instance of ElementCheckoutData
	 * @param moduleID the id of the module to which the given element belongs
	 * @param projectID the id of the project data in which given element is found
	 * @param projectName the name of the project
	 * @param user the name of the user, who initiated initial checkout
	 * @param date the date and time when initial checkout was accomplished
	 * @deprecated
	 *
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public ElementCheckoutData(
			final String moduleID,
			final String projectName,
			final String projectID,
			final String user,
			final Date date)
	{
		// projectName goes to the superclass and is also kept in mProjectName for getProjectName.
		super(moduleID, projectName);
		mProjectName = projectName;
		mProjectID = projectID;
		mUser = user;
		mDate = date;
	}

	/**
	 * This method performs creation of clone instance of ElementCheckoutData
	 * @return the clone instance of the ElementCheckoutData
	 * @throws java.lang.CloneNotSupportedException
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	@Override
	public Object clone() throws CloneNotSupportedException
	{
	    try
	    {
	        // Date is mutable, so it is copied to keep the clone's date apart from this one's. The
	        // String fields can be shared because strings are immutable.
	        ElementCheckoutData object = (ElementCheckoutData) super.clone();
	        // A null date is allowed and stays null in the clone.
	        if (mDate != null)
	        {
	            object.mDate = (Date) mDate.clone();
	        }
	        return object;
	    }
	    catch (final CloneNotSupportedException e)
	    {
	        throw e;
	    }
	}

	/**
	 * This method retrieves user, who initiated initial checkout
	 * @return user, who initiated initial checkout
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public String getUser()
	{
		return mUser;
	}

	/**
	 * This method retrieves ID of the project data in which given model element is found
	 * @return the ID of the project data in which given model element is found
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public String getProjectID()
	{
		return mProjectID;
	}

	/**
	 * This method sets project ID of given checked out element
	 * @param projectID The project ID of the project this model element was checked
	 * out from.
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public void setProjectID(String projectID)
	{
		mProjectID = projectID;
	}

	/**
	 * This method retrieves name of the project in which initial checkout was performed
	 * @return The name of the project this model element was checked out from.
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public String getProjectName()
	{
		return mProjectName;
	}

	/**
	 * This method stores name of the project into the class field
	 * @param projectName the name of the project
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public void setProjectName(String projectName)
	{
		mProjectName = projectName;
	}

	/**
	 * This method retrieves the date and time at which initial checkout was accomplished
	 * @return The date and time at which initial checkout was accomplished
	 * @deprecated
	 */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
	public Date getDate()
	{
		// The stored Date is returned as is, so changes made by the caller show in this object.
		return mDate;
	}
}
