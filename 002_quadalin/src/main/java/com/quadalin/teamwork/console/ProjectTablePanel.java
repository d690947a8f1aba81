/*
 * Shows projects in a tree table with action buttons below it and gives those actions the selected
 * project. The constructor builds the table and tells the console's action registry about each
 * selection change. It also adds one button for each of four registered action classes.
 * setProjects installs a new model and fills its rows with project entries, and the getters read
 * the selected row back as a ProjectRow.
 */
package com.quadalin.teamwork.console;

import com.jidesoft.grid.TreeTable;
import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.util.TeamworkBranchHelper;
import com.quadalin.teamwork.console.actions.ActionRegistry;
import com.quadalin.teamwork.console.actions.DetailsAction;
import com.quadalin.teamwork.console.actions.ExportToNativeRepositoryAction;
import com.quadalin.teamwork.console.actions.ImportFromNativeRepositoryAction;
import com.quadalin.teamwork.console.actions.SynchronizeFromNativeRepositoryAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ButtonsPanel;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.CheckForNull;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class ProjectTablePanel extends JPanel {
   /**
    * Header texts are read from the message resources once, when the class is initialized, and the
    * static getters below hand them out.
    */
   private static final String ID_HEADER = Messages.getString("ID");
   private static final String NAME_HEADER = Messages.getString("NAME");
   private static final String AUTHOR_HEADER = Messages.getString("AUTHOR");
   private TreeTable projectTable;

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public ProjectTablePanel() {
      super(new BorderLayout());
      this.projectTable = new TreeTable();
      this.projectTable.getTableHeader().setReorderingAllowed(false);
      // Single selection, so the getSelected methods see at most one row.
      this.projectTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Each selection change asks the registry to refresh which actions are enabled, so actions
      // that depend on the selection can update.
      this.projectTable.getSelectionModel().addListSelectionListener((e) -> {
         AdminConsole.getInstance().getActionsManager().refreshEnabled();
      });
      this.add(new JScrollPane(this.projectTable), "Center");
      // Each button uses the action the registry returns for its class, so the button's text, icon
      // and enabled state follow that shared action.
      ActionRegistry actionsManager = AdminConsole.getInstance().getActionsManager();
      ButtonsPanel buttonsPanel = new ButtonsPanel();
      buttonsPanel.setSameSize(false);
      buttonsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

      // Buttons are added in this order: synchronize, import, export, details.
      for (Class klass : Arrays.asList(SynchronizeFromNativeRepositoryAction.class, ImportFromNativeRepositoryAction.class, ExportToNativeRepositoryAction.class, DetailsAction.class)) {
         JButton button = new JButton(actionsManager.find(klass));
         buttonsPanel.addButton(button);
      }

      this.add(buttonsPanel, "South");
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public void setProjects(List<ProjectInfo> projects) {
      // The model starts with no rows (null) and a branch helper built from the given projects;
      // rows are set only after the model is on the table.
      ProjectTreeTableModel model = new ProjectTreeTableModel(this, (List)null, new TeamworkBranchHelper(projects));
      this.projectTable.setModel(model);
      // Only entries the helper reports as projects become rows; each row keeps references to this
      // panel and to the model.
      model.setOriginalRows((List)TeamworkBranchHelper.getOnlyProjects(model.getProjects()).stream().map((project) -> {
         return new ProjectRow(this, project, model);
      }).collect(Collectors.toList()));
      this.projectTable.updateUI();
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public boolean hasSelection() {
      // getSelectedRow returns -1 when nothing is selected, so any index of 0 or more counts as a
      // selection.
      return this.projectTable.getSelectedRow() > -1;
   }

   @CheckForNull
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public String getSelectedProjectId() {
      // Returns null when nothing is selected; otherwise the selected row is cast to ProjectRow,
      // the row type setProjects adds.
      return this.hasSelection() ? ((ProjectRow)this.projectTable.getRowAt(this.projectTable.getSelectedRow())).getProjectInfo().getID() : null;
   }

   @CheckForNull
   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public ProjectInfo getSelectedProject() {
      // Same lookup as getSelectedProjectId, but it returns the whole project record instead of
      // its ID; null when nothing is selected.
      return this.hasSelection() ? ((ProjectRow)this.projectTable.getRowAt(this.projectTable.getSelectedRow())).getProjectInfo() : null;
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   static String getNameHeader() {
      return NAME_HEADER;
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   static String getIdHeader() {
      return ID_HEADER;
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   static String getAuthorHeader() {
      return AUTHOR_HEADER;
   }
}
