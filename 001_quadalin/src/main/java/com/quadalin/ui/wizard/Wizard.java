package com.quadalin.ui.wizard;

import com.quadalin.annotation.InternalApi;
import com.quadalin.ui.ExtendedPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.beans.PropertyVetoException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

/**
 * The body of a wizard dialog: a title and description of the current page, the pages in a card
 * layout, and the Back, Next, Finish and Cancel buttons, which act through the
 * {@link WizardController}, and a Help button the dialogs hide.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class Wizard extends JPanel
{
	final JButton backButton = new JButton("< Back");
	final JButton nextButton = new JButton("Next >");
	final JButton finishButton = new JButton("Finish");
	final JButton cancelButton = new JButton("Cancel");
	final JButton helpButton = new JButton("Help");
	private final JLabel nameLabel = new JLabel();
	private final JTextArea descriptionLabel = new JTextArea(2, 40);
	private final CardLayout cards = new CardLayout();
	private final JPanel cardPanel = new JPanel(cards);
	private WizardPanel[] panels = new WizardPanel[0];
	private int current = -1;
	private WizardController controller;

	public Wizard()
	{
		super(new BorderLayout());
		nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));
		// The description wraps over two lines.
		descriptionLabel.setFont(nameLabel.getFont().deriveFont(Font.PLAIN));
		descriptionLabel.setLineWrap(true);
		descriptionLabel.setWrapStyleWord(true);
		descriptionLabel.setEditable(false);
		descriptionLabel.setFocusable(false);
		descriptionLabel.setOpaque(false);
		JPanel header = new JPanel(new BorderLayout(0, 4));
		header.setBorder(BorderFactory.createEmptyBorder(10, 12, 6, 12));
		header.add(nameLabel, BorderLayout.NORTH);
		header.add(descriptionLabel, BorderLayout.CENTER);
		JPanel top = new JPanel(new BorderLayout());
		top.add(header, BorderLayout.CENTER);
		top.add(new JSeparator(), BorderLayout.SOUTH);
		add(top, BorderLayout.NORTH);
		add(cardPanel, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(helpButton);
		buttons.add(backButton);
		buttons.add(nextButton);
		buttons.add(finishButton);
		buttons.add(cancelButton);
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(new JSeparator(), BorderLayout.NORTH);
		bottom.add(buttons, BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);

		backButton.addActionListener(e -> controller.back());
		nextButton.addActionListener(e -> controller.next());
		finishButton.addActionListener(e -> controller.finish());
		cancelButton.addActionListener(e -> controller.cancel());
	}

	/**
	 * Shows or hides the Help button; a constrained property named "helpButtonVisible".
	 */
	public void setHelpButtonVisible(boolean visible) throws PropertyVetoException
	{
		fireVetoableChange("helpButtonVisible", helpButton.isVisible(), visible);
		helpButton.setVisible(visible);
	}

	public void setWizardController(WizardController controller)
	{
		this.controller = controller;
	}

	public WizardController getWizardController()
	{
		return controller;
	}

	/**
	 * Installs the pages and shows the first one.
	 */
	void setPanels(WizardPanel[] panels)
	{
		this.panels = panels;
		for (int i = 0; i < panels.length; i++)
		{
			cardPanel.add((Component) panels[i], String.valueOf(i));
		}
		showPanel(0);
	}

	WizardPanel[] getPanels()
	{
		return panels;
	}

	WizardPanel getCurrentPanel()
	{
		return panels[current];
	}

	int getCurrentIndex()
	{
		return current;
	}

	boolean isLastPanel()
	{
		return current == panels.length - 1;
	}

	/**
	 * Shows the page of the given index: Next is enabled on all pages but the last, Finish on the
	 * last one; then the page is activated and may change both.
	 */
	void showPanel(int index)
	{
		current = index;
		WizardPanel panel = panels[index];
		cards.show(cardPanel, String.valueOf(index));
		nameLabel.setText(panel.getName());
		descriptionLabel.setText(panel.getDescription());
		backButton.setEnabled(index > 0);
		controller.setNextEnabled(true);
		controller.setFinishEnabled(isLastPanel());
		panel.activate();
		if (panel instanceof ExtendedPanel)
		{
			Component focusable = ((ExtendedPanel) panel).getDefaultFocusable();
			if (focusable != null)
			{
				focusable.requestFocusInWindow();
			}
		}
	}
}
