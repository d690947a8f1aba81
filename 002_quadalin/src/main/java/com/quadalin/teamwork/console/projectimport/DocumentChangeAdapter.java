package com.quadalin.teamwork.console.projectimport;

import com.quadalin.annotation.NotApi;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document change adapter for the directory panel.
 * 
 * @deprecated
 * @noreference This class is not intended to be referenced by clients.
 * @noextend This class is not intended to be subclassed by clients.
 * @noinstantiate This class is not intended to be instantiated by clients.
 */
@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
class DocumentChangeAdapter implements DocumentListener
{
	/**
	 * Owner panel to be updated.
	 */
	@NotApi(reason = "Acme internal source code. This code can be obfuscated and changed on each build.") @Deprecated
	final DirectoryPanel owner;

	/**
	 * Default constructor.
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	DocumentChangeAdapter(DirectoryPanel panel)
	{
		owner = panel;
	}

	/**
	 * @see javax.swing.event.DocumentListener#insertUpdate
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public void insertUpdate(DocumentEvent e)
	{
		// Every inserted character refreshes the owner's directory, so the refresh runs on each
		// keystroke.
		DirectoryPanel.refreshDirectory(owner);
	}

	/**
	 * @see javax.swing.event.DocumentListener#removeUpdate
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public void removeUpdate(DocumentEvent e)
	{
		// Removed text refreshes the directory as well.
		DirectoryPanel.refreshDirectory(owner);
	}

	/**
	 * @see javax.swing.event.DocumentListener#changedUpdate
	 * 
	 * @noreference This method is not intended to be referenced by clients.
	 */
	@Override public void changedUpdate(DocumentEvent e)
	{
		// Attribute changes also refresh, so the directory follows any change to the document.
		DirectoryPanel.refreshDirectory(owner);
	}
}
