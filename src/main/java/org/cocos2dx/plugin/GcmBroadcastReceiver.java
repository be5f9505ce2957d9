package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

/**
 * Logs the time since boot, hands the push message to GcmIntentService, then reports RESULT_OK
 * back to the broadcast.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive (Context context, Intent intent)
    {
        ComponentName comp = new ComponentName (context.getPackageName (),
                GcmIntentService.class.getName ());
        Log.i("GcmBroadcastReceiver", "Starting service @ " + SystemClock.elapsedRealtime());
        context.startService(intent.setComponent(comp));
        // The result code only reaches later receivers or the sender when the broadcast is
        // ordered.
        setResultCode(Activity.RESULT_OK);
    }

}
