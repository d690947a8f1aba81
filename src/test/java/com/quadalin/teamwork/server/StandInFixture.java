package com.quadalin.teamwork.server;

import com.quadalin.teamwork.common.server.MUServer;
import com.quadalin.teamwork.common.server.ServerLocator;
import com.quadalin.teamwork.common.users.LoginInfoFactory;
import com.quadalin.teamwork.common.users.SessionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;

/**
 * The stand-in teamwork server for tests: one a test JVM (another one serving SSL on demand), on a
 * free loopback port, with its own temporary data folder seeded from stubs/standin-data (users
 * alice, bob, carol, whose passwords are their logins; projects Engine with branch release-1,
 * Library, Sandbox) and a ping time of 2 seconds.
 */
public final class StandInFixture
{
	public static final String ADMIN = "Administrator";
	public static final String ADMIN_PASSWORD = "admin-secret";
	public static final String KEY_STORE_PASSWORD = "standin";

	private static StandInFixture plain;
	private static StandInFixture secure;

	private final StandInServer server;
	private final int port;

	/** The running stand-in; a new one if a test shut the last one down. */
	public static synchronized StandInFixture get() throws Exception
	{
		if (plain == null || !plain.server.isRunning())
		{
			plain = new StandInFixture(false);
		}
		return plain;
	}

	/** The running stand-in that serves SSL with the key store {@link #keyStore()}. */
	public static synchronized StandInFixture ssl() throws Exception
	{
		if (secure == null || !secure.server.isRunning())
		{
			secure = new StandInFixture(true);
		}
		return secure;
	}

	private StandInFixture(boolean ssl) throws Exception
	{
		File folder = Files.createTempDirectory("standin").toFile();
		Properties settings = new Properties();
		settings.setProperty("data.folder", new File(folder, "data").getPath());
		settings.setProperty("seed.folder", new File("stubs/standin-data").getAbsolutePath());
		settings.setProperty("administrator.name", ADMIN);
		settings.setProperty("administrator.password", ADMIN_PASSWORD);
		if (ssl)
		{
			settings.setProperty("keystore", keyStore().getAbsolutePath());
			settings.setProperty("keystore.password", KEY_STORE_PASSWORD);
		}
		File file = new File(folder, "standin-server.properties");
		try (OutputStream out = new FileOutputStream(file))
		{
			settings.store(out, null);
		}
		server = new StandInServer(file);
		server.serverProperties.setProperty("muserver.ping.time", "2");
		port = server.start(0);
	}

	/** "127.0.0.1:port", as the login dialog takes it. */
	public String address()
	{
		return "127.0.0.1:" + port;
	}

	public String adminUser()
	{
		return ADMIN;
	}

	public String adminPassword()
	{
		return ADMIN_PASSWORD;
	}

	/** The key store the SSL stand-in serves with; the client trusts the same file. */
	public static File keyStore()
	{
		return new File("stubs/standin.jks").getAbsoluteFile();
	}

	/** The server, as the console finds it (plain stand-in only). */
	public MUServer muServer() throws Exception
	{
		ServerLocator locator = (ServerLocator)LocateRegistry.getRegistry("127.0.0.1", port).lookup("LookUpService");
		return (MUServer)locator.locateServer("StandInFixture", MUServer.API_VERSION_NUMBER, MUServer.API_VERSION_NUMBER);
	}

	/**
	 * Logs the user in with the password the stand-in holds for it (plain stand-in only) and returns
	 * the new session; users made through createUser have the password "".
	 */
	public SessionInfo logIn(String login) throws Exception
	{
		String password;
		synchronized (server)
		{
			password = server.users.getPassword(login);
		}
		MUServer mu = muServer();
		return mu.login(LoginInfoFactory.createLoginInfo(login, password, mu.getSecurityKey()), false);
	}
}
