/*
 * Handles a broadcast that carries a notification id. It stops whichever of five services has a
 * matching NOTIFICATION_ID, then cancels the notification with that id.
 */
package com.ellevo.bustime;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ellevo.bustime.Autoinformer.AutoinformerService;
import com.ellevo.bustime.DriverSend.DriverSendService;
import com.ellevo.bustime.RouteWatch.RouteWatchService;
import com.ellevo.bustime.StopWatch.StopWatchService;
import com.ellevo.bustime.TransportWatch.TransportWatchService;

public class CancelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("!!!!!!!!!!!!!!!! onReceive 222222 = ");
        // A missing extra gives 0. That matches a service only if one of them uses 0 as its id,
        // but cancel(0) still runs.
        int id = intent.getIntExtra("notification_id", 0);

        // The checks run in order and stop at the first match, so if two services shared an id,
        // only the earlier one in this chain would be stopped.
        if (id == AutoinformerService.NOTIFICATION_ID) {
            context.stopService(new Intent(context, AutoinformerService.class));
        } else if (id == RouteWatchService.NOTIFICATION_ID) {
            context.stopService(new Intent(context, RouteWatchService.class));
        } else if (id == StopWatchService.NOTIFICATION_ID) {
            context.stopService(new Intent(context, StopWatchService.class));
        } else if (id == DriverSendService.NOTIFICATION_ID) {
            context.stopService(new Intent(context, DriverSendService.class));
        } else if (id == TransportWatchService.NOTIFICATION_ID) {
            context.stopService(new Intent(context, TransportWatchService.class));
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancel runs whether or not a service matched, so an id that belongs to no service still
        // clears its notification.
        manager.cancel(id);
    }
}
