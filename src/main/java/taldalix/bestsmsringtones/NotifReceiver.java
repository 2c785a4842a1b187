/*
 * Posts a notification each time the broadcast arrives. It has the app name as title, the not1
 * text, the default notification sound and a red light blinking 500 ms on and 500 ms off. Tapping
 * it opens SplashActivity with not_id = 1 and dismisses it. Each delivery is logged in a short
 * Flurry session that is opened and closed inside onReceive.
 */
package taldalix.bestsmsringtones;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.flurry.android.FlurryAgent;

public class NotifReceiver extends BroadcastReceiver{

	private Context mContext;
	public void onReceive(Context context, Intent intent)
	{
		mContext =context;
		final String not1=context.getResources().getString(R.string.not1);
		Intent notifintent = new Intent(context, SplashActivity.class);  
		notifintent.putExtra("not_id", 1);
		// With CLEAR_TOP and SINGLE_TOP, a tap is delivered to an existing SplashActivity through
		// onNewIntent instead of stacking a new one.
		notifintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT refreshes the extras of any matching pending
		// intent, and FLAG_ONE_SHOT lets it fire once.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
		        notifintent, PendingIntent.FLAG_ONE_SHOT| PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Use NotificationCompat.Builder to set up our notification.
	    NotificationCompat.Builder mBuilder =
	                new NotificationCompat.Builder(context);
				mBuilder.setAutoCancel(true);
			    mBuilder.setSmallIcon(R.drawable.ic_launcher);
	            mBuilder.setTicker (not1);
	            mBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
	            mBuilder.setContentText(not1);
	            //when the user clicks on the notification, open the splash screen
	            mBuilder.setContentIntent(pendingIntent);
	            mBuilder.setLights(Color.RED, 500, 500);
	            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
	            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	            // The fixed id 777777 makes a later delivery replace this notification instead of
	            // adding a second one.
	            notificationManager.notify(777777, mBuilder.build());
	            
	          //Flurry
	    		String flurryAnalyticsID= mContext.getResources().getString(R.string.Analytics);
	    		FlurryAgent.init(mContext, flurryAnalyticsID);
	    		FlurryAgent.onStartSession(context, flurryAnalyticsID);
	    		// Concatenation gives the event name "Show Notification0:1".
	    		FlurryAgent.logEvent("Show Notification"+0+":"+1);
	    		FlurryAgent.onEndSession(context);
	
		
		}
	
}
