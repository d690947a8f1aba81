package com.quadalin.task;

import com.quadalin.annotation.InternalApi;

/**
 * Progress of a running task: a description, a position between min and max (or indeterminate),
 * and whether the user asked to cancel. The task writes it from its thread; the progress window
 * reads it.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class ProgressStatus
{
	private volatile String mDescription = "";

	private volatile boolean mIndeterminate = true;

	private volatile int mMin;

	private volatile int mMax = 100;

	private volatile int mCurrent;

	private volatile boolean mCancel;

	public String getDescription()
	{
		return mDescription;
	}

	public void setDescription(String description)
	{
		mDescription = description;
	}

	public boolean isIndeterminate()
	{
		return mIndeterminate;
	}

	public void setIndeterminate(boolean indeterminate)
	{
		mIndeterminate = indeterminate;
	}

	public int getMin()
	{
		return mMin;
	}

	public void setMin(int min)
	{
		mMin = min;
	}

	public int getMax()
	{
		return mMax;
	}

	/** Setting a maximum makes the progress determinate. */
	public void setMax(int max)
	{
		mMax = max;
		mIndeterminate = false;
	}

	public int getCurrent()
	{
		return mCurrent;
	}

	public void setCurrent(int current)
	{
		mCurrent = current;
	}

	/** Advances the position by one. */
	public synchronized void increase()
	{
		mCurrent++;
	}

	public boolean isCancel()
	{
		return mCancel;
	}

	/** Asks the task to stop. */
	public void cancel()
	{
		mCancel = true;
	}

	/** @return whether the task was cancelled or has reached its maximum */
	public boolean isCompleted()
	{
		return mCancel || mCurrent >= mMax;
	}
}
