package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.projects.BuildInProfileNames;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;
import com.quadalin.teamwork.console.AdminConsole;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ButtonsPanel;
import com.quadalin.ui.ExtendedPanel;
import com.quadalin.ui.wizard.WizardController;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Panel for selecting imported projects.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
class ProjectSelectionPanel extends ExtendedPanel implements WizardPanel
{	
	/**
	 * List of supported formats.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public static final List<String> SUPPORTED_FORMATS = Arrays.asList(new String[]{"mdxml", "mdzip", "xml", "xml.zip"});
	/**
	 * Description of this panel.
	 */
	private String description;
	/**
	 * Context of the import wizard where the result of this panel will be stored.
	 */
	private ImportWizardContext context;
	/**
	 * Table showing available projects.
	 */
	private JTable projectsTable;
	/**
	 * List of project entries.
	 */
	private List<ProjectEntry> projectEntries;
	/**
	 * Used to turn Next on and off as projects are checked.
	 */
	private WizardController wizardController;
	/**
	 * True while this panel fires its own table refresh, so the model listener ignores the events
	 * that follow.
	 */
	private boolean updatingTable;
	
	/**
	 * Default constructor.
	 * 
	 * @param context
	 * 		Context of the import wizard where the result of this panel will be stored.
	 * @param name
	 * 		Name of the panel.
	 * @param controller
	 * 		Controller of the wizard.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	ProjectSelectionPanel(ImportWizardContext context, String name, String the_description, WizardController controller)
	{
		// create main window
		setName(name);
		description = the_description;
		this.context = context;
		wizardController = controller;

		projectsTable = new JTable();
		projectsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Keeps the custom name column when activate() installs a new model; otherwise the table
		// would rebuild its columns from the model's column names and lose the renderer and
		// editor.
		projectsTable.setAutoCreateColumnsFromModel(false);

		TableCellEditor nameEditor = new ProjectsTableEditor(this);
		// Model column 0, preferred width 200.
		TableColumn nameColumn = new TableColumn(0, 200, new ProjectNameRenderer(this), nameEditor);
		nameColumn.setHeaderValue(Messages.getString("SelectProjectsPanel.nameLabel"));
		projectsTable.addColumn(nameColumn);

		JScrollPane projectsScrollPane = new JScrollPane(projectsTable);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout(0, 10));
		mainPanel.add(projectsScrollPane, BorderLayout.CENTER);

		// The labels also identify the buttons in the action listener, so both places must use the
		// same message keys.
		List buttonLabels = new ArrayList();
		buttonLabels.add(Messages.getString("SelectProjectsPanel.selectAllButtonLabel"));
		buttonLabels.add(Messages.getString("SelectProjectsPanel.clearAllButtonLabel"));
		final ButtonsPanel selectAllClearButtons = new ButtonsPanel(buttonLabels, 1, true);

		JPanel buttonsWrapper = new JPanel();
		buttonsWrapper.setLayout(new GridBagLayout());

		GridBagConstraints g = new GridBagConstraints();
		g.weightx = 0;
		g.anchor = GridBagConstraints.NORTHWEST;
		g.fill = GridBagConstraints.NONE;
		buttonsWrapper.add(selectAllClearButtons, g);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new GridBagLayout());
		g.weightx = 1;
		g.fill = GridBagConstraints.NONE;
		bottomPanel.add(buttonsWrapper, g);

		mainPanel.add(bottomPanel, BorderLayout.SOUTH);

		selectAllClearButtons.addActionListener((ActionEvent e) -> 
		{
			// Any button other than the one with the select-all label clears the selection.
			boolean selectAll = e.getSource() == selectAllClearButtons.getButton(Messages.getString("SelectProjectsPanel.selectAllButtonLabel"));
			// projectEntries is filled by activate(), so the buttons act on the list loaded last.
			for (int i = 0; i < projectEntries.size(); i++)
			{
				ProjectEntry.setActive(projectEntries.get(i), selectAll);
			}
			// fireTableUpdate suppresses the dependency listener, so select-all and clear-all do
			// not expand dependencies.
			fireTableUpdate();
			// Next is enabled only when all rows were checked and there is at least one row.
			wizardController.setNextEnabled(selectAll && projectEntries.size() > 0);
		});

		mainPanel.setBorder(
			new CompoundBorder(
				new EmptyBorder(12, 12, 11, 11),
				new CompoundBorder(
					new TitledBorder(' ' + Messages.getString("SelectProjectsPanel.projectsTitle") + ' '),
					new EmptyBorder(0, 5, 5, 5))));

		setLayout(new BorderLayout());
		add(mainPanel);
	}
	
	/**
	 * Determines whether given list of strings contains names that match the qualified name of the given project.
	 * 
	 * @param strings
	 * 		Given list of strings (project names).
	 * @param project
	 * 		Given project entry to be matched.
	 * @return
	 *		Whether given list of strings contains names that match the qualified name of the given project.
	 */
	private boolean matchesProject(List<String> strings, ProjectEntry project)
	{
		// A name matches when the list holds it as it is, or when a list entry without its
		// extension and with spaces turned into underscores equals the project name with spaces
		// turned into underscores; for example "My Profile.mdzip" matches both "My Profile" and
		// "My_Profile".
		boolean result = false;
		ProjectInfo projectInfo = ProjectEntry.getProject(project);
		String projectName = projectInfo.getQualifiedName();
		// A project without a qualified name never matches.
		if (projectName != null)
		{
			if (strings.contains(projectName))
			{
				result = true;
			}
			else
			{
				// check if there is project, eventually with different extension that has exactly the same name
				Iterator<String> i = strings.iterator();
				while (i.hasNext())
				{
					String importedProject = i.next();
					String importedProjectName = ProjectSelectionPanel.stripExtension(importedProject);
					if (importedProjectName == null)
					{
						continue;
					}
					// extension has been removed
					// compare plain name to make sure there is no conflict
					if (importedProjectName.replace(" ", "_").equals(projectName) ||
							importedProjectName.replace(" ", "_").equals(projectName.replace(" ", "_")))
					{
						result = true;
						break;
					}
				}
			}
		}
		return result;
	} 
	
