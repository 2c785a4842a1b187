/*
 * Runs a portrait screen with a medium-rectangle banner ad in the googleads layout and buttons to
 * share the app as plain text or open its store page. An interstitial ad is requested once in
 * onCreate and again after each close, so displayInterstitial normally finds one ready. The banner
 * is paused, resumed and destroyed in step with the activity's lifecycle. The options menu has a
 * single Quit entry that ends the whole process.
 */
package taldalix.bestsmsringtones;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import taldalix.bestsmsringtones.direct.SongInfo;
import taldalix.bestsmsringtones.start.UtilApps;

public class MoreAppsActivity extends Activity {
	private static final int PREFERENCES = 1;
	private static final int QUIT = 2;

	private ListView listView;
	private ProgressBar progressBarParent;
	private LinearLayout linearLayout_contentProgress;
	private ListAppsAdapter adapter;
	private IntentFilter intentFilter;

	private ArrayList<SongInfo> listSong = new ArrayList<SongInfo>();
	Button AppShare;
	Button AppRate;
	LinearLayout layout;
	
	InterstitialAd Interstitial;
	private AdView Adview;
	private UtilApps util = new UtilApps();

	/**
	 * canRequestInterstitial allows one fresh interstitial request while no ad is shown.
	 * interstitialEnabled must also be true for displayInterstitial to show an ad.
	 */
	private boolean canRequestInterstitial = true;
	private boolean interstitialEnabled=true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreelement);

		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		
		AppShare = (Button) findViewById(R.id.buttonshareapp);
		AppRate = (Button) findViewById(R.id.buttonrateapp);
		layout = (LinearLayout) findViewById(R.id.googleads);
      // The banner is built in code, added to the googleads container at full width and content
      // height, and loaded right away.
      Adview = new AdView(this);

				Adview.setAdUnitId(getResources().getString(
						R.string.IDBANNER));
				Adview.setAdSize(AdSize.MEDIUM_RECTANGLE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		                  LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				layout.addView(Adview,params);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
        .build();

// Start loading the ad.
		Adview.loadAd(adRequest);
		
		Interstitial= new InterstitialAd(this);
		Interstitial.setAdUnitId(getResources().getString(R.string.InterstitialNumber));
		Interstitial.setAdListener(new AdListener() {


		
			@Override
			public void onAdLoaded() {

				
				super.onAdLoaded();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// A failed load is only logged and nothing here retries, so the next request comes
				// from onAdClosed or displayInterstitial.
				super.onAdFailedToLoad(errorCode);
				 Log.e("admob", "Ad Failed to Load");
				
			}


			@Override
			public void onAdClosed() {
				Log.e("admob", "onAdClosed:");
				// Requests a replacement as soon as an ad is dismissed, because a shown
				// interstitial cannot be shown again.
				AdRequest adRequest = new AdRequest.Builder()
		        .build();
				Interstitial.loadAd(adRequest);
			}

			@Override
			public void onAdLeftApplication() {

			}
			});
					
		
		// Begin loading your interstitial.
		AdRequest interstitialRequest = new AdRequest.Builder()
        .build();
		
		 Interstitial.loadAd(interstitialRequest);
		 
		 
		AppShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
								  AppShare(
								  getString(R.string.app_name)+" - Just try it",
								  "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());		
			}
		});
		AppRate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AppRate();

			}
		});

		listView = ((ListView) findViewById(R.id.list));

		progressBarParent = (ProgressBar) findViewById(R.id.progressBarParent);
		linearLayout_contentProgress = (LinearLayout) findViewById(R.id.LL_contentProgressBarParent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the banner after super.onResume; onPause pauses it before super.onPause and
		// onDestroy releases it, so the banner stops while the screen is hidden.
		Adview.resume();

	}

	@Override
	public void onBackPressed() {
		// Hands the back key to the parent activity, which must exist.
		getParent().onBackPressed();
	}

	@Override
	protected void onPause() {
		Adview.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		Adview.destroy();
		super.onDestroy();
		
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, QUIT, 0, "Quit").setIcon(
				R.drawable.icon_quit);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item; QUIT finishes the activity and then System.exit(0)
		// terminates the whole process.
		switch (item.getItemId()) {
		
		
		case QUIT:
			finish();			
			System.exit(0);
		

			break;

		}
		return true;
	}

	
public void moreApps(View v){
	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher"));
	startActivity(browserIntent);
	
}
	
	  /**
	   * Wraps a plain-text ACTION_SEND intent in a chooser titled "Share Via", so the user picks
	   * the target app each time.
	   */
	  public void AppShare(String subject, String text) {
		    final Intent intent = new Intent(Intent.ACTION_SEND);

		    intent.setType("text/plain");
		    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		    intent.putExtra(Intent.EXTRA_TEXT, text);
		    startActivity(Intent.createChooser(intent, "Share Via"));
		    
		  }
		  
		  /**
		   * The market: scheme needs an installed store app; without one, startActivity throws
		   * ActivityNotFoundException, which is caught here and shown as a long toast.
		   */
		  private void AppRate() {

				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(this, " unable to find market app",
							Toast.LENGTH_LONG).show();
				}
			}
	/**
	 * When an ad is loaded and interstitialEnabled is set, it is shown and the next one is
	 * requested at once, re-arming canRequestInterstitial. Otherwise at most one load is requested.
	 * canRequestInterstitial stays false until the next show, so repeated calls while loading do
	 * not pile up requests.
	 */
	public void displayInterstitial() {
		// If the ad is loaded show it, otherwise request a new one.
		if (Interstitial.isLoaded()&&interstitialEnabled) {
			Interstitial.show();
			canRequestInterstitial = true;
			AdRequest interstitialRequest = new AdRequest.Builder()
            .build();
			Interstitial.loadAd(interstitialRequest);
		} else {
			if (canRequestInterstitial) {
				AdRequest interstitialRequest = new AdRequest.Builder()
		        .build();
				Interstitial.loadAd(interstitialRequest);
				canRequestInterstitial = false;
			}
		}

	}
	
	
}
