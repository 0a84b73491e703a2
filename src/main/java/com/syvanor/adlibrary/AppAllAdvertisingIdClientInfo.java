/*
 * Fetches the advertising ID by binding to the service named by the intent, sending one raw binder
 * call and reading back the ID string, then unbinding. The connection callback passes the binder
 * to the caller through a blocking queue, so take() waits until the service connects.
 */
package com.syvanor.adlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

public class AppAllAdvertisingIdClientInfo {

	public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {

		final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
		ServiceConnection connection = new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				binders.offer(service);
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		};

		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");
		// When the bind fails, this throw happens before the try, so unbindService is never called
		// for a connection that was never made.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			throw new Exception("Advertising ID service not bound");
		}

		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
			binders.take().transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
			// This rethrows any exception the service wrote into the reply, so a failed call never
			// yields an AdInfo.
			reply.readException();
			return new AdInfo(reply.readString());
		} finally {
			data.recycle();
			reply.recycle();
			context.unbindService(connection);
		}
	}

	public static class AdInfo {
		private final String id;

		AdInfo(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
