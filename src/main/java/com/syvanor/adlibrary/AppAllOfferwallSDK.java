/*
 * Sets up and opens an offerwall screen. initOfferWall stores the user ID and key in static
 * fields, then a background thread fetches the advertising ID and reports a result code to the
 * listener. showAppAllOfferwall opens the offerwall activity with those values, but only after
 * that fetch has succeeded.
 */
package com.syvanor.adlibrary;

import android.content.Context;
import android.content.Intent;

public class AppAllOfferwallSDK {

	/**
	 * Codes passed to the listener callback; zero means the advertising ID was obtained.
	 */
	public static final int AppAllOfferwallSDK_SUCCES = 0;
	public static final int AppAllOfferwallSDK_INVALID_USER_ID = -1;
	public static final int AppAllOfferwallSDK_INVALID_KEY = -2;
	public static final int AppAllOfferwallSDK_NOT_GET_ADID = -3;

	public static final int CODE_SERVER_CONNECTION_FAILED = -401;
	public static final int CODE_UNKNOWN_ERROR = -402;

	private static AppAllOfferwallSDK instance = null;

	private static AppAllOfferwallSDKListener callbackListener;
	private static String userID = null;
	private static String apiKey = null;
	private static String googleAdID = null;
	private static boolean isCheckInit = false;

	public static AppAllOfferwallSDK getInstance() {

		if (instance == null) {
			instance = new AppAllOfferwallSDK();
			isCheckInit = false;
		}
		return instance;
	}

	public void initOfferWall(Context context, String offerkey, String userid) {

		// The context must implement the listener, or this cast throws ClassCastException.
		callbackListener = (AppAllOfferwallSDKListener) context;
		// Cleared so that showing fails until a new advertising ID fetch succeeds.
		isCheckInit = false;
		if (userid != null && userid.length() >= 1) {
			userID = userid;
		} else {
			userID = "";
		}

		apiKey = offerkey;
		if (apiKey != null && apiKey.length() >= 1) {
			initTracking(context);
		} else {
			// A null or empty key is reported at once on the caller's thread, and no fetch starts.
			callbackListener.AppAllOfferwallSDKCallback(AppAllOfferwallSDK_INVALID_KEY);
		}
	}

	private void initTracking(final Context context) {

		new Thread(new Runnable() {
			public void run() {

				try {
					// The callbacks below run on this worker thread, not the UI thread.
					googleAdID = AppAllAdvertisingIdClientInfo.getAdvertisingIdInfo(context).getId();

					// An ID shorter than three characters, such as "ab", counts as not obtained.
					if (googleAdID == null || googleAdID.length() < 3) {
						callbackListener.AppAllOfferwallSDKCallback(AppAllOfferwallSDK_NOT_GET_ADID);
					} else {
						// Set before the callback, so the listener can call showAppAllOfferwall
						// from inside it.
						isCheckInit = true;
						callbackListener.AppAllOfferwallSDKCallback(AppAllOfferwallSDK_SUCCES);
					}
				} catch (Exception e) {
					e.printStackTrace();
					callbackListener.AppAllOfferwallSDKCallback(AppAllOfferwallSDK_NOT_GET_ADID);
				}

			}
		}).start();
	}

	public boolean showAppAllOfferwall(Context context) {

		// Before a successful init, nothing is started and false is returned.
		if (isCheckInit) {

			Intent offerWall = new Intent(context, AppAllOfferwallActivity.class);
			offerWall.putExtra(AppAllOfferwallActivity.KEY_USER_ID, userID);
			offerWall.putExtra(AppAllOfferwallActivity.KEY_OFFERWALL_KEY, apiKey);
			offerWall.putExtra(AppAllOfferwallActivity.KEY_GOOGLE_ADID, googleAdID);

			context.startActivity(offerWall);
		}

		return isCheckInit;
	}

	/**
	 * 
	 * 성공 여부 반환
	 * 
	 */
	public interface AppAllOfferwallSDKListener {
		public void AppAllOfferwallSDKCallback(int resultCode);
	}
}
