/*
 * As an IntentService it handles intents one at a time on a worker thread, and each intent here
 * produces one log line.
 */
package org.cocos2dx.plugin;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

/**
 * The push message handler GcmBroadcastReceiver names. Push is off in this build (getGcmID answers
 * "" and nothing registers), so a message is only logged.
 */
public class GcmIntentService extends IntentService {
    public GcmIntentService() {
        // The name is used for the worker thread.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is guarded against and logs as null; otherwise the extras are printed.
        Log.i("GcmIntentService", "push message ignored: " + (intent == null ? null : intent.getExtras()));
    }
}
