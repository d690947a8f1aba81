package com.quadalin.teamwork.common.projects;

import com.quadalin.teamwork.common.users.SessionInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;

/**
 * Reads the project data of a CommitFullData from the rest of its stream.
 */
public interface DeserializationUtil
{
	ProjectData deserializationProjectData(ObjectInputStream input, SessionInfo sessionInfo, String user,
		String projectId, Collection<String> removed) throws IOException, ClassNotFoundException;
}
