package com.quadalin.ui.wizard;

import com.quadalin.annotation.InternalApi;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Dialog showing a {@link Wizard}. Subclasses give the pages in {@link #createWizardPanels()} and call
 * {@link #init()}; after the dialog is closed {@link #getEditingResult()} tells whether it was
 * finished ({@link #OK}) or cancelled ({@link #CANCEL}).
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public abstract class WizardDlg extends JDialog
{
	public static final int OK = 1;
	public static final int CANCEL = 0;

	private final Wizard wizard = new Wizard();
	private int editingResult = CANCEL;

	public WizardDlg(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		setContentPane(wizard);
		// Closing the window is the same as Cancel.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				wizard.getWizardController().cancel();
			}
		});
	}

	public Wizard getWizardPanel()
	{
		return wizard;
	}

	/**
	 * Creates the pages, shows the first one and sizes the dialog.
	 */
	public void init()
	{
		wizard.setPanels(createWizardPanels());
		pack();
		setLocationRelativeTo(getOwner());
	}

	protected abstract WizardPanel[] createWizardPanels();

	public int getEditingResult()
	{
		return editingResult;
	}

	void close(int result)
	{
		editingResult = result;
		setVisible(false);
		dispose();
	}
}
