/*
 * Sends analytics events, the user id and user properties to Firebase Analytics, whose instance is
 * fetched once from the context in the constructor. Each call is wrapped in a Runnable and handed
 * to PluginWrapper.runOnMainThread, so the Firebase calls happen later on the main thread rather
 * than on the caller's thread. setUserId also stores the id in the private SharedPreferences file
 * "bustime" under "user_id".
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Hashtable;
import java.util.Map;

public class AnalyticsFlurry implements InterfaceAnalytics {
	protected static String TAG  = "Bustime Analytics";
    private Context mContext = null;
	private FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsFlurry(Context context) {
        this.mContext = context;

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    protected static void LogE(String msg, Exception e) {
        Log.e(TAG, msg, e);
        e.printStackTrace();
    }

	@Override
	public void logEvent(final String id, final Hashtable<String, String> params)
    {
		// The params table is read only when the Runnable runs, so any change the caller makes to
		// it in between is what gets logged.
		PluginWrapper.runOnMainThread(new Runnable()
        {
            public void run()
            {
				if (mFirebaseAnalytics == null)
					return;

				Bundle bundle = new Bundle();

				for (Map.Entry<String, String> entry : params.entrySet()) {

					if (entry.getKey() == null)
						continue;

					String key = entry.getKey();
					String value = entry.getValue();

					// Every value is sent as a string parameter: for example {"route": "12"}
					// becomes bundle key "route" holding the string "12".
					bundle.putString(key, value);
				}

				mFirebaseAnalytics.logEvent(id, bundle);
            }
		});
	}

	@Override
	public void setUserId(final String _id)
	{
		PluginWrapper.runOnMainThread(new Runnable() {
			public void run() {
				if (mFirebaseAnalytics == null)
					return;

				mFirebaseAnalytics.setUserId(_id);

				SharedPreferences sp = mContext.getSharedPreferences("bustime", Context.MODE_PRIVATE);

				SharedPreferences.Editor ed = sp.edit();
				ed.putString("user_id", _id);
				// apply() queues the write and returns without waiting for it to reach disk.
				ed.apply();
			}
		});

	}

	@Override
	public void setUserProperty(final String _name, final String _value) {
		PluginWrapper.runOnMainThread(new Runnable() {
			public void run() {
				if (mFirebaseAnalytics == null)
					return;

				mFirebaseAnalytics.setUserProperty(_name, _value);

			}
		});
	}

	@Override
    public String getSDKVersion() {
    	return "3.2.1";
    }

	@Override
    public String getPluginVersion() {	
		return "0.2.0";
	}
}
