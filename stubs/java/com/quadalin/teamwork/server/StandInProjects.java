// Stands in for the teamwork server's projects manager, project servers, repository migration and
// synchronization, which can't be had here.
//
// A folder of projects, one file <id>.properties a project. The server keeps its own projects in
// <data folder>/projects; a native repository (import, export, synchronize) is any folder in the
// same form. A project file holds:
//   id=<id>  name=<name>  author=<login>  location=<path>  sharedPackages=true|false
//   category=<category id>                        (server projects; categories.properties: id=name)
//   branch=<branch name>  branchedFrom=<project id>  branchedFromVersion=<n>   (branches only)
//   busy=true                                     (the project is locked by a running operation)
//   version.<n>=<user>|<date, ms>|<comment>       (n = 1, 2, ...)
//   version.<n>.used=<project id>:<version>,...   (the projects that version uses)
//   checkout.<element id>=<user>|<date, ms>       (elements checked out)
//   rights.<login>=<right>|<right>|...            (users of the project and their rights there)
package com.quadalin.teamwork.server;

import com.quadalin.teamwork.common.projects.CategoryInfo;
import com.quadalin.teamwork.common.projects.CheckoutData;
import com.quadalin.teamwork.common.projects.ElementCheckoutData;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.projects.ProjectServerRemote;
import com.quadalin.teamwork.common.projects.ProjectUserRights;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.projects.Version;
import com.quadalin.teamwork.common.server.RepositoryMigrationSupport;
import com.quadalin.teamwork.common.server.SynchronizationManager;
import com.quadalin.teamwork.common.server.TWServerException;
import com.quadalin.teamwork.common.synchronization.SynchronizationFailedException;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UserRights;

import java.io.File;
import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

public class StandInProjects
{
	private final StandInServer server;
	private final File folder;
	private final Map<String, Properties> projects = new TreeMap<>();
	private final Properties categories = new Properties();
	private final Map<String, Remote> projectServers = new HashMap<>();
	/** Native repositories opened by createRepositoryForMigrate, by session. */
	private final Map<String, StandInProjects> migrations = new HashMap<>();
	Remote stub;

	StandInProjects(StandInServer server, File folder) throws IOException
	{
		this.server = server;
		this.folder = folder;
		folder.mkdirs();
		File[] files = folder.listFiles((dir, name) -> name.endsWith(".properties"));
		for (File file : files != null ? files : new File[0])
		{
			Properties project = new Properties();
			StandInServer.load(project, file);
			projects.put(project.getProperty("id"), project);
		}
		StandInServer.load(categories, new File(server.dataFolder, "categories.properties"));
	}

	// ---- ProjectsManager ----

	public Collection<ProjectInfo> getProjectsInfos(SessionInfo session) throws RemoteException
	{
		server.check(session);
		List<ProjectInfo> result = new ArrayList<>();
		for (Properties project : projects.values())
		{
			result.add(info(project));
		}
		return result;
	}

	public ProjectInfo getProjectInfo(String id, SessionInfo session) throws RemoteException
	{
		server.check(session);
		Properties project = projects.get(id);
		return project == null ? null : info(project);
	}

	public Collection<String> getProjectsIDs(SessionInfo session) throws RemoteException
	{
		server.check(session);
		return new ArrayList<>(projects.keySet());
	}

	public Collection<String> getProjectsForUser(String userId, SessionInfo session) throws RemoteException
	{
		server.check(session);
		List<String> result = new ArrayList<>();
		for (Properties project : projects.values())
		{
			if (project.getProperty("rights." + userId) != null)
			{
				result.add(project.getProperty("id"));
			}
		}
		return result;
	}

	public Collection<String> getUsersForProject(String projectId, SessionInfo session) throws RemoteException
	{
		server.check(session);
		List<String> result = new ArrayList<>();
		for (String key : new TreeSet<>(project(projectId).stringPropertyNames()))
		{
			if (key.startsWith("rights."))
			{
				result.add(key.substring("rights.".length()));
			}
		}
		return result;
	}

