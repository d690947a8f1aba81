package com.quadalin.teamwork.console;

import com.quadalin.annotation.NotApi;
import com.quadalin.teamwork.common.TWServerEnvironment;
import com.quadalin.teamwork.console.resources.Messages;
import com.quadalin.ui.BaseProgressMonitor;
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
import java.util.Timer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog containing username and password input fields for get connected to Team Work Server.
 * 
 * @deprecated The {@code LoginDialog} is no longer maintained.
 */
@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
public class LoginDialog extends JDialog
{
	private FocusTextField userNameField;

	private JPasswordField passwordField;

	private FocusTextField serverField;

	private JCheckBox sslCheckBox;

	private static final String okButtonText = Messages.getString("OK"); //$NON-NLS-1$

	private static final String cancelButtonText = Messages.getString("CANCEL"); //$NON-NLS-1$


	/**
	 * Creates new dialog with specified parent.
	 * 
	 * @param parent parent frame
	 * @throws HeadlessException if GraphicsEnvironment.isHeadless() returns true.
	 * @deprecated The {@code LoginDialog} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public LoginDialog(Frame parent)
	{
		// The dialog is modal, so the setVisible(true) call at the end of this constructor blocks
		// until the dialog is hidden or disposed.
		super(parent, Messages.getString("LOGIN"), true); //$NON-NLS-1$

		JPanel fieldsPanel = new JPanel();
		GridBagLayout fieldsLayout = new GridBagLayout();
		fieldsPanel.setLayout(fieldsLayout);

		JLabel nameLabel = new JLabel(Messages.getString("LOGIN") + " :"); //$NON-NLS-1$ //$NON-NLS-2$
		GridBagConstraints layoutConstraint = new GridBagConstraints();
		// The labels go in column 1 and the fields in column 2, one row per field. The SSL check
		// box takes column 1 of row 4.
		layoutConstraint.gridx = 1;
		layoutConstraint.gridy = 1;
		layoutConstraint.fill = GridBagConstraints.NONE;
		layoutConstraint.anchor = GridBagConstraints.WEST;
		layoutConstraint.insets = new Insets(10, 10, 5, 5);
		fieldsLayout.setConstraints(nameLabel, layoutConstraint);

		fieldsPanel.add(nameLabel);

		userNameField = new FocusTextField(20);
		layoutConstraint = new GridBagConstraints();
		layoutConstraint.gridx = 2;
		layoutConstraint.gridy = 1;
		layoutConstraint.fill = GridBagConstraints.HORIZONTAL;
		// weightx 1 lets the field column take any extra width when the dialog is wider than its
		// preferred size.
		layoutConstraint.weightx = 1;
		layoutConstraint.anchor = GridBagConstraints.EAST;
		layoutConstraint.insets = new Insets(10, 0, 5, 10);
		fieldsLayout.setConstraints(userNameField, layoutConstraint);
		// The user name always starts as "Administrator". The password below is prefilled only in
		// the developer runtime.
		userNameField.setText("Administrator"); //$NON-NLS-1$
		fieldsPanel.add(userNameField);

		JLabel passwordLabel = new JLabel(Messages.getString("PASSWORD") + " :"); //$NON-NLS-1$ //$NON-NLS-2$
		layoutConstraint = new GridBagConstraints();
		layoutConstraint.gridx = 1;
		layoutConstraint.gridy = 2;
		layoutConstraint.fill = GridBagConstraints.NONE;
		layoutConstraint.anchor = GridBagConstraints.WEST;
		layoutConstraint.insets = new Insets(0, 10, 5, 5);
		fieldsLayout.setConstraints(passwordLabel, layoutConstraint);

		fieldsPanel.add(passwordLabel);

		passwordField = new JPasswordField(20);
		layoutConstraint = new GridBagConstraints();
		layoutConstraint.gridx = 2;
		layoutConstraint.gridy = 2;
		layoutConstraint.fill = GridBagConstraints.HORIZONTAL;
		layoutConstraint.weightx = 1;
		layoutConstraint.anchor = GridBagConstraints.EAST;
		layoutConstraint.insets = new Insets(0, 0, 5, 10);
		fieldsLayout.setConstraints(passwordField, layoutConstraint);
		if (TWServerEnvironment.getRuntime().isDeveloper()) {
			passwordField.setText("Administrator"); //$NON-NLS-1$        	
		}
		fieldsPanel.add(passwordField);

		JLabel serverAddressLabel = new JLabel(Messages.getString("SERVER") + " :"); //$NON-NLS-1$ //$NON-NLS-2$
		layoutConstraint = new GridBagConstraints();
		layoutConstraint.gridx = 1;
		layoutConstraint.gridy = 3;
		layoutConstraint.fill = GridBagConstraints.NONE;
		layoutConstraint.anchor = GridBagConstraints.WEST;
		layoutConstraint.insets = new Insets(0, 10, 5, 5);
		fieldsLayout.setConstraints(serverAddressLabel, layoutConstraint);

		fieldsPanel.add(serverAddressLabel);

		serverField = new FocusTextField(20);
		layoutConstraint = new GridBagConstraints();
		layoutConstraint.gridx = 2;
		layoutConstraint.gridy = 3;
		layoutConstraint.fill = GridBagConstraints.HORIZONTAL;
		layoutConstraint.weightx = 1;
		layoutConstraint.anchor = GridBagConstraints.EAST;
		layoutConstraint.insets = new Insets(0, 0, 5, 10);
		fieldsLayout.setConstraints(serverField, layoutConstraint);
		// The server field starts with the address saved by the previous login (see
		// setServerAddress in login()).
		serverField.setText(AdminConsoleProperties.getServerAddress());

		fieldsPanel.add(serverField);

		sslCheckBox = new JCheckBox("Use Secured Connection (SSL)"); //$NON-NLS-1$
		layoutConstraint = new GridBagConstraints();
		layoutConstraint.gridx = 1;
		layoutConstraint.gridy = 4;
		layoutConstraint.fill = GridBagConstraints.HORIZONTAL;
		layoutConstraint.weightx = 1;
		layoutConstraint.anchor = GridBagConstraints.EAST;
		layoutConstraint.insets = new Insets(0, 0, 5, 10);
		fieldsLayout.setConstraints(sslCheckBox, layoutConstraint);
		fieldsPanel.add(sslCheckBox);

		getContentPane().setLayout(new BorderLayout());

		getContentPane().add(fieldsPanel, BorderLayout.NORTH);

		// The listener tells the buttons apart by their text. okButtonText and cancelButtonText
		// must therefore differ, or Cancel would also log in.
		ButtonsPanel buttons = new ButtonsPanel(new ArrayList(Arrays.asList(new String[] { okButtonText, cancelButtonText })), 1, true);
		buttons.setBorder(new EmptyBorder(5, 5, 5, 5));
		buttons.addActionListener(event -> {
			// Any button whose text is not okButtonText is handled as Cancel.
			final String buttonName = ((JButton) event.getSource()).getText();
			if (buttonName.equals(okButtonText)) {
				login();
			} else { // Cancel button
				cancel();
			}
		});
		getContentPane().add(buttons, BorderLayout.SOUTH);

		// Enter pressed in any field or the check box goes through this adapter. OK is also set as
		// the default button of the root pane.
		KeyListener enterKeyListener = new ConsumingEnterKeyAdapter(this, buttons);

		addKeyListenerToFields(enterKeyListener);
		getRootPane().setDefaultButton((JButton) buttons.getButton(okButtonText));
		// pack() must come first so the size is known when the dialog is centred on the screen.
		// setVisible comes last because it blocks on a modal dialog.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Logs in to the server with the values entered in the dialog while showing progress.
	 * <ul>
	 * <li>Schedules {@link CancelExitTask} on a timer to watch whether the progress is canceled.</li>
	 * <li>Connects with the entered user name, password, server and SSL option.</li>
	 * <li>Disposes {@link LoginDialog} if connection is created.</li>
	 * <li>Requests focus for the user name field otherwise.</li>
	 * <li>Saves the entered server with
	 * {@link AdminConsoleProperties#setServerAddress(String)}.</li>
	 * </ul>
	 * 
	 * @deprecated The {@code LoginDialog} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void login()
	{
		// A new timer is made for each login attempt. It runs CancelExitTask every 100 ms from the
		// start to watch for cancellation, and it is cancelled once executeWithProgress returns.
		Timer timer = new Timer();
		BaseProgressMonitor.executeWithProgress((mone) -> {
			timer.schedule(new CancelExitTask(this, mone), 0, 100);
			boolean bConnectionCreated = AdminServerConnection.getInstance().connect(userNameField.getText(), String.valueOf(passwordField.getPassword()),
					serverField.getText(), "Admin console", 1810001, sslCheckBox.isSelected()); //$NON-NLS-1$
			if (bConnectionCreated) {
				// On success the dialog is disposed, which ends the blocking setVisible in the
				// constructor. On failure the dialog stays open and focus returns to the user
				// name.
				dispose();
			} else {
				userNameField.requestFocus();
			}
			// The server address is saved whether or not the connection was created.
			AdminConsoleProperties.setServerAddress(serverField.getText());
		}, "Login to " + serverField.getText(), true); //$NON-NLS-1$
		timer.cancel();
	}

	/**
	 * Disposes the dialog. If login is not optional, the application
	 * is closed after the dialog is canceled.
	 * 
	 * @deprecated The {@code LoginDialog} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated
	public void cancel()
	{
		dispose();
		// If login is not optional, cancelling the dialog ends the whole application with exit
		// status 0.
		if (!AdminServerConnection.getInstance().isLoginOptional()) {
			System.exit(0);
		}
	}

	/**
	 * Adds same key listener to all dialogs text fields and check box.
	 * 
	 * @param keyListener key listener
	 */
	private void addKeyListenerToFields(KeyListener keyListener)
	{
		userNameField.addKeyListener(keyListener);
		passwordField.addKeyListener(keyListener);
		serverField.addKeyListener(keyListener);
		sslCheckBox.addKeyListener(keyListener);
	}

	/** 
	 * @return Value of Ok button in this dialog.
	 *
	 * @deprecated The {@code LoginDialog} is no longer maintained.
	 */
	@NotApi(reason = "No Magic internal source code. This code can be obfuscated and changed on each build.")
	@Deprecated	
	static String getOkText()
	{
		return okButtonText;
	}

}
