/*
 * Checks which screen each of Main's two tabs holds, and that a back press in either hosted screen
 * finishes Main.
 */
package taldalix.bestsmsringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void mainHoldsBothScreensAndBackFromEitherClosesIt() {
		ShadowTabHost tabs = shadowOf(Robolectric.setupActivity(Main.class).getTabHost());
		assertEquals(MoreAppsActivity.class.getName(), shadowOf(tabs.getSpecByTag("more"))
				.getContentAsIntent().getComponent().getClassName());
		assertEquals(Info.class.getName(), shadowOf(tabs.getSpecByTag("info"))
				.getContentAsIntent().getComponent().getClassName());

		// A fresh Main is made for each child, since the first back press leaves the previous one
		// finishing and would make the second check pass on its own.
		for (Class<? extends Activity> child : Arrays.asList(MoreAppsActivity.class, Info.class)) {
			Main main = Robolectric.setupActivity(Main.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(child);
			// The parent is set before setup, so the child is already Main's child when it is
			// created and when it handles back.
			shadowOf(controller.get()).setParent(main);
			controller.setup().get().onBackPressed();
			assertTrue(main.isFinishing());
		}
	}
}
