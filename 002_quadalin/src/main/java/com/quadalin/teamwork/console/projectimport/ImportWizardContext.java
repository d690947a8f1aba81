package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.projects.ProjectsManager;
import com.quadalin.teamwork.common.server.RepositoryMigrationSupport;

import java.util.List;
import java.util.Map;

/**
 * Contains the settings of a wizard.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
public class ImportWizardContext
{
	/**
	 * Name of the server.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public String serverName;
	/**
	 * Projects manager providing the projects to select from.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public ProjectsManager projectsManager;
	/**
	 * Repository migration support object.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public RepositoryMigrationSupport repositoryMigration;
	/**
	 * Selected projects.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public List<ProjectInfo> selectedProjects;
	/**
	 * Destination path of the imported projects.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public String destinationPath;
	/**
	 * Projects manager that provides the list of suggested paths.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public ProjectsManager pathSuggestionsManager;
	/**
	 * Map of dependant project ids
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public Map<String, List<String>> dependentProjectIds;

	/**
	 * All fields start null and are read and written directly by the wizard panels.
	 * DestinationPathPanel needs pathSuggestionsManager and reads and sets destinationPath.
	 * ProjectSelectionPanel needs projectsManager and dependentProjectIds, and reads and sets
	 * selectedProjects, which may be null at first.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public ImportWizardContext()
	{
	}
}
