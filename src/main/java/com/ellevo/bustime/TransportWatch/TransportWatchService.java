/*
 * Runs a foreground service that follows one route toward one stop and reports the vehicle's
 * progress in a single notification. onStartCommand reads every setting from string intent extras,
 * builds the speech helper and HTTP client, shows a placeholder notification and makes a first
 * request. The handler loop set up in onCreate then calls processRequest every 5 seconds. Each
 * answer replaces the notification and may speak the arrival time. When the reported stop matches
 * the watched stop, the service alerts, sets finished so later polls return at once, and stops
 * itself 5 seconds later.
 */
package com.ellevo.bustime.TransportWatch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.ellevo.bustime.NotificationUtils;
import com.ellevo.bustime.SoundUtils;
import com.ellevo.bustime.SpeakUtils;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TransportWatchService extends Service {

    /**
     * The service itself, passed as the Context to the notification, sound and speech helpers.
     */
    public Context context = this;
    public int routeId = 0;
    /**
     * Goes into the first placeholder of URL; routeId goes into the second, as bus_id.
     */
    public int stopId = 0;
    public int transportType = 0;

    public String stopName = "";
    public String routeName = "";
    public String routeNameType = "";
    /**
     * Format strings from the intent: the title takes the watched stop name and then the time, the
     * text takes the stop the server reports, and talkbackWatchStopText takes the time.
     */
    public String notificationTitle = "";
    public String notificationText = "";
    public String notificationCancel = "";
    public String notificationTextNoData = "";
    public String talkbackWatchStopText = "";
    public String talkbackGosnum = "";

    public boolean soundEachStop = true;
    public boolean sound = true;
    public boolean soundFinish = true;
    public boolean vibrateFinish = true;

    public String speakLanguage = "ru";
    /**
     * Last time that was announced, so each new time is spoken once; it is reset to empty on every
     * start command, so the first reported time is always spoken.
     */
    public String currentTime = "";

    SpeakUtils speak = null;

    public Handler handler = null;
    /**
     * Static, so it is shared by every instance of the service.
     */
    public static Runnable runnable = null;

    private OkHttpClient okClient;
    protected Request.Builder okRequestBuilder;

    public String URL = "https://www.transit-service.example/api/notify_stop/?stop_id=%d&bus_id=%d";

    /**
     * Set on arrival; processRequest returns at once while it is true.
     */
    public boolean finished = false;

    static String NOTIFICATION_CHANNEL_ID = "com.ellevo.bustime.transport_watch";

    /**
     * The foreground notification and every later update use this id, so each update replaces the
     * one before it.
     */
    public static final int NOTIFICATION_ID = 100005;

    public TransportWatchService()
    {

    }

    /**
     * On Android O and later the channel must exist before the notification is posted; its
     * importance is set to none. Until the first answer arrives, the notification shows fixed
     * placeholder text.
     */
    private void startForeground() {
        Notification notification;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Bustime transport watcher", NotificationManager.IMPORTANCE_NONE);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        notification = NotificationUtils.createNotification(context, "Оповещение на посадку", "Идёт привязка к маршруту...", notificationCancel, routeName, routeNameType, transportType, NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, false, false, "");
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Passing false to stopForeground leaves the last notification, such as the arrival one, on
     * screen after the service stops.
     */
    public void destroy()
    {
        stopForeground(false);
        stopSelf();
    }

    /**
     * finished is set at once, but the stop is delayed 5 seconds, so polls that fire in between do
     * nothing.
     */
    public void finish() {
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, 5000);
        finished = true;
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate()
    {
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                System.out.println("Bustime Service is still running");
                // The next tick is posted before the request is sent, so ticks stay 5 seconds
                // apart however long a request takes.
                handler.postDelayed(runnable, 5000);
                processRequest();
            }
        };
        handler.postDelayed(runnable, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback ends the polling loop, which would otherwise keep posting itself
        // after the service is gone.
        handler.removeCallbacks(runnable);
        if (speak != null) {
            speak.shutdown();
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null intent carries nothing to watch, so the service stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Every extra arrives as a string. The numbers are parsed here, and Boolean.parseBoolean
        // below gives true only for "true" in any case, so "yes" gives false.
        routeId = Integer.parseInt(intent.getStringExtra("route_id"));
        stopId = Integer.parseInt(intent.getStringExtra("stop_id"));
        transportType = Integer.parseInt(intent.getStringExtra("transport_type"));
        stopName = intent.getStringExtra("stop_name");

        routeName = intent.getStringExtra("route_name");
        routeNameType = intent.getStringExtra("route_name_type");

        notificationTitle = intent.getStringExtra("notification_title");
        notificationText = intent.getStringExtra("notification_text");
        notificationCancel = intent.getStringExtra("notification_cancel");
        talkbackWatchStopText = intent.getStringExtra("talkback_watch_stop_text");
        notificationTextNoData = intent.getStringExtra("notification_no_data");
        talkbackGosnum = intent.getStringExtra("talkback_gosnum");

        speakLanguage = intent.getStringExtra("language");

        soundEachStop = Boolean.parseBoolean(intent.getStringExtra("sound_each_stop"));
        sound = Boolean.parseBoolean(intent.getStringExtra("sound"));
        soundFinish = Boolean.parseBoolean(intent.getStringExtra("sound_finish"));
        vibrateFinish = Boolean.parseBoolean(intent.getStringExtra("vibrate_finish"));

        // A new start command replaces the speech helper, so the previous one is shut down first.
        if (speak != null) {
            speak.shutdown();
        }
        speak = new SpeakUtils(context, "", "", speakLanguage, 0.f);
        currentTime = "";

        okRequestBuilder = new Request.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        okClient = new OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

        startForeground();
        processRequest();

        // A service the system kills is recreated with this intent again.
        return START_REDELIVER_INTENT;
    }

    public void processRequest() {
        if (finished)
            return;

        // For example, stopId 12 and routeId 7 fill the query as stop_id=12&bus_id=7.
        String url = String.format(URL, stopId, routeId);
        // The request is tagged with its own URL.
        final Request okRequest = okRequestBuilder.tag(url).url(url).build();
        okClient.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected response code: " + response);
                }

                // The whole body is read as a byte array and decoded as UTF-8.
                byte[] bytes = response.body().source().readByteArray();
                String responseData = new String(bytes, "UTF-8");

                String time = "";
                String stop_name = "";

                // An answer that isn't JSON, or lacks either key, counts as no data.
                try {
                    JSONObject jObj = new JSONObject(responseData);

                    time = jObj.getString("time");
                    stop_name = jObj.getString("stop_name");
                } catch (JSONException e) {}

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Either key being empty, including when parsing failed, shows the no-data text
                // and skips the alerts.
                if (time.equals("") || stop_name.equals("")) {
                    notificationManager.notify(NOTIFICATION_ID, NotificationUtils.createNotification(context, stopName, notificationTextNoData, notificationCancel, routeName, routeNameType, transportType, NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, false, true, ""));
                    return;
                }

                // At the watched stop the notification alerts with its title, and the watch ends.
                boolean arrived = stop_name.equalsIgnoreCase(stopName);

                // For example, with time "12:05" the title becomes notificationTitle filled with
                // the watched stop and "12:05", and the text names the stop that was reported.
                notificationManager.notify(NOTIFICATION_ID, NotificationUtils.createNotification(context, String.format(notificationTitle, stopName, time), String.format(notificationText, stop_name), notificationCancel, routeName, routeNameType, transportType, NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, arrived, false, ""));

                if (arrived) {
                    SoundUtils.vibrate(context, vibrateFinish, 1);
                    SoundUtils.playSound(context, speakLanguage, "sounds/bus_input_voice.mp3", "sounds/bus_input.mp3", soundFinish);

                    // finish() creates its Handler on the calling thread, so it runs on the
                    // service's main-thread handler rather than on this OkHttp thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
                else if (!time.equals(currentTime)) {
                    currentTime = time;
                    speak.speak(String.format(talkbackWatchStopText, time), true, false);
                    SoundUtils.playSound(context, speakLanguage, "sounds/bus_input.mp3", "sounds/bus_input.mp3", sound);
                }
            }
        });
    }
}
