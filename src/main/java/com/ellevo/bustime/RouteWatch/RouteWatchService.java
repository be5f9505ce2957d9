/*
 * Runs a foreground service that follows the device's position along a transit route and announces
 * the stops ahead by speech, vibration and sound. onStartCommand reads the route points and
 * settings from string extras, converts each point to metres, and then starts the notification,
 * the button receiver and the GPS updates. Each location fix goes to onLocationResult and then
 * bindPoint, which snaps the fix onto the route. bindPoint then measures the distance along the
 * route to the next stop and decides what to say, using the shared fields currentDistance,
 * currentStop, speakNowOnce and finished. When the finish stop is reached it plays the closing
 * sound, stops itself after a delay and ignores any later fixes.
 */
package com.ellevo.bustime.RouteWatch;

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
import android.view.accessibility.AccessibilityManager;

import com.ellevo.bustime.BustimeLocationCallback;
import com.ellevo.bustime.GPSUtils;
import com.ellevo.bustime.MathUtils;
import com.ellevo.bustime.NotificationUtils;
import com.ellevo.bustime.SoundUtils;
import com.ellevo.bustime.SpeakUtils;

import java.util.ArrayList;
import java.util.Hashtable;

public class RouteWatchService extends Service implements BustimeLocationCallback {

    public Context context = this;

    /**
     * Stop id whose arrival ends the watch; it is compared with the stop_id of each upcoming stop.
     */
    public int finishStopId = 0;
    public int transportType = 0;
    public String routeName = "";
    public String routeNameType = "";
    public String notificationTitle = "";
    public String notificationText = "";
    public String notificationCancel = "";
    public String talkbackWatchNowText = "";
    public String talkbackWatchNextText = "";
    public String talkbackWatchNextYourText = "";
    public String talkbackWatchFinishText = "";
    public boolean voice = true;
    public boolean another_voice = false;
    public boolean soundFinish = true;
    public boolean vibrateFinish = true;
    public boolean vibrateSuper = false;
    public String speakLanguage = "ru";
    public String engineID = "";
    public String voiceID = "";
    public float speechRate = 1;
    /**
     * Static, so the mode is shared by every instance in the process and flipped in place by the
     * notification button.
     */
    public static boolean soundEachStop = true;
    /**
     * Radius in metres around the next stop; beyond it a new stop may be announced, and inside it
     * the arrival texts are used.
     */
    public int notifyMeters = 70;

    //Distance at the last announcement, -1 if nothing has been announced yet
    public int currentDistance = -1;

    //Id of the last announced stop
    public int currentStop = 0;

    /**
     * True until the arrival ("now") text has been handled for the current stop; each new
     * next-stop announcement resets it to true.
     */
    boolean speakNowOnce = true;

    /**
     * Stop and distance from the latest bound fix, kept so the notification button receiver can
     * rebuild the notification text between fixes.
     */
    MathUtils.RoutePoint nextStop = null;
    double nextMeters = 0;

    public static Runnable runnable;

    SpeakUtils speak = null;
    GPSUtils gps = null;

    /**
     * Route in order; points that are not stops carry stop_id -1, and x and y hold the coordinates
     * converted to metres.
     */
    public ArrayList<MathUtils.RoutePoint> routePoints = null;

    public Handler handler = null;

    /**
     * Listens for the notification button broadcasts; it is registered anew on each start and
     * unregistered in onDestroy.
     */
    BroadcastReceiver notificationButtonReceiver;

