package com.quadalin.teamwork.console.cli;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.common.users.UserRights;
import com.quadalin.teamwork.console.resources.Messages;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class CliUtils {

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public CliUtils() {
	}

	// Denote the TW permissions and their code name.
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static final Map<String, String> PERMISSIONS = new LinkedHashMap<String, String>();
	static {
		PERMISSIONS.put("WR", "Edit Model");
		PERMISSIONS.put("RD", "Read Model");
		PERMISSIONS.put("RR", "Read Modules");
		PERMISSIONS.put("AU", "Assign User To Project");
		PERMISSIONS.put("EP", "Edit Project Properties");
		PERMISSIONS.put("AD", "Administer Project");
		PERMISSIONS.put("LP", "List Not Assigned Projects");
		PERMISSIONS.put("CP", "Create Project");
		PERMISSIONS.put("EC", "Rename Category");
		PERMISSIONS.put("DP", "Remove Project");
		PERMISSIONS.put("CU", "Create User");
		PERMISSIONS.put("EU", "Edit User Properties");
		PERMISSIONS.put("DU", "Remove User");
		PERMISSIONS.put("LU", "Access User List");
	}

	/**
	 * Checks whether the current user hold the given permission.
	 *
	 * @param permission The permission object to check
	 * @param srv The teamwork RMI server instance
	 * @return true if the permission is owned by current user, false otherwise.
	 * @throws RemoteException If something goes wrong at server side.
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static boolean hasPermission(String permission, AdminServerConnection srv) throws RemoteException {
		SessionInfo session = srv.getSession();
		UserRights rights = srv.getUsersManager().getUserRights(session.getLoginName(), session);
		// A user with no rights record on the server is treated as holding no permission.
		return (null != rights) && rights.hasRightTo(permission);
	}

	/**
	 * Joins two lines of texts providing proper line separator.
	 *
	 * @param top The upper line.
	 * @param bot The lower line.
	 * @return The string value of concatenation of two lines.
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static String joinLines(String top, String bot) {
		// The separator is added only when both sides are non-empty: ("a", "b") gives "a\nb", but
		// ("", "b") gives "b". A null line throws.
		if (!top.isEmpty() && !bot.isEmpty()) {
			top += "\n";
		}
		return top + bot;
	}

	/**
	 * Converts a permission in form of string to its predefined name (code).
	 *
	 * @param permission The permission in form of string.
	 * @return The permission name (code) corresponding to the yielded permission.
	 * @throws CLICommandExecutionException If the permission is not valid.
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static String toPermissionCode(String permission) throws CLICommandExecutionException {
		// Case is ignored by upper-casing first, so "wr" becomes "WR". The error message quotes
		// the input as typed.
		String test = permission.toUpperCase();
		if (!PERMISSIONS.containsKey(test)) {
			throw new CLICommandExecutionException(Messages.getString("INVALID_PERMISSION", new String[] { permission }));
		}
		return test;
	}

	/**
	 * Splits the given text into array of words. Use double-quotes to denote a whole string.
	 *
	 * @param text The text to be splitted
	 * @return Array of string.
	 */
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public static String[] splitArguments(String text) {
		// A double-quoted run becomes one argument without its quotes, and anything else splits on
		// whitespace. For example, a "b c" d gives [a, b c, d]. An empty pair of quotes gives an
		// empty argument. An unclosed quote fails the first branch, so the quote stays part of its
		// word.
		Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(text);
		List<String> matchList = new ArrayList<String>();
		while (m.find()) {
			if (m.group(1) != null) {
				matchList.add(m.group(1));
			} else {
				matchList.add(m.group(2));
			}
		}
		return matchList.toArray(new String[matchList.size()]);

	}
}
