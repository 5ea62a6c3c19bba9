package com.obravia.ekm;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * Verifies the app signing certificate and exits the process if it does not match.
 */
public class awtin {

	/**
	 * Checks if the first signing certificate matches the expected hash.
	 */
	public static void verifySignature(Context context) {
		Signature[] signatures = null;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			signatures = info.signatures;
		} catch (Exception e) {
		}

		// A failed package lookup leaves signatures null, so no exit is scheduled.
		if (signatures != null && signatures[0] != null) {
			String certString = signatures[0].toCharsString();
			// This compares only String.hashCode of the first certificate's character form, not
			// the full certificate.
			if (certString != null && certString.hashCode() != Integer.valueOf("386333006").intValue()) {
				// Signature mismatch -> exit the app after a random 2-6 second delay
				Handler h = new Handler(Looper.getMainLooper());
				// nextInt(5) gives 0 to 4, so a 3 here becomes 5000 ms.
				int delay = new Random().nextInt(5) + 2;
				h.postDelayed(new Runnable() {
					@Override
					public void run() {
						System.exit(0);
					}
				}, delay * 1000);
			}
		}
	}
}