    static String NOTIFICATION_CHANNEL_ID = "com.ellevo.bustime.watch_route";
    /**
     * One fixed id, so updateNotification replaces the foreground notification instead of adding
     * new ones.
     */
    public static final int NOTIFICATION_ID = 100001;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    /**
     * Each start replaces the route and all settings, resets the announcement state and restarts
     * speech, the receiver, the notification and GPS, so repeated starts do not stack resources.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no route; nothing is reloaded, so the fields keep their defaults.
        if (intent == null) {
            return START_REDELIVER_INTENT;
        }

        // The list is reused and cleared, so a new start never mixes in points from an earlier
        // route.
        if(routePoints == null) {
            routePoints = new ArrayList<>();
        }
        routePoints.clear();

        int pointIndex = 0;
        String extra;
        // Points are read from consecutive indices starting at 0 and stop at the first missing
        // point_lat_N; every point_lat_N needs a matching point_lon_N.
        while ((extra = intent.getStringExtra("point_lat_"+Integer.toString(pointIndex))) != null) {
            MathUtils.RoutePoint pnt = new MathUtils.RoutePoint();
            pnt.lat = Float.parseFloat(extra);
            pnt.lon = Float.parseFloat(intent.getStringExtra("point_lon_"+Integer.toString(pointIndex)));

            // Only points that carry a stop id become stops; the rest get -1 and an empty name,
            // which bindPoint skips when looking for the next stop.
            extra = intent.getStringExtra("point_stop_id_"+Integer.toString(pointIndex));
            if(extra != null) {
                pnt.stop_id = Integer.parseInt(extra);
                pnt.stop_name = intent.getStringExtra("point_stop_name_"+Integer.toString(pointIndex));

            } else {
                pnt.stop_id = -1;
                pnt.stop_name = "";
            }

            pnt.x = MathUtils.convertLonToMeters(pnt.lon);
            pnt.y = MathUtils.convertLatToMeters(pnt.lat);

            routePoints.add(pnt);

            pointIndex++;
        }

        // These numeric extras are required, because parsing a missing value throws and aborts the
        // start.
        finishStopId = Integer.parseInt(intent.getStringExtra("finish_stop_id"));
        transportType = Integer.parseInt(intent.getStringExtra("transport_type"));
        routeName = intent.getStringExtra("route_name");
        routeNameType = intent.getStringExtra("route_name_type");
        notificationTitle = intent.getStringExtra("notification_title");
        notificationText = intent.getStringExtra("notification_text");
        notificationCancel = intent.getStringExtra("notification_cancel");
        talkbackWatchNowText = intent.getStringExtra("talkback_watch_now_text");
        talkbackWatchNextText = intent.getStringExtra("talkback_watch_next_text");
        talkbackWatchNextYourText = intent.getStringExtra("talkback_watch_next_your_text");
        talkbackWatchFinishText = intent.getStringExtra("talkback_watch_finish_text");
        speakLanguage = intent.getStringExtra("language");
        // Boolean.parseBoolean returns false for a missing extra, so an absent flag turns the
        // option off even where the field default is true.
        soundEachStop = Boolean.parseBoolean(intent.getStringExtra("sound_each_stop"));
        voice = Boolean.parseBoolean(intent.getStringExtra("voice"));
        another_voice = Boolean.parseBoolean(intent.getStringExtra("another_voice"));
        soundFinish = Boolean.parseBoolean(intent.getStringExtra("sound_finish"));
        vibrateFinish = Boolean.parseBoolean(intent.getStringExtra("vibrate_finish"));
        vibrateSuper = Boolean.parseBoolean(intent.getStringExtra("vibrate_super"));

        // The extra has the form "engine%%voice", for example "e%%v", which gives engineID "e" and
        // voiceID "v"; without "%%" both keep their previous values.
        String engineAndVoiceID = intent.getStringExtra("voice_id");
        if (engineAndVoiceID.contains("%%")) {
            final String[] voiceIDData = engineAndVoiceID.split("%%");
            engineID = voiceIDData[0];
            voiceID = voiceIDData[1];
        }

        speechRate = Float.parseFloat(intent.getStringExtra("speech_rate"));
        notifyMeters = Integer.parseInt(intent.getStringExtra("notify_meters"));

        // The previous speech engine is released before a new one is made with the new engine,
        // voice, language and rate.
        if(speak != null) {
            speak.shutdown();
            speak.onFinish();
        }
        speak = new SpeakUtils(context, engineID, voiceID, speakLanguage, speechRate);

        // With currentDistance at -1, the first bound fix after a start always announces the next
        // stop.
        currentDistance = -1;
        currentStop = 0;

        final IntentFilter intentFilter = new IntentFilter("bustime.event.route_watch");

        // A repeated start must not leave the previous receiver registered.
        if(notificationButtonReceiver != null) {
            unregisterReceiver(notificationButtonReceiver);
        }

        notificationButtonReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String buttonType = intent.getStringExtra("type");

                // Flips the per-stop announcement mode, updates the notification at once and
                // speaks the new mode so the change can be heard.
                if ("change_each_stop".equalsIgnoreCase(buttonType)) {
                    soundEachStop = !soundEachStop;
                    //если все, то нужно в любом случае поменять информацию
                    if(soundEachStop) {
                        // Switching back to every stop forces a fresh announcement of the upcoming
                        // stop on the next fix.
                        currentDistance = -1;
                    }

                    String notifyTitle;
                    String notifyText;
                    // Before the first successful binding there is no stop to show, so the binding
                    // message is displayed instead.
                    if (nextStop != null) {
                        notifyTitle = String.format(notificationTitle, nextStop.stop_name);
                        notifyText = String.format(notificationText, (int)nextMeters);
                    } else {
                        notifyTitle = "Идёт привязка к маршруту";
                        notifyText = "Для работы оповещения вы должны двигаться по маршруту";
                    }

                    updateNotification(notifyTitle, notifyText, false);

                    String speakText = "Объявлять " + (soundEachStop ? "каждую" : "последние две") + ", Включено";
                    speak.speak(speakText, voice, another_voice);

                } else if ("stop".equalsIgnoreCase(buttonType)) {
                    Intent sendIntent = new Intent(context, RouteWatchService.class);
                    context.stopService(sendIntent);
                }

            }
        };

        // From API 33 a receiver must declare its export state; not exported means only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notificationButtonReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationButtonReceiver, intentFilter);
        }

        // The service enters the foreground before GPS starts, so location updates begin only
        // after the notification is shown.
        startForeground();
        startGPS();

        // A service the system kills is recreated with this intent again.
        return START_REDELIVER_INTENT;
    }

    /**
     * Creates a silent, high-importance channel on API 26 and above, then shows the first
     * notification and makes the service foreground.
     */
    private void startForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "Bustime route watcher",
                    NotificationManager.IMPORTANCE_HIGH);

            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setSound(null, null);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }

        // With touch exploration on, the title and text start empty; otherwise the binding message
        // is shown until the first fix is bound.
        String notifyTitle = "", notifyText = "";
        AccessibilityManager accessibilityManager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if(!accessibilityManager.isTouchExplorationEnabled()) {
            notifyTitle = "Идёт привязка к маршруту";
            notifyText = "Для работы оповещения вы должны двигаться по маршруту";
        }

        // The button label names the mode the button would switch to, the opposite of the current
        // soundEachStop setting.
        Notification notification =
                NotificationUtils.createNotification(
                        context, notifyTitle, notifyText, notificationCancel,
                        routeName, routeNameType,
                        transportType, NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID,
                        false, false,
                        (soundEachStop ? "Объявлять последние две" : "Объявлять каждую"));
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * Any earlier GPS session is stopped first, so a repeated start leaves only one source calling
     * onLocationResult.
     */
    private void startGPS() {
        if(gps != null) {
            gps.stopGPS();
        }
        gps = new GPSUtils();
        gps.startGPS(context, this, 0);
    }

    @Override
    public void onLocationResult(Location currentLocation) {
        double lon = currentLocation.getLongitude();
        double lat = currentLocation.getLatitude();

        bindPoint(lon, lat);
    }

    /**
     * Set once the finish stop has been reached; after that, bindPoint ignores every fix until the
     * service is destroyed.
     */
    boolean finished = false;

    /**
     * Snaps a fix onto the route, computes the distance along the route to the next stop and
     * chooses between announcing a new stop, the arrival text, the finish sequence or nothing.
     */
    void bindPoint(double lon, double lat) {
        if(finished) {
            return;
        }

        // An empty result, or one without line_index, means the fix could not be bound, and the
        // fix is then dropped.
        Hashtable<String, String> result = MathUtils.bindPoint(routePoints, lon, lat);
        if(result.size() == 0) {
            return;
        }

        double lon_bind = 0;
        double lat_bind = 0;
        double dist_bind = 0;
        int index = -1;

        if(result.get("line_lon") != null) {
            lon_bind = Double.parseDouble(result.get("line_lon"));
        }

        if(result.get("line_lat") != null) {
            lat_bind = Double.parseDouble(result.get("line_lat"));
        }

        if(result.get("line_index") != null) {
            index = Integer.parseInt(result.get("line_index"));
        }

        if(result.get("line_distance") != null) {
            dist_bind = Double.parseDouble(result.get("line_distance"));
        }

        // The segment index must leave index+1 inside the list, because the walk below starts at
        // the route point after the bound position.
        if(index == -1) {
            return;
        }

        // Cleared before the walk so that, if no stop is found ahead, nothing is announced and the
        // receiver shows the binding message.
        nextStop = null;

        //Find next stop meters
        MathUtils.RoutePoint rp_1 = routePoints.get(index + 1);
        // Distance = bound position to point index+1, plus each segment up to the first stop.
        // Example: 30 m to a non-stop point, then a 50 m segment to a stop, gives 80 m; if point
        // index+1 is a stop, it is 30 m.
        double nextMeter = MathUtils.DistanceEarthMeters(rp_1.lat, rp_1.lon, lat_bind, lon_bind);
        int i = index+1;
        // The last route point is checked as a stop too; if no stop is found, nextStop stays
        // null and nothing below runs.
        while(i < routePoints.size()) {
            MathUtils.RoutePoint pnt = routePoints.get(i);
            // The index is capped at the last point, so the final step adds a zero-length segment
            // instead of reading past the end.
            MathUtils.RoutePoint pnt_1 = routePoints.get(Math.min(i+1, routePoints.size()-1));
            if(pnt.stop_id != -1) {
                nextStop = pnt;
                break;
            }
            nextMeter += MathUtils.DistanceEarthMeters(pnt.lat, pnt.lon, pnt_1.lat, pnt_1.lon);
            i++;
        }
        nextMeters = nextMeter;

        if(nextStop != null) {
            String notifyTitle = String.format(notificationTitle, nextStop.stop_name);
            updateNotification(notifyTitle, String.format(notificationText, (int)nextMeters), false);

            // A new stop is announced on the first fix after a start or reset, or when a different
            // stop becomes next while still farther than notifyMeters away.
            if(currentDistance == -1 || (nextMeters > notifyMeters && currentStop != nextStop.stop_id)) {
                String speakText = "";
                boolean speak_now = false;
                // The finish stop is always announced with its own text; other stops are spoken
                // only when every stop is announced.
                if (finishStopId == nextStop.stop_id) {
                    speak_now = true;
                    speakText = String.format(talkbackWatchNextYourText, SpeakUtils.decryptStopName(nextStop.stop_name));
                } else {
                    speak_now = soundEachStop;
                    speakText = String.format(talkbackWatchNextText, SpeakUtils.decryptStopName(nextStop.stop_name));
                }

                if (speak_now) {
                    boolean spoken = speak.speak(speakText, voice, another_voice);
                    // State is recorded only when speech was accepted, so a failed announcement is
                    // retried on the next fix.
                    if (spoken) {
                        currentDistance = (int) nextMeter;
                        currentStop = nextStop.stop_id;
                        speakNowOnce = true;

                        // At the finish stop the vibration uses level 2 or 1, depending on
                        // vibrateSuper, and a closing sound follows 2 seconds later so it does not
                        // overlap the speech.
                        if (finishStopId == currentStop) {
                            SoundUtils.vibrate(this, vibrateFinish, vibrateSuper ? 2 : 1);
                            //Проигрываем финишный бибикающий звук
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    SoundUtils.playSound(RouteWatchService.this, speakLanguage, "sounds/bus_output_voice.mp3", "sounds/bus_output.mp3", soundFinish);
                                }
                            }, 2000);
                        } else {
                            SoundUtils.vibrate(this, vibrateFinish, 0);
                        }
                    }
                } else {
                    // The stop is still recorded when it is not spoken, so a silent stop is not
                    // reconsidered on every fix.
                    currentDistance = (int) nextMeter;
                    currentStop = nextStop.stop_id;
                    speakNowOnce = true;
                }
            } else {
                //Поведение одноразового уведомления. При попадании в радиус уведомления...
                if(currentDistance != -1 && nextMeter < notifyMeters) {
                    // Reaching the finish radius vibrates, speaks the finish text, plays the sound
                    // after 2 s and stops the service after 5 s, so the speech and sound can
                    // complete first.
                    if (finishStopId == nextStop.stop_id) {
                        SoundUtils.vibrate(this, vibrateFinish, 1);
                        String speakText = String.format(talkbackWatchFinishText, nextStop.stop_name);
                        speak.speak(speakText, voice, another_voice);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                //Проигрываем финишный бибикающий звук и отключаем локацию
                                SoundUtils.playSound(RouteWatchService.this, speakLanguage, "sounds/bus_output.mp3", "sounds/bus_output.mp3", soundFinish);
                            }
                        }, 2000);

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                destroy();
                            }
                        }, 5000);

                        // is_finish is passed so the notification is built in its finished form;
                        // the finished flag then blocks all further fixes.
                        updateNotification(notifyTitle, speakText, true);
                        finished = true;
                        return;
                    }

                    // The arrival text is handled once per stop; speakNowOnce stays false until a
                    // new stop is announced.
                    if (speakNowOnce) {
                        String speakText = String.format(talkbackWatchNowText, nextStop.stop_name);
                        // In last-two mode the arrival text is skipped, but the state is still
                        // updated so it is not tried again.
                        if (soundEachStop) {
                            speak.speak(speakText, voice, another_voice);
                        }
                        currentDistance = (int) nextMeter;
                        currentStop = nextStop.stop_id;
                        speakNowOnce = false;
                    }
                }
            }
        }
    }

    /**
     * stopForeground(false) leaves the last notification showing, and stopSelf then leads to
     * onDestroy.
     */
    public void destroy() {
        stopForeground(false);
        stopSelf();
    }

    public ArrayList<PointF> test_points = new ArrayList<>();

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onCreate() {
        test_points.add(new PointF(92.871124f, 56.011097f));
        test_points.add(new PointF(92.875070f, 56.010330f));
        test_points.add(new PointF(92.879580f, 56.011314f));
        test_points.add(new PointF(92.881820f, 56.011024f));
        test_points.add(new PointF(92.883780f, 56.010740f));
        test_points.add(new PointF(92.887770f, 56.011770f));
        test_points.add(new PointF(92.891380f, 56.011097f));
        test_points.add(new PointF(92.895540f, 56.011868f));
        test_points.add(new PointF(92.897090f, 56.014145f));
        test_points.add(new PointF(92.896830f, 56.016590f));
        test_points.add(new PointF(92.897350f, 56.018246f));
        test_points.add(new PointF(92.898030f, 56.018932f));

        // The handler is created on the service's main thread; onDestroy removes the runnable
        // posted here for 3 seconds later.
        handler = new Handler();
        runnable = new Runnable() {
            public void run() {
            }
        };

        handler.postDelayed(runnable, 3000);
    }

    /**
     * Releases everything started in onStartCommand: GPS updates, pending callbacks, the speech
     * engine and the button receiver.
     */
    @Override
    public void onDestroy() {
        if(gps != null) {
            gps.stopGPS();
        }

        if(handler != null) {
            handler.removeCallbacks(runnable);
        }

        if(speak != null) {
            speak.shutdown();
        }

        if(notificationButtonReceiver != null) {
            unregisterReceiver(notificationButtonReceiver);
        }

        if(speak != null) {
            speak.onFinish();
        }

        super.onDestroy();
    }

    /**
     * Rebuilds the whole notification with the current mode label and posts it under the
     * foreground id, which replaces the one shown.
     */
    public void updateNotification(String title, String description, boolean is_finish) {

        String buttonText = soundEachStop ? "Объявлять последние две" : "Объявлять каждую";
        Notification notification = NotificationUtils.createNotification(context, title, description, notificationCancel, routeName, routeNameType, transportType, NOTIFICATION_CHANNEL_ID, NOTIFICATION_ID, is_finish, false, buttonText);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
