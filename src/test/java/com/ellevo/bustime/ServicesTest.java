/*
 * Drives five services the way the engine does. A plugin method receives a Hashtable of string
 * pairs, and the Intent it starts is taken from Robolectric and run as a ServiceController. The
 * service's public URL field is pointed at a local TransitServer whose clock is fixed. GPS fixes
 * are either posted to that server over HTTP or simulated on the LocationManager. The tests then
 * read back notification titles, texts and actions, the last speech engine's spoken list and the
 * server's request log. advance moves virtual time, while await waits in real time for results
 * produced off the main thread.
 */
package com.ellevo.bustime;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.ellevo.bustime.Autoinformer.AutoinformerService;
import com.ellevo.bustime.DriverSend.DriverSendService;
import com.ellevo.bustime.RouteWatch.RouteWatchService;
import com.ellevo.bustime.StopWatch.StopWatchService;
import com.ellevo.bustime.TransportWatch.TransportWatchService;
import com.ellevo.bustime.server.TransitServer;

import org.cocos2dx.plugin.PluginTestBase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The five services, started through the plugin as the engine does, against the transit server stand-in. */
public class ServicesTest extends PluginTestBase {
    /** Stops along one meridian, about 1.1 km per 0.01 degree. */
    static final List<TransitServer.Stop> STOPS = Arrays.asList(new TransitServer.Stop(1, "Вокзал", 56.000, 92.9),
            new TransitServer.Stop(2, "Площадь", 56.010, 92.9), new TransitServer.Stop(3, "Рынок", 56.030, 92.9),
            new TransitServer.Stop(4, "Парк", 56.040, 92.9));

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by tests that need another fixed clock; tearDown stops whichever instance is
     * current.
     */
    TransitServer server;

