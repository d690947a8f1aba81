/*
 * Tests AdminServerConnection.connect against the StandInFixture server. It uses a subclass whose
 * showError collects texts into errors, so each failure's wording can be asserted. The cases are a
 * good login, a wrong password, a non-administrator, and an SSL server reached first without SSL,
 * then with SSL without and with a trust store named by system properties. After each test the
 * connection logs out and both trust store properties are cleared, since they are process-wide and
 * would change later SSL connects.
 */
package com.quadalin.teamwork.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.commonresources.Messages;
import com.quadalin.teamwork.common.server.MUServer;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.server.StandInFixture;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The console's login, as LoginDialog calls it, against the stand-in server. connect reports each
 * failure through showError (a modal message box); here showError records the text instead.
 */
@Timeout(60)
class AdminServerConnectionTest {

	private final List<String> errors = new ArrayList<>();

	/**
	 * Replaces the message box with a list, so a test can run without user interaction and read
	 * every error in order.
	 */
	private final AdminServerConnection connection = new AdminServerConnection() {
		@Override
		public void showError(String msg) {
			errors.add(msg);
		}
	};

	@AfterEach
	void logout() {
		connection.logout();
		System.clearProperty("javax.net.ssl.trustStore");
		System.clearProperty("javax.net.ssl.trustStorePassword");
	}

	private boolean connect(StandInFixture server, String password, boolean ssl) {
		// Always connects as client "Admin console" asking for API version V181_BETA; ssl selects
		// the secured lookup.
		return connection.connect(server.adminUser(), password, server.address(), "Admin console", MUServer.V181_BETA, ssl);
	}

	private List<String> sessionLogins() throws Exception {
		List<String> logins = new ArrayList<>();
		for (SessionInfo session : connection.getSessions()) {
			logins.add(session.getLoginName());
		}
		return logins;
	}

	@Test
	void administratorLogsInAndSeesOwnSession() throws Exception {
		StandInFixture server = StandInFixture.get();
		assertTrue(connect(server, server.adminPassword(), false), errors.toString());
		assertTrue(connection.isConnected());
		assertTrue(sessionLogins().contains(server.adminUser()), sessionLogins().toString());
	}

	@Test
	void wrongPasswordIsRefused() throws Exception {
		StandInFixture server = StandInFixture.get();
		assertFalse(connect(server, "wrong", false));
		assertFalse(connection.isConnected());
		// A refused password yields exactly one error and leaves the connection down.
		assertEquals(List.of("Incorrect login name or password."), errors);
	}

	@Test
	void nonAdministratorIsRefusedAndLeavesNoSession() throws Exception {
		StandInFixture server = StandInFixture.get();
		// alice is a valid user but not an administrator, so the login is refused with the
		// LOGIN_NOT_ADMIN text.
		assertFalse(connection.connect("alice", "alice", server.address(), "Admin console", MUServer.V181_BETA, false));
		assertEquals(List.of(com.quadalin.teamwork.console.resources.Messages.getString("LOGIN_NOT_ADMIN")), errors);
		// Logging in as administrator afterwards makes the session list readable and shows that
		// the refused login left no session for alice.
		assertTrue(connect(server, server.adminPassword(), false), errors.toString());
		assertFalse(sessionLogins().contains("alice"), sessionLogins().toString());
	}

	@Test
	void sslLoginTrustsTheKeyStoreTheSystemPropertiesName() throws Exception {
		StandInFixture server = StandInFixture.ssl();
		// A connect failure is reported as this refused line with the address and a newline,
		// followed by the reason.
		String refused = com.quadalin.teamwork.console.resources.Messages.getString("CONNECTION_REFUSED") + " "
				+ server.address() + "\n";

		// A plain connection to the SSL server, then SSL without trusting its certificate.
		assertFalse(connect(server, server.adminPassword(), false));
		// Without SSL the server does not answer as an RMI server does, so
		// ConnectIOExceptionHelper's not-secure case gives SERVER_REQUIRES_SSL.
		assertEquals(refused + Messages.getStringFor("SERVER_REQUIRES_SSL", new String[0]), errors.get(0));
		assertFalse(connect(server, server.adminPassword(), true));
		// With SSL but no trust store property, the server's certificate is not trusted and the
		// handshake fails; the SSLException in the cause chain yields the SSL_CONNECTION_FAILED
		// text.
		assertTrue(errors.get(1).startsWith(refused + "The secured connection (SSL) failed"), errors.get(1));

		System.setProperty("javax.net.ssl.trustStore", StandInFixture.keyStore().getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", StandInFixture.KEY_STORE_PASSWORD);
		// Once the fixture's key store is named as trust store, the same SSL login succeeds.
		assertTrue(connect(server, server.adminPassword(), true), errors.toString());
		assertTrue(sessionLogins().contains(server.adminUser()), sessionLogins().toString());
	}
}
