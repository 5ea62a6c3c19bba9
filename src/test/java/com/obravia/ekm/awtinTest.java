/*
 * Robolectric tests of awtin.verifySignature, judged only by what it posts to the main looper.
 * Each test first shapes the shadow package manager, then calls verifySignature, then reads the
 * looper's next scheduled task time.
 */
package com.obravia.ekm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class awtinTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void otherCertificateSchedulesExit() {
		PackageInfo info = new PackageInfo();
		info.packageName = context.getPackageName();
		info.signatures = new Signature[] { new Signature("0102") };
		shadowOf(context.getPackageManager()).installPackage(info);
		// Read before the call so that the 2000 to 6000 ms window is measured on the same uptime
		// clock the looper schedules against.
		long now = SystemClock.uptimeMillis();
		awtin.verifySignature(context);
		Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
		assertTrue(next.toMillis() >= now + 2000 && next.toMillis() <= now + 6000);
	}

	@Test
	public void failedLookupSchedulesNothing() {
		shadowOf(context.getPackageManager()).removePackage(context.getPackageName());
		awtin.verifySignature(context);
		// The shadow looper reports a zero duration when no task is queued.
		assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
	}
}
