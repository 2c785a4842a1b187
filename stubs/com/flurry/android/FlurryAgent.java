/*
 * Stand-in for the Flurry analytics SDK: the served versions lack the calls this app makes. It
 * sends nothing; each call is written to android.util.Log under the tag "FlurryAgent", events
 * with their parameters, so that what the app logged can be read back.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static void init(Context context, String apiKey) {
		Log.i(TAG, "init " + apiKey);
	}

	/**
	 * This stub ignores apiKey and logs only the bare event, while the Flurry SDK uses the key to
	 * start the session.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start");
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end");
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, eventId + " " + parameters);
	}
}
