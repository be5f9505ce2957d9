/*
 * Runs one launch of the app under Robolectric and prints each outcome without asserting anything.
 * The Intent that SplashActivity starts is fed into Jetberry, and that activity is passed to the
 * plugin's constructor. Next, a local TransitServer receives one GPS fix for bus 12. The plugin's
 * startStopWatch gets string pairs, and the service Intent it starts is run by hand with the
 * service's URL redirected to that server. The test then waits on the notification title and
 * prints it with the server's request log.
 */
package com.ellevo.bustime;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.ellevo.bustime.StopWatch.StopWatchService;
import com.ellevo.bustime.server.TransitServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Hashtable;

import org.cocos2dx.plugin.ShadowJetberryWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the system and the engine would: launches SplashActivity, follows its intent to
 * Jetberry, creates the plugin as the engine does, and prints what happened. Run it with
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.cocos2dx.plugin", shadows = ShadowJetberryWrapper.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // setup() takes the activity through create, start, resume and visible, so anything
        // SplashActivity launches in those callbacks is already recorded.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Pops the first activity Intent the splash started; if it started none this is null and
        // the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + next.getComponent().getClassName()
                + (splash.isFinishing() ? " and finished" : ""));

        Jetberry activity = Robolectric.buildActivity(Jetberry.class, next).setup().get();
        System.out.println("Jetberry shows " + activity.getSurface().getClass().getSimpleName());

        org.cocos2dx.plugin.Jetberry plugin = new org.cocos2dx.plugin.Jetberry(activity);
        // Runs whatever is queued on the main looper before the static instance is compared with
        // the new plugin.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("plugin created: " + (org.cocos2dx.plugin.Jetberry.getInstance() == plugin)
                + ", version " + plugin.getVersion());

        // The transit server stand-in on loopback gets a bus fix; the stop watch polls it for its stop.
        TransitServer server = new TransitServer(0, Arrays.asList(
                new TransitServer.Stop(1, "Вокзал", 56.000, 92.9),
                new TransitServer.Stop(2, "Рынок", 56.020, 92.9))).start();
        // The fix at 56.004 lies between stop 1 at 56.000 and stop 2 at 56.020, about 0.004 × 111
        // km ≈ 440 m past stop 1; getResponseCode below is what sends it.
        String fixUrl = server.base() + "/api/gps/?bus_id=12&lat=56.004&lon=92.9001&speed=30&gosnum=A123&gps_send_of=bus-1";
        System.out.println("server " + server.base() + " got a fix: HTTP "
                + ((HttpURLConnection) new URL(fixUrl).openConnection()).getResponseCode());
        Hashtable<String, String> params = new Hashtable<>();
        // Flat key/value pairs read two at a time by the loop below. Point 2 has coordinates but
        // no stop id, so the route runs on past the watched stop 2.
        String[] extras = {"route_id", "12", "stop_id", "2", "transport_type", "0", "stop_name", "Рынок", "route_name", "5",
                "route_name_type", "Автобус", "point_lat_0", "56.000", "point_lon_0", "92.9", "point_stop_id_0", "1",
                "point_stop_name_0", "Вокзал", "point_lat_1", "56.020", "point_lon_1", "92.9", "point_stop_id_1", "2",
                "point_stop_name_1", "Рынок", "point_lat_2", "56.030", "point_lon_2", "92.9",
                "notification_title", "%s: через %s мин", "notification_text", "Автобус у остановки %s",
                "notification_text_near", "%s", "notification_cancel", "Отключить", "notification_no_data", "Нет данных",
                "talkback_watch_stop_text", "Через %s минут. ", "talkback_watch_stop_finish", "%s %s", "talkback_gosnum", "",
                "talkback_delayed", "", "talkback_left", "", "language", "ru", "notification_time", "60", "voice", "true",
                "relative_time", "true", "voice_id", "", "speech_rate", "1"};
        for (int i = 0; i < extras.length; i += 2) params.put(extras[i], extras[i + 1]);
        // Gives every media source a 300 ms duration and no preparation delay, since Robolectric's
        // player rejects a data source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        plugin.startStopWatch(params);
        ServiceController<StopWatchService> watch =
                Robolectric.buildService(StopWatchService.class,
                        shadowOf(activity.getApplication()).getNextStartedService());
        // Redirected after building but before create, so the very first poll already goes to the
        // local server. The three %d slots are filled in stop, bus, counter order.
        watch.get().URL = server.base() + "/api/notify_stop/?stop_id=%d&bus_id=%d&counter=%d";
        watch.create().startCommand(0, 1);
        // Moves the main looper two seconds of virtual time ahead so the service's scheduled work
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // Polls in real time, at most 250 × 20 ms ≈ 5 s, while the title still shows its starting
        // text. On timeout it falls through and prints whatever is shown; a missing notification
        // throws here.
        for (int i = 0; i < 250 && shadowOf(manager).getNotification(StopWatchService.NOTIFICATION_ID).extras
                .getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("Запускаем"); i++) {
            Thread.sleep(20);
        }
        Bundle shown = shadowOf(manager).getNotification(StopWatchService.NOTIFICATION_ID).extras;
        System.out.println("stop watch notification: " + shown.getCharSequence(Notification.EXTRA_TITLE) + " / "
                + shown.getCharSequence(Notification.EXTRA_TEXT) + " (from " + server.requests + ")");
        server.stop();
    }
}
