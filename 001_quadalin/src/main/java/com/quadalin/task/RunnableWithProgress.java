package com.quadalin.task;

import com.quadalin.annotation.InternalApi;

/**
 * A task that reports its progress, and may be asked to cancel, through a {@link ProgressStatus}.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public interface RunnableWithProgress
{
	void run(ProgressStatus status);
}
