package com.quadalin.ui.wizard;

/**
 * Moves a {@link Wizard} between its pages and sets its buttons; the pages use it to enable Next and
 * Finish.
 */
public interface WizardController
{
	void setNextEnabled(boolean enabled);

	void setFinishEnabled(boolean enabled);

	void next();

	void back();

	void finish();

	void cancel();
}