	public UserRights getUserRightsForProject(String projectId, String userId, SessionInfo session) throws RemoteException
	{
		server.check(session);
		return StandInUsers.rights(project(projectId).getProperty("rights." + userId));
	}

	/** Null rights take the user off the project. */
	public void setUserRightsForProject(String projectId, UserRights rights, String userId, SessionInfo session)
		throws RemoteException
	{
		server.check(session);
		if (server.users.userInfo(userId) == null)
		{
			throw new TWServerException("User " + userId + " does not exist.");
		}
		Properties project = project(projectId);
		if (rights == null)
		{
			project.remove("rights." + userId);
		}
		else
		{
			project.setProperty("rights." + userId, StandInUsers.text(rights));
		}
		save(project);
		server.log("INFO", "rights of " + userId + " in " + project.getProperty("name") + " set to " + rights);
	}

	public Collection<ProjectUserRights> getUserRightsForProjects(String userId, SessionInfo session) throws RemoteException
	{
		List<ProjectUserRights> result = new ArrayList<>();
		for (String id : getProjectsForUser(userId, session))
		{
			result.add(new ProjectUserRights(id, getUserRightsForProject(id, userId, session)));
		}
		return result;
	}

	public ProjectInfo createProject(String name, String author, SessionInfo session, String location, boolean hasSharedPackages)
		throws RemoteException
	{
		server.check(session);
		Properties project = new Properties();
		project.setProperty("id", "PROJECT-" + UUID.randomUUID());
		project.setProperty("name", name);
		project.setProperty("author", author != null ? author : session.getLoginName());
		project.setProperty("location", location != null ? location
			: server.serverProperties.getProperty("repository.default.project.location", ""));
		project.setProperty("sharedPackages", Boolean.toString(hasSharedPackages));
		project.setProperty("version.1", project.getProperty("author") + "|" + System.currentTimeMillis() + "|Project created");
		projects.put(project.getProperty("id"), project);
		save(project);
		server.log("INFO", "project created: " + name);
		return info(project);
	}

	public void removeProject(String id, SessionInfo session) throws RemoteException
	{
		server.check(session);
		Properties project = project(id);
		projects.remove(id);
		new File(folder, id + ".properties").delete();
		Remote projectServer = projectServers.remove(id);
		if (projectServer != null)
		{
			StandInServer.unexport(projectServer);
		}
		server.log("INFO", "project removed: " + project.getProperty("name"));
	}

	public String getFullPathToProjectFile(String id, SessionInfo session) throws RemoteException
	{
		server.check(session);
		project(id);
		return new File(folder, id + ".properties").getAbsolutePath();
	}

	/** The locations of the projects, each once. */
	public List<String> getSuggestedPaths(SessionInfo session) throws RemoteException
	{
		server.check(session);
		Collection<String> paths = new TreeSet<>();
		for (Properties project : projects.values())
		{
			paths.add(project.getProperty("location", ""));
		}
		return new ArrayList<>(paths);
	}

	public ProjectServerRemote getProjectServer(String projectID, SessionInfo session) throws RemoteException
	{
		server.check(session);
		if (!projects.containsKey(projectID))
		{
			return null;
		}
		Remote projectServer = projectServers.get(projectID);
		if (projectServer == null)
		{
			projectServer = server.export(new ProjectServerImpl(projectID), ProjectServerRemote.class);
			projectServers.put(projectID, projectServer);
		}
		return (ProjectServerRemote)projectServer;
	}

	/** Reads the project's file again. */
	public void reloadProject(String projectId, SessionInfo session) throws RemoteException
	{
		server.check(session);
		Properties project = project(projectId);
		project.clear();
		try
		{
			StandInServer.load(project, new File(folder, projectId + ".properties"));
		}
		catch (IOException e)
		{
			throw new TWServerException("Cannot reload the project: " + e.getMessage());
		}
		server.log("INFO", "project reloaded: " + project.getProperty("name"));
	}

	public Collection<CategoryInfo> getCategories(SessionInfo session) throws RemoteException
	{
		server.check(session);
		List<CategoryInfo> result = new ArrayList<>();
		for (String id : new TreeSet<>(categories.stringPropertyNames()))
		{
			result.add(new CategoryInfo(id, categories.getProperty(id)));
		}
		return result;
	}

