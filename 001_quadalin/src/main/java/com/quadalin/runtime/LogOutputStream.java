package com.quadalin.runtime;

import com.quadalin.annotation.InternalApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Appends to a log file. With {@link #backupOnTimer(long)} the file is moved to
 * {@code <name>.bak} at each period and a new one is started.
 */
@InternalApi(reason = "Internal API. This code can change without any notification.")
public class LogOutputStream extends OutputStream
{
	/** System property giving the backup period in milliseconds; 0 or absent means no backup. */
	public static final String BACKUP_TIMER_PROPERTY = "log.backup.timer";

	private final File mFile;

	private OutputStream mOut;

	private Timer mTimer;

	public LogOutputStream(File file) throws IOException
	{
		mFile = file;
		mOut = new FileOutputStream(file, true);
	}

	public static long getTimerFromSystemProperty()
	{
		return Long.getLong(BACKUP_TIMER_PROPERTY, 0L);
	}

	/**
	 * Backs the file up every {@code period} milliseconds; a period of 0 or less does nothing.
	 */
	public synchronized void backupOnTimer(long period)
	{
		if (period <= 0)
		{
			return;
		}
		mTimer = new Timer("log backup", true);
		mTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				try
				{
					backup();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}, period, period);
	}

	synchronized void backup() throws IOException
	{
		mOut.close();
		final File bak = new File(mFile.getPath() + ".bak");
		bak.delete();
		mFile.renameTo(bak);
		mOut = new FileOutputStream(mFile, true);
	}

	@Override
	public synchronized void write(int b) throws IOException
	{
		mOut.write(b);
	}

	@Override
	public synchronized void close() throws IOException
	{
		if (mTimer != null)
		{
			mTimer.cancel();
		}
		mOut.close();
	}
}
