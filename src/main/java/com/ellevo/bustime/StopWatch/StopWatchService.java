/*
 * Runs as a started foreground service that polls a web endpoint every 15 seconds for one route's
 * arrival forecast at one stop, and reports the result through a notification, speech, vibration
 * and sounds. onStartCommand reads every setting and the route polyline from string extras,
 * creates the speech helper, registers a receiver for notification buttons and enters the
 * foreground. onCreate schedules the self-repeating runnable that calls processRequest. On the
 * OkHttp worker thread, processRequest's callback parses the JSON forecast and projects the bus
 * onto the route. It then measures the distances to the stops on either side, moves the shared
 * currentStatus state machine and updates the notification and narration. processRequest depends
 * on onStartCommand having filled the fields and created speak, and finish() ends polling and
 * stops the service a few seconds later.
 */
package com.ellevo.bustime.StopWatch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.accessibility.AccessibilityManager;

import com.ellevo.bustime.MathUtils;
import com.ellevo.bustime.NotificationUtils;
import com.ellevo.bustime.SoundUtils;
import com.ellevo.bustime.SpeakUtils;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only started, never bound: onBind returns null, so all control arrives through start intents and
 * the "bustime.event.stop_watch" broadcast.
 */
public class StopWatchService extends Service {

    /**
     * Holds the service itself, so anonymous callbacks can use it wherever a Context is needed.
     */
    public Context context = this;

    /**
     * Format template whose three %d placeholders are filled, in order, with stopId, routeId and
     * new_call in processRequest.
     */
    public String URL = "https://www.transit-api.example/api/notify_stop/?stop_id=%d&bus_id=%d&counter=%d";
    /**
     * Replaced by a fresh builder on every poll.
     */
    protected Request.Builder okRequestBuilder;

    /**
     * Static and reassigned in onCreate; it re-posts itself, and only onDestroy's removeCallbacks
     * stops the cycle.
     */
    public static Runnable runnable;

    /**
     * When false, the service calls finish() once the watched bus is judged to be at the stop;
     * when true it keeps watching. The change_mode broadcast flips it.
     */
    public boolean forever = false;

    public int routeId = 0;
    public int stopId = 0;
    public int transportType = 0;

    /**
     * Compared case-insensitively with stop names from the server and from route points to decide
     * whether the bus is at the watched stop.
     */
    public String stopName = "";
    public String routeName = "";
    public String routeNameType = "";

    /**
     * Format templates supplied by the starting intent; notificationTitle receives the stop name
     * plus the status and/or the arrival time, depending on relativeTime and absoluteTime.
     */
    public String notificationTitle = "";
    public String notificationText = "";
    public String notificationTextNear = "";
    public String notificationCancel = "";
    public String notificationTextNoData = "";
    public String talkbackWatchStopText = "";
    public String talkbackWatchStopFinish = "";
    public String talkbackGosnum = "";
    public String talkbackDelayed = "";
    public String talkbackLeft = "";
    public String voiceID = "";
    public String engineID = "";

    public String speakLanguage = "ru";
    public float speechRate = 1f;
    /**
     * In seconds, compared directly with diffTime; the default is replaced by the
     * "notification_time" extra.
     */
    public int notificationTime = 60;
    public boolean voice = true;
    public boolean another_voice = false;
    public boolean soundFinish = true;
    public boolean soundNoData = true;
    public boolean vibrateFinish = true;
    public boolean vibrateSuper = true;
    public boolean relativeTime = true;
    public boolean absoluteTime = true;

    /**
     * Ordered route polyline; points whose stop_id is not -1 are stops, and the distance walks in
     * processRequest stop at them.
     */
    public ArrayList<MathUtils.RoutePoint> routePoints = null;

    /**
     * Last narration that speak reported as spoken.
     */
    public String lastText = "";

    SpeakUtils speak = null;
    public Handler handler = null;

    /**
     * Holds at most three uids of buses already announced as ARRIVED, so the same bus is not
     * announced twice.
     */
    public List finishedUids = new ArrayList();
    /**
     * uid from the previous successful response; a change means a different vehicle is now the
     * closest one.
     */
    public String currentUid = "";
    /**
     * Set by finish(); later polls return at once, although the runnable keeps being posted until
     * onDestroy.
     */
    public boolean serviceFinished = false;

