/*
 * Turns GPS fixes into spoken stop announcements and a live foreground notification for a route
 * that has two directions. onStartCommand reads the whole route from string extras into
 * per-direction point lists, loads the text templates and voice settings, creates the speaker,
 * registers a receiver for the notification buttons, goes foreground and starts GPS. Each fix
 * reaches onLocationResult and then bindPoint, which snaps it onto the current direction's
 * polyline and measures the distance along the route to the next stop. The fields currentDistance,
 * currentStop, speakNowOnce and speakHelpOnce carry the announcement state from one fix to the
 * next, and the receiver can switch the direction and rebind the last known position. onDestroy
 * releases GPS, the timer callback, the speaker and the receiver.
 */
package com.ellevo.bustime.Autoinformer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.ellevo.bustime.BustimeLocationCallback;
import com.ellevo.bustime.GPSUtils;
import com.ellevo.bustime.MathUtils;
import com.ellevo.bustime.NotificationUtils;
import com.ellevo.bustime.SpeakUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Random;

/**
 * Implements BustimeLocationCallback so that GPSUtils can deliver each fix to onLocationResult.
 */
public class AutoinformerService extends Service implements BustimeLocationCallback {
    public Context context = this;

    static String NOTIFICATION_CHANNEL_ID = "com.ellevo.bustime.autoinformer";
    public static final int NOTIFICATION_ID = 100002;

    public int transportType = 0;
    public String routeName = "";
    public String routeNameType = "";

    /**
     * Format templates: the title takes the next stop's name and a whole number of meters, and the
     * text takes one stop name as the direction label.
     */
    public String notificationTitle = "";
    public String notificationText = "";
    public String notificationCancel = "";

    /**
     * Templates formatted with the decoded name of the next stop: the "now" text when it is close,
     * the "next" text when it is first announced.
     */
    public String talkbackWatchNowText = "";
    public String talkbackWatchNextText = "";

    public boolean speakBeetwenText = true;
    public String speakLanguage = "ru";
    public String engineID = "";
    public String voiceID = "";
    public float speechRate = 1.0f;

    /**
     * Threshold in meters for the "now" announcement; replaced by the notify_meters extra on each
     * start.
     */
    public int notifyMeters = 70;

    /**
     * Holds -1 until a "next stop" announcement succeeds, and is reset to -1 on each start and
     * each direction change. Only its -1 state is tested, so -1 forces bindPoint to announce the
     * next stop.
     */
    public int currentDistance = -1;
    /**
     * Stop id of the stop last announced; 0 on each start.
     */
    public int currentStop = 0;
    /**
     * Allows a single "now" announcement per stop; it is cleared after speaking and set again only
     * by a successful "next" announcement.
     */
    boolean speakNowOnce = true;

    /**
     * Last coordinates passed to bindPoint, kept so a direction change can rebind without waiting
     * for a new fix; both are 0 before the first fix.
     */
    double lastLon = 0;
    double lastLat = 0;

    /**
     * speakHelpOnce allows one help-text attempt per announced stop, and currentHelp is the index
     * of the next help text in helpTexts.
     */
    boolean speakHelpOnce = true;
    int currentHelp = 0;

    SpeakUtils speak = null;

    GPSUtils gps = null;

    /**
     * Results of the last bound fix: the first stop point ahead and the distance to it along the
     * route.
     */
    MathUtils.RoutePoint nextStop = null;
    double nextMeters = 0;
    private BroadcastReceiver notificationButtonReceiver;
    /**
     * Either 0 or 1; selects the list in routePoints that is used for binding.
     */
    private int currentDirection = 0;

    /**
     * Stop names of direction 0 in route order; its first and last entries label both directions.
     */
    private ArrayList<String> stops = new ArrayList<>();

    private ArrayList<String> helpTexts;
    /**
     * Always two lists, index 0 and 1, one per direction, rebuilt on each start.
     */
    private ArrayList<ArrayList<MathUtils.RoutePoint>> routePoints;

    private Location location_prev = null;

    public Handler handler = null;
    public static Runnable runnable;
    int test_index = 0;

