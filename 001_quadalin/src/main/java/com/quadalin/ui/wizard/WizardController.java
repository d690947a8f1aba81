package com.quadalin.ui.wizard;

import com.quadalin.annotation.InternalApi;

/**
 * Moves a {@link Wizard} between its pages and sets its buttons; the pages use it to enable Next and
 * Finish.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public interface WizardController
{
	void setNextEnabled(boolean enabled);

	void setFinishEnabled(boolean enabled);

	void next();

	void back();

	void finish();

	void cancel();
}