	/** Categories are flat here: the parent is not kept. */
	public CategoryInfo createCategory(String aParentId, String aName, SessionInfo session) throws RemoteException
	{
		server.check(session);
		String id = "CATEGORY-" + UUID.randomUUID();
		categories.setProperty(id, aName);
		StandInServer.save(categories, new File(server.dataFolder, "categories.properties"));
		server.log("INFO", "category created: " + aName);
		return new CategoryInfo(id, aName);
	}

	public void setProjectCategory(String aProjectId, String aCategoryId, SessionInfo session) throws RemoteException
	{
		server.check(session);
		if (categories.getProperty(aCategoryId) == null)
		{
			throw new TWServerException("No category " + aCategoryId + ".");
		}
		Properties project = project(aProjectId);
		project.setProperty("category", aCategoryId);
		save(project);
	}

	// ---- RepositoryMigrationSupport ----

	/** Opens the native repository in the given folder (made if missing). A repository opened before by
	 * this session is dropped; the projects already in the folder stay. */
	public ProjectsManager createRepositoryForMigrate(String repositoryName, boolean overrideExisting, SessionInfo session)
		throws RemoteException
	{
		server.check(session);
		destroyRepositoryForMigrate(session);
		File repository = new File(repositoryName);
		try
		{
			StandInProjects migration = new StandInProjects(server, repository);
			migration.stub = server.export(migration, ProjectsManager.class);
			migrations.put(StandInServer.key(session), migration);
			server.log("INFO", "native repository opened: " + repository.getAbsolutePath());
			return (ProjectsManager)migration.stub;
		}
		catch (IOException e)
		{
			throw new TWServerException("Cannot open the repository " + repositoryName + ": " + e.getMessage());
		}
	}

	public void destroyRepositoryForMigrate(SessionInfo session) throws RemoteException
	{
		server.check(session);
		StandInProjects migration = migrations.remove(StandInServer.key(session));
		if (migration != null)
		{
			StandInServer.unexport(migration.stub);
			for (Remote projectServer : migration.projectServers.values())
			{
				StandInServer.unexport(projectServer);
			}
		}
	}

	/** Writes the projects into the native repository in the given folder. */
	public void exportProjects(Collection<String> projectIds, String repositoryPath, SessionInfo session) throws RemoteException
	{
		server.check(session);
		for (String id : projectIds)
		{
			StandInServer.save(project(id), new File(repositoryPath, id + ".properties"));
			server.log("INFO", "project exported: " + project(id).getProperty("name") + " to " + repositoryPath);
		}
	}

	/** Reads the projects from the native repository in sourcePath, into the location targetRepository. */
	public void importProjects(Collection<String> projectIds, String targetRepository, String sourcePath, SessionInfo session)
		throws RemoteException
	{
		server.check(session);
		for (String id : projectIds)
		{
			Properties project = read(new File(sourcePath, id + ".properties"));
			project.setProperty("location", targetRepository);
			projects.put(id, project);
			save(project);
			server.log("INFO", "project imported: " + project.getProperty("name") + " from " + sourcePath);
		}
	}

	// ---- SynchronizationManager ----

	/**
	 * Takes the names and versions of the native repository's projects (those named projectName,
	 * or all when it is null) into the server's projects of the same ids; projects the server lacks
	 * are added.
	 */
	public void synchronizeByLocalNativeRepository(String projectName, String localRepositoryPath, String message)
		throws RemoteException, SynchronizationFailedException
	{
		File[] files = new File(localRepositoryPath).listFiles((dir, name) -> name.endsWith(".properties"));
		if (files == null)
		{
			throw new SynchronizationFailedException(localRepositoryPath + " is not a native repository.");
		}
		int count = 0;
		for (File file : files)
		{
			Properties source = read(file);
			if (projectName != null && !projectName.equals(source.getProperty("name")))
			{
				continue;
			}
			Properties project = projects.get(source.getProperty("id"));
			if (project == null)
			{
				project = source;
				projects.put(source.getProperty("id"), project);
			}
			else
			{
				project.keySet().removeIf(key -> key.toString().startsWith("version."));
				for (String key : source.stringPropertyNames())
				{
					if (key.startsWith("version.") || key.equals("name"))
					{
						project.setProperty(key, source.getProperty(key));
					}
				}
			}
			save(project);
			count++;
		}
		if (projectName != null && count == 0)
		{
			throw new SynchronizationFailedException("No project " + projectName + " in " + localRepositoryPath + ".");
		}
		server.log("INFO", count + " projects synchronized from " + localRepositoryPath + (message != null ? ": " + message : ""));
	}