    /**
     * Counts sayNoData calls over the life of the service; only the first one vibrates, speaks and
     * plays a sound, and nothing in this class resets it.
     */
    public int no_data_counter = 0;

    public enum TransportStatus {NO_STATUS, NO_DATA, NEXT_AFTER_NO_DATA, NEXT_COMING, COMING, ARRIVED};
    /**
     * Persists across polls and starts as NO_STATUS, so each response's state depends on the
     * previous one.
     */
    TransportStatus currentStatus = TransportStatus.NO_STATUS;

    /**
     * Sent as the "counter" query parameter and increased after each request is built, so
     * successive polls send 0, 1, 2 and so on.
     */
    int new_call = 0;
    int count_request = 0;

    /**
     * Remembered so updateNotification can be called with empty strings and still redraw the
     * previous title and text.
     */
    String lastNotificationTitle = "";
    String lastNotificationText = "";

    /**
     * Registered in onStartCommand, unregistered before each re-registration and in onDestroy.
     */
    private BroadcastReceiver notificationButtonReceiver;

    static String NOTIFICATION_CHANNEL_ID = "com.ellevo.bustime.stop_route";
    /**
     * Shared by startForeground and updateNotification, so each update replaces the foreground
     * notification rather than adding one.
     */
    public static final int NOTIFICATION_ID = 100003;

    /**
     * On API 26 and above, the channel is created before the notification is built, because the
     * notification is posted on that channel.
     */
    private void startForeground() {
        NotificationManager notificationManager = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Bustime stop watcher", NotificationManager.IMPORTANCE_DEFAULT);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(chan);
            }

