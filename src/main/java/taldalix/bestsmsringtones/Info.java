/*
 * Shows a portrait-only info screen. Its credits text is re-set with a hanging indent, and its
 * back button plays an animation and closes the screen. The back key is handed to the parent
 * activity instead of being handled here. The class also has a connectivity check over the
 * device's Wi-Fi and mobile networks and a lookup of numbered raw sound resources.
 */
package taldalix.bestsmsringtones;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class Info extends Activity {

	String imeAplikacije;
	String App_name;
	String author_id;
	String app_id;
	String packageId;
	String authorId;
	String idAplikacije;
	String idApp;
	LinearLayout layout;
	InterstitialAd  mInterstitial;
	Button share;
	public Animation anim2;
	
	Button back_Button;
	boolean skipOnce=false;
	String Name;
	public static MediaPlayer player;
	public void mBeep(final int beeps){
	}
	
	/**
	 * Wraps the text in one span that indents the first line by marginFirstLine pixels and every
	 * later line by marginNextLines; onCreate passes 10 and 30, so wrapped lines sit 20 pixels
	 * further in than the first.
	 */
	static SpannableString createIndentedText(String text, int marginFirstLine, int marginNextLines) 
	{
		SpannableString result=new SpannableString(text);
		result.setSpan(new LeadingMarginSpan.Standard(marginFirstLine, marginNextLines), 
		0, text.length(), 
			0);
		return result;
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		 super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.info);
		
		back_Button = (Button) findViewById(R.id.button1);
		App_name = getResources().getString(R.string.app_name);
		
		TextView credits = (TextView) findViewById(R.id.credits_long);
		credits.setText(createIndentedText(credits.getText().toString(), 10, 30));

	back_Button.setOnClickListener(new OnClickListener(){
		       public void onClick(View view) {                      
			
			mBeep(1);
			anim2 = AnimationUtils.loadAnimation(getApplicationContext(),  
		            R.anim.anim_button); 
		
			back_Button.startAnimation(anim2);
			
		
finish();
		
		}});
	
	
	}


	
	@Override
	public void onBackPressed() {
		// Requires that this activity run inside a parent activity, since getParent() is null for
		// a stand-alone one.
		getParent().onBackPressed();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
	 /**
	  * Returns true if at least one network whose type name is WIFI or MOBILE (case ignored) is
	  * both connected and available; the loop never stops early, and a missing connectivity
	  * service gives false.
	  */
	 public boolean isOnline() {
	        boolean connected=false;
	        ConnectivityManager cm =
	            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	        
	        if (cm == null) {
	        	return connected;
	        }
	        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	        for (NetworkInfo ni : netInfo) {
	            if ((ni.getTypeName().equalsIgnoreCase("WIFI")||ni.getTypeName().equalsIgnoreCase("MOBILE")))
	                if (ni.isConnected()&& ni.isAvailable()) {
	                	connected = true;
	                }
	        }
	        return connected;
	    }
	 /**
	  * Maps a zero-based position to raw resource sound<pos+1>, so 0 gives sound1; getIdentifier
	  * returns 0 when no such resource exists.
	  */
	 private int RetSoundsId(int pos)
	 {
			return getResources().getIdentifier("sound"+Integer.toString(pos+1),
			        "raw", getPackageName());
	 }
 }
