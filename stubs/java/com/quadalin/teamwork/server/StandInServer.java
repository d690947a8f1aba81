// Stands in for the teamwork server, which can't be had here: a small RMI server on loopback that
// serves the calls the admin console and its commands make, on its own state.
//
// Settings (a properties file; its path is the first argument or the system property
// "standin.settings", default stubs/standin-server.properties; relative paths in it are taken from
// the settings file's folder):
//   port                    RMI registry port (default 1100); "LookUpService" is bound there
//   data.folder             folder of the server's state (default standin-data)
//   seed.folder             optional folder copied to the data folder when that does not exist yet
//   administrator.name      the administrator's login name
//   administrator.password  the administrator's password
//   keystore                optional JKS key store: when set, the registry and every object are
//                           served over SSL with its key (the client trusts the same file)
//   keystore.password       the key store's password
// The data folder holds: server.properties (server properties as the console edits them; missing
// keys take TWServerEnvironment's defaults), users.properties (see StandInUsers), projects/ (one
// file per project, see StandInProjects), categories.properties (id=name), server.log (the log
// getServerLogFile hands out) and saved/<project name>/<name> (what saveData gets).
package com.quadalin.teamwork.server;

import com.quadalin.teamwork.common.TWServerEnvironment;
import com.quadalin.teamwork.common.projects.ProjectData;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.repository.RepositoryInfo;
import com.quadalin.teamwork.common.repository.RepositoryInfoImpl;
import com.quadalin.teamwork.common.repository.RepositoryInfoProvider;
import com.quadalin.teamwork.common.repository.RepositoryType;
import com.quadalin.teamwork.common.server.MUServer;
import com.quadalin.teamwork.common.server.NotSupportedVersionException;
import com.quadalin.teamwork.common.server.PingResult;
import com.quadalin.teamwork.common.server.RepositoryMigrationSupport;
import com.quadalin.teamwork.common.server.SSLUtils;
import com.quadalin.teamwork.common.server.Server;
import com.quadalin.teamwork.common.server.ServerLocator;
import com.quadalin.teamwork.common.server.ServerStream;
import com.quadalin.teamwork.common.server.SynchronizationManager;
import com.quadalin.teamwork.common.server.TWSSslRMIClientSocketFactory;
import com.quadalin.teamwork.common.server.TWServerException;
import com.quadalin.teamwork.common.users.DuplicateSessionException;
import com.quadalin.teamwork.common.users.IncorrectLoginException;
import com.quadalin.teamwork.common.users.LoginInfo;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UsersManager;
import com.quadalin.utils.crypto.RsaCipher;

