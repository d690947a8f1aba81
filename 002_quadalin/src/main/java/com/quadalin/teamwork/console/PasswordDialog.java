/*
 * Shows a modal dialog that asks for the password of a fixed login name and records whether the
 * user confirmed. The constructor builds a two-row form, wires the OK/Cancel buttons and the field
 * keys to helper listeners, and then shows itself. Because the dialog is modal, the constructor
 * returns only after the dialog is hidden or disposed. Callers then read isConfirmed and
 * getPassword on that instance.
 */
package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.ButtonsPanel;
import com.quadalin.ui.FocusTextField;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;

@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class PasswordDialog extends JDialog
{
	/**
	 * Looked up once per class. The same strings are the button texts and the keys passed to
	 * getButton, so a button must be fetched with exactly these values.
	 */
	private static final String okLabel = Messages.getString("OK");
	private static final String cancelLabel = Messages.getString("CANCEL");
	private FocusTextField loginField;
	private JPasswordField passwordField;
	/**
	 * Becomes true only in confirm. Closing the window any other way leaves it false, including
	 * the title-bar close, which by JDialog default only hides the dialog.
	 */
	private boolean confirmed;
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public PasswordDialog(Frame owner, String loginName)
	{
		// The true argument makes the dialog modal, which is why setVisible at the end of the
		// constructor blocks.
		super(owner, Messages.getString("PASSWORD"), true);
		JPanel panel = new JPanel();
		GridBagLayout gridBag = new GridBagLayout();
		panel.setLayout(gridBag);
		// first line
		JLabel label1 = new JLabel(Messages.getString("LOGIN") + " :");
		GridBagConstraints c1 = new GridBagConstraints();
		// Labels sit in grid column 1 and fields in column 2. Only the fields get weightx, so any
		// extra width goes to them.
		c1.gridx = 1;
		c1.gridy = 1;
		c1.fill = GridBagConstraints.NONE;
		c1.anchor = GridBagConstraints.WEST;
		c1.insets = new Insets(10, 10, 5, 5);
		gridBag.setConstraints(label1, c1);
		panel.add(label1);
		
		loginField = new FocusTextField(20);
		GridBagConstraints c2 = new GridBagConstraints();
		c2.gridx = 2;
		c2.gridy = 1;
		c2.fill = GridBagConstraints.HORIZONTAL;
		c2.weightx = 1.0;
		c2.anchor = GridBagConstraints.EAST;
		c2.insets = new Insets(10, 0, 5, 10);
		gridBag.setConstraints(loginField, c2);
		loginField.setText("Administrator");
		panel.add(loginField);
		
		// second line
		JLabel label2 = new JLabel(Messages.getString("PASSWORD") + " :");
		GridBagConstraints c3 = new GridBagConstraints();
		c3.gridx = 1;
		c3.gridy = 2;
		c3.fill = GridBagConstraints.NONE;
		c3.anchor = GridBagConstraints.WEST;
		// The top inset is 0 here against 10 on the first row, so only the first row is spaced
		// from the dialog's top edge.
		c3.insets = new Insets(0, 10, 5, 5);
		gridBag.setConstraints(label2, c3);
		panel.add(label2);
		
		passwordField = new JPasswordField(20);
		GridBagConstraints c4 = new GridBagConstraints();
		c4.gridx = 2;
		c4.gridy = 2;
		c4.fill = GridBagConstraints.HORIZONTAL;
		c4.weightx = 1.0;
		c4.anchor = GridBagConstraints.EAST;
		c4.insets = new Insets(0, 0, 5, 10);
		gridBag.setConstraints(passwordField, c4);
		panel.add(passwordField);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.NORTH);
		ButtonsPanel buttonsPanel = new ButtonsPanel(new ArrayList(Arrays.asList(new String []{okLabel, cancelLabel})), 1, true);
		buttonsPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		
		buttonsPanel.addActionListener(new ToggleButtonListener(this));
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
		// One adapter instance, built from this dialog and the buttons panel, listens on both
		// fields.
		addKeyListenerToFields(new ButtonEnterKeyAdapter(this, buttonsPanel));
		// Makes OK the root pane's default button, so Enter presses it unless the focused
		// component consumes the key first.
		getRootPane().setDefaultButton((JButton)buttonsPanel.getButton(okLabel));

		confirmed = false;
		loginField.setText(loginName);
		// The login is shown but cannot be edited, so only the password is typed.
		loginField.setEnabled(false);
		pack();
		setLocationRelativeTo(null);
		// Blocks here until the modal dialog closes. Values read after the constructor returns
		// reflect the user's input.
		setVisible(true);
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected void confirm()
	{
		// The flag is set before dispose so it is already true when the blocked setVisible call
		// returns.
		confirmed = true;
		dispose();
	}
	
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	protected void close()
	{
		// Leaves confirmed false, so callers see this as a cancel.
		dispose();
	}

	private void addKeyListenerToFields(KeyListener adapter)
	{
		loginField.addKeyListener(adapter);
		passwordField.addKeyListener(adapter);
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public String getPassword()
	{
		// Still readable after dispose, because disposing releases the native window but not the
		// field's text.
		return passwordField.getText();
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public boolean isConfirmed()
	{
		return confirmed;
	}

	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	static String getOkLabel()
	{
		// Lets other classes in the package find the OK button by its label.
		return okLabel;
	}
}
