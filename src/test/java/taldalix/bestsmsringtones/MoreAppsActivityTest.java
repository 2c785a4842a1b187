/*
 * Robolectric tests of MoreAppsActivity. They cover its banner and interstitial ad requests, and
 * the share, rate, more-apps and quit-menu actions, read back through started intents, toasts and
 * the menu. Ad results come through the ads SDK's own threads and show up as log lines, which
 * awaitAdFailures waits for.
 */
package taldalix.bestsmsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsActivityTest {

	/** The ads SDK answers from its own threads: idles the main looper until they have. */
	private static void awaitAdFailures(long expected) throws InterruptedException {
		// There are up to 300 rounds of a 100 ms real sleep, about 30 s, and each also moves the
		// main looper 60 s of fake time on. It stops once the "Ad Failed to Load" lines under tag
		// admob reach expected.
		long failures = 0;
		for (int i = 0; i < 300 && failures < expected; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
			failures = ShadowLog.getLogsForTag("admob").stream()
					.filter(item -> item.msg.equals("Ad Failed to Load")).count();
		}
		// This is equality rather than "at least", so a count already past expected fails as well.
		assertEquals(expected, failures);
	}

	@Test
	public void adsAreRequestedAndAnInterstitialOnlyOnceUntilShown() throws Exception {
		MoreAppsActivity more = Robolectric.setupActivity(MoreAppsActivity.class);
		AdView banner = (AdView) ((LinearLayout) more.findViewById(R.id.googleads)).getChildAt(0);
		assertEquals(AdSize.MEDIUM_RECTANGLE, banner.getAdSize());
		assertEquals(more.getString(R.string.IDBANNER), banner.getAdUnitId());
		// Both ads start loading during setup; the test then waits for exactly one logged failure
		// before going on.
		assertTrue(banner.isLoading());
		assertEquals(more.getString(R.string.InterstitialNumber), more.Interstitial.getAdUnitId());
		assertTrue(more.Interstitial.isLoading());
		awaitAdFailures(1);

		// Called while the interstitial holds no ad, displayInterstitial starts another load.
		// After that load also fails, a second call starts none.
		more.displayInterstitial();
		assertTrue(more.Interstitial.isLoading());
		awaitAdFailures(2);
		more.displayInterstitial();
		assertFalse(more.Interstitial.isLoading());
	}

	@Test
	public void shareOpensChooserWithStoreLink() {
		MoreAppsActivity more = Robolectric.setupActivity(MoreAppsActivity.class);
		more.findViewById(R.id.buttonshareapp).performClick();
		Intent chooser = shadowOf(more).getNextStartedActivity();
		// Share wraps an ACTION_SEND text/plain intent in a chooser titled "Share Via", and the
		// text is the store page link for this package.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(more.getString(R.string.app_name) + " - Just try it",
				send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=taldalix.bestsmsringtones",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensMarketOrToastsWithoutOne() {
		MoreAppsActivity more = Robolectric.setupActivity(MoreAppsActivity.class);
		more.findViewById(R.id.buttonrateapp).performClick();
		assertEquals("market://details?id=taldalix.bestsmsringtones",
				shadowOf(more).getNextStartedActivity().getDataString());

		// With activity checking on, starting an intent that nothing resolves throws
		// ActivityNotFoundException, and the app answers with this toast, leading space included.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		more.findViewById(R.id.buttonrateapp).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreAppsButtonOpensPublisherSearch() {
		MoreAppsActivity more = Robolectric.setupActivity(MoreAppsActivity.class);
		more.findViewById(R.id.buttonmoreapps).performClick();
		// More apps opens a market search by publisher, with the space in the name encoded as +.
		assertEquals("market://search?q=pub:Example+Publisher",
				shadowOf(more).getNextStartedActivity().getDataString());
	}

	@Test
	public void menuHoldsQuit() {
		MoreAppsActivity more = Robolectric.setupActivity(MoreAppsActivity.class);
		RoboMenu menu = new RoboMenu(more);
		// onCreateOptionsMenu must return true and add exactly one item, Quit, whose icon comes
		// from icon_quit.
		assertTrue(more.onCreateOptionsMenu(menu));
		MenuItem quit = menu.getItem(0);
		assertEquals(1, menu.size());
		assertEquals("Quit", quit.getTitle());
		assertEquals(R.drawable.icon_quit, shadowOf(quit.getIcon()).getCreatedFromResId());
	}
}