	// ---- ProjectServer ----

	public class ProjectServerImpl
	{
		private final String id;

		ProjectServerImpl(String id)
		{
			this.id = id;
		}

		public List<Version> getVersions(SessionInfo session) throws RemoteException
		{
			server.check(session);
			Properties project = project(id);
			List<Version> versions = new ArrayList<>();
			for (int n = 1; project.getProperty("version." + n) != null; n++)
			{
				String[] parts = project.getProperty("version." + n).split("\\|", 3);
				Map<String, Integer> used = new HashMap<>();
				for (String use : project.getProperty("version." + n + ".used", "").split(","))
				{
					if (use.contains(":"))
					{
						used.put(use.substring(0, use.lastIndexOf(':')), Integer.valueOf(use.substring(use.lastIndexOf(':') + 1)));
					}
				}
				versions.add(new Version(parts[0], n, new Date(Long.parseLong(parts[1])), parts.length > 2 ? parts[2] : "", null, used));
			}
			return versions;
		}

		public Version getLastVersion(SessionInfo session) throws RemoteException
		{
			List<Version> versions = getVersions(session);
			return versions.isEmpty() ? null : versions.get(versions.size() - 1);
		}

		public CheckoutData getCheckoutData(SessionInfo session) throws RemoteException
		{
			server.check(session);
			Properties project = project(id);
			CheckoutData data = new CheckoutData();
			for (String key : project.stringPropertyNames())
			{
				if (key.startsWith("checkout."))
				{
					String[] parts = project.getProperty(key).split("\\|");
					data.addElementCheckoutData(new ElementCheckoutData(key.substring("checkout.".length()),
						project.getProperty("name"), id, parts[0], new Date(Long.parseLong(parts[1]))));
				}
			}
			return data;
		}

		public boolean isBusy(SessionInfo session) throws RemoteException
		{
			server.check(session);
			return Boolean.parseBoolean(project(id).getProperty("busy"));
		}
	}

	// ---- for the server ----

	/** Takes the removed user off every project. */
	void removeUserEverywhere(String login) throws RemoteException
	{
		for (Properties project : projects.values())
		{
			if (project.remove("rights." + login) != null)
			{
				save(project);
			}
		}
	}

	private ProjectInfo info(Properties project)
	{
		ProjectInfo info = new ProjectInfo(project.getProperty("name"), project.getProperty("branch"),
			project.getProperty("location", ""), project.getProperty("id"), null, project.getProperty("author"),
			project.getProperty("branchedFrom"), Integer.parseInt(project.getProperty("branchedFromVersion", "-1")));
		info.setHasSharedPackages(Boolean.parseBoolean(project.getProperty("sharedPackages")));
		return info;
	}

	private Properties project(String id) throws RemoteException
	{
		Properties project = projects.get(id);
		if (project == null)
		{
			throw new TWServerException("No project " + id + ".");
		}
		return project;
	}

	private Properties read(File file) throws RemoteException
	{
		if (!file.isFile())
		{
			throw new TWServerException("No project file " + file + ".");
		}
		Properties project = new Properties();
		try
		{
			StandInServer.load(project, file);
		}
		catch (IOException e)
		{
			throw new TWServerException("Cannot read " + file + ": " + e.getMessage());
		}
		return project;
	}

	private void save(Properties project) throws RemoteException
	{
		StandInServer.save(project, new File(folder, project.getProperty("id") + ".properties"));
	}
}
