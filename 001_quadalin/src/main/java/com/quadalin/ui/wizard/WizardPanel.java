package com.quadalin.ui.wizard;

import com.quadalin.annotation.InternalApi;

/**
 * One page of a {@link Wizard}. Pages are Swing components; {@code getName()} is the page title.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public interface WizardPanel
{
	/**
	 * @return the title of the page.
	 */
	String getName();

	/**
	 * @return the text shown under the title while the page is shown.
	 */
	String getDescription();

	/**
	 * Called each time the page is shown.
	 */
	void activate();

	/**
	 * Called when the page is left by Next, Back or Finish.
	 */
	void deactivate();

	/**
	 * Called on Next and Finish; false keeps the wizard on this page.
	 */
	boolean validateForNext();
}
