/*
 * Checks that two overlapping SslOverride.runWithTrustAll calls on two threads leave
 * isUsingDefaultSsl true and the HTTPS default socket factory the same object as before.
 */
package com.quadalin.utils.net.urlconnection;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;

class SslOverrideTest
{
	@Test
	void overlappingTrustAllRunsLeaveTheDefaultsRestored() throws Exception
	{
		SSLSocketFactory original = HttpsURLConnection.getDefaultSSLSocketFactory();
		CountDownLatch firstRunDone = new CountDownLatch(1);
		// The second run starts inside the first and waits on the latch until the first has ended,
		// so the first run finishes while the second is still active.
		Thread second = new Thread(() -> SslOverride.runWithTrustAll((Runnable) () -> {
			try
			{
				firstRunDone.await();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}));
		SslOverride.runWithTrustAll((Runnable) () -> {
			second.start();
			try
			{
				// Gives the second thread time to enter its run before the first one ends.
				Thread.sleep(300);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		});
		firstRunDone.countDown();
		second.join();
		assertTrue(SslOverride.isUsingDefaultSsl());
		assertSame(original, HttpsURLConnection.getDefaultSSLSocketFactory());
	}
}
