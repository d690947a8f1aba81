package com.quadalin.ui;

import com.quadalin.annotation.InternalApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.task.ProgressStatus;
import com.quadalin.task.RunnableWithProgress;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * A window showing the progress of a task, and the way to run a task with one:
 * {@link #executeWithProgress(RunnableWithProgress, String, boolean)}.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class BaseProgressMonitor extends JDialog
{
	private static final long serialVersionUID = 1L;

	/** How often, in milliseconds, the window shows the task's status anew. */
	private static final int REFRESH_PERIOD = 100;

	private final ProgressStatus mStatus;

	private final JLabel mDescription = new JLabel(" ");

	private final JProgressBar mBar = new JProgressBar();

	private final Timer mTimer = new Timer(REFRESH_PERIOD, e -> refresh());

	private BaseProgressMonitor(Frame owner, String title, ProgressStatus status, boolean cancelable, boolean modal)
	{
		super(owner, title, modal);
		mStatus = status;
		final JPanel panel = new JPanel(new BorderLayout(0, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(mDescription, BorderLayout.NORTH);
		panel.add(mBar, BorderLayout.CENTER);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		if (cancelable)
		{
			final JButton cancel = new JButton("Cancel");
			cancel.addActionListener(e -> status.cancel());
			final JPanel buttons = new JPanel();
			buttons.add(cancel);
			panel.add(buttons, BorderLayout.SOUTH);
			addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent e)
				{
					status.cancel();
				}
			});
		}
		getContentPane().add(panel);
		setSize(400, cancelable ? 140 : 100);
		setLocationRelativeTo(owner);
		refresh();
		mTimer.start();
	}

	private void refresh()
	{
		final String description = mStatus.getDescription();
		mDescription.setText(description == null || description.isEmpty() ? " " : description);
		mBar.setIndeterminate(mStatus.isIndeterminate());
		mBar.setMinimum(mStatus.getMin());
		mBar.setMaximum(mStatus.getMax());
		mBar.setValue(mStatus.getCurrent());
	}

	@Override
	public void dispose()
	{
		mTimer.stop();
		super.dispose();
	}

	/**
	 * Runs {@code task} and returns when it has ended, showing its progress in a window titled
	 * {@code title} meanwhile; with {@code cancelable} the window has a Cancel button that sets
	 * the task's status to cancelled. Called on the event thread, the task runs in a thread of its
	 * own under a modal window, so the user interface stays painted; called on another thread, the
	 * task runs on that thread under a window that is not modal. An exception of the task is
	 * thrown on to the caller.
	 */
	public static void executeWithProgress(RunnableWithProgress task, String title, boolean cancelable)
	{
		final ProgressStatus status = new ProgressStatus();
		final Frame owner = Bridge.getMainFrameActiveFrame();
		if (SwingUtilities.isEventDispatchThread())
		{
			final BaseProgressMonitor monitor = new BaseProgressMonitor(owner, title, status, cancelable, true);
			final Throwable[] failure = new Throwable[1];
			final Thread worker = new Thread(() -> {
				try
				{
					task.run(status);
				}
				catch (Throwable e)
				{
					failure[0] = e;
				}
				finally
				{
					SwingUtilities.invokeLater(monitor::dispose);
				}
			}, title);
			// started from inside the modal loop, so that a dialog the task opens comes above this window;
			// the dispose queued by the worker runs inside that loop too, which then returns
			SwingUtilities.invokeLater(worker::start);
			monitor.setVisible(true);
			rethrow(failure[0]);
		}
		else
		{
			final BaseProgressMonitor[] monitor = new BaseProgressMonitor[1];
			SwingUtilities.invokeLater(() -> {
				monitor[0] = new BaseProgressMonitor(owner, title, status, cancelable, false);
				monitor[0].setVisible(true);
			});
			try
			{
				task.run(status);
			}
			finally
			{
				SwingUtilities.invokeLater(() -> monitor[0].dispose());
			}
		}
	}

	private static void rethrow(Throwable failure)
	{
		if (failure instanceof RuntimeException)
		{
			throw (RuntimeException) failure;
		}
		if (failure instanceof Error)
		{
			throw (Error) failure;
		}
	}
}
