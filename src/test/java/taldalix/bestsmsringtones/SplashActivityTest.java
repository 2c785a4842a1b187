/*
 * Robolectric tests of SplashActivity. They cover its small file store, the two-second move to
 * Main or the earlier move on touch, the weekly reminder alarms set on first launch only,
 * ActionDate, and the logging of notification clicks. Analytics events are read back from the
 * FlurryAgent stub's log lines, and time moves on only by idling the main looper.
 */
package taldalix.bestsmsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * One week in milliseconds, 7 × 24 × 3600 × 1000 = 604,800,000, which is the alarms' repeat
	 * interval.
	 */
	private static final long WEEK = 7L * 24 * 3600 * 1000;

	/**
	 * Returns the lines the FlurryAgent stub logged, oldest first; NotifReceiverTest reads them
	 * too.
	 */
	static List<String> flurryEvents() {
		List<String> events = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			events.add(item.msg);
		}
		return events;
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static long alarmEvents() {
		return flurryEvents().stream().filter(e -> e.startsWith("Alarm Set ->")).count();
	}

	/**
	 * After the first start of Main, 10 s more of looper time must start nothing, so the pending
	 * timer and a touch never open Main twice.
	 */
	private static void assertOpenedMainOnce(SplashActivity splash) {
		assertEquals(Main.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		idle(10000);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void splashWritesFirstStartAndOpensMainAfterTwoSeconds() throws Exception {
		long created = SystemClock.uptimeMillis();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// A first start leaves "0" in int_on_first_start, and a file that does not exist reads as
		// the empty string.
		assertEquals("0", splash.read("int_on_first_start"));
		assertEquals("", splash.read("no_such_file"));
		// write takes the content first and the file name second.
		splash.write("", "empty");
		// The empty file is read on a daemon thread with a 10 s limit, so a read that never
		// returns fails the test instead of hanging it.
		FutureTask<String> readEmpty = new FutureTask<>(() -> splash.read("empty"));
		Thread reader = new Thread(readEmpty);
		reader.setDaemon(true);
		reader.start();
		assertEquals("", readEmpty.get(10, TimeUnit.SECONDS));

		// created is taken before setup. Idling to created + 1999 ms starts nothing, and the next
		// 1 ms reaches the 2000 ms mark and opens Main.
		idle(created + 1999 - SystemClock.uptimeMillis());
		assertNull(shadowOf(splash).getNextStartedActivity());
		idle(1);
		assertOpenedMainOnce(splash);
	}

	@Test
	public void touchOpensMainAtOnceAndOnlyOnce() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		long now = SystemClock.uptimeMillis();
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertOpenedMainOnce(splash);
	}

	@Test
	public void firstLaunchSetsWednesdayAndSaturdayReminderAlarms() {
		Context app = RuntimeEnvironment.getApplication();
		Robolectric.setupActivity(SplashActivity.class);
		idle(3000);

		// There must be two alarms, each RTC_WAKEUP, repeating every WEEK and firing NotifReceiver
		// at 19 h local time, one on a Wednesday and one on a Saturday.
		List<ScheduledAlarm> alarms =
				shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
		assertEquals(2, alarms.size());
		List<Integer> days = new ArrayList<>();
		for (ScheduledAlarm alarm : alarms) {
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			assertEquals(WEEK, alarm.getIntervalMs());
			assertEquals(NotifReceiver.class.getName(),
					shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
			Calendar at = Calendar.getInstance();
			at.setTimeInMillis(alarm.getTriggerAtMs());
			assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
			days.add(at.get(Calendar.DAY_OF_WEEK));
		}
		assertTrue(days + "", days.contains(Calendar.WEDNESDAY) && days.contains(Calendar.SATURDAY));
		// FLAG_NO_CREATE gives null unless a PendingIntent with request code 777777 already
		// exists, so this proves the alarms' intent is registered.
		assertNotNull(PendingIntent.getBroadcast(app, 777777, new Intent(app, NotifReceiver.class),
				PendingIntent.FLAG_NO_CREATE));
		// Each alarm logs one "Alarm Set ->" event.
		assertEquals(2, alarmEvents());
	}

	@Test
	public void laterLaunchFindsAlarmAndSetsNone() {
		Robolectric.setupActivity(SplashActivity.class);
		idle(3000);
		ShadowLog.clear();

		// App files and alarms persist within a test, so the second launch finds the alarm and
		// must log no new one.
		Robolectric.setupActivity(SplashActivity.class);
		idle(3000);
		assertEquals(0, alarmEvents());
	}

	@Test
	public void actionDateIsWednesdayOrSaturdayAtSevenAtLeastADayAhead() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		int[] days = {Calendar.WEDNESDAY, Calendar.SATURDAY};
		for (int i = 0; i < 2; i++) {
			long now = System.currentTimeMillis();
			// false asks for Wednesday and true for Saturday.
			Calendar date = splash.ActionDate(i == 1);
			assertEquals(days[i], date.get(Calendar.DAY_OF_WEEK));
			assertEquals(19, date.get(Calendar.HOUR_OF_DAY));
			assertEquals(0, date.get(Calendar.MINUTE));
			assertEquals(0, date.get(Calendar.SECOND));
			long ahead = date.getTimeInMillis() - now;
			// The date must lie at least a day and less than WEEK plus a day ahead. For example,
			// on a Tuesday at 20:00 the next Wednesday 19:00 is 23 h away, which is too near, so
			// the one after, 191 h away, is expected.
			assertTrue(ahead + " ms ahead", ahead >= 24 * 3600 * 1000L && ahead < WEEK + 24 * 3600 * 1000L);
		}
	}

	@Test
	public void notificationClickIsLoggedOnStartAndOnNewIntent() {
		Intent click = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
				.putExtra("not_id", 1);
		// The stub prints the parameters map with its toString, which gives for example
		// {Local_Time=19} at 19 h.
		String hour = "{Local_Time=" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + "}";
		ActivityController<SplashActivity> controller =
				Robolectric.buildActivity(SplashActivity.class, click).setup();
		assertTrue(flurryEvents().contains("notification_clicked:1 " + hour));

		ShadowLog.clear();
		// A click that reaches the running activity through onNewIntent must log the same event.
		controller.newIntent(click);
		assertTrue(flurryEvents().contains("notification_clicked:1 " + hour));
	}

	@Test
	public void plainLaunchLogsNoClick() {
		ActivityController<SplashActivity> controller =
				Robolectric.buildActivity(SplashActivity.class).setup();
		// Neither the launch intent without not_id nor a new ACTION_MAIN intent may log a click.
		controller.newIntent(new Intent(Intent.ACTION_MAIN));
		assertFalse(flurryEvents().stream().anyMatch(e -> e.startsWith("notification_clicked")));
	}
}
