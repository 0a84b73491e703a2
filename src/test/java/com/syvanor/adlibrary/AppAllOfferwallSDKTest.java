/*
 * Robolectric tests that fake the advertising ID service, run initOfferWall, poll until the
 * listener reports a result, and then check that code and the URL the offerwall activity loads.
 */
package com.syvanor.adlibrary;

import static com.syvanor.adlibrary.AppAllOfferwallSDK.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Binder;
import android.os.Parcel;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppAllOfferwallSDKTest {

	static class App extends ContextWrapper implements AppAllOfferwallSDKListener {
		/**
		 * The value 1 means no callback has arrived yet; volatile lets the polling loop in init
		 * see a result written on another thread.
		 */
		volatile int result = 1;

		App() {
			super(getApplication());
		}

		public void AppAllOfferwallSDKCallback(int resultCode) {
			result = resultCode;
		}
	}

	App init() throws Exception {
		// Advertising ID service stand-in
		shadowOf(getApplication()).setComponentNameAndServiceForBindService(null, new Binder() {
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				// The reply follows the layout getAdvertisingIdInfo reads: first a no-exception
				// header for readException, then the ID string.
				reply.writeNoException();
				reply.writeString("adid");
				return true;
			}
		});
		shadowOf(getApplication()).setBindServiceCallsOnServiceConnectedDirectly(true);
		App context = new App();
		getInstance().initOfferWall(context, "key", "user 1");
		// This waits up to 250 × 20 ms = 5 s; if no callback arrives, result stays 1.
		for (int i = 0; i < 250 && context.result == 1; i++) {
			Thread.sleep(20);
		}
		return context;
	}

	@Test
	public void initOfferWallReportsResult() throws Exception {
		assertEquals(AppAllOfferwallSDK_SUCCES, init().result);
		// bindService now throws, so the advertising ID lookup fails and the second init is
		// expected to report the not-get-adid code.
		shadowOf(getApplication()).setThrowInBindService(new SecurityException());
		assertEquals(AppAllOfferwallSDK_NOT_GET_ADID, init().result);
	}

	@Test
	public void showAppAllOfferwallOpensOfferwall() throws Exception {
		assertTrue(getInstance().showAppAllOfferwall(init()));
		WebView view = (WebView) shadowOf(Robolectric.buildActivity(AppAllOfferwallActivity.class,
				shadowOf(getApplication()).getNextStartedActivity()).setup().get()).getContentView();
		assertEquals(AppAllOfferwallActivity.OFFERWALL_URL + "?user_id=user%201&offerwall_key=key&google_adid=adid",
				shadowOf(view).getLastLoadedUrl());
	}
}