    @Before
    public void setUp() throws IOException {
        // The clock is fixed at 10:00:30 UTC, so the arrival minutes the tests expect are the same
        // on every run.
        server = new TransitServer(0, STOPS, Clock.fixed(Instant.parse("2026-01-01T10:00:30Z"), ZoneOffset.UTC)).start();
        // Registers a package under this name in Robolectric's package manager, so a lookup of it
        // finds it installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        // Every media source gets a 300 ms duration and no preparation delay; without a provider
        // Robolectric's player rejects unknown data sources.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Calls the plugin as the engine does, then runs the Intent it sent, pointed at the local server. */
    <T extends Service> ServiceController<T> start(Consumer<Hashtable<String, String>> call, Class<T> type, String url,
                                                   String... extras) throws Exception {
        // Odd-length extras throw on the missing value. A key repeated later replaces its earlier
        // value, which watchWithBusAt relies on to override stop_id and stop_name.
        Hashtable<String, String> params = new Hashtable<>();
        for (int i = 0; i < extras.length; i += 2) params.put(extras[i], extras[i + 1]);
        call.accept(params);
        // Pops the service Intent the plugin just started; the assertion checks that the plugin
        // chose the expected class.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ServiceController<T> controller = Robolectric.buildService(type, intent);
        // Set through reflection on the built but not yet created instance, so even the first
        // request goes to the local server; a null url leaves the field as it is.
        if (url != null) type.getField("URL").set(controller.get(), server.base() + url);
        // create() then startCommand with flags 0 and startId 1, as a first start by the system
        // would run.
        return controller.create().startCommand(0, 1);
    }

    /** Route extras: lat/lon per point, a stop id and name where the point is one of STOPS. */
    static String[] route(String prefix, double... lats) {
        // For route("", 56.000, 56.005) this gives point_lat_0=56.0, point_lon_0=92.9,
        // point_stop_id_0=1, point_stop_name_0=Вокзал, point_lat_1=56.005, point_lon_1=92.9. Note
        // that "" + 56.000 prints as 56.0.
        List<String> extras = new ArrayList<>();
        for (int i = 0; i < lats.length; i++) {
            extras.addAll(Arrays.asList(prefix + "point_lat_" + i, "" + lats[i], prefix + "point_lon_" + i, "92.9"));
            for (TransitServer.Stop stop : STOPS) {
                // Exact double comparison: a point gets a stop only when its latitude is the very
                // literal used in STOPS.
                if (stop.lat == lats[i]) extras.addAll(Arrays.asList(prefix + "point_stop_id_" + i, "" + stop.id,
                        prefix + "point_stop_name_" + i, stop.name));
            }
        }
        return extras.toArray(new String[0]);
    }

    static String[] join(String[]... parts) {
        // Order is kept, so once start puts the pairs in its Hashtable, a later part overrides the
        // same key from an earlier one.
        return Arrays.stream(parts).flatMap(Arrays::stream).toArray(String[]::new);
    }

    /** Sends a fix to the server as the driver app does. */
    void sendFix(int busId, double lat, String uid) throws IOException {
        // lon 92.9001 is about 0.0001 × 111 km × cos 56° ≈ 6 m east of the route line.
        // getResponseCode sends the GET, and any status other than 200 fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.base() + "/api/gps/?bus_id=" + busId + "&lat=" + lat
                + "&lon=92.9001&speed=0&gosnum=A123&gps_send_of=" + uid).openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, connection.getResponseCode());
    }

    /** Lets the main looper run until the condition holds (the services answer on OkHttp threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds with 20 ms sleeps, about 10 s of real time. Idling first lets results
        // posted to the main looper run before each check.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    static void advance(long seconds) {
        // Runs the main looper's tasks that fall due within the given virtual seconds; it does not
        // wait for real threads.
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /**
     * Millisecond time of the last simulated fix. fix adds 60 s before each use, so the first fix
     * carries 1_700_000_060_000.
     */
    long fixTime = 1_700_000_000_000L;

    /** A GPS fix east of the route line, a minute after the previous one. */
    void fix(double lat, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(92.9001);
        location.setSpeed(speed);
        location.setTime(fixTime += 60_000);
        // Elapsed-realtime nanos follow the same clock (1 ms = 1_000_000 ns), so successive fixes
        // are one minute apart on both.
        location.setElapsedRealtimeNanos(fixTime * 1_000_000);
        // Delivers the fix to the listeners registered for GPS; the idle after it runs what they
        // posted, so assertions right after a fix see its effect.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a notification action as the user would (0 cancel, 1 the service's button). */
    void press(int id, int action) throws Exception {
        // Fires the action's PendingIntent directly, then idles so its receiver runs. A missing
        // notification or action index throws here.
        notification(id).actions[action].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    String title(int id) {
        Notification n = notification(id);
        // No notification gives an empty string, so await conditions can poll before the first
        // post; a notification without a title gives "null".
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    String text(int id) {
        Notification n = notification(id);
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** What the last created speech engine has said so far. */
    static List<String> spoken() {
        // Only the most recently created TextToSpeech is read, so anything an earlier engine said
        // is not in this list.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    String[] stopWatchExtras() {
        // Eight points, four of which match STOPS: stops 1, 2, 3 and 4 sit at indices 0, 2, 4 and
        // 6, and stop 3, Рынок, is the one watched.
        return join(route("", 56.000, 56.005, 56.010, 56.020, 56.030, 56.035, 56.040, 56.045),
                new String[]{"forever", "false", "route_id", "12", "stop_id", "3", "transport_type", "0",
                        "stop_name", "Рынок", "route_name", "5", "route_name_type", "Автобус",
                        "notification_title", "%s: %s мин", "notification_text", "Сейчас у остановки %s",
                        "notification_text_near", "Подъезжает к %s", "notification_cancel", "Отключить",
                        "notification_no_data", "Нет данных", "talkback_watch_stop_text", "Через %s минут. ",
                        "talkback_watch_stop_finish", "%s %s прибывает", "talkback_gosnum", "", "talkback_delayed", "",
                        "talkback_left", "", "language", "ru", "notification_time", "60", "voice", "true",
                        "another_voice", "false", "sound_finish", "true", "vibrate_finish", "true",
                        "sound_no_data", "true", "relative_time", "true", "absolute_time", "false", "voice_id", "",
                        "speech_rate", "1"});
    }

    @Test
    public void stopWatchShowsMinutesFromTheServerAndNoDataOtherwise() throws Exception {
        start(plugin::startStopWatch, StopWatchService.class, "/api/notify_stop/?stop_id=%d&bus_id=%d&counter=%d",
                stopWatchExtras());
        // No fix of bus 12 yet: the server's answer has no forecast and the watch shows no data.
        advance(2);
        // The text and the spoken line both come from notification_no_data; the spoken line is
        // prefixed with stop_name.
        await(() -> text(100003).equals("Нет данных") && spoken().contains("Рынок, Нет данных"));
        assertEquals("Рынок", title(100003));
        // Index 0 is the first poll, where the %d slots got stop 3, bus 12 and counter 0.
        assertEquals("/api/notify_stop/?stop_id=3&bus_id=12&counter=0", server.requests.get(0));

        // 2.9 km before the stop at 20 km/h: arrival 10:09 for the fix of 10:00:30, 9 minutes.
        sendFix(12, 56.004, "bus-a");
        // Moves virtual time on so a later poll is made that sees the new fix.
        advance(15);
        await(() -> title(100003).equals("Рынок: 9 мин"));
        assertEquals("Сейчас у остановки Вокзал", text(100003));
        // The speech joins a prefix, talkback_watch_stop_text filled with 9, and the notification
        // text.
        await(() -> spoken().contains("Следующий. Через 9 минут. Сейчас у остановки Вокзал"));

        // The bus has passed the watched stop: no data again.
        sendFix(12, 56.037, "bus-a");
        advance(15);
        await(() -> text(100003).equals("Нет данных"));
        // Lets the last poll's thread finish before tearDown stops the server.
        awaitCallsDone();
    }

    @Test
    public void stopWatchCountsMinutesAcrossNoon() throws Exception {
        // Replaced by a server whose clock reads 12:59:30, so the forecast crosses into hour 13.
        server.stop();
        server = new TransitServer(0, STOPS, Clock.fixed(Instant.parse("2026-01-01T12:59:30Z"), ZoneOffset.UTC)).start();
        start(plugin::startStopWatch, StopWatchService.class, "/api/notify_stop/?stop_id=%d&bus_id=%d&counter=%d",
                stopWatchExtras());
        // 2 km before the stop at 20 km/h: arrival 13:05 for the fix of 12:59:30.
        sendFix(12, 56.012, "bus-a");
        advance(2);
        // 6 minutes is 13:05 minus 12:59, counted across the change of hour.
        await(() -> title(100003).equals("Рынок: 6 мин"));
    }

    @Test
    public void transportWatchShowsTheForecastAndFinishesAtTheStop() throws Exception {
        // This service gets no route points, and its URL format has no counter slot.
        TransportWatchService service = start(plugin::startTransportWatch, TransportWatchService.class,
                "/api/notify_stop/?stop_id=%d&bus_id=%d", "route_id", "12", "stop_id", "3", "transport_type", "1",
                "stop_name", "Рынок", "route_name", "5", "route_name_type", "Троллейбус", "notification_title", "%s: в %s",
                "notification_text", "Сейчас у остановки %s", "notification_cancel", "Отключить",
                "talkback_watch_stop_text", "Прибудет в %s", "notification_no_data", "Нет данных", "talkback_gosnum", "",
                "language", "ru", "sound", "true", "sound_finish", "true", "vibrate_finish", "true").get();
        // No fix of bus 12 yet: the answer has no forecast.
        await(() -> text(100005).equals("Нет данных"));
        assertEquals("Рынок", title(100005));
        // The two-slot format is filled with stop 3 and bus 12.
        assertEquals("/api/notify_stop/?stop_id=3&bus_id=12", server.requests.get(0));

        // Two stops away, 3.3 km at 20 km/h: arrival 10:10 for the fix of 10:00:30.
        sendFix(12, 56.000, "bus-a");
        advance(5);
        await(() -> title(100005).equals("Рынок: в 10:10"));
        assertEquals("Сейчас у остановки Вокзал", text(100005));
        await(() -> spoken().contains("Прибудет в 10:10"));

        // A fix exactly at Рынок leaves zero distance, so the forecast equals the fix time
        // 10:00:30, shown as 10:00 below.
        sendFix(12, 56.030, "bus-a");
        advance(5);
        // finished is read from the test thread; await keeps idling the looper until it becomes
        // true.
        await(() -> service.finished);
        assertEquals("Рынок: в 10:00", title(100005));
        assertEquals("Сейчас у остановки Рынок", text(100005));
        // The service stops itself only after more virtual time, hence the extra advance before
        // the check.
        advance(5);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Waits until no OkHttp thread is still in a call (a looper that never quits holds its thread there). */
    static void awaitCallsDone() throws InterruptedException {
        // A thread counts as busy while its name starts with "OkHttp http". If one is still found
        // after await's 10 s, the test fails.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
    }

    /** Starts the stop watch with bus 12 at the latitude, its fix sent at 10:00:59, and lets the first poll go. */
    StopWatchService watchWithBusAt(double lat, String... extras) throws Exception {
        server.stop();
        // Clock 10:00:59. The fix is sent before the service starts, so the first poll already
        // finds it.
        server = new TransitServer(0, STOPS, Clock.fixed(Instant.parse("2026-01-01T10:00:59Z"), ZoneOffset.UTC)).start();
        sendFix(12, lat, "bus-a");
        StopWatchService service = start(plugin::startStopWatch, StopWatchService.class,
                "/api/notify_stop/?stop_id=%d&bus_id=%d&counter=%d", join(stopWatchExtras(), extras)).get();
        advance(2);
        return service;
    }

    @Test
    public void stopWatchAnnouncesTheArrivalAndFinishes() throws Exception {
        // 220 m before the stop, 90% of the way from the previous one.
        StopWatchService service = watchWithBusAt(56.028);
        // The spoken line fills talkback_watch_stop_finish, "%s %s прибывает", with
        // route_name_type and route_name, giving "Автобус 5 прибывает".
        await(() -> title(100003).equals("Рынок: 0 мин") && spoken().contains("Автобус 5 прибывает"));
        assertEquals("Сейчас у остановки Рынок", text(100003));
        // After five more virtual seconds the closing phrase has been spoken and the service has
        // stopped itself.
        advance(5);
        assertTrue(spoken().contains("Счастливого пути!"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        awaitCallsDone();
    }

    @Test
    public void stopWatchFinishesWhenTheBusIsUnderHalfAMinuteAway() throws Exception {
        // 280 m before the stop, 75% of the way from the previous one: under 30 s at 20 km/h.
        StopWatchService service = watchWithBusAt(56.0375, "stop_id", "4", "stop_name", "Парк");
        // stop_id 4 and stop_name Парк replace 3 and Рынок. 56.0375 is 0.0025° ≈ 280 m before Парк
        // at 56.040, and 75% of the 0.010° gap from Рынок.
        await(() -> title(100003).equals("Парк: <1 мин") && spoken().contains("Автобус 5 прибывает"));
        // The text uses notification_text_near, "Подъезжает к %s", filled with the stop name.
        assertEquals("Подъезжает к Парк", text(100003));
        advance(5);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void stopWatchStartedAgainTogglesItsModeOnce() throws Exception {
        // startCommand(0, 2) delivers the same Intent a second time with startId 2, as a repeated
        // start would.
        start(plugin::startStopWatch, StopWatchService.class, "/api/notify_stop/?stop_id=%d&bus_id=%d&counter=%d",
                stopWatchExtras()).startCommand(0, 2);
        // One press must give the same title and the single announcement that the first press
        // gives in notificationButtonsSwitchModes; a second receiver left by the repeat start
        // would toggle twice.
        press(100003, 1);
        assertEquals("За ближайшим", notification(100003).actions[1].title);
        assertEquals(Arrays.asList("Непрерывно, Включено"), spoken());
    }

    @Test
    public void transportWatchRestartedWithoutItsIntentStops() {
        ServiceController<TransportWatchService> controller = Robolectric.buildService(TransportWatchService.class).create();
        // The system passes a null Intent when it restarts a sticky service. With no extras to run
        // on, the service must stop itself.
        controller.get().onStartCommand(null, 0, 1);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    String[] routeWatchExtras(double... lats) {
        // finish_stop_id 3 makes Рынок the rider's stop. notify_meters 70 is the distance in
        // meters, as the 44 m fix in the first route test shows.
        return join(route("", lats), new String[]{"finish_stop_id", "3",
                "transport_type", "0", "route_name", "5", "route_name_type", "Автобус",
                "notification_title", "Следующая: %s", "notification_text", "через %d м", "notification_cancel", "Отключить",
                "talkback_watch_now_text", "Остановка %s", "talkback_watch_next_text", "Следующая остановка %s",
                "talkback_watch_next_your_text", "Следующая остановка %s, ваша",
                "talkback_watch_finish_text", "Ваша остановка %s, выходите", "language", "ru", "sound_each_stop", "true",
                "voice", "true", "another_voice", "false", "sound_finish", "true", "vibrate_finish", "true",
                "vibrate_super", "false", "voice_id", "", "speech_rate", "1", "notify_meters", "70"});
    }

    @Test
    public void routeWatchAnnouncesNextStopsAndEndsAtTheFinishStop() throws Exception {
        RouteWatchService service = start(plugin::startRouteWatch, RouteWatchService.class, null,
                routeWatchExtras(56.000, 56.005, 56.010, 56.020, 56.030, 56.035)).get();
        // 56.002 is past Вокзал, so Площадь at 56.010 is next and the plain
        // talkback_watch_next_text is spoken.
        fix(56.002, 5);
        assertEquals("Следующая: Площадь", title(100001));
        assertEquals(Arrays.asList("Следующая остановка Площадь"), spoken());

        // Between Площадь and Рынок; Рынок is the finish stop, so the phrase uses
        // talkback_watch_next_your_text.
        fix(56.012, 5);
        assertEquals("Следующая: Рынок", title(100001));
        assertEquals("Следующая остановка Рынок, ваша", spoken().get(1));

        // 44 m before the finish stop, inside notify_meters.
        fix(56.0296, 5);
        // 0.0004° ≈ 44 m before Рынок, under notify_meters 70.
        assertEquals("Ваша остановка Рынок, выходите", text(100001));
        assertEquals("Ваша остановка Рынок, выходите", spoken().get(2));
        advance(5);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void routeWatchEndsAtAFinishStopThatIsTheRoutesLastPoint() throws Exception {
        RouteWatchService service = start(plugin::startRouteWatch, RouteWatchService.class, null,
                routeWatchExtras(56.000, 56.005, 56.010, 56.020, 56.030)).get();
        // This is the first fix, so exactly one phrase has been spoken, naming the finish stop.
        fix(56.012, 5);
        assertEquals(Arrays.asList("Следующая остановка Рынок, ваша"), spoken());
        fix(56.0296, 5);
        assertEquals("Ваша остановка Рынок, выходите", text(100001));
        advance(5);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void routeWatchBindsAFixBeyondTheRouteToItsEndPoint() throws Exception {
        start(plugin::startRouteWatch, RouteWatchService.class, null, routeWatchExtras(56.000, 56.005, 56.010, 56.030));
        // 222 m before the first point: Площадь is the two 556 m segments from that point away.
        fix(55.998, 5);
        assertEquals("через 1111 м", text(100001));
        // 111 m past the last point, the finish stop: bound to it, so the bus is there.
        fix(56.031, 5);
        assertEquals("Ваша остановка Рынок, выходите", text(100001));
    }

    String[] autoinformerExtras(double... forward) {
        // d0_ is the forward direction as passed. d1_ is always the reverse line from Рынок down
        // to 55.995, whose last point has no stop.
        return join(route("d0_", forward), route("d1_", 56.030, 56.010, 56.005, 56.000, 55.995),
                new String[]{"transport_type", "2", "route_name", "7", "route_name_type", "Трамвай",
                        "notification_title", "%s через %d м", "notification_text", "до %s", "notification_cancel", "Отключить",
                        "talkback_watch_now_text", "Остановка %s", "talkback_watch_next_text", "Следующая %s",
                        "language", "ru", "beetwen_stops", "false", "voice_id", "", "speech_rate", "1",
                        "notify_meters", "70"});
    }

    @Test
    public void autoinformerAnnouncesNextStopAndChangesDirection() throws Exception {
        start(plugin::startAutoinformer, AutoinformerService.class, null,
                autoinformerExtras(56.000, 56.005, 56.010, 56.030, 56.035));
        // 0.008° to Площадь ≈ 889 m. The text names Рынок, the forward direction's last stop.
        fix(56.002, 5);
        assertEquals("Площадь через 889 м", title(100002));
        assertEquals("до Рынок", text(100002));
        assertEquals(Arrays.asList("Следующая Площадь"), spoken());

        // Action 1 switches to d1_: going back from 56.002, Вокзал at 56.000 is 0.002° ≈ 222 m
        // ahead.
        press(100002, 1);
        assertEquals("Вокзал через 222 м", title(100002));
        assertEquals("до Вокзал", text(100002));
        // After the press, the next-stop phrase for Вокзал is spoken before the direction phrase.
        assertEquals(Arrays.asList("Следующая Площадь", "Следующая Вокзал", "Направление до Вокзал"), spoken());
    }

    @Test
    public void autoinformerAnnouncesADirectionsLastStop() throws Exception {
        start(plugin::startAutoinformer, AutoinformerService.class, null,
                autoinformerExtras(56.000, 56.005, 56.010, 56.020, 56.030));
        // Рынок at 56.030 is the forward direction's last point and is still announced as the next
        // stop.
        fix(56.012, 5);
        assertEquals(Arrays.asList("Следующая Рынок"), spoken());
    }

    @Test
    public void autoinformerShowsItsNotificationAndKeepsNoStopWhereNoneIsAhead() throws Exception {
        start(plugin::startAutoinformer, AutoinformerService.class, null, autoinformerExtras(56.000, 56.005, 56.010, 56.030));
        // The channel must exist and not be blocked; if it were missing this line would throw.
        assertTrue(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("com.ellevo.bustime.autoinformer").getImportance() > NotificationManager.IMPORTANCE_NONE);
        // 55.997 lies 333 m before the forward route's first point, and the first phrase names
        // Площадь.
        fix(55.997, 5);
        // Back toward 55.995 no stop is left ahead: the stop of the other direction is not announced.
        press(100002, 1);
        assertEquals(Arrays.asList("Следующая Площадь", "Направление до Вокзал"), spoken());
    }

    static final String[] DRIVER_SEND = {"user_id", "7", "route_id", "12", "route_name", "5", "route_name_type", "Автобус",
            "transport_type", "0", "transport_uid", "dev-1", "transport_gosnum", "A123", "transport_boardnum", "",
            "transport_ramp", "true", "notification_title", "Передача: %s", "notification_text", "Точек: %d",
            "notification_cancel", "Отключить", "language", "ru"};

    @Test
    public void driverSendSendsFixesUntilPaused() throws Exception {
        // Nine %-slots plus the literal proto=2. As the request asserted below shows, user_id
        // fills ms_id, route_id fills bus_id and transport_uid fills gps_send_of.
        start(plugin::startDriverSend, DriverSendService.class,
                "/api/gps/?ms_id=%d&bus_id=%d&lat=%s&lon=%s&speed=%d&gosnum=%s&label=%s&ramp=%b&proto=2&gps_send_of=%s",
                DRIVER_SEND);
        fix(56.004, 10);
        // Speed 10 m/s shows as 10 × 3.6 = 36 km/h, already in the title before any request is
        // made.
        assertEquals("Передача: A123, 36", title(100004));
        // One virtual second brings the first send; the text counts points sent.
        advance(1);
        await(() -> text(100004).equals("Точек: 1"));
        assertEquals("/api/gps/?ms_id=7&bus_id=12&lat=56.004&lon=92.9001&speed=36&gosnum=A123&label=&ramp=true&proto=2"
                + "&gps_send_of=dev-1", server.requests.get(0));
        // Five more virtual seconds bring a second send, with no new fix in between.
        advance(5);
        await(() -> text(100004).equals("Точек: 2"));

        press(100004, 1);
        assertEquals("Передача: Пауза, A123, 36", title(100004));
        advance(10);
        // A real sleep gives any request already on a network thread time to reach the server
        // before the count is read.
        Thread.sleep(300);
        assertEquals(2, server.requests.size());
        assertEquals("Точек: 2", text(100004));
    }

    @Test
    public void driverSendReleasesTheConnectionOfARefusedFix() throws Exception {
        // A fixed path with no slots, which the server answers with 404.
        DriverSendService service = start(plugin::startDriverSend, DriverSendService.class, "/api/notify_stop/?stop_id=9",
                DRIVER_SEND).get();
        fix(56.004, 10);
        advance(1);
        // The server answers 404: the answer is closed and its connection goes back to the pool.
        ConnectionPool pool = ((OkHttpClient) ReflectionHelpers.getField(service, "okClient")).connectionPool();
        await(() -> pool.idleConnectionCount() == 1);
    }

    /** Starts the running service again through the plugin, as for another route. */
    void startAgain(ServiceController<?> controller, Consumer<Hashtable<String, String>> call, String... extras) {
        Hashtable<String, String> params = new Hashtable<>();
        for (int i = 0; i < extras.length; i += 2) params.put(extras[i], extras[i + 1]);
        call.accept(params);
        // withIntent swaps in the plugin's new Intent, and startId 2 marks a second start of the
        // same running instance.
        controller.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    }

    int locationListeners() {
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().size();
    }

    @Test
    public void servicesStartedAgainKeepOneButtonReceiverAndOneLocationListener() throws Exception {
        String[] route = routeWatchExtras(56.000, 56.005, 56.010, 56.030);
        // Each service is started twice, yet the listener count grows by exactly one per service:
        // 1, 2, then 3.
        startAgain(start(plugin::startRouteWatch, RouteWatchService.class, null, route), plugin::startRouteWatch, route);
        press(100001, 1);
        assertEquals("Объявлять каждую", notification(100001).actions[1].title);
        assertEquals(1, locationListeners());

        String[] auto = autoinformerExtras(56.000, 56.005, 56.010, 56.030);
        startAgain(start(plugin::startAutoinformer, AutoinformerService.class, null, auto), plugin::startAutoinformer, auto);
        press(100002, 1);
        // spoken() reads the autoinformer's own engine; a single direction phrase shows one press
        // reached one receiver.
        assertEquals(Arrays.asList("Направление до Вокзал"), spoken());
        assertEquals(2, locationListeners());

        startAgain(start(plugin::startDriverSend, DriverSendService.class, null, DRIVER_SEND), plugin::startDriverSend,
                DRIVER_SEND);
        assertEquals(3, locationListeners());
    }

    @Test
    public void cancelActionStopsTheServiceOfItsNotification() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Class<?>[] services = {RouteWatchService.class, AutoinformerService.class, StopWatchService.class,
                DriverSendService.class, TransportWatchService.class};
        for (int i = 0; i < services.length; i++) {
            // Ids 100001 to 100005 follow the order of services and match the ids the other tests
            // read, so the notification id alone must select the service to stop.
            int id = 100001 + i;
            manager.notify(id, NotificationUtils.createNotification(app, "t", "x", "Отключить", "5", "Автобус", 0,
                    "c", id, false, false, ""));
            press(id, 0);
            Set<String> stopped = new HashSet<>();
            // Drains every stop request recorded so far, so a second service stopped by mistake
            // would show up in the set.
            for (Intent stop; (stop = shadowOf(app).getNextStoppedService()) != null; ) {
                stopped.add(stop.getComponent().getClassName());
            }
            assertEquals(Collections.singleton(services[i].getName()), stopped);
            assertEquals(null, notification(id));
        }
    }

    @Test
    public void notificationButtonsSwitchModes() throws Exception {
        start(plugin::startStopWatch, StopWatchService.class, "/api/notify_stop/?stop_id=%d&bus_id=%d&counter=%d",
                stopWatchExtras());
        // The starting button title. Each press moves it on and speaks the mode switched on, which
        // is not the new button title.
        assertEquals("Бесконечно", notification(100003).actions[1].title);
        press(100003, 1);
        assertEquals("За ближайшим", notification(100003).actions[1].title);
        press(100003, 1);
        assertEquals("Непрерывно", notification(100003).actions[1].title);
        assertEquals(Arrays.asList("Непрерывно, Включено", "За ближайшим, Включено"), spoken());

        start(plugin::startRouteWatch, RouteWatchService.class, null,
                routeWatchExtras(56.000, 56.005, 56.010, 56.020, 56.030, 56.035));
        press(100001, 1);
        assertEquals("Объявлять каждую", notification(100001).actions[1].title);
        // The same split holds here: the button offers "Объявлять каждую" while the speech names
        // the mode now on.
        assertEquals(Arrays.asList("Объявлять последние две, Включено"), spoken());
        // Announcing only the last two stops: the next stop is shown but not spoken.
        fix(56.002, 5);
        assertEquals("Следующая: Площадь", title(100001));
        assertEquals(1, spoken().size());
    }
}
