/*
 * Shows a portrait splash page, then opens Main after a one-second, two-step countdown or at the
 * first touch. If no weekly alarm exists yet, it waits three seconds and schedules repeating
 * broadcasts to NotifReceiver each Wednesday and Saturday at 19:00. Notification taps are logged
 * to Flurry through onNewIntent, which onCreate also calls with its own intent.
 */
package taldalix.bestsmsringtones;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {

	/* Duration of wait **/
	protected int seconds = 2;
	Handler handler= new Handler();

	@Override
    public void onNewIntent (Intent intent)
	{      
		// Returns early unless the intent carries not_id; NotifReceiver sets it to 1, which gives
		// the event notification_clicked:1 with the local hour (0–23) as a parameter.
		Bundle extras = intent.getExtras();
		if(extras == null|| !extras.containsKey("not_id")) return;
		  //WE KNOW THE USER CLICKED ON A NOTIFICATION            
		  int msg=extras.getInt("not_id");
		  Map<String, String> flurry_param = new HashMap<String, String>();
        flurry_param.put("Local_Time", Integer.toString(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))); 
     FlurryAgent.logEvent("notification_clicked:"+msg, flurry_param);  
	}
	public void callFlurry_single(String p) {
	Log.e("Flurry","e:"+p);
		FlurryAgent.logEvent(p);
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.splashpage);
		
		// FLAG_NO_CREATE only checks and creates nothing. Non-null means the weekly alarms already
		// exist (Saturday's under request code 777777, Wednesday's under 777776), so launching again
		// does not reset them. SetNotification must keep the same codes and intent for this check
		// to match.
		boolean alarmUp = (PendingIntent.getBroadcast(getApplicationContext(), 777777,
                	new Intent(this, NotifReceiver.class), 
                PendingIntent.FLAG_NO_CREATE) != null);
//Set alarm up
if (alarmUp){
	Log.e("alarm","App already have alarm");
	// Each branch finishes the activity after 3 s on this separate handler, and the countdown code
	// never removes that post.
	Handler hn= new Handler();
	
	hn.postDelayed(new Runnable(){
		public void run(){
			SplashActivity.this.finish();
		}
	}, 3000);}
else{
	Handler hn= new Handler();
	
	
	hn.postDelayed(new Runnable(){
		public void run(){
			SetNotification(ActionDate(false), 777776);
						
			SetNotification(ActionDate(true), 777777);
			SplashActivity.this.finish();
		}
	}, 3000);	
}	


onNewIntent(getIntent());
		// Start the countdown to the main screen.
		handler.removeCallbacks(runnable);
		// With seconds at 2, the runnable runs twice, so Main opens about two seconds after
		// creation.
		handler.postDelayed(runnable, 1000);
		 // Overwrites int_on_first_start with "0" on every creation, not only the first.
		 write("0", "int_on_first_start");
		}

	

	public void SetNotification(Calendar datum, int requestCode) {
		
		Intent intent = new Intent(this, NotifReceiver.class);  
	       // FLAG_CANCEL_CURRENT cancels any earlier pending intent under this request code before
	       // creating a new one.
	       PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 
	   			requestCode,intent, PendingIntent.FLAG_CANCEL_CURRENT);  
	       AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE); 
	       // RTC_WAKEUP fires at wall-clock time even while the device sleeps; 1000*3600*24*7 =
	       // 604,800,000 ms is one week and fits in an int.
	       alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, datum.getTimeInMillis(), 1000*3600*24*7, pendingIntent);   
	      
	}

	/**
	 * Returns 19:00 on the day after Friday when saturday is true, else after Tuesday. That is
	 * Saturday or Wednesday of the current calendar week, moved on as below.
	 */
	public Calendar ActionDate(boolean saturday) {
		Calendar currentTime = Calendar.getInstance();
		Calendar tempTime = Calendar.getInstance();

		if (saturday) {
			tempTime.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		} else
			tempTime.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

		tempTime.set(Calendar.HOUR_OF_DAY, 19);
		tempTime.set(Calendar.MINUTE, 0);
		tempTime.set(Calendar.SECOND, 0);
		tempTime.add(Calendar.DATE, 1);

		// Example with saturday true: on Thursday 10:00 the target is Saturday 19:00, 57 h away,
		// and is kept; on Saturday 10:00 it is 9 h away, under a day, so it moves a week; on
		// Saturday 20:00 it has passed and also moves 7 days.
		if (tempTime.getTimeInMillis() - currentTime.getTimeInMillis() <= 0) {
			tempTime.add(Calendar.DATE, 7);
		} else {
			// Check if it's less then a day
			if (tempTime.getTimeInMillis() - currentTime.getTimeInMillis() < (24 * 60 * 60 * 1000)) {
				tempTime.add(Calendar.DATE, 7);
			}
		}

		DateFormat df = new SimpleDateFormat(
				"EEE yyyy/MM/dd HH:mm:ss");
		Log.e("ALARM", "" + df.format(tempTime.getTime()));

		// Flurry is initialised on every call before the chosen date is logged.
		FlurryAgent.init(this, getApplicationContext().getResources().getString(R.string.Analytics));
		Map<String, String> articleParams = new HashMap<String, String>();
		articleParams.put("Date set", df.format(tempTime.getTime()));
		FlurryAgent.logEvent("Alarm Set ->", articleParams);

		return tempTime;
	}
	@Override
	protected void onPause(){
		super.onPause();
		
	}
	
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	
	// 1. String to save & filename
		// 2. Open file
		// 3. Write
		// 4. Close file
		public void write(String content, String fileName) {

			try {
				FileOutputStream fos = openFileOutput(fileName,
						Context.MODE_PRIVATE);
				fos.write(content.getBytes());
				fos.close();

			} catch (FileNotFoundException e) {
				 e.printStackTrace();

			} catch (IOException e) {
				 e.printStackTrace();
			}

		 
		}
		/**
		 * Sizes the buffer from available(), reads the file into it and decodes it with the
		 * default charset; a missing file or read error is only printed, and content stays as
		 * initialised.
		 */
		public String read(String fileName) {           
		    
		    
		    String content="";        

		    
		    try {
		        FileInputStream fis = openFileInput(fileName);
		        byte[] input = new byte[fis.available()];
		        while (fis.read(input) > 0) {}
		        fis.close();
		    
		        content += new String(input);
		    
		    } catch (FileNotFoundException e) {        
		        e.printStackTrace();    
		    } catch (IOException e) {        
		        e.printStackTrace();    
		    }


		    
		    return content;

		   }

	
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Countdown seconds
			seconds--;
			// Each pass decrements seconds; while it stays above zero the runnable is posted again
			// one second out, otherwise Main starts and the splash finishes.
			if (seconds > 0) {
				handler.postAtTime(this, System.currentTimeMillis());
				handler.postDelayed(runnable, 1 * 1000);

			} else {

				Intent it = new Intent(SplashActivity.this, Main.class);
				startActivity(it);
				handler.removeCallbacks(runnable);
				finish();
			}
		}
	};
	@Override
	public boolean onTouchEvent (MotionEvent event){
		if (event.getAction()== MotionEvent.ACTION_DOWN){
				// Removing the pending countdown stops Main from being started a second time after
				// a touch skips ahead.
				handler.removeCallbacks(runnable);
				Intent it = new Intent(SplashActivity.this, Main.class);
				startActivity(it);
				finish();
		}
	return true;
	}
	
}
