package com.quadalin.teamwork.console.actions;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.teamwork.console.AdminServerConnection;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Action for reloading all versions in the selected project after the user confirms it.
 * If no project is currently selected nothing will happen.
 */
@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ReloadProjectVersionsAction extends ActionGroupAction {

	/**
	 * The label is read once, when the class loads, and is shared by every instance.
	 */
	private static final String name = Messages.getString("RELOAD_PROJECT_VERSIONS");

	@NotApi(reason="No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public ReloadProjectVersionsAction() {
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		super.actionPerformed(event);
		ProjectInfo selectedProject = AdminConsole.getInstance().getProjectsPanel().getSelectedProject();
		if (selectedProject != null) {
			// The prompt shows the qualified name converted to its representative branch path, not
			// the raw stored name.
			String projectQualifiedName = TeamworkBranchHelper.convertSystemToRepresentativeBranchPath(selectedProject.getQualifiedName());
			int answer = JOptionPane.showConfirmDialog(null,
					Messages.getString("PROJECT_VERSIONS_RELOADED_WARNING", new String[] { projectQualifiedName }),
					Messages.getString("WARNING"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (answer == JOptionPane.YES_OPTION) {
				// The reload is keyed by project ID. Only a true result produces a message; a
				// false one ends silently.
				boolean success = AdminServerConnection.getInstance().reloadProject(selectedProject.getID());
				if (success) {
					JOptionPane.showMessageDialog(null, Messages.getString("PROJECT_VERSIONS_RELOADED"));
				}
			}
		}
	}

	@Override
	public boolean isEnabled() {
		// Enabled needs a connection and a panel selection. actionPerformed still null-checks
		// getSelectedProject, which is a separate call from getSelectedProjectId.
		return (AdminServerConnection.getInstance().isConnected() && (AdminConsole.getInstance().getProjectsPanel().getSelectedProjectId() != null));
	}
}
