package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Grid-bag constraints with chained setters, applied to components of one layout, e.g.
 * {@code pc.setXY(0, 0).setWeightXY(1, 1).setConstraintsFor(c)}.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class PredefinedConstraints extends GridBagConstraints
{
	private static final long serialVersionUID = 1L;

	private final GridBagLayout mLayout;

	public PredefinedConstraints(GridBagLayout layout)
	{
		mLayout = layout;
	}

	public PredefinedConstraints setXY(int x, int y)
	{
		gridx = x;
		gridy = y;
		return this;
	}

	public PredefinedConstraints setWeightXY(float x, float y)
	{
		weightx = x;
		weighty = y;
		return this;
	}

	public PredefinedConstraints setAnchorFill(int anchor, int fill)
	{
		this.anchor = anchor;
		this.fill = fill;
		return this;
	}

	public PredefinedConstraints setInsets(int top, int left, int bottom, int right)
	{
		insets = new Insets(top, left, bottom, right);
		return this;
	}

	/** Gives {@code component} a copy of the current constraints in the layout. */
	public PredefinedConstraints setConstraintsFor(Component component)
	{
		mLayout.setConstraints(component, this);
		return this;
	}
}