	/**
	 * Strips supported format extension (.mdxml) from project file name.
	 * 
	 * @param name
	 * 		String with name of project file.
	 * @return
	 * 		String with name of project file without extension. If project file has other extension then the name is returned unchanged.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public static String stripExtension(String name)
	{
		// Extensions are removed in list order, each test running on the result of the previous
		// one, so "a.xml.mdzip" becomes "a.xml" and then "a". Because "mdxml" is tested before
		// "xml", "a.mdxml" becomes "a" and not "a.m".
		for (int i = 0; i < ProjectSelectionPanel.SUPPORTED_FORMATS.size(); ++i)
		{
			String extension = ProjectSelectionPanel.SUPPORTED_FORMATS.get(i);
			// The extra character removed is taken to be the dot before the extension.
			name = name.endsWith(extension)? name.substring(0, name.length() - extension.length() - 1) : name;
		}
		return name;
	}
	
	/**
	 * @see com.quadalin.ui.wizard.WizardPanel#getDescription
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public String getDescription()
	{
		return description;
	}

	/**
	 * @see com.quadalin.ui.wizard.WizardPanel#activate
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public void activate()
	{
		// Each activation builds a fresh model from the server and attaches a new listener to it;
		// the old model and its listener are dropped.
		projectsTable.setModel(createTableModel());
		// The earlier selection is restored by project ID before the listener is attached, so
		// restoring it runs no dependency logic.
		applySelection(context.selectedProjects);
		projectsTable.getModel().addTableModelListener((TableModelEvent e) -> 
		{
			if (updatingTable)
			{
				return;
			}
			ProjectEntry source = null;
			// Whole-table events report Integer.MAX_VALUE as the last row and header events report
			// -1; both are ignored here.
			if (e.getLastRow() != ((int)(-1)) && e.getLastRow() < projectEntries.size())
			{
				source = projectEntries.get(e.getLastRow());
			}
			if (source != null)
			{
				// Checking a project also checks every project listed for it in
				// dependentProjectIds, so the map must hold a list for each ID that can be
				// checked. Unchecking a project leaves its dependents checked.
				Set activeProjectIds = new HashSet();
				if (ProjectEntry.isActive(source))
				{
					String id = ProjectEntry.getProject(source).getID();
					activeProjectIds.add(id);
					activeProjectIds.addAll(context.dependentProjectIds.get(id));
				}
				for (int i = 0; i < projectEntries.size(); ++i)
				{
					ProjectEntry e1 = projectEntries.get(i);
					if (ProjectEntry.isActive(e1))
					{
						ProjectInfo p = ProjectEntry.getProject(e1);
						activeProjectIds.add(p.getID());
					}
				}
				for (int i = 0; i < projectEntries.size(); ++i)
				{
					ProjectEntry e1 = projectEntries.get(i);
					ProjectInfo p = ProjectEntry.getProject(e1);
					ProjectEntry.setActive(e1, activeProjectIds.contains(p.getID()));
				}
				// Only a check can add rows, so only then is the table repainted; the flag keeps
				// that refresh from re-entering this listener.
				if (ProjectEntry.isActive(source))
				{
					fireTableUpdate();
				}
				wizardController.setNextEnabled(activeProjectIds.size() > 0);
			}
		});
		// Next reflects the restored selection until the user changes it.
		wizardController.setNextEnabled(getSelectedProjects().size() > 0);
		projectsTable.requestFocus();
	}
	
	/**
	 * Table model listeners run synchronously inside fireTableDataChanged, so the flag covers all
	 * of them. The model is always a DefaultTableModel, which extends AbstractTableModel.
	 */
	private void fireTableUpdate()
	{
		updatingTable = true;
		((AbstractTableModel)projectsTable.getModel()).fireTableDataChanged();
		updatingTable = false;
	}
	
