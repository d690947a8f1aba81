package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;
import com.quadalin.teamwork.console.AdminServerConnection;

import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * Collects, for each project of the wizard's projectsManager, the projects it uses, into
 * dependentProjectIds; on a remote failure the error is shown and the field stays null. The import
 * wizard's source page and the export action both run it.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ProjectStructureReader implements RunnableWithProgress {
    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final ImportSourceDirectoryPanel panel;
    private final ImportWizardContext wizardData;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public ProjectStructureReader(ImportSourceDirectoryPanel panel, ImportWizardContext wizardData) {
        this.panel = panel;
        this.wizardData = wizardData;
    }

    @Override
    public void run(ProgressStatus status) {
        try {
            TeamworkBranchHelper branchHelper = new TeamworkBranchHelper(wizardData.projectsManager.getProjectsInfos(AdminServerConnection.getInstance().getSession()));
            wizardData.dependentProjectIds = ConflictCollector.collectConflicts(new ArrayList<>(TeamworkBranchHelper.getOnlyProjects(branchHelper.getProjects())),
                                                                                wizardData.projectsManager, status, branchHelper);
        }
        catch (RemoteException e) {
            Bridge.getLog().error(e.getMessage(), e);
            AdminServerConnection.getInstance().showError(e.getMessage());
        }
    }
}
