/*
 * Runs as a foreground Android service that, once started with an intent carrying driver, route
 * and vehicle details, tracks GPS and every five seconds sends the latest fix to a GPS API as a
 * GET request. onStartCommand fills the fields, registers a receiver for the notification's pause
 * and stop actions, shows the notification and starts GPS. onLocationResult stores each fix and
 * refreshes the notification, while the handler loop begun in onCreate calls processRequest to
 * build the URL and enqueue the call. The HTTP response callback posts its count update back
 * through the handler.
 */
package com.ellevo.bustime.DriverSend;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.ellevo.bustime.BustimeLocationCallback;
import com.ellevo.bustime.GPSUtils;
import com.ellevo.bustime.NotificationUtils;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DriverSendService extends Service implements BustimeLocationCallback
{
    /**
     * Used both when creating the channel in startForeground and when building the notification in
     * updateNotification, so the two must stay equal for the notification to appear on API 26 and
     * later.
     */
    static String NOTIFICATION_CHANNEL_ID = "com.ellevo.bustime.driver_send";
    public static final int NOTIFICATION_ID = 100004;
    public Context context = this;
    public int userId = 0;
    public int routeId = 0;
    public int transportType = 0;

    public String routeName = "";
    public String routeNameType = "";
    public String transportUid = "";
    public String transportGosnum = "";
    public String transportBoardnum = "";
    public boolean transportRamp = false;

    public String notificationTitle = "";
    public String notificationText = "";
    public String notificationCancel = "";

    public String speakLanguage = "ru";
    public int currentPoints = 0;
    public boolean sendPause = false;

    public Handler handler = null;
    /**
     * Static, so a later instance's onCreate overwrites it; each tick reposts whatever this field
     * holds when it runs.
     */
    public static Runnable runnable = null;
    protected Request.Builder okRequestBuilder;
    Location currentLocation = null;
    GPSUtils gps = null;

    /**
     * Placeholder order must match the arguments in processRequest: user id, route id, latitude,
     * longitude, integer speed, gosnum, board number, ramp, uid; %d needs ints and %b prints true
     * or false.
     */
    public String URL = "https://www.bustime.ru/api/gps/?ms_id=%d&bus_id=%d&lat=%s&lon=%s&speed=%d&gosnum=%s&label=%s&ramp=%b&proto=2&gps_send_of=%s";
    private OkHttpClient okClient;

    private BroadcastReceiver notificationButtonReceiver;

    /**
     * Creates a silent channel on API 26 and later, then relies on updateNotification, whose
     * startForeground call is what actually promotes the service.
     */
    private void startForeground()
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            String channelName = "Bustime driver send";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            chan.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null)
            {
                manager.createNotificationChannel(chan);
            }
        }

        updateNotification();
    }

    /**
     * Stops any earlier tracker first, so a repeated start keeps a single GPS source feeding
     * onLocationResult.
     */
    private void startGPS()
    {
        if(gps != null)
        {
            gps.stopGPS();
        }
        gps = new GPSUtils();
        gps.startGPS(context, this,2);
    }

    /**
     * Removes the notification and stops the service; the receiver, GPS and loop are released in
     * onDestroy.
     */
    public void destroy()
    {
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onCreate()
    {
         // Created on the thread running onCreate, the main thread for a service; HTTP responses
         // post back here.
         handler = new Handler();
         runnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Reposting before the work keeps a five-second cadence; the first tick comes
                // after one second, and ticks before any fix return at once.
                handler.postDelayed(runnable, 5000);
                processRequest();
            }
        };

        handler.postDelayed(runnable, 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy()
    {
        if(handler != null)
        {
            handler.removeCallbacks(runnable);
        }

        if(gps != null)
        {
            gps.stopGPS();
        }

        // Only set after a start with a non-null intent, hence the check.
        if(notificationButtonReceiver != null)
        {
            unregisterReceiver(notificationButtonReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onLocationResult(Location location)
    {
        // Each fix replaces the previous one, so only the newest at tick time is sent.
        currentLocation = location;
        updateNotification();
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric extra, so
            // these three extras must hold numbers.
            userId = Integer.parseInt(intent.getStringExtra("user_id"));
            routeId = Integer.parseInt(intent.getStringExtra("route_id"));
            routeName = intent.getStringExtra("route_name");

            routeNameType = intent.getStringExtra("route_name_type");
            transportType = Integer.parseInt(intent.getStringExtra("transport_type"));
            transportUid = intent.getStringExtra("transport_uid");

            // updateNotification calls equalsIgnoreCase on these two, so the extras must be
            // present; Boolean.parseBoolean gives false for null or anything other than "true" in
            // any case.
            transportGosnum = intent.getStringExtra("transport_gosnum");
            transportBoardnum = intent.getStringExtra("transport_boardnum");
            transportRamp = Boolean.parseBoolean(intent.getStringExtra("transport_ramp"));

            // Title and text are format strings: the title receives the status prefix, the text
            // the count of sent points.
            notificationTitle = intent.getStringExtra("notification_title");
            notificationText = intent.getStringExtra("notification_text");
            notificationCancel = intent.getStringExtra("notification_cancel");
            speakLanguage = intent.getStringExtra("language");
            // A restarted run shows zero points and sends nothing until a new fix arrives.
            currentPoints = 0;
            currentLocation = null;

            // a repeated start must not leave the previous receiver registered
            if(notificationButtonReceiver != null)
            {
                unregisterReceiver(notificationButtonReceiver);
            }

            // The notification buttons are expected to broadcast this action with a type extra of
            // send_pause or stop.
            IntentFilter notificationButtonFilter = new IntentFilter("bustime.event.driver_send");
            notificationButtonReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    String type = intent.getStringExtra("type");
                    if("send_pause".equalsIgnoreCase(type))
                    {
                        // While paused, ticks still build the URL but skip the request, and the
                        // button label switches.
                        sendPause = !sendPause;
                        updateNotification();
                    }
                    else if("stop".equalsIgnoreCase(type))
                    {
                        // Stopping the service leads to onDestroy, which unregisters this
                        // receiver.
                        context.stopService(new Intent(context, DriverSendService.class));
                    }
                }
            };
            // On API 33 and later a runtime receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                registerReceiver(notificationButtonReceiver, notificationButtonFilter, Context.RECEIVER_NOT_EXPORTED);
            }
            else
            {
                registerReceiver(notificationButtonReceiver, notificationButtonFilter);
            }

            startForeground();
            startGPS();

            // The system recreates a killed service with this intent again, so the run resumes;
            // a null intent takes the branch below: no receiver, no GPS, and ticks return early.
            return START_REDELIVER_INTENT;
        }

        return START_REDELIVER_INTENT;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent)
    {
        super.onTaskRemoved(rootIntent);
    }


    public void processRequest()
    {
        if(currentLocation == null)
        {
            return;
        }

        // For example, 12.5 m/s becomes 45.0 km/h, and the int cast turns 4.2 m/s, or 15.12 km/h,
        // into 15.
        double speed = currentLocation.getSpeed();
        speed *= 3.6; // m/s to km/h

        // Coordinates go in as %s strings, so the separator is a dot rather than whatever a locale
        // would print for %f.
        String latAsString = ("" + currentLocation.getLatitude()).replaceAll(",", ".");
        String lonAsString = ("" + currentLocation.getLongitude()).replaceAll(",", ".");

        String driverSendUrl = String.format(URL, userId, routeId, latAsString, lonAsString, (int)speed, transportGosnum, transportBoardnum, transportRamp, transportUid);

        // When paused, no request is made and the point count stays the same.
        if(!sendPause)
        {
            okRequestBuilder = new Request.Builder();

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            // A fresh client is built each tick, with 10-second connect and write timeouts, a
            // 30-second read timeout and no logging.
            okClient = new OkHttpClient.Builder().addInterceptor(logging)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            Request request = okRequestBuilder
                    .tag(driverSendUrl)
                    .url(driverSendUrl)
                    .build();

            okClient.newCall(request).enqueue(new Callback()
            {
                @Override
                public void onFailure(Call call, IOException e)
                {
                    // Failures are only printed; there is no retry, and the next tick sends a
                    // newer fix.
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException
                {
                    // Non-2xx responses are closed and not counted.
                    if(!response.isSuccessful())
                    {
                        response.close();
                        return;
                    }
                    // The body is read in full and discarded before closing; only the success
                    // matters.
                    response.body().source().readByteArray();
                    response.close();

                    // Runs on an OkHttp worker thread; the count and notification are updated on
                    // the main thread, where a new start resets the count.
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            currentPoints++;
                            updateNotification();
                        }
                    });
                }
            });

        }
    }

    public void updateNotification()
    {
        // For example, when paused with gosnum A123BC, an empty board number and 12.5 m/s, the
        // prefix is "Пауза, A123BC, 45"; without a fix the speed shows 0.
        String prefix = "";
        if(sendPause)
        {
            prefix = "Пауза, ";
        }
        if(!transportGosnum.equalsIgnoreCase(""))
        {
            prefix += transportGosnum + ", ";
        }
        if(!transportBoardnum.equalsIgnoreCase(""))
        {
            prefix += transportBoardnum + ", ";
        }

        prefix += "" + (currentLocation != null ? (int)(currentLocation.getSpeed() * 3.6): "0"); // m/s to km/h
        String updatedNotificationTitle = String.format(notificationTitle, prefix);
        String updatedNotificationText = String.format(notificationText, currentPoints);

        // The final argument is the button label, the Russian for "pause" while sending and
        // "resume" while paused.
        Notification notification = NotificationUtils.createNotification(
                context,
                updatedNotificationTitle,
                updatedNotificationText,
                notificationCancel,
                routeName,
                routeNameType,
                transportType,
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_ID,
                false,
                false,
                !sendPause ? "Приостановить" : "Продолжить"
        );

        // Reusing the same id replaces the shown notification and keeps the service in the
        // foreground; the first call here is also what first promotes it.
        startForeground(NOTIFICATION_ID, notification);
    }
}
