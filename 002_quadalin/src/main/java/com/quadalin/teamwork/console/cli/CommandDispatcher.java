package com.quadalin.teamwork.console.cli;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.cli.admin.CreateProjectCommand;
import com.quadalin.teamwork.console.cli.admin.CreateUserCommand;
import com.quadalin.teamwork.console.cli.admin.DeleteProjectCommand;
import com.quadalin.teamwork.console.cli.admin.DeleteUserCommand;
import com.quadalin.teamwork.console.cli.admin.ListProjectsCommand;
import com.quadalin.teamwork.console.cli.admin.ListUserRightsCommand;
import com.quadalin.teamwork.console.cli.admin.ListUsersCommand;
import com.quadalin.teamwork.console.cli.admin.ClearRightsCommand;
import com.quadalin.teamwork.console.cli.admin.SetRightsCommand;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The starter of all supported CLI command. The server command will be dispatched from this class.
 */
@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class CommandDispatcher {

	/**
	 * Command names are looked up exactly and are case-sensitive, so "LSPROJ" is rejected. One
	 * handler instance serves every call of its command.
	 */
	private final Map<String, CliCommand> handlers = new HashMap<String, CliCommand>();
	/**
	 * Every command runs against this single server.
	 */
	private final AdminServerConnection server;

	/**
	 * Creates a new CommandDispatcher instance within the scope of the given RMI-servable server instance.
	 * @param server The scope of this CommandDispatcher
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public CommandDispatcher(AdminServerConnection server) {
		this.server = server;
		// Handlers are registered only here, and the map is not changed after construction.
		registerHandlers();
	}

	/**
	 * Each name joins an action prefix with proj, user or perm. Adding a command means adding its
	 * key here.
	 */
	private void registerHandlers() {

		// Register the project management command handlers.
		this.handlers.put("lsproj", new ListProjectsCommand());
		this.handlers.put("mkproj", new CreateProjectCommand());
		this.handlers.put("rmproj", new DeleteProjectCommand());

		// Register the user management command handlers.
		this.handlers.put("lsuser", new ListUsersCommand());
		this.handlers.put("mkuser", new CreateUserCommand());
		this.handlers.put("rmuser", new DeleteUserCommand());

		// Register the permission management handlers.
		this.handlers.put("lsperm", new ListUserRightsCommand());
		this.handlers.put("stperm", new SetRightsCommand());
		this.handlers.put("clperm", new ClearRightsCommand());

	}

	/**
	 * Executes a CLI command with given argument list.
	 *
	 * @param command The command to be executed
	 * @param arguments The arguments given along with the command
	 * @return The result of command execution.
	 * @throws CLICommandExecutionException If the command is error-prone.
	 * @throws RemoteException If something goes wrong at server-side.
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String execute(String command, List<String> arguments) throws CLICommandExecutionException, RemoteException {
		CliCommand handler = this.handlers.get(command);
		if (handler != null) {
			// The arguments are handed over as given. The handler's checked exceptions pass
			// straight to the caller.
			return handler.execute(arguments, this.server);
		}
		// An unknown or null command ends here, with the name quoted in the message.
		throw new CLICommandExecutionException(Messages.getString("WRONG_COMMAND", new String[] {command}));
	}
}
