package com.quadalin.teamwork.console.cli;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminServerConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.RemoteException;
import java.util.Arrays;

/**
 * Starts the admin commands: logs in to the server named on the command line
 * (<code>server user password</code>) and runs the commands typed on standard input, one a line.
 */
@NotApi(reason="Internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class AdminCommandLine {

	@NotApi(reason="Internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static void main(String[] args) throws IOException {
		// No windows: the connection's dialogs fail and its errors come to showError, printed here.
		System.setProperty("java.awt.headless", "true");
		AdminServerConnection connection = new AdminServerConnection() {
			@Override
			public void showError(String msg) {
				System.err.println(msg);
			}
		};
		if (!connection.connect(args[1], args[2], args[0], "Admin console", 1810001, false)) {
			System.exit(1);
		}
		CommandDispatcher dispatcher = new CommandDispatcher(connection);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = CliUtils.splitArguments(line);
			if (words.length == 0) {
				continue;
			}
			try {
				System.out.println(dispatcher.execute(words[0], Arrays.asList(words).subList(1, words.length)));
			} catch (CLICommandExecutionException | CLINotRecoverableException | RemoteException e) {
				System.err.println(e.getMessage());
			}
		}
		connection.logout();
		System.exit(0);
	}
}