import org.apache.commons.codec.binary.Hex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.KeyPair;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer
{
	/** The repository types the server offers. */
	static final List<RepositoryType> REPOSITORY_TYPES = Arrays.asList(RepositoryInfoProvider.NATIVE_REPOSITORY_TYPE,
		RepositoryInfoProvider.SVN_REPOSITORY_TYPE, RepositoryInfoProvider.CLEAR_CASE_REPOSITORY_TYPE,
		RepositoryInfoProvider.DESIGN_SYNC_REPOSITORY_TYPE);

	final Properties settings = new Properties();
	final File dataFolder;
	final String adminName;
	final String adminPassword;
	final Properties serverProperties = new Properties();
	final StandInUsers users;
	final StandInProjects projects;
	/** Live sessions by key (see key()), each with the messages waiting for its next ping. */
	final Map<String, Session> sessions = new LinkedHashMap<>();
	/** Sessions the server ended, with the messages their last ping hands over. */
	final Map<String, List<String>> endedSessions = new LinkedHashMap<>();
	private final File settingsFolder;
	private final KeyPair keyPair;
	private final List<Remote> exported = new ArrayList<>();
	private RMIClientSocketFactory clientSockets;
	private RMIServerSocketFactory serverSockets;
	private Registry registry;
	private int port;
	private Remote muServer;
	private String debugLevel = "INFO";
	private boolean running;

	static class Session
	{
		final SessionInfo info;
		final List<String> messages = new ArrayList<>();

		Session(SessionInfo info)
		{
			this.info = info;
		}
	}

	public static void main(String[] args) throws Exception
	{
		String path = args.length > 0 ? args[0] : System.getProperty("standin.settings", "stubs/standin-server.properties");
		StandInServer server = new StandInServer(new File(path));
		server.start(Integer.parseInt(server.settings.getProperty("port", "1100")));
		System.out.println("Stand-in teamwork server on 127.0.0.1:" + server.port + " (" + server.dataFolder + ")");
		// Waits until shut down, also when started through a launcher that ends with main.
		synchronized (server)
		{
			while (server.running)
			{
				server.wait();
			}
		}
	}

	public StandInServer(File settingsFile) throws Exception
	{
		try (InputStream in = new FileInputStream(settingsFile))
		{
			settings.load(in);
		}
		settingsFolder = settingsFile.getAbsoluteFile().getParentFile();
		dataFolder = file(settings.getProperty("data.folder", "standin-data"));
		String seed = settings.getProperty("seed.folder", "");
		if (seed.length() > 0 && !dataFolder.exists())
		{
			dataFolder.getParentFile().mkdirs();
			Path from = file(seed).toPath();
			try (Stream<Path> paths = Files.walk(from))
			{
				for (Path path : (Iterable<Path>)paths::iterator)
				{
					Files.copy(path, dataFolder.toPath().resolve(from.relativize(path).toString()));
				}
			}
		}
		dataFolder.mkdirs();
		adminName = settings.getProperty("administrator.name");
		adminPassword = settings.getProperty("administrator.password");
		TWServerEnvironment.getSaveConfiguration(serverProperties);
		load(serverProperties, new File(dataFolder, "server.properties"));
		keyPair = RsaCipher.generateKeyPair(1024);
		users = new StandInUsers(this);
		projects = new StandInProjects(this, new File(dataFolder, "projects"));
	}

	/**
	 * Creates the registry on 127.0.0.1 at the given port (0: a free one), binds the lookup
	 * service and returns the port.
	 */
	public synchronized int start(int aPort) throws Exception
	{
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		String keystore = settings.getProperty("keystore", "");
		SSLContext ssl = null;
		if (keystore.length() > 0)
		{
			char[] password = settings.getProperty("keystore.password", "").toCharArray();
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(SSLUtils.loadKeyStore(file(keystore), password), password);
			ssl = SSLUtils.createSSLContext(kmf.getKeyManagers(), null);
			// the client's own SSL socket factory, which trusts the key store the console names
			clientSockets = new TWSSslRMIClientSocketFactory();
		}
		serverSockets = new LoopbackSockets(ssl);
		if (aPort == 0)
		{
			try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress()))
			{
				aPort = free.getLocalPort();
			}
		}
		port = aPort;
		registry = LocateRegistry.createRegistry(port, clientSockets, serverSockets);
		muServer = export(this, MUServer.class, Server.class, RepositoryInfoProvider.class);
		users.stub = (UsersManager)export(users, UsersManager.class);
		projects.stub = export(projects, ProjectsManager.class, RepositoryMigrationSupport.class, SynchronizationManager.class);
		registry.rebind("LookUpService", export(this, ServerLocator.class));
		running = true;
		log("INFO", "server started on port " + port + (ssl != null ? " (SSL)" : ""));
		return port;
	}

	public synchronized boolean isRunning()
	{
		return running;
	}

	/** Stops serving: the registry and every exported object are unexported. */
	public synchronized void stop()
	{
		if (!running)
		{
			return;
		}
		running = false;
		notifyAll();
		sessions.clear();
		endedSessions.clear();
		log("INFO", "server stopped");
		for (Remote remote : exported)
		{
			unexport(remote);
		}
		exported.clear();
		unexport(registry);
	}

	// ---- ServerLocator ----

	public Server locateServer(String name, int version, int apiVersion) throws RemoteException, NotSupportedVersionException
	{
		if (apiVersion != MUServer.API_VERSION_NUMBER)
		{
			throw new NotSupportedVersionException("API version " + apiVersion + " is not supported");
		}
		log("DEBUG", name + " " + version + " located the server");
		return (Server)muServer;
	}

	// ---- MUServer ----

	public PublicKey getSecurityKey()
	{
		return keyPair.getPublic();
	}

	public String authenticate(LoginInfo info) throws RemoteException
	{
		String login = users.findLogin(info.getLoginName());
		if (login == null || !users.getPassword(login).equals(decryptPassword(info.getPassword())))
		{
			log("INFO", "login refused: " + info.getLoginName());
			throw new IncorrectLoginException("Incorrect login name or password.");
		}
		return login;
	}

	public SessionInfo login(LoginInfo info, boolean kickNonAdmin) throws RemoteException
	{
		String login = authenticate(info);
		for (Session session : new ArrayList<>(sessions.values()))
		{
			if (session.info.getLoginName().equals(login))
			{
				if (!kickNonAdmin)
				{
					throw new DuplicateSessionException(login, session.info.getHostName(), "User " + login + " is already connected.");
				}
				endSession(session, null);
			}
		}
		SessionInfo info2 = new SessionInfo(users.userInfo(login), info.getHostName());
		sessions.put(key(info2), new Session(info2));
		log("INFO", "login: " + login + " from " + info.getHostName());
		return info2;
	}

	public UsersManager getUsersManager(SessionInfo session) throws RemoteException
	{
		check(session);
		return users.stub;
	}

	public ProjectsManager getProjectsManager(SessionInfo session) throws RemoteException
	{
		check(session);
		return (ProjectsManager)projects.stub;
	}

	public SynchronizationManager getSynchronizationManager(SessionInfo session) throws RemoteException
	{
		check(session);
		return (SynchronizationManager)projects.stub;
	}

	public RepositoryMigrationSupport getRepositoryMigrationSupport(SessionInfo session) throws RemoteException
	{
		check(session);
		return (RepositoryMigrationSupport)projects.stub;
	}

	public RepositoryInfoProvider getRepositoryInfoProvider(SessionInfo session) throws RemoteException
	{
		check(session);
		return (RepositoryInfoProvider)muServer;
	}

	public int getPingTime(SessionInfo session) throws RemoteException
	{
		check(session);
		return Integer.parseInt(serverProperties.getProperty("muserver.ping.time"));
	}

	public PingResult ping(SessionInfo info)
	{
		Session session = sessions.get(key(info));
		if (session == null)
		{
			List<String> messages = endedSessions.remove(key(info));
			return new PingResult(messages, null, true);
		}
		PingResult result = new PingResult(new ArrayList<>(session.messages), null, false);
		session.messages.clear();
		return result;
	}

	public Properties getServerProperties(SessionInfo session) throws RemoteException
	{
		check(session);
		return (Properties)serverProperties.clone();
	}

	public void setServerProperties(Properties props, SessionInfo session) throws RemoteException
	{
		check(session);
		serverProperties.clear();
		serverProperties.putAll(props);
		save(serverProperties, new File(dataFolder, "server.properties"));
		log("INFO", "server properties saved by " + session.getLoginName());
	}

	public void restartServer(SessionInfo session) throws RemoteException
	{
		check(session);
		log("INFO", "server restarted by " + session.getLoginName());
		for (Session s : new ArrayList<>(sessions.values()))
		{
			endSession(s, null);
		}
	}

	public boolean shutdownServer(boolean onlyShutdown, SessionInfo session) throws RemoteException
	{
		check(session);
		log("INFO", "server shut down by " + session.getLoginName());
		// Stopped from another thread so that this call still returns to the caller.
		new Thread(() ->
		{
			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				// stop now
			}
			stop();
		}).start();
		return true;
	}

	public String getDebugLevel(SessionInfo session) throws RemoteException
	{
		check(session);
		return debugLevel;
	}

	public void setDebugLevel(String value, SessionInfo session) throws RemoteException
	{
		check(session);
		debugLevel = value;
		log("INFO", "debug level set to " + value);
	}

	public ProjectData getServerLogFile(SessionInfo session) throws RemoteException
	{
		check(session);
		ProjectData data = new ProjectData("server.log");
		try
		{
			ServerStream.Output output = data.createProjectDataOutputStream(true);
			OutputStream entry = output.createModelDataOutputStream();
			entry.write(Files.readAllBytes(new File(dataFolder, "server.log").toPath()));
			output.close();
		}
		catch (IOException e)
		{
			throw new TWServerException("Cannot read the server log: " + e.getMessage());
		}
		return data;
	}

	public void saveData(String projectName, String name, byte[] info, SessionInfo session) throws RemoteException
	{
		check(session);
		File folder = new File(new File(dataFolder, "saved"), projectName);
		folder.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(folder, new File(name).getName())))
		{
			out.write(info);
		}
		catch (IOException e)
		{
			throw new TWServerException("Cannot save " + name + ": " + e.getMessage());
		}
		log("INFO", projectName + " data saved: " + name);
	}

	// ---- RepositoryInfoProvider ----

	public List<RepositoryType> getAvailableRepositoryTypes()
	{
		return new ArrayList<>(REPOSITORY_TYPES);
	}

	public RepositoryInfo getRepositoryInfo()
	{
		Properties p = serverProperties;
		return new RepositoryInfoImpl(p.getProperty("repository.id"), repositoryType(p.getProperty("repository.type")),
			p.getProperty("repository.url"), p.getProperty("repository.authentication.type"),
			p.getProperty("repository.default.project.location"), p.getProperty("repository.configurations.location"),
			p.getProperty("repository.cacheDirectory"), p.getProperty("repository.administrator.account.name"), null);
	}

	/**
	 * The built-in repository is checked by its administrator account (the password comes
	 * encrypted with the server's key, as at login) and its projects location; the others, which
	 * the stand-in cannot reach, only when their URL names a local folder.
	 */
	public boolean testConnection(String repositoryTypeName, String repositoryURL, String authenticationType,
		String defaultProjectsLocation, String serverConfigLocation, String cacheLocation, String administratorLoginName,
		String administratorPassword, Map<String, String> additionalProperties) throws RemoteException
	{
		RepositoryType type = repositoryType(repositoryTypeName);
		boolean result;
		if (type == null)
		{
			result = false;
		}
		else if (type.isNative())
		{
			String login = administratorLoginName == null ? null : users.findLogin(administratorLoginName);
			result = login != null && defaultProjectsLocation != null && defaultProjectsLocation.trim().length() > 0
				&& users.getPassword(login).equals(decryptPassword(administratorPassword));
		}
		else
		{
			result = repositoryURL != null && new File(repositoryURL.replaceFirst("^file:(//)?", "")).isDirectory();
		}
		log("INFO", "repository test " + repositoryTypeName + ": " + (result ? "passed" : "failed"));
		return result;
	}

	// ---- helpers ----

	/** Throws when the session is not live on this server. */
	void check(SessionInfo session) throws RemoteException
	{
		if (session == null || !sessions.containsKey(key(session)))
		{
			throw new TWServerException("The session is not valid on this server.");
		}
	}

	/** Ends the session; its next ping reports it removed and hands over the message, if any. */
	void endSession(Session session, String message)
	{
		sessions.remove(key(session.info));
		List<String> messages = new ArrayList<>(session.messages);
		if (message != null)
		{
			messages.add(message);
		}
		endedSessions.put(key(session.info), messages);
		log("INFO", "logout: " + session.info.getLoginName());
	}

	static String key(SessionInfo info)
	{
		return info.getLoginName() + "@" + info.getHostName() + "/" + info.getHostIP() + "#" + info.getDate().getTime();
	}

	/** The password of a LoginInfo: hex of the RSA-encrypted (RsaCipher, keySize 10) bytes. */
	String decryptPassword(String hex) throws RemoteException
	{
		try
		{
			return new String(RsaCipher.decrypt(Hex.decodeHex(hex), keyPair.getPrivate(), 10));
		}
		catch (Exception e)
		{
			throw new IncorrectLoginException("Incorrect login name or password.", e);
		}
	}

	static RepositoryType repositoryType(String name)
	{
		for (RepositoryType type : REPOSITORY_TYPES)
		{
			if (type.getName().equals(name))
			{
				return type;
			}
		}
		return null;
	}

	/** Appends a line to the server log; DEBUG lines only while the debug level is DEBUG. */
	void log(String level, String text)
	{
		if (level.equals("DEBUG") && !"DEBUG".equals(debugLevel))
		{
			return;
		}
		try (FileWriter out = new FileWriter(new File(dataFolder, "server.log"), true))
		{
			out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + level + " " + text + "\n");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Exports impl under the given remote interfaces: each call runs impl's public method of the
	 * same name and parameters, one call at a time on this server; methods impl lacks are not
	 * served.
	 */
	Remote export(Object impl, Class<?>... interfaces) throws RemoteException
	{
		Remote proxy = (Remote)Proxy.newProxyInstance(getClass().getClassLoader(), interfaces, (p, method, args) ->
		{
			if (method.getDeclaringClass() == Object.class)
			{
				return method.invoke(impl, args);
			}
			Method target;
			try
			{
				target = impl.getClass().getMethod(method.getName(), method.getParameterTypes());
			}
			catch (NoSuchMethodException e)
			{
				throw new UnsupportedOperationException("The stand-in server does not serve " + method.getName());
			}
			synchronized (this)
			{
				log("DEBUG", "call " + method.getName());
				try
				{
					return target.invoke(impl, args);
				}
				catch (InvocationTargetException e)
				{
					throw e.getCause();
				}
			}
		});
		Remote stub = UnicastRemoteObject.exportObject(proxy, 0, clientSockets, serverSockets);
		exported.add(proxy);
		return stub;
	}

	static void unexport(Remote remote)
	{
		try
		{
			UnicastRemoteObject.unexportObject(remote, true);
		}
		catch (NoSuchObjectException e)
		{
			// already gone
		}
	}

	File file(String path)
	{
		File file = new File(path);
		return file.isAbsolute() ? file : new File(settingsFolder, path);
	}

	static void load(Properties properties, File file) throws IOException
	{
		if (file.exists())
		{
			try (InputStream in = new FileInputStream(file))
			{
				properties.load(in);
			}
		}
	}

	static void save(Properties properties, File file) throws RemoteException
	{
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file))
		{
			properties.store(out, null);
		}
		catch (IOException e)
		{
			throw new TWServerException("Cannot write " + file + ": " + e.getMessage());
		}
	}

	/** Server sockets bound to 127.0.0.1 only, plain or SSL. */
	static class LoopbackSockets implements RMIServerSocketFactory
	{
		private final SSLContext ssl;

		LoopbackSockets(SSLContext ssl)
		{
			this.ssl = ssl;
		}

		@Override
		public ServerSocket createServerSocket(int port) throws IOException
		{
			InetAddress loopback = InetAddress.getLoopbackAddress();
			return ssl == null ? new ServerSocket(port, 0, loopback) : ssl.getServerSocketFactory().createServerSocket(port, 0, loopback);
		}
	}
}
