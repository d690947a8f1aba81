package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.console.AdminServerConnection;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ExtendedPanel;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Panel for selecting destination path of imported projects.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
public class DestinationPathPanel extends ExtendedPanel implements WizardPanel
{
	/**
	 * Combo box with the possible paths.
	 */
	private JComboBox pathComboBox = new JComboBox();
	/**
	 * Description of this panel.
	 */
	private String description;
	/**
	 * Context of the import wizard where the result of this panel will be stored.
	 */
	private ImportWizardContext context;
	
	/**
	 * Default constructor.
	 * 
	 * @param context
	 * 		Context of the import wizard where the result of this panel will be stored.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public DestinationPathPanel(ImportWizardContext context)
	{
		// create main window
		pathComboBox.setEditable(true);
		// The context must be stored first because the next line reads the earlier chosen path
		// from it; a null context throws here.
		this.context = context;
		// The combo box is editable, so a path missing from the still empty model is accepted and
		// shown in the editor.
		pathComboBox.setSelectedItem(this.context.destinationPath);
		description = Messages.getString("ProjectsImportWizard.selectDestinationPathDescription");
		setName(Messages.getString("ProjectsImportWizard.selectDestinaitonPathName"));
		
		JPanel mainPanel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 0;
		// Both cells keep weighty 1 and the NORTHWEST anchor, so the row takes all spare height
		// and the label and the field stay at the top.
		constraints.weighty = 1;
		// 11 pixel gap between the label and the field.
		constraints.insets = new Insets(0, 0, 0, 11);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.NONE;
		mainPanel.add(new JLabel(Messages.getString("SelectPathInRepositoryImportPanel.pathLabel")), constraints);

		// The constraints are reused: gridy, weighty and anchor carry over from the label cell,
		// and only the changed fields are set.
		constraints.gridx = 1;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1;
		constraints.insets = new Insets(0, 0, 0, 0);
		mainPanel.add(pathComboBox, constraints);

		mainPanel.setBorder(new EmptyBorder(12, 12, 11, 11));

		setLayout(new BorderLayout());
		add(mainPanel);		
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
		// set paths into combo box
		List list = new ArrayList();
		// On a RemoteException the error is logged and shown, and the combo box gets an empty
		// list.
		try
		{
			list.addAll(context.pathSuggestionsManager.getSuggestedPaths(
					AdminServerConnection.getInstance().getSession()));
		}
		catch (RemoteException e)
		{
			Bridge.getLog().error(e.getMessage(), e);
			AdminServerConnection.getInstance().showError(e.getMessage());
		}
		// Sorting a raw list needs mutually comparable suggestions; otherwise a ClassCastException
		// is thrown.
		Collections.sort(list);
		// A DefaultComboBoxModel built from an array selects its first element, or nothing when
		// the array is empty, so a stored path is selected again afterwards.
		pathComboBox.setModel(new DefaultComboBoxModel(list.toArray()));
		if (context.destinationPath != null)
		{
			pathComboBox.setSelectedItem(context.destinationPath);
		}

		pathComboBox.requestFocus();
	}

	/**
	 * @see com.quadalin.ui.wizard.WizardPanel#deactivate
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public void deactivate()
	{
		// remember the destination path in context
		context.destinationPath = (String)pathComboBox.getSelectedItem();
	}

	/**
	 * @see com.quadalin.ui.wizard.WizardPanel#validateForNext
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public boolean validateForNext()
	{
		// This panel never blocks Next; an empty or null path is passed on as it is.
		return true;
	}
}
