package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A row of buttons, looked up by the label they were added with. With "same size" every button is
 * as wide as the widest.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class ButtonsPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private static final int GAP = 5;

	private final JPanel mButtons = new JPanel();

	private final List<String> mNames = new ArrayList<>();

	private final List<AbstractButton> mButtonList = new ArrayList<>();

	/** A right-aligned row of same-size buttons. */
	public ButtonsPanel()
	{
		this(new ArrayList<String>(), FlowLayout.RIGHT, true);
	}

	/**
	 * @param labels    labels of the buttons to create
	 * @param alignment a {@link FlowLayout} alignment of the row
	 * @param sameSize  whether all buttons are as wide as the widest
	 */
	public ButtonsPanel(List<String> labels, int alignment, boolean sameSize)
	{
		super(new FlowLayout(alignment, 0, 0));
		add(mButtons);
		setSameSize(sameSize);
		for (String label : labels)
		{
			addButtonWithString(label);
		}
	}

	public void setSameSize(boolean sameSize)
	{
		mButtons.setLayout(sameSize ? new GridLayout(1, 0, GAP, 0) : new FlowLayout(FlowLayout.CENTER, GAP, 0));
		mButtons.revalidate();
	}

	/** Adds a button labelled {@code name}, found later by {@link #getButton(String)}. */
	public void addButtonWithString(String name)
	{
		addButton(name, new JButton(name));
	}

	public void addButton(AbstractButton button)
	{
		addButton(button.getText(), button);
	}

	private void addButton(String name, AbstractButton button)
	{
		mNames.add(name);
		mButtonList.add(button);
		mButtons.add(button);
		mButtons.revalidate();
	}

	/** @return the button added with {@code name}, null if none */
	public AbstractButton getButton(String name)
	{
		final int index = mNames.indexOf(name);
		return index < 0 ? null : mButtonList.get(index);
	}

	/** Adds {@code listener} to every button added so far. */
	public void addActionListener(ActionListener listener)
	{
		for (AbstractButton button : mButtonList)
		{
			button.addActionListener(listener);
		}
	}
}