            chan.setShowBadge(true);
            chan.setSound(null, null);
        }

        String status = "";
        String description = "";

        // While touch exploration is enabled, status and description stay empty; otherwise they
        // carry placeholder text meaning roughly "getting the forecast for the stop" and "starting
        // the alert".
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (!manager.isTouchExplorationEnabled()) {
            description = "Идёт получение прогноза для остановки";
            status = "Запускаем оповещение...";
        }

        Notification notification = NotificationUtils.createNotification(context, status, description, notificationCancel,
                routeName, routeNameType, transportType, NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, false, false,
                forever ? "До ближайшего":"Бесконечно");

        // Must run on every start so the service is in the foreground with the same id that later
        // notify calls replace.
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * stopForeground(false) leaves the notification on screen; stopSelf then leads to onDestroy,
     * which removes the polling runnable.
     */
    public void destroy()
    {
        stopForeground(false);
        stopSelf();
    }

    /**
     * Sets serviceFinished at once so no further poll is processed, speaks a farewell ("have a
     * good trip") after 2 s and stops the service after 5 s, all through handler.
     */
    public void finish()
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        }, 5000);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                speak.speak("Счастливого пути!", voice, another_voice);
            }
        }, 2000);

        serviceFinished = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The Handler is created in onCreate, which runs on the main thread, so every posted runnable
     * runs there. The runnable re-posts itself before calling processRequest, so the next poll
     * comes 15 s later whatever this one does; the first poll comes 2 s after creation.
     */
    @Override
    public void onCreate() {

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(runnable, 15000L);
                processRequest();
            }
        };

        handler.postDelayed(runnable, 2000);
    }

    /**
     * Removes the polling runnable before releasing speech and the receiver; delayed runnables
     * posted by finish() or for sounds are not removed here.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        if (speak != null) {
            speak.shutdown();
        }

        if (notificationButtonReceiver != null) {
            unregisterReceiver(notificationButtonReceiver);
        }

        if (speak != null) {
            speak.onFinish();
        }

        super.onDestroy();
    }

    /**
     * Left empty; the start intent is handled in onStartCommand.
     */
    @Override
    public void onStart(Intent intent, int startid) {

    }

    /**
     * All extras arrive as strings. Missing booleans parse as false, while route_id, stop_id,
     * transport_type, notification_time, speech_rate and voice_id must be present and well-formed,
     * or parsing throws.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent returns early, leaving the fields as they were; START_REDELIVER_INTENT
        // asks the system to restart with the last intent.
        if (intent == null) {
            return Service.START_REDELIVER_INTENT;
        }

        forever = Boolean.parseBoolean(intent.getStringExtra("forever"));

        routeId = Integer.parseInt(intent.getStringExtra("route_id"));
        stopId = Integer.parseInt(intent.getStringExtra("stop_id"));
        transportType = Integer.parseInt(intent.getStringExtra("transport_type"));

        stopName = intent.getStringExtra("stop_name");
        routeName = intent.getStringExtra("route_name");
        routeNameType = intent.getStringExtra("route_name_type");

        // Reused and cleared, so a repeated start replaces the route instead of appending to it.
        if (routePoints == null)
            routePoints = new ArrayList<>();

        routePoints.clear();

        int next_index = 0;

        // Points are read from point_lat_0, point_lon_0, point_lat_1 and so on until the first
        // missing latitude; with extras for indices 0, 1, 2 and 4, only three points are loaded.
        while (intent.getStringExtra("point_lat_" + next_index) != null) {
            MathUtils.RoutePoint newRoutePoint = new MathUtils.RoutePoint();

            newRoutePoint.lat = Float.parseFloat(intent.getStringExtra("point_lat_" + next_index));
            newRoutePoint.lon = Float.parseFloat(intent.getStringExtra("point_lon_" + next_index));

            // A point with a point_stop_id_N extra becomes a stop; the others get -1, which the
            // distance walks treat as "not a stop".
            if (intent.getStringExtra("point_stop_id_" + next_index) != null) {
                newRoutePoint.stop_id = Integer.parseInt(intent.getStringExtra("point_stop_id_" + next_index));
                newRoutePoint.stop_name = intent.getStringExtra("point_stop_name_" + next_index);
            }
            else {
                newRoutePoint.stop_id = -1;
                newRoutePoint.stop_name = "";
            }

            // Metre coordinates are computed once here, not on every poll.
            newRoutePoint.x = MathUtils.convertLonToMeters(newRoutePoint.lon);
            newRoutePoint.y = MathUtils.convertLatToMeters(newRoutePoint.lat);

            routePoints.add(newRoutePoint);

            next_index ++;
        }

        notificationTitle = intent.getStringExtra("notification_title");
        notificationText = intent.getStringExtra("notification_text");
        notificationTextNear = intent.getStringExtra("notification_text_near");
        notificationCancel = intent.getStringExtra("notification_cancel");
        talkbackWatchStopText = intent.getStringExtra("talkback_watch_stop_text");
        talkbackWatchStopFinish = intent.getStringExtra("talkback_watch_stop_finish");
        notificationTextNoData = intent.getStringExtra("notification_no_data");
        talkbackGosnum = intent.getStringExtra("talkback_gosnum");
        talkbackDelayed = intent.getStringExtra("talkback_delayed");
        talkbackLeft = intent.getStringExtra("talkback_left");

        speakLanguage = intent.getStringExtra("language");

        notificationTime = Integer.parseInt(intent.getStringExtra("notification_time"));
        voice = Boolean.parseBoolean(intent.getStringExtra("voice"));
        another_voice = Boolean.parseBoolean(intent.getStringExtra("another_voice"));
        soundFinish = Boolean.parseBoolean(intent.getStringExtra("sound_finish"));
        vibrateFinish = Boolean.parseBoolean(intent.getStringExtra("vibrate_finish"));
        soundNoData = Boolean.parseBoolean(intent.getStringExtra("sound_no_data"));
        relativeTime = Boolean.parseBoolean(intent.getStringExtra("relative_time"));
        absoluteTime = Boolean.parseBoolean(intent.getStringExtra("absolute_time"));

        String engineAndVoiceID = intent.getStringExtra("voice_id");

        // "voice_id" holds an engine and a voice joined by "%%": "e%%v" gives engineID "e" and
        // voiceID "v". Without "%%", both keep their previous values, which start empty.
        if (engineAndVoiceID.contains("%%")) {
            String[] voiceIDData = engineAndVoiceID.split("%%");

            engineID = voiceIDData[0];
            voiceID = voiceIDData[1];
        }

        speechRate = Float.parseFloat(intent.getStringExtra("speech_rate"));

        // The previous speech helper is shut down before it is replaced, so repeated starts do not
        // leave engines running.
        if (speak != null) {
            speak.shutdown();
        }

        speak = new SpeakUtils(context, engineID, voiceID, speakLanguage, speechRate);
        lastText = "";

        IntentFilter filter = new IntentFilter("bustime.event.stop_watch");

        // Unregistering first keeps a repeated start from registering a second receiver.
        if (notificationButtonReceiver != null) {
            unregisterReceiver(notificationButtonReceiver);
        }

        notificationButtonReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent_) {
                // "type" must be present. "change_mode" flips forever, redraws with empty strings
                // so the last title and text are reused, and announces the new mode. "stop" stops
                // the service; any other type is ignored.
                String intentType = intent_.getStringExtra("type");

                if (intentType.equalsIgnoreCase("change_mode")) {

                    forever = !forever;

                    updateNotification("", "", false);

                    speak.speak((forever ? "Непрерывно" : "За ближайшим") + ", " + "Включено", voice, another_voice);
                }
                else if (intentType.equalsIgnoreCase("stop")) {
                    context.stopService(new Intent(context, StopWatchService.class));
                }
            }
        };

        registerReceiver(notificationButtonReceiver, filter);

        // Entered after all fields are set, so the first notification already shows the route.
        startForeground();

        // A service the system kills is recreated with this intent again.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Signals that forecasts are available again after a no-data stretch: vibration first, then
     * the sound 50 ms later.
     */
    public void playDataExists() {
        SoundUtils.vibrate(context, true, 3);

        // The sound is posted 50 ms later to the service's main-thread handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoundUtils.playSound(StopWatchService.this, speakLanguage, "sounds/bus_input.mp3", "sounds/bus_input.mp3", soundNoData);
            }
        }, 50);
    }

    /**
     * Builds a new client per poll and sends the request asynchronously. The callback runs on an
     * OkHttp worker thread, so the notification and speech calls below happen off the main thread.
     * For example, stopId 12 and routeId 7 on the first poll give stop_id=12&bus_id=7&counter=0.
     */
    public void processRequest() {

        if (serviceFinished) {
            return;
        }

        String busRequest = String.format(URL, stopId, routeId, new_call);

        okRequestBuilder = new Request.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        Request request = okRequestBuilder
                .tag(busRequest)
                .url(busRequest)
                .build();

        new_call ++;

        httpClient.newCall(request).enqueue(new Callback() {

            // A failed request only prints the trace; status and notification stay unchanged until
            // a later poll succeeds.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                count_request ++;

                String responseData = "";

                // The whole body is read and decoded as UTF-8 whatever the HTTP status, so an
                // error body just fails JSON parsing below.
                byte[] data = response.body().source().readByteArray();
                responseData = new String(data, "UTF-8");

                // -500 marks "no usable forecast" and remains if either time string fails to
                // parse; it then sends the poll to sayNoData.
                double diffTime = -500;

                String timeStamp = "";
                String stamp = "";
                String uid = "";
                double bus_x = 0.0;
                double bus_y = 0.0;
                String bus_stop_name = "";

                try {
                    // Keys are read in order, so a missing key throws and leaves that key and
                    // every later one at its default.
                    JSONObject jObj = new JSONObject(responseData);

                    timeStamp = jObj.getString("updated");
                    stamp = jObj.getString("time");
                    bus_stop_name = jObj.getString("stop_name");
                    uid = jObj.getString("uid");
                    bus_x = jObj.getDouble("x");
                    bus_y = jObj.getDouble("y");
                    jObj.getString("gosnum");
                } catch (JSONException e) {}

                // "updated" is parsed as HH:mm:ss and "time" as HH:mm on the same base day, and
                // their difference is taken in seconds: "10:15:30" and "10:20" give 270000 ms, so
                // diffTime is 270.
                try {
                    SimpleDateFormat updatedTimeFormat = new SimpleDateFormat("HH:mm:ss");
                    SimpleDateFormat arrivalTimeFormat = new SimpleDateFormat("HH:mm");

                    long curMS = updatedTimeFormat.parse(timeStamp).getTime();
                    long dateMS = arrivalTimeFormat.parse(stamp).getTime();

                    long diff = dateMS - curMS;

                    diffTime = diff / 1000;
                }
                catch (Exception e) {}

                // Each binding value is optional; a missing "line_index" leaves bus_index at -1,
                // which sends this poll to the no-data path.
                Hashtable<String, String> binding = MathUtils.bindPoint(routePoints, bus_x, bus_y);

                double binded_lon = 0.0;
                double binded_lat = 0.0;
                int bus_index = -1;
                double binded_distance = 0.0;

                if (binding.get("line_lon") != null) {
                    binded_lon = Double.parseDouble(binding.get("line_lon"));
                }

                if (binding.get("line_lat") != null) {
                    binded_lat = Double.parseDouble(binding.get("line_lat"));
                }

                if (binding.get("line_index") != null) {
                    bus_index = Integer.parseInt(binding.get("line_index"));
                }

                if (binding.get("line_distance") != null) {
                    binded_distance = Double.parseDouble(binding.get("line_distance"));
                }

                // Both a forecast and a position bound to the route are needed before distances
                // and status are computed.
                if (diffTime != -500 && bus_index != -1) {

                    MathUtils.RoutePoint bus_point = routePoints.get(bus_index + 1);
                    MathUtils.RoutePoint point_curr = null;
                    MathUtils.RoutePoint point_next = null;

                    double distance_to_stops = 0.0;
                    // Forward walk: the first leg runs from the projected position to point
                    // bus_index+1, then whole segments follow until a stop is reached. With the
                    // bus on segment 3 and a stop at point 5, the distance is projection→4 plus
                    // 4→5, and point_next is point 5; running past the end leaves point_next null.
                    int index = bus_index;

                    // distance forward along the route to the next stop
                    while (true) {

                        if (index >= routePoints.size() - 1) {
                            point_next = null;
                            break;
                        }

                        point_curr = routePoints.get(index);
                        point_next = routePoints.get(index + 1);

                        if (index == bus_index) {
                            distance_to_stops += MathUtils.DistanceEarthMeters(
                                    binded_lat,
                                    binded_lon,
                                    point_next.lat,
                                    point_next.lon
                            );
                        }
                        else {
                            distance_to_stops += MathUtils.DistanceEarthMeters(
                                    point_curr.lat,
                                    point_curr.lon,
                                    point_next.lat,
                                    point_next.lon
                            );
                        }

                        if (point_next.stop_id != -1) {
                            break;
                        }

                        index ++;
                    }

                    MathUtils.RoutePoint bus_point_back = null;

                    // Backward walk: it starts from point bus_index+1 so that the first leg runs
                    // from the projection back to point bus_index, then earlier segments follow
                    // until a stop. Reaching index 0 without a stop leaves bus_point_back null.
                    index = bus_index + 1;
                    double distance_to_stops_back = 0;

                    // distance backward along the route to the previous stop
                    while (true) {

                        if (index < 1) {
                            bus_point_back = null;
                            break;
                        }

                        point_curr = routePoints.get(index);
                        bus_point_back = routePoints.get(index - 1);

                        if (index == bus_index + 1) {
                            distance_to_stops_back += MathUtils.DistanceEarthMeters(
                                    binded_lat,
                                    binded_lon,
                                    bus_point_back.lat,
                                    bus_point_back.lon
                            );
                        }
                        else {
                            distance_to_stops_back += MathUtils.DistanceEarthMeters(
                                    point_curr.lat,
                                    point_curr.lon,
                                    bus_point_back.lat,
                                    bus_point_back.lon
                            );
                        }

                        if (bus_point_back.stop_id != -1) {
                            break;
                        }

                        index --;
                    }

                    // Share of the gap between the surrounding stops already covered: 80 m behind
                    // and 20 m ahead give 0.8.
                    double progress = distance_to_stops_back / (distance_to_stops_back + distance_to_stops);

                    // The server's stop name is replaced by the nearer of the two stops, and a tie
                    // goes to the stop ahead. A missing stop on the chosen side keeps the server's
                    // name.
                    if (distance_to_stops_back < distance_to_stops) {
                        if (bus_point_back != null) {
                            bus_stop_name = bus_point_back.stop_name;
                        }
                    }
                    else {
                        if (point_next != null) {
                            bus_stop_name = point_next.stop_name;
                        }
                    }

                    int left_minutes = 0;
                    // Math.round rounds halves up, so a diffTime of 270 s (4.5 min) gives 5.
                    left_minutes = (int)(Math.round(diffTime / 60));

                    String status = "";

                    if (bus_stop_name.equalsIgnoreCase(stopName)) {

                        // progress can exceed 0.8 only when the stop ahead is the nearer one, so
                        // this case means more than 80% of the way to the watched stop. Status "0"
                        // is shown, and a non-forever watch finishes.
                        if (progress > 0.8) {

                            if (!forever) {
                                finish();
                            }

                            status = "0";
                        }
                        else {
                            // When the forecast gives no positive minutes, the time is estimated
                            // from distance at 20 km/h, minus 45 s. For 500 m: 500 / 5.56 = 90 s,
                            // minus 45 = 45 s, so "<1" and no finish; 400 m gives 27 s, under 30,
                            // so the watch finishes.
                            if (left_minutes > 0) {
                                status = left_minutes + "";
                            }
                            else {
                                // seconds to the stop at 20 km/h
                                double secondsToStop = distance_to_stops / (20.0 * 1000 / 3600);

                                secondsToStop = secondsToStop - 45;

                                left_minutes = (int)(Math.round(secondsToStop / 60));

                                if (secondsToStop < 50) {
                                    status = "<1";
                                }
                                else {
                                    status = left_minutes + "";
                                }

                                if (secondsToStop < 30) {

                                    if (!forever) {
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // Away from the watched stop, 30 s is added before rounding: 90 s gives
                        // round(120/60) = 2, and anything under 40 s shows "<1".
                        if (diffTime < 40) {
                            status = "<1";
                        }
                        else {
                            left_minutes = (int)(Math.round((diffTime + 30) / 60));

                            if (left_minutes > 0) {
                                status = left_minutes + "";
                            }
                            else {
                                status = "<1";
                            }
                        }
                    }

                    // When the stop found behind the bus is the watched stop, the state becomes
                    // NO_DATA and the switch below reports no data.
                    if (bus_point_back != null && bus_point_back.stop_name.equalsIgnoreCase(stopName)) {
                        currentStatus = TransportStatus.NO_DATA;
                    }
                    else {

                        // ARRIVED is entered only when the forecast drops under notificationTime
                        // and the state is not already ARRIVED. With notificationTime 60 and
                        // diffTime 45, a new uid becomes ARRIVED and is recorded. The next poll
                        // with the same uid then goes to the else branch and becomes COMING, and
                        // later polls find the uid in finishedUids and stay COMING.
                        if (diffTime < notificationTime && currentStatus != TransportStatus.ARRIVED) {
                            currentStatus = TransportStatus.ARRIVED;

                            if (finishedUids.contains(uid)) {
                                currentStatus = TransportStatus.COMING;
                            }
                        }
                        else {
                            // A new uid after NO_DATA gives NEXT_AFTER_NO_DATA, and the very first
                            // data gives COMING; any other state gives NEXT_COMING.
                            if (!currentUid.equalsIgnoreCase(uid)) {
                                if (currentStatus == TransportStatus.NO_DATA) {
                                    currentStatus = TransportStatus.NEXT_AFTER_NO_DATA;
                                }
                                else if (currentStatus == TransportStatus.NO_STATUS) {
                                    currentStatus = TransportStatus.COMING;
                                }
                                else {
                                    currentStatus = TransportStatus.NEXT_COMING;
                                }
                            }
                            else {
                                currentStatus = TransportStatus.COMING;
                            }
                        }
                    }

                    String final_title = "";

                    // Argument order must match the template chosen for the flags; with both flags
                    // false the title stays empty, and updateNotification then reuses the last
                    // title.
                    if (relativeTime && absoluteTime) {
                        final_title = String.format(notificationTitle, stopName, status, stamp);
                    }
                    else if (absoluteTime) {
                        final_title = String.format(notificationTitle, stopName, stamp);
                    }
                    else if (relativeTime) {
                        final_title = String.format(notificationTitle, stopName, status);
                    }

                    String final_text = "";

                    // The "near" text is used only when less than a minute is left and the bus's
                    // nearest stop is the watched one.
                    if (status.equalsIgnoreCase("<1") && bus_stop_name.equalsIgnoreCase(stopName)) {
                        final_text = String.format(notificationTextNear, bus_stop_name);
                    }
                    else {
                        final_text = String.format(notificationText, bus_stop_name);
                    }

                    // The third argument is true once the forecast is within notificationTime
                    // seconds.
                    updateNotification(final_title, final_text, diffTime <= notificationTime);

                    String narration = "";
                    String logicNarration = "";

                    if (status.equalsIgnoreCase("<1") && bus_stop_name.equalsIgnoreCase(stopName)) {
                        // The spoken text passes the stop name through SpeakUtils.decryptStopName,
                        // while the notification text above uses the raw name.
                        logicNarration = String.format(notificationTextNear, SpeakUtils.decryptStopName(bus_stop_name));
                    }
                    else {
                        logicNarration = String.format(notificationText, SpeakUtils.decryptStopName(bus_stop_name));
                    }

                    // Stored before the switch so the next poll can tell whether the vehicle
                    // changed.
                    currentUid = uid;

                    // The NEXT states fall through into COMING after adding "Следующий. "
                    // ("Next."); COMING speaks the status template followed by the location text.
                    // NO_DATA and ARRIVED return, so they skip the shared speak call below.
                    switch (currentStatus) {
                        case NO_DATA:
                            sayNoData();

                            return;

                        case NEXT_AFTER_NO_DATA:
                        case NEXT_COMING:
                            narration += "Следующий. ";
                        case COMING:
                            narration += String.format(talkbackWatchStopText, status);

                            narration += logicNarration;
                            break;

                        case ARRIVED:

                            finishedUids.add(uid);

                            // With four entries the oldest is dropped. For example, [a, b, c, d]
                            // becomes [b, c, d].
                            if (finishedUids.size() > 3)
                                finishedUids.remove(0);

                            // The arrival announcement is the finish template alone, without the
                            // status or location text.
                            narration += String.format(talkbackWatchStopFinish, routeNameType, routeName);

                            speak.speak(narration, voice, another_voice);

                            SoundUtils.vibrate(StopWatchService.this, vibrateFinish, 1);

                            // The delayed sound is posted to the service's main-thread handler.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SoundUtils.playSound(StopWatchService.this, speakLanguage, "sounds/bus_input_voice.mp3", "sounds/bus_input.mp3", soundFinish);
                                }
                            }, 2000);

                            return;
                    }

                    // lastText changes only when speak returns true.
                    if (speak.speak(narration, voice, another_voice)) {
                        lastText = narration;
                    }

                    // Plays the "data again" cue after the narration only on the poll where the
                    // vehicle first appears after a no-data stretch.
                    if (currentStatus == TransportStatus.NEXT_AFTER_NO_DATA) {
                        playDataExists();
                    }
                }
                else {
                    sayNoData();
                }
            }
        });
    }

    /**
     * Sets the NO_DATA state and redraws the notification on every call, but the vibration, speech
     * and sound happen only on the first call.
     */
    public void sayNoData () {

        currentStatus = TransportStatus.NO_DATA;
        updateNotification(stopName, notificationTextNoData, false);

        // The spoken text is the stop name, passed through SpeakUtils.decryptStopName, followed by
        // the no-data text.
        String narration = SpeakUtils.decryptStopName(stopName) + ", " + notificationTextNoData;

        no_data_counter++;

        if (no_data_counter == 1) {

            SoundUtils.vibrate(context, true, 4);

            if (speak != null) {
                speak.speak(narration, voice, another_voice);
            }

            // The sound is posted to the service's main-thread handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SoundUtils.playSound(StopWatchService.this, speakLanguage, "sounds/bus_no_data.mp3", "sounds/bus_no_data.mp3", soundNoData);
                }
            }, 50);
        }
    }

    /**
     * An empty title or text falls back to the last non-empty value, and a non-empty one is
     * remembered; change_mode passes "" and "" to redraw the same content with the new button
     * label. The label names the mode opposite to the current value of forever.
     */
    public void updateNotification(String notificationTitleFinal, String notificationTextFinal, boolean showTitle)
    {
        if (notificationTitleFinal.equalsIgnoreCase("")) {
            notificationTitleFinal = lastNotificationTitle;
        }
        else {
            lastNotificationTitle = notificationTitleFinal;
        }

        if (notificationTextFinal.equalsIgnoreCase("")) {
            notificationTextFinal = lastNotificationText;
        }
        else {
            lastNotificationText = notificationTextFinal;
        }

        boolean isNoData = currentStatus == TransportStatus.NO_DATA;
        String btnText = forever ? "За ближайшим" : "Непрерывно";

        Notification notification = NotificationUtils.createNotification(context, notificationTitleFinal, notificationTextFinal, notificationCancel,
                routeName, routeNameType, transportType, NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, showTitle, isNoData, btnText);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the foreground notification's id, so this call replaces that notification in place.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

}