    public ArrayList<PointF> test_points = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
    }

    /**
     * On Android O and later the low-importance channel with no sound must exist before the
     * notification is posted. The notification shown here is a placeholder until
     * updateNotification replaces it under the same id.
     */
    private void startForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_NAME = "Bustime autoinformer";

            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            chan.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (manager != null) manager.createNotificationChannel(chan);
        }

        // create notification
        Notification notification = NotificationUtils.createNotification(context, "Автоинформатор", "Начните движение по маршруту", notificationCancel, routeName, routeNameType, transportType,
                NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, false, false,
                "Сменить направление");
        // Later calls to notify with NOTIFICATION_ID replace this notification instead of adding a
        // second one.
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * The old GPSUtils is stopped first so a restart does not leave two sources calling back into
     * this service.
     */
    private void startGPS() {
        if (gps != null) gps.stopGPS();
        gps = new GPSUtils();
        gps.startGPS(context, this, 1);
    }

    /**
     * MathUtils.bindPoint returns string values in a Hashtable; line_index is the first point of
     * the segment the fix snapped onto. A missing or -1 index leaves everything except lastLon and
     * lastLat unchanged. The coordinates are saved before that check, so a direction change reuses
     * even a fix that did not bind.
     */
    void bindPoint(double lon, double lat) {
        lastLat = lat;
        lastLon = lon;

        Hashtable<String, String> binding = MathUtils.bindPoint(routePoints.get(currentDirection), lon, lat);

        int line_index = -1;
        if (binding.get("line_index") != null) line_index = Integer.parseInt(binding.get("line_index"));

        if (line_index == -1) return;

        double line_lon = 0;
        double line_lat = 0;

        if (binding.get("line_lon") != null) line_lon = Double.parseDouble(binding.get("line_lon"));
        if (binding.get("line_lat") != null) line_lat = Double.parseDouble(binding.get("line_lat"));

        // расчитаем расстояние до ближайшей остановки
        MathUtils.RoutePoint rp = routePoints.get(currentDirection).get(line_index + 1);
        // Starts with the distance from the snapped point to the end of its segment; the loop
        // below adds the segments that follow.
        nextMeters = MathUtils.DistanceEarthMeters(rp.lat, rp.lon, line_lat, line_lon);

            // Walks forward adding segment lengths until it reaches a point with a stop id, the
            // last point included; with none ahead, nextStop stays null and nothing below runs.
            // Example: snapped 20 m before point 5, point 5 has no stop, segment 5→6 is 40 m and
            // point 6 is a stop, giving nextMeters = 60.
            nextStop = null;
            for(int i = line_index + 1; i < routePoints.get(currentDirection).size(); i++)
            {
                MathUtils.RoutePoint crp = routePoints.get(currentDirection).get(i);
                // Clamped to the last point, so at the final index the added distance is zero.
                MathUtils.RoutePoint nrp = routePoints.get(currentDirection).get(Math.min(i+1, routePoints.get(currentDirection).size() - 1));
                if (crp.stop_id != -1) {
                    nextStop = crp;
                    break;
                }

                // считаем расстояние до остановки
                nextMeters += MathUtils.DistanceEarthMeters(crp.lat, crp.lon, nrp.lat, nrp.lon);
            }

            if (nextStop != null) {

                // The notification is refreshed on every bound fix that has a stop ahead, before
                // any speech.
                updateNotification();

                // The first branch runs once a "next" announcement has been made and either the
                // bus is within notifyMeters or the announced stop is still ahead. Example: stop
                // 12 is announced at 500 m, so later fixes stay here. When stop 13 becomes next at
                // more than notifyMeters away, the else branch announces it.
                if (currentDistance != -1 && (nextMeters <= notifyMeters || currentStop == nextStop.stop_id))
                {
                    // Strictly below the threshold; at exactly notifyMeters nothing is spoken now.
                    // Because speakNowOnce is set again only by a "next" announcement, a following
                    // stop that is already within notifyMeters when it becomes next gets no
                    // announcement.
                    if (nextMeters < notifyMeters) {
                        if (speakNowOnce) {
                            String text = String.format(talkbackWatchNowText, SpeakUtils.decryptStopName(nextStop.stop_name));
                            speak.speak(text, true, true);
                            currentDistance = (int) nextMeters;
                            currentStop = nextStop.stop_id;
                            speakNowOnce = false;
                        }
                    }
                    else {
                        // между 300 и 400 метрами иногда произносим подсказку
                        if (nextMeters > 300 && nextMeters < 400 && speakBeetwenText) {
                            // The flag is cleared whether or not the text is spoken, so each stop
                            // gets one random try.
                            if (speakHelpOnce) {
                                String text = helpTexts.get(currentHelp);
                                int prob_to_speak = 60;
                                Random random = new Random();
                                // nextInt(101) gives 0 to 100, and speaking needs more than 60,
                                // which is 40 of the 101 values. The text was read before the
                                // index advanced. Example: with 3 texts and currentHelp at 2, the
                                // index wraps to 0 and the list is reshuffled for the next cycle.
                                int rand = random.nextInt(101);
                                if (rand > prob_to_speak) {
                                    currentHelp++;
                                    currentHelp = currentHelp % helpTexts.size();
                                    if (currentHelp == 0)
                                    {
                                        Collections.shuffle(helpTexts);
                                    }
                                    speak.speak(text, true, true);
                                }
                                speakHelpOnce = false;
                            }
                        }
                    }
                }
                else {
                    String text = String.format(talkbackWatchNextText, SpeakUtils.decryptStopName(nextStop.stop_name));
                    // The state changes only when speak returns true; otherwise the same
                    // announcement is tried again on the next fix.
                    boolean spoken = speak.speak(text, true, true);
                    if (spoken) {
                        currentDistance = (int) nextMeters;
                        currentStop = nextStop.stop_id;
                        // Both once-flags are reset so the new stop can get its own "now"
                        // announcement and help attempt.
                        speakNowOnce = true;
                        speakHelpOnce = true;
                    }
                }
            }
    }

    @Override
    public void onCreate() {
        test_points.add(new PointF(92.871124f, 56.011097f));
        test_points.add(new PointF(92.875070f, 56.010330f));
        test_points.add(new PointF(92.879580f, 56.011314f));
        test_points.add(new PointF(92.881820f, 56.011024f));
        test_points.add(new PointF(92.883780f,56.010740f));
        test_points.add(new PointF(92.887770f,56.011770f));
        test_points.add(new PointF(92.891380f, 56.011097f));
        test_points.add(new PointF(92.895540f, 56.011868f));
        test_points.add(new PointF(92.897090f, 56.014145f));
        test_points.add(new PointF(92.896830f, 56.016590f));
        test_points.add(new PointF(92.897350f, 56.018246f));
        test_points.add(new PointF(92.898030f, 56.018932f));

        handler = new Handler();
        runnable = new Runnable(){
            @Override
            public void run() {
                handler.postDelayed(runnable, 5 * 1000);
            }
        };
        handler.postDelayed(runnable, 5 * 1000);
    }

    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        // A null intent carries no route extras. Returning here skips parsing route extras that
        // are absent.
        if (intent == null) return Service.START_REDELIVER_INTENT;

        // Cleared and rebuilt so that a new intent replaces the route instead of appending to it.
        if (routePoints == null) routePoints = new ArrayList<>();

        routePoints.clear();

        // парсим данные остновок
        for (int d = 0; d <= 1; d++) {
            ArrayList<MathUtils.RoutePoint> list = new ArrayList<>();
            routePoints.add(list);
        }

        stops.clear();

        for (int d = 0; d <= 1; d++) {
            int i = 0;
            // Points are read from index 0 until the first missing latitude extra. Example: extras
            // d1_point_lat_0 through d1_point_lat_41 give direction 1 a list of 42 points.
            while (intent.getStringExtra("d" + d + "_point_lat_" + i) != null) {
                MathUtils.RoutePoint rp = new MathUtils.RoutePoint();
                rp.lat = Float.parseFloat(intent.getStringExtra("d" + d + "_point_lat_" + i));
                rp.lon = Float.parseFloat(intent.getStringExtra("d" + d + "_point_lon_" + i));

                // A point with a stop id extra is a stop; stop_id -1 marks plain geometry, which
                // the loop in bindPoint skips over.
                if (intent.getStringExtra("d" + d + "_point_stop_id_" + i) != null) {
                    rp.stop_id = Integer.parseInt(intent.getStringExtra("d" + d + "_point_stop_id_" + i));
                    rp.stop_name = intent.getStringExtra("d" + d + "_point_stop_name_" + i);


                    // Only direction 0 fills stops; its last name labels direction 0 and its first
                    // name labels direction 1.
                    if (d == 0) stops.add(rp.stop_name);

                } else {
                    rp.stop_id = -1;
                    rp.stop_name = "";
                }

                // The projected meter coordinates are computed once per point here.
                rp.x = MathUtils.convertLonToMeters(rp.lon);
                rp.y = MathUtils.convertLatToMeters(rp.lat);

                routePoints.get(d).add(rp);

                i++;
            }
        }

        // парсим данные уведомления
        transportType = Integer.parseInt(intent.getStringExtra("transport_type"));
        routeName = intent.getStringExtra("route_name");
        routeNameType = intent.getStringExtra("route_name_type");

        notificationTitle = intent.getStringExtra("notification_title");
        notificationText = intent.getStringExtra("notification_text");
        notificationCancel = intent.getStringExtra("notification_cancel");

        // читаем настройки озвучки
        talkbackWatchNowText = intent.getStringExtra("talkback_watch_now_text");
        talkbackWatchNextText = intent.getStringExtra("talkback_watch_next_text");
        speakLanguage = intent.getStringExtra("language");
        speakBeetwenText = Boolean.parseBoolean(intent.getStringExtra("beetwen_stops"));

        String engineAndVoiceID = intent.getStringExtra("voice_id");
        // A value such as "a%%b" gives engine "a" and voice "b"; without "%%" both IDs keep their
        // previous values, which are empty at first.
        if (engineAndVoiceID.contains("%%"))
        {
            String[] voiceParams = engineAndVoiceID.split("%%");
            engineID = voiceParams[0];
            voiceID = voiceParams[1];
        }

        speechRate = Float.parseFloat(intent.getStringExtra("speech_rate"));

        notifyMeters = Integer.parseInt(intent.getStringExtra("notify_meters"));

        // The old speaker is released before a new one is built with the new engine, voice,
        // language and rate.
        if (speak != null) {
            speak.shutdown();
            speak.onFinish();
        }
        speak = new SpeakUtils(context, engineID, voiceID, speakLanguage, speechRate);

        // Resetting these makes the first bound fix after a start announce the next stop;
        // currentDirection is kept.
        currentDistance = -1;
        currentStop = 0;

        if (helpTexts == null) helpTexts = new ArrayList<>();
        helpTexts.clear();

        // Help texts are numbered from 1, and the first missing number ends the list.
        int i = 1;
        while (intent.getStringExtra("help_" + i) != null)
        {
            helpTexts.add(intent.getStringExtra("help_" + i));
            i++;
        }

        Collections.shuffle(helpTexts);

        // регистрируем обработку событий уведомления
        IntentFilter intentFilter = new IntentFilter("bustime.event.autoinformer");

        // A repeated start must not leave the previous receiver registered.
        if (notificationButtonReceiver != null) unregisterReceiver(notificationButtonReceiver);

        // Handles broadcasts from the notification buttons, selected by the "type" extra. For
        // change_direction, currentDistance is reset before bindPoint so the rebind announces the
        // next stop of the new direction, and then the direction itself is spoken.
        notificationButtonReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String txt = "";

                String type = intent.getStringExtra("type");

                if ("change_direction".equalsIgnoreCase(type))
                {
                    // switch direction
                    if (currentDirection == 0) currentDirection = 1;
                    else currentDirection = 0;

                    updateNotification();

                    currentDistance = -1;

                    bindPoint(lastLon, lastLat);

                    String stopName = "Неизвестно";
                    String direction = String.format(notificationText, stopName);
                    if (stops.size() > 0){
                        if (currentDirection == 1) {
                            // Here stop names go through decryptStopName; updateNotification
                            // formats them as stored.
                            direction = String.format(notificationText, SpeakUtils.decryptStopName(stops.get(0)));
                        }
                        else {
                            direction = String.format(notificationText, SpeakUtils.decryptStopName(stops.get(stops.size() - 1)));
                        }
                    }

                    txt = "Направление " + direction;
                    speak.speak(txt, true, true);
                }
                else if ("stop".equalsIgnoreCase(type))
                {
                    Intent iStop = new Intent(context, AutoinformerService.class);
                    context.stopService(iStop);
                }
            }
        };

        // On Android 13 and later a receiver registered at runtime needs an export flag;
        // RECEIVER_NOT_EXPORTED limits these broadcasts to this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationButtonReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationButtonReceiver, intentFilter);
        }

        // The speaker, route and receiver are all ready before GPS starts, so the first fix can be
        // processed fully.
        startForeground();

        // запускаем расчёт позиции
        startGPS();

        // START_REDELIVER_INTENT lets the system recreate the service with this intent again, so
        // the route, notification and tracking come back.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {

        // GPS stops first so that no fix reaches bindPoint after the speaker is shut down.
        if (gps != null) gps.stopGPS();

        if (handler != null) handler.removeCallbacks(runnable);

        if (speak != null) speak.shutdown();

        if (notificationButtonReceiver != null) unregisterReceiver(notificationButtonReceiver);

        // onFinish follows shutdown, in the same order as in onStartCommand.
        if (speak != null) speak.onFinish();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    public void updateNotification()
    {
        // Until a stop ahead is known, the placeholder from startForeground stays shown.
        if (nextStop == null) return;

        // The distance is truncated toward zero, for example 137.8 m becomes 137.
        String title = String.format(notificationTitle, nextStop.stop_name, (int)nextMeters);
        String text = String.format(notificationText, "Неизвестно");

            if (stops.size() > 0){
                if (currentDirection == 1) {
                    text = String.format(notificationText, stops.get(0));
                }
                else {
                    text = String.format(notificationText, stops.get(stops.size() - 1));
                }
            }

        Notification notification = NotificationUtils.createNotification(context, title, text, notificationCancel, routeName, routeNameType, transportType,
                NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, false, false,
                "Сменить направление");

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    @Override
    public void onLocationResult(Location location) {
        // Each fix is passed on as longitude then latitude, the argument order of bindPoint.
        bindPoint(location.getLongitude(), location.getLatitude());
        location_prev = location;
    }
}
