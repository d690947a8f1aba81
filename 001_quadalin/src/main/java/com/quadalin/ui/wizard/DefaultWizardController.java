package com.quadalin.ui.wizard;

import com.quadalin.annotation.InternalApi;
import com.quadalin.ui.ExtendedPanel;

/**
 * Controller of a wizard shown in a {@link WizardDlg}: Next and Finish first ask the page to validate,
 * Finish and Cancel close the dialog with {@link WizardDlg#OK} or {@link WizardDlg#CANCEL}.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class DefaultWizardController implements WizardController
{
	private final WizardDlg dialog;
	private final Wizard wizard;

	public DefaultWizardController(WizardDlg dialog, Wizard wizard)
	{
		this.dialog = dialog;
		this.wizard = wizard;
	}

	@Override
	public void setNextEnabled(boolean enabled)
	{
		// The last page has no next page.
		wizard.nextButton.setEnabled(enabled && !wizard.isLastPanel());
	}

	@Override
	public void setFinishEnabled(boolean enabled)
	{
		wizard.finishButton.setEnabled(enabled);
	}

	@Override
	public void next()
	{
		WizardPanel panel = wizard.getCurrentPanel();
		if (panel.validateForNext())
		{
			panel.deactivate();
			wizard.showPanel(wizard.getCurrentIndex() + 1);
		}
	}

	@Override
	public void back()
	{
		wizard.getCurrentPanel().deactivate();
		wizard.showPanel(wizard.getCurrentIndex() - 1);
	}

	@Override
	public void finish()
	{
		WizardPanel panel = wizard.getCurrentPanel();
		if (panel.validateForNext())
		{
			panel.deactivate();
			dialog.close(WizardDlg.OK);
		}
	}

	@Override
	public void cancel()
	{
		// Every page may hold resources to release.
		for (WizardPanel panel : wizard.getPanels())
		{
			if (panel instanceof ExtendedPanel)
			{
				((ExtendedPanel) panel).cancel();
			}
		}
		dialog.close(WizardDlg.CANCEL);
	}
}
