/*
 * Background loop that checks the local clock through LocalTimeValidator and tells registered
 * listeners when the clock is judged invalid. It runs for as long as the owner reports it is
 * running, and sleeps between checks. While no listeners are registered, it blocks on the owner's
 * lock. On a failed check, each listener receives a PropertyChangeEvent named "INVALID_LOCAL_TIME"
 * whose new value is the current time. The listener list is read under the owner's lock, but
 * listeners are notified outside it.
 */
package com.quadalin.rcpf.product.license;

import com.quadalin.annotation.NotApi;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

@NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
@Deprecated
class InvalidTimeNotifier implements Runnable
{
    @NotApi(reason = "Example Vendor internal source code. This code can be obfuscated and changed on each build.")
    @Deprecated
    final LocalTimeValidator owner;

    private InvalidTimeNotifier(LocalTimeValidator manager)
    {
        owner = manager;
    }

    @Override
    public void run()
    {
        long currentTime;

        while (LocalTimeValidator.isRunning(owner))
        {
            // Three times a value in [0,1) truncates to 0, 1 or 2, so the pause is 300000, 360000
            // or 420000 ms.
            try
            {
                // wait 5 to 7 minutes between checks
                Thread.sleep(60000L * (5L + (long) (3D * Math.random())));
                synchronized (LocalTimeValidator.getLock(owner))
                {
                    try
                    {
                        // The wait sits in the loop's update step, so the emptiness test is
                        // repeated after every wake-up and the thread leaves only once the list
                        // holds a listener.
                        for (; LocalTimeValidator.getListeners(owner).isEmpty(); LocalTimeValidator.getLock(owner).wait())
                        {
                            ;
                        }
                    }
                    catch (InterruptedException ex)
                    {
                        // Rethrown to the outer handler, which prints it and lets the loop test
                        // isRunning again.
                        throw ex;
                    }
                }
                currentTime = System.currentTimeMillis();
                if (!LocalTimeValidator.isValidTime(currentTime))
                {
                    List listenerList;
                    synchronized (LocalTimeValidator.getLock(owner))
                    {
                        // Copying under the lock lets listeners run without holding it, and
                        // changes they make to the shared list do not disturb this pass.
                        listenerList = new ArrayList(
                                LocalTimeValidator.getListeners(owner));
                    }
                    int nListeners = listenerList.size();
                    if (nListeners > 0)
                    {
                        PropertyChangeEvent event = new PropertyChangeEvent(this,
                                "INVALID_LOCAL_TIME", null, currentTime);
                        for (int i = 0; i < nListeners; i++)
                        {
                            ((PropertyChangeListener) listenerList.get(i)).propertyChange(event);
                        }
                    }
                }
            }
            catch (InterruptedException ex)
            {
                // An interrupt does not stop the loop; only isRunning returning false does.
                ex.printStackTrace();
            }
        }
    }
}
