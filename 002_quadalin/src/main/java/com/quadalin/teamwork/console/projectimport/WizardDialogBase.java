package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.ui.wizard.DefaultWizardController;
import com.quadalin.ui.wizard.Wizard;
import com.quadalin.ui.wizard.WizardDlg;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.Frame;
import java.beans.PropertyVetoException;

/**
 * Extension of WizardDlg that hides the help button and creates a default wizard controller for its panels.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
public abstract class WizardDialogBase extends WizardDlg
{
	/**
	 * Constructor of the wizard dialog.
	 * 
	 * @param owner
	 * 		Owner frame of this dialog.
	 * @param title
	 * 		Title of this dialog.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	protected WizardDialogBase(Frame owner, String title)
	{
		// The dialog is modal.
		super(owner, title, true);
		
		try
		{
			// A veto is only logged; the dialog is still built, with the help button shown.
			getWizardPanel().setHelpButtonVisible(false);
		}
		catch (PropertyVetoException e)
		{
			Bridge.getLog().error("Exception disabling help button: " + e.getMessage(), e);
		}
	}
	
	/**
	 * Creates and initializes the wizard panels.
	 * 
	 * @return
	 * 		Array of WizardPanel objects.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	protected final WizardPanel[] createWizardPanels()
	{
		// The controller must be set on the wizard before the panels are created, because the
		// panels receive it and use it to enable or disable Next.
		Wizard wizardPanel = getWizardPanel();
		DefaultWizardController controller = new DefaultWizardController(this, wizardPanel);
		wizardPanel.setWizardController(controller);
		// Subclasses build their panels with the same controller that the wizard uses.
		return createPanels(controller);
	}

	/**
	 * Creates and initializes the wizard panels.
	 * 
	 * @param controller
	 * 		Controller of the wizard dialog.
	 * 
	 * @return
	 * 		Array of panels for the wizard dialog.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	abstract WizardPanel[] createPanels(DefaultWizardController controller);
}
