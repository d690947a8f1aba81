/*
 * Exposes project metadata as a whole collection or by ID; only the single-ID lookup declares
 * RemoteException.
 */
package com.quadalin.teamwork.common.projects;

import java.rmi.RemoteException;
import java.util.Collection;

public interface ProjectInfoProvider
{
	Collection<ProjectInfo> getProjectsInfos();

	ProjectInfo getProjectInfo(String projectID) throws RemoteException;
}
