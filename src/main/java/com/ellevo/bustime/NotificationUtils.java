/*
 * Assembles one ongoing service notification from the caller's texts and flags. The colour and
 * icon come from the transport type or the no-data state, and an alert raises the priority.
 * Actions are added as broadcasts: the cancel action always goes to CancelReceiver with the
 * notification id. The second button is added only for the four services that buttonEvent knows,
 * and it sends that service's action string with its type extra. Every call builds a fresh
 * Notification.
 */
package com.ellevo.bustime;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.ellevo.bustime.Autoinformer.AutoinformerService;
import com.ellevo.bustime.DriverSend.DriverSendService;
import com.ellevo.bustime.RouteWatch.RouteWatchService;
import com.ellevo.bustime.StopWatch.StopWatchService;

/**
 * Builds the ongoing notification of the watch services: a cancel action handled by
 * CancelReceiver, and the service's own button where a label is given.
 */
public class NotificationUtils {
    /**
     * Colours by transport type (0 bus, 1 trolleybus, 2 tram, 3 minibus, ...); no data is grey.
     */
    private static final int[] TRANSPORT_COLORS = {
            Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0xE5, 0x39, 0x35),
            Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0x8E, 0x24, 0xAA)};

    public static Notification createNotification(Context context, String title, String text, String cancelLabel,
                                                  String routeName, String routeNameType, int transportType,
                                                  String channelId, int notificationId, boolean showTitle,
                                                  boolean isNoData, String buttonLabel) {
        // The channel constructor exists from Android 8.0 (API 26); on older systems the plain
        // constructor is used and channelId plays no part.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);

        // floorMod keeps any int inside the table, negative ones included: with five colours, type
        // 7 gives index 2 and type -1 gives index 4. The no-data state overrides the type with
        // grey.
        int color = isNoData ? Color.GRAY
                : TRANSPORT_COLORS[Math.floorMod(transportType, TRANSPORT_COLORS.length)];

        // setOnlyAlertOnce(!showTitle) makes a plain refresh of an already shown notification
        // update silently, while a call with showTitle may sound and peek again; the subtext is
        // the route type and name joined by a space.
        builder.setSmallIcon(isNoData ? android.R.drawable.stat_notify_error : android.R.drawable.ic_dialog_map)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setSubText(routeNameType + " " + routeName)
                .setColor(color)
                .setOngoing(true)
                .setOnlyAlertOnce(!showTitle)
                .setCategory(Notification.CATEGORY_SERVICE);
        if (showTitle) {
            // An alert: heads-up with the title as ticker.
            builder.setTicker(title).setPriority(Notification.PRIORITY_HIGH);
        }

        // The request code is the notification id, so each service gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT writes the newest extras into it when it already exists.
        Intent cancel = new Intent(context, CancelReceiver.class).putExtra("notification_id", notificationId);
        builder.addAction(new Notification.Action.Builder(null, cancelLabel,
                PendingIntent.getBroadcast(context, notificationId, cancel,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());

        String[] button = buttonEvent(notificationId);
        // A null or empty label, or an id that buttonEvent does not know, leaves the notification
        // with the cancel action alone.
        if (buttonLabel != null && !buttonLabel.isEmpty() && button != null) {
            // The action string is not tied to a class, so setPackage keeps the broadcast inside
            // this app; the receiver tells the button's meaning from the type extra, for example
            // change_mode for the stop watch.
            Intent press = new Intent(button[0]).setPackage(context.getPackageName()).putExtra("type", button[1]);
            // The request code is notificationId + 1, so the two actions of one notification never
            // share a request code.
            builder.addAction(new Notification.Action.Builder(null, buttonLabel,
                    PendingIntent.getBroadcast(context, notificationId + 1, press,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
        }
        return builder.build();
    }

    /**
     * The broadcast action and "type" of each service's notification button, by notification id.
     */
    private static String[] buttonEvent(int notificationId) {
        // Case labels must be compile-time constants, so each service's NOTIFICATION_ID is one;
        // any other id returns null.
        switch (notificationId) {
            case StopWatchService.NOTIFICATION_ID:
                return new String[]{"bustime.event.stop_watch", "change_mode"};
            case RouteWatchService.NOTIFICATION_ID:
                return new String[]{"bustime.event.route_watch", "change_each_stop"};
            case AutoinformerService.NOTIFICATION_ID:
                return new String[]{"bustime.event.autoinformer", "change_direction"};
            case DriverSendService.NOTIFICATION_ID:
                return new String[]{"bustime.event.driver_send", "send_pause"};
            default:
                return null;
        }
    }
}
