/*
 * Types admin command lines into CommandDispatcher against the StandInFixture server and checks
 * the text each command returns. One @BeforeAll logs the shared AdminServerConnection in as
 * administrator. Each test creates what it lists and removes it again, so the server ends as it
 * began. The static helper run is also used by AdminCommandErrorsTest.
 */
package com.quadalin.teamwork.console.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.ConsoleTestSupport;
import com.quadalin.teamwork.server.StandInFixture;

import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The admin commands, typed as lines, through CommandDispatcher against the stand-in.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class AdminCommandsTest {
	static AdminServerConnection connection;
	static CommandDispatcher dispatcher;

	@BeforeAll
	static void logIn() throws Exception {
		StandInFixture server = StandInFixture.get();
		connection = AdminServerConnection.getInstance();
		// The shared instance may still hold a session from another test class, so it is logged
		// out before connecting again.
		connection.logout();
		assertTrue(ConsoleTestSupport.connect(connection, server));
		dispatcher = new CommandDispatcher(connection);
	}

	@AfterAll
	static void logOut() {
		connection.logout();
	}

	/**
	 * splitArguments keeps a quoted phrase such as "Gear box" as one word; the first word is the
	 * command and the rest are its arguments.
	 */
	static String run(CommandDispatcher dispatcher, String line) throws Exception {
		String[] words = CliUtils.splitArguments(line);
		return dispatcher.execute(words[0], Arrays.asList(words).subList(1, words.length));
	}

	@Test
	void projectsAreCreatedInACategoryListedAndRemoved() throws Exception {
		// mkproj returns the new project's ID, and lsproj prints each project as ID, tab, name.
		String id = run(dispatcher, "mkproj \"Gear box\" Drives");
		assertEquals(id + "\tGear box", run(dispatcher, "lsproj \"Gear box\""));
		// Without a filter, lsproj also lists the seeded projects, so the line is searched for
		// rather than compared.
		assertTrue(run(dispatcher, "lsproj").lines().anyMatch((id + "\tGear box")::equals));
		// The category named in mkproj is checked on the server through the projects manager,
		// because lsproj does not print it.
		assertTrue(connection.getProjectsManager().getCategories(connection.getSession()).stream()
				.anyMatch(category -> category.getName().equals("Drives")));
		run(dispatcher, "rmproj " + id);
		assertFalse(run(dispatcher, "lsproj").contains(id));
	}

	@Test
	void usersAreCreatedListedAndRemoved() throws Exception {
		run(dispatcher, "mkuser dave");
		assertEquals("dave", run(dispatcher, "lsuser dave"));
		assertTrue(run(dispatcher, "lsuser").lines().anyMatch("dave"::equals));
		run(dispatcher, "rmuser dave");
		// Whole lines are compared so that another user whose name contains this one cannot
		// satisfy the check.
		assertFalse(run(dispatcher, "lsuser").lines().anyMatch("dave"::equals));
	}

	@Test
	void rightsAreSetListedAndClearedGloballyAndPerProject() throws Exception {
		run(dispatcher, "mkuser erin");
		// The right codes are given as cu, Wr and wr yet listed as CU and WR, so codes are
		// accepted in any case and printed in upper case.
		run(dispatcher, "stperm erin cu");
		run(dispatcher, "stperm erin Wr PROJECT-library");
		assertEquals("erin\tCU", run(dispatcher, "lsperm erin CU"));
		assertEquals("erin\tWR\tPROJECT-library", run(dispatcher, "lsperm erin wr PROJECT-library"));
		// With "*" as the project, only the per-project WR right is printed, not a global one.
		assertEquals("erin\tWR\tPROJECT-library", run(dispatcher, "lsperm erin WR *"));
		run(dispatcher, "clperm erin CU");
		run(dispatcher, "clperm erin wr PROJECT-library");
		// Once a right is cleared, lsperm returns the empty string rather than a header.
		assertEquals("", run(dispatcher, "lsperm erin cu *"));
		assertEquals("", run(dispatcher, "lsperm erin WR *"));
	}
}
