/*
 * Builds a two-tab screen: the More apps tab hosts MoreAppsActivity and the Info tab hosts Info,
 * each started from an explicit intent. The tags "more" and "info" are how the tabs are looked up.
 * The first tab added becomes the one shown.
 */
package taldalix.bestsmsringtones;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The main screen that SplashActivity opens. MoreAppsActivity and Info each run in a tab of it,
 * as its children, and send their back presses here.
 */
public class Main extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("More apps")
				.setContent(new Intent(this, MoreAppsActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("info").setIndicator("Info")
				.setContent(new Intent(this, Info.class)));
	}
}
