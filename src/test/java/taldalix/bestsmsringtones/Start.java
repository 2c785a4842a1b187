/*
 * Drives the app as a phone would, from its launcher entry through the splash screen to Main and
 * every tab, printing what each screen shows. It asserts nothing and fails only if a step throws.
 */
package taldalix.bestsmsringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The start (mvn -q test -Dtest=Start): Robolectric plays the phone. This finds the launcher
 * activity in the manifest, starts it, lets the splash countdown run out, follows the intent it
 * starts to Main and shows each tab's screen as Main's child, printing each screen's texts.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Takes the first activity this package registers for MAIN with LAUNCHER; get(0) throws if
		// there is none.
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
		// setClassName makes the intent explicit, so open can read the class from its component.
		launch.setClassName(app, launcher.activityInfo.name);
		Activity splash = open(launch, null);
		// Three seconds of looper time passes the splash's two-second timer, after which the
		// splash has started Main.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity main = open(shadowOf(splash).getNextStartedActivity(), null);
		TabHost tabs = ((TabActivity) main).getTabHost();
		ShadowTabHost shadowTabs = shadowOf(tabs);
		// The loop has no bound: it ends when getCurrentTabSpec throws IndexOutOfBoundsException,
		// which is taken to mean it has gone past the last tab.
		for (int i = 0;; i++) {
			tabs.setCurrentTab(i);
			TabHost.TabSpec spec;
			try {
				spec = shadowTabs.getCurrentTabSpec();
			} catch (IndexOutOfBoundsException end) {
				break;
			}
			System.out.println("tab: " + shadowOf(spec).getIndicatorLabel());
			open(shadowOf(spec).getContentAsIntent(), main);
		}
	}

	/**
	 * Loads the activity class named in the intent and attaches the given parent before setup, so
	 * the activity is created as a child. It then runs the activity through to resumed and prints
	 * its view tree.
	 */
	private static Activity open(Intent intent, Activity parent) throws Exception {
		Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
		if (parent != null) {
			shadowOf(controller.get()).setParent(parent);
		}
		Activity activity = controller.setup().get();
		System.out.println("== " + type.getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private static void print(View view) {
		// Walks the tree depth first and prints only TextViews that are shown, which includes
		// Buttons and other TextView subclasses.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
