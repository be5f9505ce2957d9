/*
 * Drives the device-facing plugin calls against the test activity and checks their effects on the
 * emulated system: clipboard, preferences, window flags and colors, orientation, settings,
 * connectivity, the APK self-update path, lock task mode and analytics. Calls that post work are
 * followed by idle() before their effects are read. The update test takes a download through its
 * completion broadcast twice. The first time the archive belongs to a foreign package; the second
 * time it is this app's own, and only that second run reaches the package installer.
 */
package org.cocos2dx.plugin;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.ellevo.bustime.AdminReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Hashtable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PluginDeviceTest extends PluginTestBase {
    @Test
    public void deviceUtilities() {
        // The clipboard starts empty, and the copied text is read only after idle() has run.
        assertEquals("", plugin.getClipboardText());
        plugin.copyToClipboard("bus 42");
        idle();
        assertEquals("bus 42", plugin.getClipboardText());

        // A key is stored first so that the check proves clearUserDefaults really empties the
        // engine's preference file.
        SharedPreferences defaults = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
        defaults.edit().putString("city", "rostov").commit();
        plugin.clearUserDefaults();
        assertTrue(defaults.getAll().isEmpty());

        // The raw channels are stored in the bustime preferences, while both bars get each channel
        // scaled by 0.8: 200, 100 and 50 become 160, 80 and 40.
        plugin.setStatusRGB(200, 100, 50, false);
        idle();
        SharedPreferences bustime = activity.getSharedPreferences("bustime", Context.MODE_PRIVATE);
        assertEquals(200, bustime.getInt("color_r", 0));
        assertEquals(100, bustime.getInt("color_g", 0));
        assertEquals(50, bustime.getInt("color_b", 0));
        Window window = activity.getWindow();
        assertEquals(Color.rgb(160, 80, 40), window.getStatusBarColor());
        assertEquals(Color.rgb(160, 80, 40), window.getNavigationBarColor());

        // Keep-screen-on is checked as the FLAG_KEEP_SCREEN_ON bit of the window attributes, first
        // set and then cleared again.
        plugin.setKeepScreenOn(true);
        idle();
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        plugin.setKeepScreenOn(false);
        idle();
        assertEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Orientation code 0 maps to sensor portrait and 1 to sensor landscape, and the change can
        // be read back without idle().
        plugin.changeOrientation(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
        plugin.changeOrientation(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        assertEquals("192", plugin.getVersion());
        // getDeviceID returns the secure ANDROID_ID setting, so a known value is written there
        // first.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", plugin.getDeviceID());
        assertFalse(plugin.isTablet());
        // closeApp(false) sends the user home: the next started activity carries the HOME
        // category.
        plugin.closeApp(false);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // The shadow connectivity manager starts with an active network; clearing it makes
        // isNetworkAvailable report false.
        assertTrue(plugin.isNetworkConnected());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(plugin.isNetworkAvailable(activity));
    }

    @Test
    public void apkDownloadWaitsForItsCompletionAndInstallsThisAppsUpdate() throws IOException {
        // downloadAPK enqueues exactly one DownloadManager request whose destination file keeps
        // the last segment of the URL. It also registers a receiver for ACTION_DOWNLOAD_COMPLETE.
        plugin.downloadAPK("http://127.0.0.1:8080/Rostov.apk");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        Cursor enqueued = manager.query(new DownloadManager.Query());
        assertTrue(enqueued.moveToFirst());
        long id = enqueued.getLong(enqueued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = downloads.getRequest(id);
        String path = shadowOf(request).getDestination().getPath();
        assertTrue(path.endsWith("/Rostov.apk"));
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));

        // the download delivers this app's archive (the build's own), signed as the installed app;
        // Robolectric's parser can't read signatures, so the archive's are given to it
        Files.copy(Paths.get("target/aapt/resources.ap_"), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        // The installed package and the archive get the same one-byte signature, so the signatures
        // match and the package name is the only difference under test.
        PackageManager pm = activity.getPackageManager();
        Signature[] key = {new Signature(new byte[]{7})};
        shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).signatures = key;
        PackageInfo archive = pm.getPackageArchiveInfo(path, 0);
        archive.signatures = key;
        archive.packageName = "com.example.other"; // first a foreign one
        shadowOf(pm).setPackageArchiveInfo(path, archive);
        // A completion broadcast for another download id, id + 1, is ignored, and nothing is
        // logged.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        idle();
        assertTrue(ShadowLog.getLogsForTag("bustime").isEmpty());
        // For the enqueued id the archive is checked and rejected for its foreign package name
        // with a bustime log entry, and no installer session is opened.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        assertEquals("package archive does not match the installed package", ShadowLog.getLogsForTag("bustime").get(0).msg);
        assertTrue(pm.getPackageInstaller().getAllSessions().isEmpty());

        // downloaded again (the next id), the archive is this app's own
        archive.packageName = activity.getPackageName();
        plugin.downloadAPK("http://127.0.0.1:8080/Rostov.apk");
        Files.copy(Paths.get("target/aapt/resources.ap_"), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        // The broadcast reuses id + 1, which is now the id of this second request, so this time it
        // matches.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        // the committed session finishes, and the app ends itself to restart as the update
        assertEquals("update app", assertThrows(NullPointerException.class, PluginTestBase::idle).getMessage());
        // The single committed session installs this app's package, and the next activity started
        // is the Jetberry class.
        PackageInstaller.SessionInfo session = pm.getPackageInstaller().getAllSessions().get(0);
        assertEquals(activity.getPackageName(), session.getAppPackageName());
        assertEquals(com.ellevo.bustime.Jetberry.class.getName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // a failed install leaves the app running
        shadowOf(pm.getPackageInstaller()).setSessionFails(session.getSessionId());
        // This idle() must complete without throwing.
        idle();
    }

    @Test
    public void kioskModeLocksTheTaskAsDeviceOwner() throws Exception {
        // DeviceAdminInfo is built from the resolved receiver, so AdminReceiver must be declared
        // as a device admin receiver with its metadata for the component to match.
        ComponentName admin = new ComponentName(activity, AdminReceiver.class);
        ResolveInfo receiver = activity.getPackageManager().queryBroadcastReceivers(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED)
                .setPackage(activity.getPackageName()), PackageManager.GET_META_DATA).get(0);
        assertEquals(admin, new DeviceAdminInfo(activity, receiver).getComponent());
        DevicePolicyManager dpm = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Making the receiver the device owner allows lock task mode: setKioskMode(true) then
        // locks the task and false releases it.
        shadowOf(dpm).setDeviceOwner(admin);
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        plugin.setKioskMode(true);
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, am.getLockTaskModeState());
        plugin.setKioskMode(false);
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, am.getLockTaskModeState());
    }

    @Test
    public void analyticsLogsEventsAndKeepsTheUserId() {
        // The event name and the user id show up in the FirebaseAnalytics instance, and the user
        // id is also kept in the bustime preferences under user_id.
        AnalyticsFlurry analytics = new AnalyticsFlurry(RuntimeEnvironment.getApplication());
        Hashtable<String, String> params = new Hashtable<>();
        params.put("route", "42");
        analytics.logEvent("route_open", params);
        analytics.setUserId("u-7");
        idle();
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
        assertTrue(firebase.getEvents().contains("route_open"));
        assertEquals("u-7", firebase.getUserId());
        assertEquals("u-7", activity.getSharedPreferences("bustime", Context.MODE_PRIVATE).getString("user_id", ""));
    }
}
