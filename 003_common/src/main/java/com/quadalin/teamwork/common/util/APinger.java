package com.quadalin.teamwork.common.util;

import com.quadalin.annotation.InternalApi;
import com.quadalin.runtime.Bridge;
import com.quadalin.teamwork.common.projects.ProjectInfo;
import com.quadalin.teamwork.common.server.MUServer;
import com.quadalin.teamwork.common.server.PingResult;
import com.quadalin.teamwork.common.users.SessionInfo;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <i>Internal API.</i> Object of this class should be used for remote ping, because
 * ping operation for every session should be separated from other pings.
 * @deprecated
 */
@Deprecated
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
public abstract class APinger
{
	/**
	 * Ping interval in seconds, as returned by the server; it is converted to milliseconds only
	 * when scheduling.
	 */
	private long mTime;
	private Timer mTimer;
	private MUServer mMuserver;
	private SessionInfo mSession;
	private final PingerTask mTimerTask;
	/**
	 * Ensures stopPinging() takes the task's only permit once. A second acquire would wait
	 * forever, because the permit is never given back.
	 */
	private final AtomicBoolean pingerStopped = new AtomicBoolean(false);

	/**
	 * @param muserver
     * @param session
	 * @throws RemoteException
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public APinger(MUServer muserver, SessionInfo session) throws RemoteException
	{
		// The first ping and every later one are mTime * 1000 ms apart, so 30 gives 30000 ms.
		// Timer.schedule throws IllegalArgumentException if this period is zero or negative.
		mTime = muserver.getPingTime(session);
		// new Timer() runs a non-daemon thread, which keeps the JVM alive until stopPinging()
		// cancels it.
		mTimer = new Timer();
		mSession = session;
		mMuserver = muserver;
		mTimerTask = new PingerTask();
		mTimer.schedule(mTimerTask, mTime * 1000, mTime * 1000);
	}

	/**
	 * <i>Internal API.</i> Stops sending ping to server.<br>
	 * This operation should be used only when session will be finished.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public final void stopPinging()
	{
		// cancel() prevents future runs but does not interrupt a ping already running. Acquiring
		// the permit then waits for that ping to finish.
		mTimer.cancel();
		if(!pingerStopped.getAndSet(true))
		{
			// The permit is kept, so any run that still fires fails tryAcquire and skips its ping.
			mTimerTask.mTimerSemaphore.acquireUninterruptibly();
		}
	}

	/**
	 * <i>Internal API.</i> Send message from thread.
	 * 
	 * @param text Message text.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	protected final void sendMessage(final String text) throws RemoteException
	{
		// Each message gets its own thread, so a slow showMessage() does not hold the timer thread
		// or the ping permit.
		new Thread()
		{
			@Override
			@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
			@Deprecated
			public void run()
			{
				showMessage(text);
			}
		}.start();
	}

	/**
	 * <i>Internal API.</i> Logout from current session.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	protected abstract void logout();

	/**
	 * <i>Internal API.</i> Perform ping.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	public final void doPing()
	{
		try
		{
			PingResult pingRes = mMuserver.ping(mSession);
			// A removed user triggers logout, but the commit failure and messages in the same
			// result are still handled.
			if(pingRes.isRemovedUser())
			{
				logout();
			}
			if(pingRes.getCommitFailedMessage() != null)
			{
				commitFailed(pingRes.getCommitFailedMessage());
			}
			if (pingRes.getMessages() != null)
			{
				for(String msg : (List<String>) pingRes.getMessages())
				{
					sendMessage(msg);
				}
			}
		}
		catch(RemoteException e)
		{
			// Any remote failure ends the session, not only one from the ping call.
			logout();
			try
			{
				// Logging failures are swallowed because an exception escaping a TimerTask kills
				// the Timer thread and ends all pinging.
				Bridge.getLog().error(e.getMessage(), e);		
			} catch (Throwable ex)
			{
				//Do nothing.
			}
		}
	}
	
	/**
	 * @return Session on which this <code>APinger</code> is instantiated.
	 */
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	@Deprecated
	public SessionInfo getSession() {
		return mSession;
	}

	/**
	 * <i>Internal API.</i> This method called when commit operation will failed.
	 * @param project
	 * @throws RemoteException
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	protected abstract void commitFailed(ProjectInfo project) throws RemoteException;

	/**
	 * <i>Internal API.</i> Display message from server to user or in terminal.
	 * @param text Text message from server.
	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	protected abstract void showMessage(String text);

	/**
	 * Timer task wrapper.
	 *
 	 * @deprecated
	 */
	@Deprecated
	@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
	class PingerTask extends TimerTask
	{
		private final Semaphore
				mTimerSemaphore = new Semaphore(1);
		@Override
		@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
			@Deprecated
		public void run()
		{
			// tryAcquire skips this run instead of queueing it when a ping is still running or
			// stopPinging() holds the permit.
			if(mTimerSemaphore.tryAcquire()) {
				try {
					doPing();
				} finally {
					// Released in finally so an unchecked exception from doPing() cannot leave the
					// permit taken, which would block stopPinging() forever.
					mTimerSemaphore.release();
				}
			}
		}
		
	}
}
