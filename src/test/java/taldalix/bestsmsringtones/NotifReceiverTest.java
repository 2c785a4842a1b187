/*
 * Sends the broadcast an alarm would send, then checks the notification that NotifReceiver posts
 * and the analytics events it logs through the Flurry stub.
 */
package taldalix.bestsmsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifReceiverTest {

	@Test
	public void alarmBroadcastPostsReminderThatOpensSplash() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Request code 777777 is the one SplashActivityTest finds after the reminder alarms are
		// set. FLAG_CANCEL_CURRENT gives a new PendingIntent, whose send delivers the broadcast.
		PendingIntent.getBroadcast(app, 777777, new Intent(app, NotifReceiver.class),
				PendingIntent.FLAG_CANCEL_CURRENT).send();
		// Delivery is posted to the main looper, so the looper must be idled before the
		// notification exists.
		shadowOf(Looper.getMainLooper()).idle();

		// The notification is posted under id 777777, the same number as the request code.
		Notification notification = shadowOf((NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(777777);
		assertEquals(app.getString(R.string.app_name),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(app.getString(R.string.not1),
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		// Tapping it opens SplashActivity with not_id 1, the value SplashActivity later logs as
		// notification_clicked:1.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1, open.getIntExtra("not_id", 0));

		String key = app.getString(R.string.Analytics);
		// The receiver runs a whole analytics session in this order: init with the Analytics key,
		// session start, one event, then session end.
		assertEquals(Arrays.asList("init " + key, "session start", "Show Notification0:1", "session end"),
				SplashActivityTest.flurryEvents());
	}
}
