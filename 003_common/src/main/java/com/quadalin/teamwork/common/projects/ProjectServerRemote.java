/*
 * Makes ProjectServer callable through Java RMI by adding the Remote marker, without adding any
 * members.
 */
package com.quadalin.teamwork.common.projects;

import java.rmi.Remote;

public interface ProjectServerRemote extends Remote, ProjectServer
{
}
