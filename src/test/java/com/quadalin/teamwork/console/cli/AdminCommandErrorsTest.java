/*
 * Checks the messages that CommandDispatcher puts in a CLICommandExecutionException for an unknown
 * command, a missing argument and a user without the right to list users. One @BeforeAll logs the
 * shared AdminServerConnection in to the StandInFixture server as administrator and builds one
 * dispatcher on it. The third test uses that dispatcher to create a user and set its rights, then
 * logs that user in on a connection of its own.
 */
package com.quadalin.teamwork.console.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.ConsoleTestSupport;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.teamwork.server.StandInFixture;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The messages of an unknown command, a missing argument and a user without the right.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class AdminCommandErrorsTest {
	static StandInFixture server;
	static AdminServerConnection connection;
	static CommandDispatcher dispatcher;

	@BeforeAll
	static void logIn() throws Exception {
		server = StandInFixture.get();
		connection = AdminServerConnection.getInstance();
		// getInstance hands out one shared connection that an earlier test class may have left
		// logged in, so it is logged out before connect.
		connection.logout();
		assertTrue(ConsoleTestSupport.connect(connection, server));
		dispatcher = new CommandDispatcher(connection);
	}

	@AfterAll
	static void logOut() {
		connection.logout();
	}

	@Test
	void unknownCommandIsNamed() {
		// AdminCommandsTest runs lsproj successfully, so this shows that command names are matched
		// with their case, unlike the right codes that stperm accepts in any case.
		Exception e = assertThrows(CLICommandExecutionException.class, () -> dispatcher.execute("LSPROJ", List.of()));
		assertEquals(Messages.getString("WRONG_COMMAND", "LSPROJ"), e.getMessage());
	}

	@Test
	void missingArgumentIsReported() {
		// The expected text is the deletion failure followed by the REASON pattern filled with the
		// missing-parameter text, so a message with no reason part fails the test.
		Exception e = assertThrows(CLICommandExecutionException.class, () -> dispatcher.execute("rmuser", List.of()));
		assertEquals(Messages.getString("USER_DELETION_FAILED")
				+ Messages.getString("REASON", Messages.getString("MISSING_PARAMETER")), e.getMessage());
	}

	@Test
	void userWithoutTheRightIsRefused() throws Exception {
		// an administrator by the nine rights the console asks for, without Access User List
		AdminCommandsTest.run(dispatcher, "mkuser frank");
		for (String code : List.of("CP", "AU", "CU", "WR", "EP", "EU", "RD", "DP", "DU")) {
			AdminCommandsTest.run(dispatcher, "stperm frank " + code);
		}
		AdminCommandsTest.run(dispatcher, "clperm frank LU");
		// A separate connection, not the singleton, so the administrator's dispatcher stays logged
		// in for the other tests.
		AdminServerConnection frank = new AdminServerConnection();
		assertTrue(frank.connect("frank", "", server.address(), "Admin console", 1810001, false));
		try {
			Exception e = assertThrows(CLICommandExecutionException.class,
					() -> new CommandDispatcher(frank).execute("lsuser", List.of()));
			assertEquals(Messages.getString("INSUFFICIENT_RIGHTS_TO_LIST_USERS"), e.getMessage());
		} finally {
			// Runs even when an assertion fails, so the user's session does not stay open on the
			// shared server.
			frank.logout();
		}
	}
}
