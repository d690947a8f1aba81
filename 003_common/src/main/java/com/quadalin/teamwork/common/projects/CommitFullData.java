/*
 * CommitFullData carries the data of one commit: a project ID, a collection of removed strings,
 * session info, a user name and the project data. All of these fields are transient, so they are
 * serialized only by the custom writeObject and readObject, in one fixed order. On reading, the
 * project data is built by the shared static util from the stream and the four values read before
 * it. util therefore has to be assigned before any instance is deserialized.
 */
package com.quadalin.teamwork.common.projects;

import com.quadalin.annotation.InternalApi;
import com.quadalin.teamwork.common.users.SessionInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;

@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public class CommitFullData implements Serializable
{
	/**
	 * Being transient, none of these fields is written by defaultWriteObject; each one travels
	 * only through the explicit writes and reads below.
	 */
	private transient String projectId;
	private transient Collection<String> removed;
	private transient SessionInfo sessionInfo;
	private transient String user;
	private transient ProjectData projectData;

	/**
	 * This is static, so one helper serves every instance in the process, and readObject depends
	 * on it having been set.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public static DeserializationUtil util;

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public CommitFullData()
	{

	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getProjectId()
	{
		return projectId;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setProjectId(String projectId)
	{
		this.projectId = projectId;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public Collection<String> getRemoved()
	{
		return removed;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setRemoved(Collection<String> removed)
	{
		this.removed = removed;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public SessionInfo getSessionInfo()
	{
		return sessionInfo;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setSessionInfo(SessionInfo sessionInfo)
	{
		this.sessionInfo = sessionInfo;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public String getUser()
	{
		return user;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setUser(String user)
	{
		this.user = user;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public ProjectData getProjectData()
	{
		return projectData;
	}

	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public void setProjectData(ProjectData projectData)
	{
		this.projectData = projectData;
	}

	private void writeObject(ObjectOutputStream output) throws IOException
	{
		// This writes nothing of this class's own, since every field is transient, but it keeps
		// the standard serialization stream layout.
		output.defaultWriteObject();
		output.writeObject(sessionInfo);
		output.writeObject(user);
		// writeUTF cannot take null, so projectId must be set before an instance is serialized.
		output.writeUTF(projectId);
		output.writeObject(removed);
		output.writeObject(projectData);
	}

	@SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException
	{
		// These reads must follow the same order and use the same methods as the writes in
		// writeObject, or the stream fields will be misread.
		input.defaultReadObject();
		sessionInfo = (SessionInfo)input.readObject();
		user = (String)input.readObject();
		projectId = input.readUTF();
		removed = (Collection<String>)input.readObject();
		// The project data is not read directly. It is left to util, which receives the stream
		// together with the session, user, project ID and removed values read just before it.
		projectData = util.deserializationProjectData(input, sessionInfo, user, projectId, removed);
	}
}
