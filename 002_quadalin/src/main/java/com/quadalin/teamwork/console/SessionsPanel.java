/*
 * Shows connected user sessions in a read-only, single-selection table with a row of action
 * buttons below it. setSessions rebuilds the backing data array from SessionInfo objects and
 * pushes it into the table model, and the selection accessors read that same array. Each button's
 * action is registered with the console's actions manager, and every selection change asks that
 * manager to update its actions.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.users.SessionInfo;
import com.quadalin.teamwork.console.actions.ConvertLocalToRemoteUserAction;
import com.quadalin.teamwork.console.actions.ConvertRemoteToLocalUserAction;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ButtonsPanel;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class SessionsPanel extends JPanel
{
	private JTable table;
	/**
	 * The default constructor supplies five localized headers. setSessions always fills indexes 0
	 * to 4, so a columns array shorter than five makes it throw ArrayIndexOutOfBoundsException.
	 */
	private String[] columnNames;
	/**
	 * Row i of this array matches table row i because no row sorter is installed, and
	 * getSelectedLoginName depends on that.
	 */
	private Object[][] data;
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public SessionsPanel()
	{
		this(new String[] { 
				Messages.getString("LOGIN_NAME"), 
				Messages.getString("REAL_NAME"),
				Messages.getString("HOST_NAME"),
				Messages.getString("HOST_IP"),
				Messages.getString("CONNECTION_TIME")});
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public SessionsPanel(String[] columns)
	{
		this.columnNames = columns;
		// Zero rows but the full column count, so the table starts empty with its headers shown.
		data = new Object[0][this.columnNames.length];
		// creates table model
		ReadOnlyTableModel model = new ReadOnlyTableModel(this, data, columnNames);
		table = new JTable(model);
		// one row selection
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scrollPane = new JScrollPane(table);
		ListSelectionModel rowSM = table.getSelectionModel();
		rowSM.addListSelectionListener(e -> AdminConsole.getInstance().getActionsManager().updateActions());
		
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
		ButtonsPanel buttons = new ButtonsPanel();
		buttons.setSameSize(false);
		buttons.setBorder(new EmptyBorder(5, 5, 5, 5));
		addActionButton(buttons, new NamedEnabledAction(this));
		addActionButton(buttons, new SelectedUserNameAction(this));
		addActionButton(buttons, new ConvertLocalToRemoteUserAction());
		addActionButton(buttons, new ConvertRemoteToLocalUserAction());
		add(buttons, BorderLayout.SOUTH);
	}
	
	private void addActionButton(ButtonsPanel buttonsPanel, Action action)
	{
		// The action's NAME is both the text of the new button and the key used to fetch it back.
		// The action is then registered with the console's actions manager.
		String name = (String)action.getValue(Action.NAME);
		buttonsPanel.addButtonWithString(name);
		buttonsPanel.getButton(name).setAction(action);
		AdminConsole.getInstance().getActionsManager().addAction(action);
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void setSessions(List sessions)
	{
		// A fresh array replaces the old one, and an empty list yields zero rows.
		data = new Object[sessions.size()][columnNames.length];
		for (int i = 0; i < sessions.size(); i++)
		{
			SessionInfo s = (SessionInfo)sessions.get(i);
			data[i][0] = s.getLoginName();
			data[i][1] = s.getRealName();
			data[i][2] = s.getHostName();
			data[i][3] = s.getHostIP();
			// Formatted once, when the sessions are loaded, in the default locale's date-time
			// style, so the column holds strings.
			data[i][4] = DateFormat.getDateTimeInstance().format(s.getDate());
		}
		refreshTable();
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void refreshTable()
	{
		((DefaultTableModel)table.getModel()).setDataVector(data, columnNames);
		// Re-creates the table's UI delegate after the data vector has been swapped.
		table.updateUI();
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public boolean hasSelection()
	{
		// getSelectedRow returns -1 when nothing is selected.
		return table.getSelectedRow() > -1;
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getSelectedLoginName()
	{
		if (hasSelection())
		{
			// The view row is used directly as the data index.
			return (String)data[table.getSelectedRow()][0];
		}
		else
		{
			return null;
		}
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public boolean isLoggedAndSelected()
	{
		// Both conditions are checked on each call, so the result follows the login state as well
		// as the selection.
		return (AdminConsole.getInstance().isLogged() && hasSelection());
	}
}
