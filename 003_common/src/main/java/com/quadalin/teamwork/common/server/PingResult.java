/*
 * Serializable value object returned by a ping. It bundles the server messages, an optional
 * commit-failure project info and a flag for a removed user. The fields are set only by the
 * three-argument constructor and are never changed after that. The no-argument constructor leaves
 * the list and the info null and the flag false.
 */
package com.quadalin.teamwork.common.server;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Holds messages from the server which comes once the client pinged the server.
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public class PingResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Raw List, so its element type is not checked, and getMessages returns this same reference.
	 */
	private List mMessages;
	private ProjectInfo mCommitFailedInfo;
	private boolean mRemoved;

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public PingResult()
	{
	}

	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public PingResult( List messages, ProjectInfo commitFailed, boolean isRemoved )
	{
		mMessages = messages;
		mCommitFailedInfo = commitFailed;
		mRemoved = isRemoved;
	}

	/**
	 * Returns commit failed information or <code>null</code>
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public ProjectInfo getCommitFailedMessage()
	{
		return mCommitFailedInfo;
	}

	/**
	 * Returns list of server messages.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public List getMessages()
	{
		return mMessages;
	}

	/**
	 * Returns <code>true</code> if the current user was removed.
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public boolean isRemovedUser()
	{
		return mRemoved;
	}

	@Override
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public String toString()
	{
		// Appends Object.toString, so the class name and identity hash follow the removed flag
		// directly, with no separator between them.
		return "msg:" + mMessages + " commit failed:" + mCommitFailedInfo + " removed:" + mRemoved + super.toString();
	}
}
