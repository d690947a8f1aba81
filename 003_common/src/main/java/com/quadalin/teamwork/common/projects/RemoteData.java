package com.quadalin.teamwork.common.projects;

/**
 * A piece of project data stored on the server under its own entry.
 */
public interface RemoteData
{
	/**
	 * @return the name of the data's entry in the project data
	 */
	String getDataID();
}
