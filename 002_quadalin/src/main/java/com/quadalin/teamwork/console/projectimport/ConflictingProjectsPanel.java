/*
 * Wizard page that lists projects selected for import which already exist at the destination, and
 * lets the user choose an action for each. activate rebuilds the table through createTableModel.
 * That method reads the destination projects under a progress dialog, pairs each selected project
 * with every destination project that has the same qualified name or ID, sorts the pairs by source
 * qualified name and wraps them in a table model. validateForNext then removes from the wizard's
 * selected projects each source whose entry is set to USE_DESTINATION_TYPE. The conflicts list is
 * shared between these steps, so activate must run before validateForNext.
 */
package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseProgressMonitor;
import com.quadalin.ui.ExtendedPanel;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class ConflictingProjectsPanel extends ExtendedPanel implements WizardPanel {
    private String description;
    private ImportWizardContext wizardData;
    private JTable table;
    /**
     * Filled by createTableModel and read by validateForNext; it stays null until the page is
     * first activated.
     */
    private List conflicts;

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    ConflictingProjectsPanel(final ImportWizardContext wizardData) {
        this.setName(Messages.getString("ProjectsExportWizard.conflictingProjectsName"));
        this.description = Messages.getString("ProjectsExportWizard.conflictingProjectsDescription");
        this.wizardData = wizardData;
        this.table = new JTable();
        this.table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Columns are added by hand below, so automatic creation is turned off; otherwise each
        // setModel call in activate would replace them with default columns.
        this.table.setAutoCreateColumnsFromModel(false);
        final DefaultTableCellRenderer leftRenderer = new LabelCellRenderer(this);
        // Shows model column 0 at a width of 200, drawn with the label renderer and with no
        // editor.
        final TableColumn sourceColumn = new TableColumn(0, 200, leftRenderer, null);
        sourceColumn.setHeaderValue(Messages.getString("ConflictingProjectsPanel.nameLabel"));
        this.table.addColumn(sourceColumn);
        // There are two separate models with the same two action values, so the combo that only
        // paints cells and the combo that edits them never share a selection.
        final DefaultComboBoxModel syncModel = new DefaultComboBoxModel<String>(new String[] { "ADD_TO_DESTINATION_TYPE", "USE_DESTINATION_TYPE" });
        final DefaultComboBoxModel comboModel = new DefaultComboBoxModel<String>(new String[] { "ADD_TO_DESTINATION_TYPE", "USE_DESTINATION_TYPE" });
        final ActionCellRenderer actionRenderer = new ActionCellRenderer(this);
        final JComboBox editorCombo = new JComboBox<String>(comboModel);
        editorCombo.setRenderer(actionRenderer);
        final JComboBox rendererCombo = new JComboBox<String>(syncModel);
        rendererCombo.setRenderer(actionRenderer);
        // Model column 1 pairs the painting combo with the editing combo; both draw their items
        // through the same action renderer.
        final TableColumn actionColumn = new TableColumn(1, 200, new ComboBoxCellRenderer(rendererCombo), new ComboBoxCellEditor(editorCombo));
        actionColumn.setHeaderValue(Messages.getString("ConflictingProjectsPanel.actionLabel"));
        this.table.addColumn(actionColumn);
        final JScrollPane scrollPane = new JScrollPane(this.table);
        scrollPane.setBorder(new CompoundBorder(new EmptyBorder(12, 12, 11, 11), new CompoundBorder(new TitledBorder(' ' + Messages.getString("ConflictingProjectsPanel.projectsTitle") + ' '), new EmptyBorder(0, 5, 5, 5))));
        this.setLayout(new GridLayout());
        this.add(scrollPane);
        // The row height is the taller of the label's and the combo's preferred heights so that
        // the combo fits; heights of 16 and 22 give rows 22 high.
        final Dimension d = leftRenderer.getPreferredSize();
        final int h = Math.max(rendererCombo.getPreferredSize().height, d.height);
        this.table.setRowHeight(h);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public String getDescription() {
        return this.description;
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void activate() {
        // The model is rebuilt on every activation, so a changed selection on an earlier page
        // shows up here.
        this.table.setModel(this.createTableModel());
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public void deactivate() {
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    public boolean validateForNext() {
        for (int i = 0; i < this.conflicts.size(); ++i) {
            final ConflictEntry ce = (ConflictEntry) this.conflicts.get(i);
            // Only entries set to use the destination cause a removal; entries with any other
            // action leave the selection as it is.
            if (ConflictEntry.getAction(ce).equals("USE_DESTINATION_TYPE")) {
                for (int k = 0; k < this.wizardData.selectedProjects.size(); ++k) {
                    final ProjectInfo sourcePi = this.wizardData.selectedProjects.get(k);
                    // Removes the first selected project whose ID matches the entry's source, then
                    // breaks, because the list has just changed under the index.
                    if (sourcePi.getID().equals(ConflictEntry.getSourceProject(ce).getID())) {
                        this.wizardData.selectedProjects.remove(sourcePi);
                        break;
                    }
                }
            }
        }
        // Always lets the wizard go on; this method only trims the selection.
        return true;
    }

    private TableModel createTableModel() {
        this.conflicts = new ArrayList();
        // holder filled by the progress task with the projects found at the destination
        final Collection[] destinationProjects = { Collections.EMPTY_LIST };
        BaseProgressMonitor.executeWithProgress(new ProjectsReader(this, destinationProjects), Messages.getString("readingDestinationProjectsProgressLabel"), false);
        // After the progress task ends, the holder's first slot is copied into an array; if the
        // reader set nothing, it is still the empty list and no conflicts result.
        final ProjectInfo[] destinationProjectsArray = (ProjectInfo[]) destinationProjects[0].toArray(new ProjectInfo[destinationProjects[0].size()]);
        for (int i = 0; i < this.wizardData.selectedProjects.size(); ++i) {
            final ProjectInfo importProject = this.wizardData.selectedProjects.get(i);
            for (int j = 0; j < destinationProjectsArray.length; ++j) {
                final ProjectInfo destinationProject = destinationProjectsArray[j];
                // A pair conflicts when the qualified names compare equal under the branch
                // helper's comparator or when the IDs match; a source that matches several
                // destinations yields one entry for each.
                if (TeamworkBranchHelper.QUALIFIED_NAME_COMPARATOR.compare(destinationProject.getQualifiedName(), importProject.getQualifiedName()) == 0 || destinationProject.getID().equals(importProject.getID())) {
                    final ConflictEntry c = new ConflictEntry(null);
                    ConflictEntry.setSourceProject(c, importProject);
                    ConflictEntry.setDestinationProject(c, destinationProject);
                    this.conflicts.add(c);
                }
            }
        }
        // Rows are ordered by the source project's qualified name.
        this.conflicts.sort(new ProjectNameComparator2(this));
        return new ConflictTableModel(this.conflicts);
    }

    @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    static ImportWizardContext getWizardData(final ConflictingProjectsPanel panel) {
        return panel.wizardData;
    }
}
