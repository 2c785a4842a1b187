/*
 * Robolectric tests of Info: the credits text with its indent span, the closing button, and
 * isOnline against faked network states. The network helper builds each fake state for the shadow
 * ConnectivityManager.
 */
package taldalix.bestsmsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Test
	public void creditsHangingIndentAndBackButtonCloses() {
		Info info = Robolectric.setupActivity(Info.class);
		Spanned credits = (Spanned) ((TextView) info.findViewById(R.id.credits_long)).getText();
		assertEquals(info.getString(R.string.credits), credits.toString());
		// Exactly one LeadingMarginSpan must cover the credits; 10 px for the first line and 30 px
		// for the rest gives a hanging indent.
		LeadingMarginSpan[] spans = credits.getSpans(0, credits.length(), LeadingMarginSpan.class);
		assertEquals(1, spans.length);
		assertEquals(10, spans[0].getLeadingMargin(true));
		assertEquals(30, spans[0].getLeadingMargin(false));

		// Clicking button1 must both start an animation on it and finish the activity.
		info.findViewById(R.id.button1).performClick();
		assertNotNull(info.findViewById(R.id.button1).getAnimation());
		assertTrue(info.isFinishing());
	}

	@Test
	public void onlineOnlyWithConnectedAvailableWifiOrMobile() {
		Info info = Robolectric.setupActivity(Info.class);
		ShadowConnectivityManager networks =
				shadowOf((ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE));
		networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, false, true));
		networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true, false));
		networks.setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, network(ConnectivityManager.TYPE_ETHERNET, true, true));
		// Wi-Fi is available but not connected, mobile is connected but not available, and
		// ethernet is both. isOnline still answers false, so it needs one Wi-Fi or mobile network
		// that is both connected and available.
		assertFalse(info.isOnline());

		networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, true, true));
		assertTrue(info.isOnline());
		// After the swap, only Wi-Fi is fully up and the result must still be online, so either of
		// the two types alone suffices.
		networks.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, false, true));
		networks.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, true, true));
		assertTrue(info.isOnline());
	}

	/**
	 * Takes connected before available, while the shadow's factory takes availability first, so
	 * the two arguments are passed in swapped order.
	 */
	private static NetworkInfo network(int type, boolean connected, boolean available) {
		NetworkInfo network = ShadowNetworkInfo.newInstance(null, type, 0, available, connected);
		// The shadow leaves the type name unset; a phone's network always carries one.
		ReflectionHelpers.setField(network, "mTypeName", ConnectivityManager.getNetworkTypeName(type));
		return network;
	}
}
