package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.ui.wizard.DefaultWizardController;
import com.quadalin.ui.wizard.WizardPanel;

import java.awt.Frame;
import java.beans.PropertyVetoException;

/**
 * Extension of WizardDialogBase that adds extra context info to the wizard dialog.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
public abstract class ContextWizardDialog extends WizardDialogBase
{
	/**
	 * Context of the import wizard.
	 */
	private final ImportWizardContext context;
	
	/**
	 * Default constructor.
	 * 
	 * @param owner
	 * 		Owner frame of this dialog.
	 * @param title
	 * 		Title of this dialog.
	 * @param context
	 * 		Context of the import wizard.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	protected ContextWizardDialog(Frame owner, String title, ImportWizardContext context)
	{
		// The base constructor runs first, so the context is still null while it executes.
		super(owner, title);
		// Assigned before init(); createPanels reads the context through getContext() and gets
		// null until this line has run.
		this.context = context;
		init();
		
		try
		{
			// The help button is hidden again after init(); a veto is only logged and construction
			// goes on.
			getWizardPanel().setHelpButtonVisible(false);
		}
		catch (PropertyVetoException e)
		{
			Bridge.getLog().error("Exception disabling help button: " + e.getMessage(), e);
		}
	}
	
	/**
	 * Returns context of the import wizard.
	 * 
	 * @return
	 * 		Context of the import wizard.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	public final ImportWizardContext getContext()
	{
		// Returns the context the constructor received, unchecked, so it can be null.
		return context;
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
	@Override
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	WizardPanel[] createPanels(DefaultWizardController controller)
	{
		// Panels are built on the same context object this dialog holds, so they all read and
		// write the same settings.
		return createContextPanels(getContext(), controller);
	}

	/**
	 * Creates and initializes the wizard panels.
	 * 
	 * @param context
	 * 		Context of this wizard dialog.
	 * @param controller
	 * 		Controller of the wizard dialog.
	 * 
	 * @return
	 * 		Array of panels for the wizard dialog.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	abstract WizardPanel[] createContextPanels(ImportWizardContext context, DefaultWizardController controller);
}
