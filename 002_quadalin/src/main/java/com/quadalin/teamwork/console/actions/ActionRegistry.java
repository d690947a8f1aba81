/*
 * Keeps one Swing Action per concrete action class and fills in a fixed set of defaults when the
 * registry is built. Callers look actions up by class or ask every stored action to re-sync its
 * enabled state. Several methods are plain aliases of register, find and refreshEnabled.
 */
package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.CheckForNull;
import javax.swing.Action;

@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ActionRegistry {

	/**
	 * Keyed by each action's runtime class, so find matches only that exact class: asking for a
	 * superclass such as AbstractAction.class returns null even when subclasses are stored.
	 */
	private Map<Class<? extends Action>, Action> actions = new HashMap<Class<? extends Action>, Action>();

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ActionRegistry() {
		registerDefaults();
	}

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void register(Action action) {
		// A second action of the same class replaces the first, so the map holds at most one
		// action per class.
		actions.put(action.getClass(), action);
	}

	@CheckForNull
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public Action find(Class<? extends Action> actionClass) {
		Action action = actions.get(actionClass);
		if (action == null) {
			// A missing entry is reported on standard output and null is returned, so callers must
			// check the result.
			System.out.println("No such action : " + actionClass);
		}
		return action;
	}

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void refreshEnabled() {
		for (Action action : actions.values()) {
			// For AbstractAction subclasses that override isEnabled, this copies the computed
			// value into the stored flag. AbstractAction fires an "enabled" property change only
			// when the two differ, which is what lets bound buttons update.
			action.setEnabled(action.isEnabled());
		}
	}

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void addAction(Action action) {
		register(action);
	}

	@CheckForNull
	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public Action getAction(Class<? extends Action> actionClass) {
		return find(actionClass);
	}

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void reset() {
		refreshEnabled();
	}

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void updateActions() {
		refreshEnabled();
	}

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void registerDefaults() {
        // Calling this again after construction replaces each default with a fresh instance,
        // dropping any action registered earlier under one of these classes.
        register(new LoginAction());
        register(new LogoutAction());
        register(new RefreshAction());
        register(new ExitAction());
        register(new ApplyChangesAction());
        register(new SendMessageAction());
        register(new SynchronizeFromNativeRepositoryAction());
        register(new DetailsAction());
        register(new RestartAction());
        register(new ShutdownAction());
        register(new ExportToNativeRepositoryAction());
        register(new ImportFromNativeRepositoryAction());
        register(new EnableDebugAction());
        register(new ReloadProjectVersionsAction());
        register(new SaveAction());
        register(new TestConnectionAction());
        register(new AboutAction());
        register(new ViewLogAction());
    }
}
