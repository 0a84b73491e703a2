/*
 * Shows an offerwall page in a full-screen WebView, passing the user ID, offerwall key and
 * advertising ID from the launching intent as query parameters.
 */
package com.syvanor.adlibrary;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

public class AppAllOfferwallActivity extends Activity {

	public static final String KEY_USER_ID = "user_id";
	public static final String KEY_OFFERWALL_KEY = "offerwall_key";
	public static final String KEY_GOOGLE_ADID = "google_adid";

	// Stand-in for the ad network's server, on this machine.
	static final String OFFERWALL_URL = "http://localhost:8080/offerwall";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		setContentView(webView);
		Uri.Builder url = Uri.parse(OFFERWALL_URL).buildUpon();
		for (String key : new String[] { KEY_USER_ID, KEY_OFFERWALL_KEY, KEY_GOOGLE_ADID }) {
			// Parameters keep this array's order, and each value is percent-encoded, so "user 1"
			// becomes user%201; the test's expected URL relies on both.
			url.appendQueryParameter(key, getIntent().getStringExtra(key));
		}
		webView.loadUrl(url.toString());
	}
}