	/**
	 * @see com.quadalin.ui.wizard.WizardPanel#deactivate
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public void deactivate()
	{
	}

	/**
	 * Returns the checked projects in table order; before the first activate() it returns an
	 * immutable empty list.
	 */
	private List getSelectedProjects()
	{
		List result = Collections.EMPTY_LIST;
		if (projectEntries != null)
		{
			result = new ArrayList(projectEntries.size());
			for (int i = 0; i < projectEntries.size(); ++i)
			{
				ProjectEntry e = projectEntries.get(i);
				if (ProjectEntry.isActive(e))
				{
					result.add(ProjectEntry.getProject(e));
				}
			}
		}
		return result;
	}
	
	/**
	 * Entries whose ID is in the list are checked and all others unchecked; a null or empty list
	 * leaves every entry unchanged.
	 */
	private void applySelection(List list)
	{
		if (list != null && list.size() > 0)
		{
			Set s = new HashSet(list.size());
			for (int i = 0; i < list.size(); ++i)
			{
				ProjectInfo p = (ProjectInfo)list.get(i);
				s.add(p.getID());
			}
			for (int i = 0; i < projectEntries.size(); ++i)
			{
				ProjectEntry e = projectEntries.get(i);
				ProjectInfo p = ProjectEntry.getProject(e);
				ProjectEntry.setActive(e, s.contains(p.getID()));
			}
		}
	}
	
	/**
	 * @see com.quadalin.ui.wizard.WizardPanel#validateForNext
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public boolean validateForNext()
	{
		// The selection is stored even when the warning below is shown; this panel never blocks
		// Next.
		context.selectedProjects = getSelectedProjects();
		if (projectEntries != null)
		{
			boolean profileToRemove = false;
			for (int i = 0; i < projectEntries.size(); ++i)
			{
				ProjectEntry e = projectEntries.get(i);
				if (ProjectEntry.isActive(e) && matchesProject(BuildInProfileNames.PROFILES_TO_REMOVE, e))
				{
					profileToRemove = true;
				}
			}
			if (profileToRemove)
			{
				String s = Messages.getString("ProjectsImportWizard.selectProjectsDescription");
				// The warning appears only in the panel created with the select-projects
				// description, not in other panels of this class.
				if (description.equals(s))
				{
					s = Messages.getString("DO_NOT_SUGGEST_TO_IMPORT_SP"); 
					JOptionPane.showMessageDialog(AdminConsole.getInstance(), s);
				}
			}

		}
		return true;
	}

	private TableModel createTableModel()
	{
		Collection projectList = null;
		try
		{
			projectList = TeamworkBranchHelper.getOnlyProjects(context.projectsManager.getProjectsInfos(
					AdminServerConnection.getInstance().getSession()));
		}
		catch (RemoteException e)
		{
			// On a RemoteException the error is logged and shown, and the table is built empty.
			Bridge.getLog().error(e.getMessage(), e);
			AdminServerConnection.getInstance().showError(e.getMessage());
		}
		// The list is rebuilt with every entry unchecked; earlier checks survive only through
		// context.selectedProjects.
		projectEntries = new ArrayList();
		if(projectList != null)
		{
			for(Iterator it = projectList.iterator(); it.hasNext();)
			{
				ProjectInfo p = (ProjectInfo)it.next();
				ProjectEntry e = new ProjectEntry(null);
				ProjectEntry.setActive(e, false);
				ProjectEntry.setProject(e, p);
				projectEntries.add(e);
			}
		}
		projectEntries.sort(new ProjectNameComparator(this));

		// One column holding the ProjectEntry itself, which the name column's renderer and editor
		// work on.
		Object[][] rowData = new Object[projectEntries.size()][1];
		for (int i = 0; i < projectEntries.size(); ++i)
		{
			rowData[i][0] = projectEntries.get(i);
		}

		String[] columnNames = new String[] {Messages.getString("SelectProjectsPanel.nameLabel") };
		return new DefaultTableModel(rowData, columnNames);
	}
}
