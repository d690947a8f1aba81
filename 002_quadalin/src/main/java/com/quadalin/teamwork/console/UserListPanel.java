/*
 * Lists users in a three-column table (login, real name, online) with a send-message button. It
 * asks the console's action registry to refresh after each selection change. setUsers rebuilds the
 * row array with one server call per user to get the online state, and pushes the array into the
 * table model. The selection getters read the login from that same array, and the button uses an
 * adapter action that is also registered with the registry.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.UserInfo;
import com.quadalin.teamwork.console.actions.SendMessageAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ButtonsPanel;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class UserListPanel extends JPanel {
   private JTable userTable;
   /**
    * Starts with zero rows and is replaced as a whole by setUsers; getSelectedLogin indexes into
    * it, so it must match what the model shows.
    */
   private Object[][] rowData = new Object[0][3];
   private String[] columnNames;

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public UserListPanel() {
      this.columnNames = new String[]{Messages.getString("LOGIN"), Messages.getString("REAL_NAME"), Messages.getString("ONLINE")};
      ReadOnlyTableModel2 model = new ReadOnlyTableModel2(this, this.rowData, this.columnNames);
      this.userTable = new JTable(model);
      // 0 is ListSelectionModel.SINGLE_SELECTION, so at most one user can be selected.
      this.userTable.setSelectionMode(0);
      JScrollPane sp = new JScrollPane(this.userTable);
      this.userTable.getSelectionModel().addListSelectionListener((e) -> {
         AdminConsole.getInstance().getActionsManager().refreshEnabled();
      });
      this.setLayout(new BorderLayout());
      this.add(sp, "Center");
      ButtonsPanel panel = new ButtonsPanel();
      panel.setBorder(new EmptyBorder(5, 5, 5, 5));
      // The button is looked up by the same label it was added with, then bound to the adapter;
      // the adapter is also registered with the action registry.
      ConsoleActionAdapter actionAdapter = new ConsoleActionAdapter(this);
      String sendText = SendMessageAction.sendLabel;
      panel.addButtonWithString(sendText);
      panel.getButton(sendText).setAction(actionAdapter);
      AdminConsole.getInstance().getActionsManager().register(actionAdapter);
      this.add(panel, "South");
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public void setUsers(List<UserInfo> users) {
      // The column count comes from columnNames (three) and the row count from the list, so an
      // empty list gives an empty table.
      this.rowData = new Object[users.size()][this.columnNames.length];

      for(int i = 0; i < users.size(); ++i) {
         UserInfo user = (UserInfo)users.get(i);
         this.rowData[i][0] = user.getLoginName();
         this.rowData[i][1] = user.getRealName();

         // Makes one remote call per user and stores "true" or "false"; a RemoteException puts its
         // localized message in that cell instead, and the loop goes on to the next user.
         try {
            this.rowData[i][2] = "" + AdminServerConnection.getInstance().isUserLoggedIn(user.getLoginName());
         } catch (RemoteException e) {
            this.rowData[i][2] = "" + e.getLocalizedMessage();
         }
      }

      this.refreshTable();
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public void refreshTable() {
      ((DefaultTableModel)this.userTable.getModel()).setDataVector(this.rowData, this.columnNames);
      // updateUI runs after the model gets the new data and columns, so the table redraws with
      // them.
      this.userTable.updateUI();
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public boolean hasSelection() {
      return this.userTable.getSelectedRow() > -1;
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public String getSelectedLogin() {
      // Reads rowData by view row index, which matches the model only while the table has no
      // sorting and rowData is the array last given to the model.
      return this.hasSelection() ? (String)this.rowData[this.userTable.getSelectedRow()][0] : null;
   }

   @NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
   @Deprecated
   public boolean isSelectedUserOnline() {
      // Returns false when nothing is selected, when the user is offline, and when the server
      // check throws RemoteException.
      try {
         if (!this.hasSelection()) {
            return false;
         }

         try {
            return AdminServerConnection.getInstance().isUserLoggedIn(this.getSelectedLogin());
         } catch (RemoteException cause) {
            throw asRemoteException(cause);
         }
      } catch (RemoteException e) {
         return false;
      }
   }

   private static RemoteException asRemoteException(RemoteException instance) {
      return instance;
   }
}
