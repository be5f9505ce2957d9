/*
 * Connects a cocos2d-x game to Android platform features: dialogs, clipboard, window flags, fused
 * location from either Google Play services or Huawei HMS, a compass built from two sensors, audio
 * recording and playback, text-to-speech and speech recognition, photo picking and resizing,
 * sharing, store links, APK download with self-install, and starting or stopping the app's
 * background services. Most methods take the current activity from Cocos2dxActivity.getContext().
 * Window and dialog work is posted with runOnUiThread, while results for the engine go back
 * through JetberryWrapper callbacks posted with runOnGLThread. Location must begin with startGPS,
 * because startUpdateGPS and endUpdateGPS return at once while no provider client exists.
 * getVoices has to be polled until the engines it starts have reported back.
 */
package org.cocos2dx.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.ellevo.bustime.Autoinformer.AutoinformerService;
import com.ellevo.bustime.DriverSend.DriverSendService;
import com.ellevo.bustime.RouteWatch.RouteWatchService;
import com.ellevo.bustime.StopWatch.StopWatchService;
import com.ellevo.bustime.TransportWatch.TransportWatchService;
import com.mapzen.tangram.MapController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Implements the engine-facing interface and also acts as its own SensorEventListener, so the
 * compass registers this object directly. The constructor publishes each new instance through
 * mAdapter, so getInstance and the static callbacks use the most recently constructed one.
 */
public class Jetberry implements InterfaceJetberry, SensorEventListener {
    /**
     * Created lazily by startRecord and shared by every instance, since it is static. reset()
     * before each use returns it to the idle state, so one recorder can serve many recordings.
     */
    private static MediaRecorder mRecorder = null;
    /**
     * Created lazily by startPlay and shared across instances. It is reset before each file is set
     * as the data source.
     */
    private static MediaPlayer mPlayer = null;
    /**
     * Filled only by startGPS when LocationApi is "Google". While it and the Huawei client are
     * both null, startUpdateGPS and endUpdateGPS do nothing.
     */
    private FusedLocationProviderClient mFusedLocationClientGoogle = null;
    private LocationCallback mLocationCallbackGoogle = null;
    private LocationRequest mLocationRequestGoogle = null;
    /**
     * Huawei counterpart of the Google client, request and callback above. It is filled only when
     * LocationApi is "Huawei".
     */
    private com.huawei.hms.location.FusedLocationProviderClient mFusedLocationClientHuawei = null;
    private com.huawei.hms.location.LocationCallback mLocationCallbackHuawei = null;
    private com.huawei.hms.location.LocationRequest mLocationRequestHuawei = null;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer, mMagnetometer;
    /**
     * Latest raw readings from the accelerometer and the magnetometer. onSensorChanged computes a
     * heading only once both hold values, so the first events from a single sensor produce
     * nothing.
     */
    float[] mGravity, mGeomagnetic;
    /**
     * Set to true by the constructor's UI-thread task when a network is reported, and overwritten
     * by setIsNetworkConnected. isNetworkConnected returns it as stored.
     */
    boolean m_isNetworkConnected = false;

    /**
     * Either "Google" or "Huawei". isLocationServicesAvailable rewrites it on each startGPS call,
     * and startGPS and tryCreateGPScallback branch on the exact string.
     */
    private String LocationApi = "Google";

    /**
     * Requested update interval in milliseconds, passed to setInterval for both providers, so a
     * fix is asked for about every 5 s.
     */
    private static final long UPDATE_INTERVAL = 5000; /* 5 secs */
    private static final int UPDATE_INTERVAL_IN_SECONDS = 5;
    /**
     * Lower bound in milliseconds, passed to setFastestInterval. Updates can arrive this often, at
     * most once per second, when another client asks for faster fixes.
     */
    private static final long FASTEST_INTERVAL = 1000; /* 1 sec */
    private static final int FASTEST_INTERVAL_IN_SECONDS = 1;
    private static final int MILLISECONDS_PER_SECOND = 1000;

    /**
     * Request code sent with the speech recognition intent. The recognizer's result comes back to
     * the activity's onActivityResult under this code.
     */
    private int MY_DATA_CHECK_CODE_RECOGNIZE = 9999;

    /**
     * Target size and crop mode stored by showPhotoView. They are read later by photoDidChoosed,
     * because the chosen photo arrives asynchronously through an activity result.
     */
    int m_photoWidth, m_photoHeight;
    boolean m_isCrop = false;

    /**
     * Request code used by every share intent started with startActivityForResult.
     */
    int SHARE_REQUEST_CODE = 1;

    Intent mBustimeServiceIntent;
    String mRegId = "";
    String m_phone = "";

    /**
     * Static handle set by the constructor. Everything that calls getInstance() gets null until a
     * Jetberry has been constructed.
     */
    static private Jetberry mAdapter = null;


    /**
     * Set by createImageFile to the MediaStore entry the camera writes into. photoDidChoosed opens
     * it to read the EXIF orientation.
     */
    public Uri photoUri;
    private String m_speechLanguage = "ru";

    /**
     * Voices found so far, keyed by TTS engine name. getVoices registers an empty list for each
     * engine before that engine's onInit can fill it.
     */
    Hashtable<String, ArrayList<Hashtable<String, String>>> mVoices = new Hashtable<String, ArrayList<Hashtable<String, String>>>();
    /**
     * One TextToSpeech per installed engine, started by getVoices. While this table is non-empty,
     * a first-phase call to getVoices returns null, so the engines are started only once.
     */
    Hashtable<String, TextToSpeech> mEngines = new Hashtable<String, TextToSpeech>();

    /**
     * Number of engines whose onInit has not yet run. It goes up as getVoices starts engines and
     * down in each onInit, whether initialization succeeded or not.
     */
    int mEnginesCount = 0;
    /**
     * Total voices collected across all engines. It sizes the array that getVoices builds once
     * loading has finished.
     */
    int mVoiceCount = 0;
    /**
     * Becomes true when the last pending engine reports. It switches getVoices from starting
     * engines to returning the result.
     */
    boolean mLoadVoices = false;
    /**
     * Cached result of getVoices. It is built once and then returned unchanged on every later
     * call.
     */
    String[][] mAvailableVoices = null;
    /**
     * Engine used only by speakSample. Each call shuts down the previous instance before creating
     * a new one.
     */
    TextToSpeech mTestSpeech = null;

    /**
     * Returns the static instance, or null if no Jetberry has been constructed yet.
     */
    public static Jetberry getInstance() {
        return mAdapter;
    }


    /**
     * The context argument is used only for the dialog and the map controller. The activity used
     * for the network check comes from Cocos2dxActivity. The network check is posted to the UI
     * thread, so m_isNetworkConnected can still be false when the constructor returns. The
     * constructor ends by stopping any RouteWatchService left running.
     */
    public Jetberry(Context context) {

        final Activity activity = Cocos2dxActivity.getContext();
        // Published before the UI-thread task runs, so anything the task or later callbacks do
        // through getInstance already sees this object.
        mAdapter = this;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // check for connection
                if (isNetworkAvailable(activity)) {
                    connectInternetServices();
                    m_isNetworkConnected = true;
                }

                // Both purchase flags start false. disconnectInternetServices reads
                // m_isBuyingIntentSending when the network drops.
                m_isShowBuyFailedDialog = false;
                m_isBuyingIntentSending = false;
            }
        });
        // Must run before showDialog or hideDialog, which both go through
        // JetberryDialog.sharedInstance().
        JetberryDialog.createInstance(context);
        registerInBackground("blablabla");
        mMapController = MapController.getInstance(context, "");
        stopRouteWatch();


    }


    /**
     * Delegates to isGameHelperConnected, which returns false in this class, so the result is
     * false whatever showLogin is.
     */
    @Override
    public boolean loginInGamecenter(boolean showLogin) {
        return isGameHelperConnected(showLogin);
    }


    Activity kioskContext;
    /**
     * Casts the given context to Activity, so passing a non-activity context throws
     * ClassCastException here.
     */
    public void setContext(Context context){
        kioskContext =(Activity)context;
    }



    //------------------------------------------------------------------------------

    @SuppressLint("NewApi")
    @Override
    public void setKioskMode(boolean value) {
       // The device-admin component is built from a class name looked up at runtime. If that class
       // cannot be loaded, the method returns without changing lock-task or status-bar state.
       Activity activity=Cocos2dxActivity.getContext();

       ComponentName deviceAdmin=null;

       try {
           deviceAdmin = new ComponentName(activity, Class.forName("com.ellevo.bustime.AdminReceiver"));
       } catch (ClassNotFoundException e) {
           e.printStackTrace();
       }
       if(deviceAdmin==null){
           return;
       }

       if(!value){
           // Turning off: lock task is stopped only when this package is allowed to lock, and the
           // status bar is then re-enabled. setStatusBarDisabled requires the app to be device
           // owner and is outside any try block, so its exception reaches the caller.
           DevicePolicyManager mDPM=(DevicePolicyManager)activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
           if(mDPM.isLockTaskPermitted(activity.getPackageName())) {
               activity.stopLockTask();
           }
           mDPM.setStatusBarDisabled(deviceAdmin, false);
       }else{
           // Turning on: the package is first added to the lock-task allow list, which needs
           // device-owner rights, and then lock task starts. Any failure is printed and the
           // activity stays unpinned.
           DevicePolicyManager mDPM=(DevicePolicyManager)activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
           try {
               mDPM.setLockTaskPackages(deviceAdmin, new String[]{activity.getPackageName()});
               activity.startLockTask();
           }catch (Exception e){
               e.printStackTrace();
           }
       }
    }


    @Override
    public void showDialog(String title, String description, String edittext_holder,
                           String edittext, String button1_title, String button2_title, String button3_title, String small_text) {
        JetberryDialog.sharedInstance().showDialog(title, description, edittext_holder, edittext, button1_title, button2_title, button3_title, small_text);
    }

    @Override
    public void hideDialog() {
        JetberryDialog.sharedInstance().hideDialog();
    }


    /**
     * Does nothing. No vibration is produced on this platform.
     */
    @Override
    public void vibrate() {
    }

    @Override
    public void copyToClipboard(final String text) {
        final Activity context = Cocos2dxActivity.getContext();
        context.runOnUiThread(new Runnable() {
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("id copied", text);
                clipboard.setPrimaryClip(clip);
            }
        });
    }

    @Override
    public String getClipboardText() {
        final Context context = Cocos2dxActivity.getContext();
        String result = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if(clip != null && clip.getItemCount() > 0)
            result = clip.getItemAt(0).getText().toString();
        return result;
    }

    @Override
    public void clearUserDefaults() {
        // Clears every key in the prefs file used for cocos2d-x user defaults. apply() writes to
        // disk asynchronously, so the change is in memory right away but may reach storage later.
        SharedPreferences.Editor editor = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    @Override
    public void closeApp(boolean kill) {
        if (kill) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager manager = (ActivityManager) Cocos2dxActivity.getContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.AppTask> tasks = null;
                if (manager != null) {
                    tasks = manager.getAppTasks();
                }
                if (tasks != null && tasks.size() > 0) {
                    tasks.get(0).setExcludeFromRecents(true);
                }
            }
            Cocos2dxActivity.getContext().finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // send the app to the background by opening the home screen
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Cocos2dxActivity.getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setKeepScreenOn(final boolean isOn) {
        final Activity context = Cocos2dxActivity.getContext();
        context.runOnUiThread(new Runnable() {
            public void run() {
                if (isOn) {
                    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    @Override
    public boolean isMultiWindowMode() {
        Activity context = Cocos2dxActivity.getContext();
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.isInMultiWindowMode();
        }
        return false;
    }

    /**
     * Reports true whenever the system names an active network. It does not call isConnected, so a
     * network that is still connecting also counts.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo() != null;
    }

    @Override
    public boolean isGPSPermissionGranted() {
        Activity context = Cocos2dxActivity.getContext();
        return context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isPermissionGrantedGPS() {
        Activity context = Cocos2dxActivity.getContext();
        return context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String getGcmID() {
        return mRegId;
    }

    public void openInMap(float longitude, float latitude, String name) {
        String geoFormat = "geo:%f,%f";
        // A geo URI takes latitude first, so it comes before longitude. Locale.ENGLISH keeps the
        // dot separator: 47.5 becomes "47.500000", never "47,500000" as a Russian locale would give.
        String geoUri = String.format(Locale.ENGLISH, geoFormat, latitude, longitude);
        // No check is made for an app that handles geo URIs. If none is installed,
        // ActivityNotFoundException reaches the caller.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
        Cocos2dxActivity.getContext().startActivity(intent);
    }

    /**
     * Note the parameter order: height comes before width. The uniform scale is the smaller of the
     * two ratios, but never less than 0.5. Example: 2000x1000 into 400x400 gives min(0.2, 0.4) =
     * 0.2, raised to 0.5, so the result is 1000x500, larger than the box.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scale = Math.min(((float) newWidth) / width, ((float) newHeight) / height);
        if(scale < 0.5)
            scale = 0.5f;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scale, scale);

        // An exact size match returns the same Bitmap object, not a copy, so callers must not
        // recycle the input when they keep the result.
        if(width == newWidth && height == newHeight)
            return bm;
        // recreate the new Bitmap
        return Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns the diagonal in inches from the physical pixel size divided by densityDpi. Example:
     * 1080x1920 at 480 dpi gives 2.25 by 4.0 inches, sqrt(5.0625 + 16) ≈ 4.59. densityDpi is the
     * density bucket, not the measured dpi, so the value is an estimate.
     */
    private double getScreenSizeInches() {

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        Activity activity = Cocos2dxActivity.getContext();

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();


        display.getMetrics(dm);
        float x = dm.widthPixels;
        float y = dm.heightPixels;



        // On API 14 and 15 the raw size, which includes system bars, comes from hidden methods
        // called by reflection. If the call fails, the metrics size read above is kept.
        if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && currentapiVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception ignored) {
            }
        }

        // From API 17 the real size is read with getRealSize, through reflection. A failure keeps
        // the earlier value.
        if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point point = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, point);
                x = point.x;
                y = point.y;
            } catch (Exception ignored) {
            }
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        double widthD = x / metrics.densityDpi;
        double heightD = y / metrics.densityDpi;

        return Math.sqrt(Math.pow(widthD, 2) + Math.pow(heightD, 2));
    }

    /**
     * Two URIs are assigned in turn. photoUri ends as the new MediaStore row, and that row is
     * where the camera writes. The returned File is only checked for null by showPhotoView.
     */
    private File createImageFile() throws IOException {
        Activity activity = Cocos2dxActivity.getContext();

        File image;
        image = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "bustime.jpg");


        photoUri = Uri.fromFile(image );


        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION,"From your Camera");
        photoUri = activity.getApplication().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI , values);

        return image;
    }

    void connectInternetServices(){

    }

    /**
     * When the network drops while a purchase intent is being sent, the buy-failed dialog flag is
     * raised for code that reads it later.
     */
    void disconnectInternetServices(){
        if(m_isBuyingIntentSending){
            m_isShowBuyFailedDialog = true;
        }
    }


    /**
     * Created on the first show and kept. Later shows reuse it, and hiding only dismisses it.
     */
    ProgressIndicator m_loadingDialog=null;
    @Override
    public void showLoading(final boolean isShow) {
        final Activity context = Cocos2dxActivity.getContext();
        context.runOnUiThread(new Runnable() {
            public void run() {
                if (isShow) {
                    if(m_loadingDialog == null)
                        m_loadingDialog = new ProgressIndicator(context);
                    m_loadingDialog.show();
                } else {
                    if (m_loadingDialog != null)
                        m_loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public float getSpeed() {
        return 0.0f;
    }

    /**
     * True only until the first permission request, so only the first denial-free call asks
     * without checking the rationale.
     */
    boolean mFirstRequestGPS = true;
    @Override
    public boolean startGPS(){
        try{
            final Activity activity = Cocos2dxActivity.getContext();
            if(activity == null || (activity != null && activity.isFinishing())){
                return false;
            }
            // This call also sets LocationApi, so it must come before the provider branches below.
            if(!isLocationServicesAvailable(activity)) {
                return false;
            }

            if(LocationApi.equals("Google")) {
                mFusedLocationClientGoogle =
                        LocationServices.getFusedLocationProviderClient(activity);



                // Both providers get the same high-accuracy request, with 5000 ms normal and 1000
                // ms fastest intervals.
                mLocationRequestGoogle = LocationRequest.create();
                mLocationRequestGoogle.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                mLocationRequestGoogle.setInterval(UPDATE_INTERVAL);
                mLocationRequestGoogle.setFastestInterval(FASTEST_INTERVAL);

                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().
                        addLocationRequest(mLocationRequestGoogle);


                SettingsClient client = LocationServices.getSettingsClient(activity);

                // Only a successful settings check starts updates here. If location is switched
                // off, no resolution dialog is shown and nothing happens from this path.
                Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
                task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        startUpdateGPS();
                    }
                });
            }else if(LocationApi.equals("Huawei")) {
                mFusedLocationClientHuawei =
                        com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(activity);

                mLocationRequestHuawei = com.huawei.hms.location.LocationRequest.create();
                mLocationRequestHuawei.setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY);
                mLocationRequestHuawei.setInterval(UPDATE_INTERVAL);
                mLocationRequestHuawei.setFastestInterval(FASTEST_INTERVAL);

                com.huawei.hms.location.LocationSettingsRequest.Builder builder = new com.huawei.hms.location.LocationSettingsRequest.Builder().
                        addLocationRequest(mLocationRequestHuawei);


                com.huawei.hms.location.SettingsClient client = com.huawei.hms.location.LocationServices.getSettingsClient(activity);

                client.checkLocationSettings(builder.build()).addOnSuccessListener(activity,
                        new com.huawei.hmf.tasks.OnSuccessListener<com.huawei.hms.location.LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(com.huawei.hms.location.LocationSettingsResponse locationSettingsResponse) {
                        startUpdateGPS();
                    }
                });
            }
            // The callback must exist before any requestLocationUpdates call, including the one
            // the settings listener can make later.
            tryCreateGPScallback();

            if (activity.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                    activity.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                // The first denied call requests fine location, plus background location on API 29
                // and later, with request code 123, then returns false.
                if (mFirstRequestGPS){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 123);
                    }else{
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                    }
                    mFirstRequestGPS = false;
                    return false;
                }

                // On later calls the request is repeated only when Android says a rationale should
                // be shown. Otherwise control falls through to startUpdateGPS, which checks the
                // permission again and requests nothing without it.
                if (ActivityCompat
                        .shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 123);
                    }else{
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                    }
                    return false;
                }

            }
            startUpdateGPS();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean startRecord(String fileName) {
        // The file is written into the cocos2d-x writable directory. The setters run in the order
        // MediaRecorder requires: source, output format, encoder, output file, then prepare.
        String outFile = Cocos2dxHelper.getCocos2dxWritablePath() +"/" + fileName;
        if(mRecorder == null)
            mRecorder = new MediaRecorder();
        mRecorder.reset();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(outFile);


        try {
            mRecorder.prepare();
        } catch (IOException e) {
            Log.e("Bustime", "prepare() failed");

            return false;
        }

        // start() can still throw IllegalStateException, for example without microphone
        // permission, and only IOException from prepare is turned into false.
        mRecorder.start();
        return true;
    }

    @Override
    public boolean stopRecord() {
        // stop() throws RuntimeException when no valid audio was captured, for example when called
        // right after start. That case returns false, and the output file is then not usable.
        try {
            mRecorder.stop();
        } catch(RuntimeException stopException) {
            return false;
        }
        return true;
    }
    @Override
    public boolean startPlay(String fileName) {
        // Reads the file from the same writable directory startRecord uses, so a recorded file
        // name can be replayed directly.
        String outFile = Cocos2dxHelper.getCocos2dxWritablePath() +"/" + fileName;

        try {
            if(mPlayer == null)
                mPlayer = new MediaPlayer();
            mPlayer.reset();
            mPlayer.setVolume(10.0f, 10.0f);
            mPlayer.setDataSource(outFile);

            // prepare() is synchronous, so this call blocks until the file is parsed. Playback
            // then starts at once.
            mPlayer.prepare();
            mPlayer.start();

        } catch (IOException e) {
            Log.e("Bustime!", "prepare() failed");
            return false;
        }
        return true;
    }
    @Override
    public void stopPlay() {
    }

//------------------------------------------------------------------------------
    
    @Override
    public byte[] getFileData(String filename) {
        Bitmap bitmap = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
         opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

        try {
            InputStream is = Cocos2dxActivity.getContext().getAssets().open(filename.replaceAll("assets/", ""));
            bitmap = BitmapFactory.decodeStream(is, null, opt);
            is.close();

        } catch (Exception e) {
            Log.e("PlatformWrapper", e.getLocalizedMessage());
            bitmap = null;
        }
        if (bitmap == null) {
            Log.e("PlatformWrapper", "cant find bitmap in asset");
            Log.e("PlatformWrapper", "finding in : " + filename);
            try {
                File imgFile = new  File(filename);
                InputStream is =  new FileInputStream(imgFile);
                bitmap = BitmapFactory.decodeStream(is, null, opt);
                is.close();
            }catch (Exception e){
                Log.e("PlatformWrapper", e.getLocalizedMessage());
                bitmap = null;
            }
        }

        byte[] imageInByte = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            imageInByte = baos.toByteArray();
        }
        catch (Exception e){
            Log.e("PlatformWrapper", e.getLocalizedMessage());
        }

        return imageInByte;
    }

    @Override
    public void changeOrientation(int mode) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        final Activity context = Cocos2dxActivity.getContext();
        if(mode == 0){
            if(currentapiVersion < Build.VERSION_CODES.GINGERBREAD){
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            else
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        else{
            if(currentapiVersion < Build.VERSION_CODES.GINGERBREAD){
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            else
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }
    
    @Override
    public String getDeviceID(){
        Activity context = Cocos2dxActivity.getContext();
        return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
    }
    
    /**
     * Does nothing.
     */
    @Override 
	public void showInternetErrorAlert() {
    }

    @Override
    public boolean isTablet(){
        return getScreenSizeInches() > 7.0;
    }

    @Override
    public boolean isAllowTablet(){
        return getScreenSizeInches() > 4.5;
    }

    /**
     * Every branch is empty, so the result is false for any socialType. A null socialType throws
     * NullPointerException.
     */
    @Override
    public boolean isLoginInSocial(String socialType) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }
        return false;
    }

    /**
     * The social methods from here on only compare socialType against "fb", "vk" and "tw"
     * case-insensitively and do nothing in any branch.
     */
    @Override
    public void initSocial(String socialType, String appID, String permissions) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }
    }

    @Override
    public void getUserFriendsInSocial(String socialType) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }
    }

    @Override
    public void getUserAppFriendsInSocial(String socialType) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){

        }
    }

    @Override
    public void getUserInfoInSocial(String socialType) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }
    }

    @Override
    public void joinGroupInSocial(String socialType, String groupID) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }
    }

    @Override
    public void deleteAppRequestsInSocial(String socialType) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }
    }

    @Override
    public void logoutInSocial(String socialType) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){

        }
    }

    @Override
    public void loginInSocial(String socialType, String appID, String permissions) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }

    }



    @Override
    public void inviteInSocial(String socialType, String text, String friendID) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }
    }

    @Override
    public void shareInSocial(String socialType, String text, String url, String imagePath) {
        if(socialType.equalsIgnoreCase("fb")){
        }
        else if(socialType.equalsIgnoreCase("vk")){
        }
        else if(socialType.equalsIgnoreCase("tw")){
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void downloadAPK(String url) {
        final Activity activity = Cocos2dxActivity.getContext();

        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/";
        String fileName = "Rostov.apk";
        final Uri uri = Uri.parse("file://" + path+fileName);

        Log.d("Jetberry", "url"+url);
        Log.d("Jetberry", "destination"+path+fileName);
        File file = new File(path+fileName);

        // remove a previously downloaded file
        if (file.exists()) {
            file.delete();
        }


        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDescription("Загрузка новой версии");
        request.setTitle("Ростов-на-Дону");

        request.setDestinationUri(uri);

        // get download service and enqueue file
        DownloadManager manager = (DownloadManager)activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once with the id. The transfer runs in the system download service,
        // even if this activity pauses.
        final long downloadId = manager.enqueue(request);



        // set BroadcastReceiver to install app when .apk is downloaded
        BroadcastReceiver onComplete = new BroadcastReceiver() {
            // ACTION_DOWNLOAD_COMPLETE is broadcast for every download on the device, so only this
            // id is acted on. The receiver unregisters itself before installing, so it handles at
            // most one completion.
            public void onReceive(Context ctxt, Intent intent) {
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completedId != downloadId) {
                    return;
                }
                activity.unregisterReceiver(this);
                installPackage(activity, activity.getPackageName(), uri.getPath());
            }
        };
        activity.registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Requires API 21. The archive's signatures must match the installed package. The file is
     * streamed into a full-install session in 64 KiB chunks, flushed with fsync, and committed.
     * true means the commit was sent, not that installation finished. The outcome arrives later
     * through the session callback.
     */
    public boolean installPackage(Context context, String packageName,
                                  String path) {
        PackageManager pm = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!hasMatchingSignatures(pm, packageName, path)) {
                Log.e("bustime", "package archive does not match the installed package");
                return false;
            }
            PackageInstaller pi = pm.getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(packageName);
            PackageInstaller.Session session = null;

            try {
                int sessionId = pi.createSession(params);

                session = pi.openSession(sessionId);
                // The callback is registered without a Handler, so it runs on the looper of the
                // thread that registers it. Here that is the main thread, because the download
                // receiver runs there.
                pi.registerSessionCallback(new PackageInstaller.SessionCallback() {
                    public void onCreated(int sessionId) {
                        Log.e("bustime", "onCreated...");
                    }

                    public void onActiveChanged(int sessionId, boolean active) {
                        Log.e("bustime", "onActiveChanged...");
                    }

                    public void onProgressChanged(int sessionId, float progress) {
                        Log.e("bustime", "onProgressChanged..." + sessionId + "     " + progress);
                    }

                    public void onBadgingChanged(int sessionId) {
                        Log.e("bustime", "onBadgingChanged...");
                    }

                    public void onFinished(int sessionId, boolean success) {
                        Log.e("bustime", "onFinished...");
                        // deliberately crashes the process once the install session succeeds
                        if (success)
                            throw new NullPointerException("update app");
                    }
                });
                // Offset 0 and length -1 mean the size is not declared in advance. The stream is
                // written until the input file ends.
                OutputStream packageInStream = session
                        .openWrite(packageName, 0, -1);
                InputStream is = new FileInputStream(new File(path));
                byte[] buffer = new byte[65536];
                int c;

                while ((c = is.read(buffer)) != -1) {
                    packageInStream.write(buffer, 0, c);
                }

                // fsync makes sure the written bytes are stored before the session is committed.
                session.fsync(packageInStream);
                is.close();
                packageInStream.close();
                System.out.println("installing...");

                try {
                    Activity activity = Cocos2dxActivity.getContext();

                    // If this class name cannot be loaded, the exception is caught below, the
                    // session is never committed, and the method returns false.
                    Class<?> activityClass = Class.forName("com.ellevo.bustime.Jetberry");

                    Intent intent = new Intent(activity, activityClass);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Passing the session id as the request code keeps the PendingIntent of each
                    // session distinct. Flags 0 creates or reuses one without update or
                    // immutability flags.
                    PendingIntent pendingIntent = PendingIntent.getActivity(activity, sessionId, intent, 0);

                    session.commit(pendingIntent.getIntentSender());
                    session.close();
                    System.out.println("install request sent");
                    return true;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            System.err.println("old sdk");
        }

        return false;
    }

    @SuppressWarnings("deprecation")
    private static boolean hasMatchingSignatures(PackageManager pm, String packageName, String path) {
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || !packageName.equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public void setStatusRGB(int r,int g,int b,boolean dark){

        // The undarkened color is stored in the "bustime" prefs with commit(), which writes
        // synchronously, before the bar color is applied.
        SharedPreferences pref = Cocos2dxActivity.getContext().getSharedPreferences("bustime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("color_r", r);
        editor.putInt("color_g", g);
        editor.putInt("color_b", b);
        editor.commit();
        // The bars use 80 % of each channel, truncated. Example: (200, 100, 50) becomes (160, 80,
        // 40).
        final int barRed = (int)(r*0.8);
        final int barGreen = (int)(g*0.8);
        final int barBlue = (int)(b*0.8);
        Cocos2dxActivity.getContext().runOnUiThread(new Runnable() {
            public void run() {
                setBarColor(barRed, barGreen, barBlue);
            }
        });
    }


    @SuppressLint("NewApi")
    void setBarColor(int red, int green, int blue){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            return;
        }
        int color = Color.rgb(red, green, blue);
        Window window = Cocos2dxActivity.getContext().getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
        // setSystemUiVisibility replaces the whole flag set, so SYSTEM_UI_FLAG_VISIBLE (0) also
        // clears any other system-UI flags on the decor view.
        if(color == Color.WHITE)
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        else
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public String getVersion() {
        String version = "";
        try {
            PackageInfo pInfo = Cocos2dxActivity.getContext().getPackageManager().getPackageInfo(Cocos2dxActivity.getContext().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;

    }
    
    @Override
	public boolean isInstalledApp(String packageName) {
        try {
            PackageManager pm = Cocos2dxActivity.getContext().getPackageManager();
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        }
        catch(PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
	}
    
    @Override
	public void openApp(String packageName) {
    	Context context = Cocos2dxActivity.getContext();
		
    	PackageManager pm = context.getPackageManager(); 
    	Intent appStartIntent = pm.getLaunchIntentForPackage(packageName); 
		if (null != appStartIntent) {
			context.startActivity(appStartIntent);
		}
		else{
			showMarketForGameID(packageName);
		}
	}

	@Override
	public void showMarketForGameID(String packageName) {
        Activity activity = Cocos2dxActivity.getContext();
        if(isInstalledApp("com.android.vending")){
            try {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", packageName)));
                activity.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException anfe) {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://play.google.com/store/apps/details?id=%s", packageName)));
                activity.startActivity(intent);
            }


        }
        else if(isInstalledApp("com.amazon.venezia")){
            try {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("amzn://apps/android?p=%s", packageName)));
                activity.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException anfe) {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://www.amazon.com/gp/mas/dl/android?p=%s", packageName)));
                activity.startActivity(intent);
            }


        }
        else if(isInstalledApp("com.sec.android.app.samsungapps")){
            try {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("samsungapps://ProductDetail/%s", packageName)));
                activity.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException anfe) {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://apps.samsung.com/mars/appquery/appDetail.as?appId=%s", packageName)));
                activity.startActivity(intent);
            }
        }
        else{
            try {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%s", packageName)));
                activity.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException anfe) {
                Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://play.google.com/store/apps/details?id=%s", packageName)));
                activity.startActivity(intent);
            }
        }
	}


    /**
     * Builds a post of the title, a store link to this app and an image. The target decides
     * whether the prepared intent is used directly or share() builds per-app intents.
     */
    public void sendSystemPost(String target, String title, String imagePath) {     
    	Activity activity = Cocos2dxActivity.getContext();
    	String package_name = activity.getPackageName();
    	String url_text = "";
        // Same store order as showMarketForGameID, but always a web URL for this app's own
        // package, so the link opens without the store app.
        if(isInstalledApp("com.android.vending")){
            url_text = String.format("http://play.google.com/store/apps/details?id=%s", package_name);
        }
        else if(isInstalledApp("com.amazon.venezia")){
            url_text = String.format("http://www.amazon.com/gp/mas/dl/android?p=%s", package_name);
        }
        else if(isInstalledApp("com.sec.android.app.samsungapps")){
            url_text = String.format("http://apps.samsung.com/mars/appquery/appDetail.as?appId=%s", package_name);
        }
        else{
            url_text = String.format("http://play.google.com/store/apps/details?id=%s", package_name);
        }
        
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);  
    	shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", title, url_text));
    	
    	Uri imageUri;
    	boolean foundInAsset = false;
    	
		// The image is looked up first as an asset name and copied to external storage under the
		// same name. Otherwise imagePath is taken as a file path and copied to jb.png.
		try {

            InputStream ims = activity.getAssets().open(imagePath);

            // The asset keeps its relative name under the external storage root. A name with
            // folders that don't exist there makes FileOutputStream throw IOException, which sends
            // the path to the file branch below.
            File dst = new File(Environment.getExternalStorageDirectory(), imagePath);
			OutputStream out = new FileOutputStream(dst);
			copyFile(ims, out);
			ims.close();
			out.close();
			
	    	foundInAsset = true;
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		if(foundInAsset)
			imageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory()+"/"+imagePath);
		else{
		
	    	File f = new File(imagePath);
	    	File newfile = new File(Environment.getExternalStorageDirectory(), "jb.png");
	    	
	    	try {
	    	    // The URI of jb.png is built whether or not this copy succeeds.
	    	    copyFile(f,newfile);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	
	    	imageUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory()+"/jb.png");
		}
		shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
		
	  	// "ig" and any other target start the prepared intent directly. "fb", "tw" and "vk" go
	  	// through share(), which builds its own intents.
	  	if(target.equalsIgnoreCase("ig")){
	  		shareIntent.setType("image/jpeg");
            shareIntent.setPackage("com.instagram.android");
            

	        // The chooser is skipped because the package is fixed on the line above. Without that
	        // app installed, ActivityNotFoundException reaches the caller.
	        activity.startActivityForResult(shareIntent, SHARE_REQUEST_CODE);
	  	}
    	else if(target.equalsIgnoreCase("fb")){

	  		// The "fb" target gets only the link, without the title. The other two get title and
	  		// link.
	  		share("facebook", imageUri, url_text);
	  	}
    	else if(target.equalsIgnoreCase("tw")){
	  		share("twitter", imageUri, String.format("%s %s", title, url_text));
	  	}
    	else if(target.equalsIgnoreCase("vk")){
	  		share("vkontakte", imageUri, String.format("%s %s", title, url_text));
	  	}   
    	else {
    		// Plain text type, so targets that accept images only may not appear in the chooser,
    		// even though EXTRA_STREAM is set.
    		shareIntent.setType("text/plain");
    		activity.startActivityForResult(shareIntent, SHARE_REQUEST_CODE);
    	}
    }
    

    /**
     * Starts the system recognizer for free-form speech with up to 10 candidates. The activity
     * receives them under MY_DATA_CHECK_CODE_RECOGNIZE and onRecognize uses the first one. Any
     * failure, such as no recognizer being installed, is swallowed, so the engine gets no
     * callback.
     */
    public void recognize(String promptText)
    {
        try
        {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            // The calling package is this class's Java package name, not the application id.
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getClass().getPackage().getName());


            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, promptText);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 10);

            // Give some time to speak
            // Times are in milliseconds: 2 s of silence ends input, and at least 3 s is listened
            // for. Recognizers are free to ignore these extras.
            int silenceLength = 2000;
            int minListeningLength = 3000;

            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, silenceLength);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, silenceLength);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, minListeningLength);

            Cocos2dxActivity.getContext().startActivityForResult(intent, MY_DATA_CHECK_CODE_RECOGNIZE);
        }
        catch (Exception e) {

        }
    }

    /**
     * pname is compared against lower-cased package and activity names, so it must be lower case
     * to match. The first matching intent becomes the chooser's main entry and the rest are added
     * as initial intents. With no match, remove(0) throws IndexOutOfBoundsException, which is
     * logged and nothing is shown.
     */
    public void share(String pname, Uri imageUri, String text) {
        try {
            Context context = Cocos2dxActivity.getContext();
            
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
		   	Intent share = new Intent(Intent.ACTION_SEND);
		   	share.setType("image/jpeg");

		   	// Lists every activity that can receive an image/jpeg ACTION_SEND. That list is then
		   	// narrowed by name.
		   	List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
		   	if (!resInfo.isEmpty()){
		   	    for (ResolveInfo resolveInfo : resInfo) {
		   	        Intent targetedShare = new Intent(Intent.ACTION_SEND);
		   	        targetedShare.setType("image/jpeg");
		   	        if (resolveInfo.activityInfo.packageName.toLowerCase().contains(pname) ||
		   	        		resolveInfo.activityInfo.name.toLowerCase().contains(pname)) {
                        targetedShare.putExtra(Intent.EXTRA_SUBJECT, "Jetberry");
                        targetedShare.putExtra(Intent.EXTRA_TEXT, text);
                        targetedShare.putExtra(Intent.EXTRA_STREAM, imageUri);
		   	            targetedShare.setPackage(resolveInfo.activityInfo.packageName);
		   	            targetedShareIntents.add(targetedShare);
		   	        }
		   	    }
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
		   	    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
		   	    context.startActivity(chooserIntent);
		   	}
        } catch (Exception e) {
            Log.v("VM", "Exception while sending image on"+pname+" "+ e.getMessage());
        }
            
    }         
    
	/**
	 * Copies in 1 KiB chunks until read returns -1. Neither stream is closed here; the caller owns
	 * both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while((read = in.read(buffer)) != -1){
		  out.write(buffer, 0, read);
		}
	}

	/**
	 * Opens both files, copies in 1 KiB chunks until read returns 0 or less, and closes both
	 * streams after the loop.
	 */
	public void copyFile(File src, File des) throws IOException {
		InputStream in = new FileInputStream(src);
	    OutputStream out = new FileOutputStream(des);
	    byte[] buf = new byte[1024];
	    int len;
	    while ((len = in.read(buf)) > 0) {
	        out.write(buf, 0, len);
	    }
	    in.close();
	    out.close();
	}

    @Override
	public boolean sendSMS(final String phone, String body) {
		Context context = Cocos2dxActivity.getContext();
		// Build the intent
		Uri smsUri = Uri.parse("smsto:"+phone);
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
		smsIntent.putExtra("sms_body", body);

		// Verify it resolves and start the activity
		if (smsIntent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(smsIntent);
			return true;
		}
		return false;
	}

    @Override
    public void sendSystemSharing(String message) {
		String url_text = String.format("http://play.google.com/store/apps/details?id=%s",
                Cocos2dxActivity.getContext().getPackageName());

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ellevo.bustime/share.png"));

		shareIntent.setType("image/*");

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


		shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", message, url_text));

        Cocos2dxActivity.getContext().startActivityForResult(shareIntent, SHARE_REQUEST_CODE);
	}



    /**
     * With cropped true, the larger scale is used so the image covers the box. Otherwise the
     * smaller scale is used so it fits. The crop from 0,0 takes at most what the scaled image
     * holds. Example: 3000x4000 to 600x600 cropped gives scaleW 0.2, so the image becomes
     * 600x800 before the crop; not cropped, it becomes 450x600.
     */
    Bitmap cropAndResizePhoto(Bitmap image, int req_width, int req_height, boolean cropped){
        int w = image.getWidth();
        int h = image.getHeight();

        float scale;
        float scaleH = (float)req_height/h;
        float scaleW = (float)req_width/w;

        scale = scaleW;
        if(cropped){
            if(scaleW > scaleH)
                scale = scaleW;
            else
                scale = scaleH;
        }
        else{
            if(scaleW > scaleH){
                scale = scaleH;
            }
        }

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // filter false keeps scaling to nearest-neighbour sampling.
        Bitmap resizedImage = Bitmap.createBitmap(
                image, 0, 0, w, h, matrix, false);
        image.recycle();

        //crop
        Bitmap croppedImage = Bitmap.createBitmap(resizedImage, 0, 0,
                Math.min(req_width, resizedImage.getWidth()), Math.min(req_height, resizedImage.getHeight()));
        resizedImage.recycle();

        return croppedImage;
    }

    /**
     * A null bitmap means nothing was chosen, and null goes to the engine. Otherwise the image is
     * rotated to its EXIF orientation read from photoUri, cropped and resized to the size stored
     * by showPhotoView, and sent as JPEG bytes at quality 100. A failed rotation is printed and
     * the unrotated image is used.
     */
    public void photoDidChoosed(Bitmap bitmap){
        if(bitmap == null){ // not selected
            JetberryWrapper.onPhotoDidChoosed(getInstance(), null);
            return;
        }
        final Context context = Cocos2dxActivity.getContext();
        try {
            bitmap = rotateImageIfRequired(context, bitmap, photoUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap = cropAndResizePhoto(bitmap, m_photoWidth, m_photoHeight, m_isCrop);

        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] jpegBytes = bos.toByteArray();
            JetberryWrapper.onPhotoDidChoosed(getInstance(), jpegBytes);
        }
        catch(Exception e){
            e.printStackTrace();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] jpegBytes = bos.toByteArray();
            JetberryWrapper.onPhotoDidChoosed(getInstance(), jpegBytes);
        }
    }

    /**
     * filter true gives bilinear sampling. The input is recycled, so only the returned bitmap
     * stays valid.
     */
    private static Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();
        return rotatedImg;
    }

    /**
     * From API 24 the EXIF data is read from a stream, which works for content URIs. Below that
     * only the URI's path is used, which works for file-backed URIs. Only the three plain
     * rotations are applied; mirrored orientations return the image unchanged.
     */
    private static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException {

        InputStream input = context.getContentResolver().openInputStream(selectedImage);
        ExifInterface ei;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
            ei = new ExifInterface(input);
        else
            ei = new ExifInterface(selectedImage.getPath());
        input.close();

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);

            default:
                return img;
        }
    }

    @Override
    public void showPhotoView(final int x, final int y, int photoWidth, int photoHeight, boolean isCrop) {
        m_photoWidth = photoWidth;
        m_photoHeight = photoHeight;
        m_isCrop = isCrop;

        final Activity context = Cocos2dxActivity.getContext();
        final CharSequence[] items = {
                "Галерея",
                "Камера"
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Выбрать фото");

        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Compares references, not contents. It matches because items holds these same
                // literals, and Java interns identical string literals.
                if (items[item] == "Камера") {
                    // Without storage write permission, permission is requested with code 234 and
                    // the dialog closes without starting the camera, so the user must choose the
                    // camera again after granting.
                    if (context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) != PackageManager.PERMISSION_GRANTED){
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 234);
                        dialog.dismiss();
                        return;
                    }
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            ex.printStackTrace();

                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
                            StrictMode.setVmPolicy(vmPolicyBuilder.build());

                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);


                            context.startActivityForResult(intent, 11);
                        }
                    }

                    dialog.dismiss();
                } else if (items[item] == "Галерея") {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    context.startActivityForResult(Intent.createChooser(intent,	"Отмена"), 22);

                    dialog.dismiss();

                }

            }

        });

        context.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                builder.create().show();
            }
        });


    }

	/**
	 * On API 26 and later getRunningServices lists only the caller's own services. That is enough
	 * here, because every class checked is one of the app's own services.
	 */
	private boolean isServiceRunning(Class<?> serviceClass) {
		Activity context = Cocos2dxActivity.getContext();

	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (serviceClass.getName().equals(service.service.getClassName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
    /**
     * Does nothing.
     */
    public void phoneCall(){
   	 
		 }

    @Override
    public void postToMail(String address, String subject, String message, String imagePath) {
        Activity context = Cocos2dxActivity.getContext();

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        List<ResolveInfo> resInfoList = context.getPackageManager()
                .queryIntentActivities(sendIntent, 0);
        ResolveInfo best = null;
        // prefer a Gmail client if one is installed
        for (ResolveInfo resolveInfo : resInfoList) {
            if((resolveInfo.activityInfo.packageName.endsWith(".gm") ||
                    (resolveInfo.activityInfo.name.toLowerCase().contains("gmail")))){
                best = resolveInfo;
            }
        }

        if(best != null)
            sendIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});

        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sendIntent);
    }

    /**
     * With TalkBack on, text goes out as an accessibility announcement instead of through
     * TextToSpeech. queueMode QUEUE_FLUSH interrupts current feedback first.
     */
    @Override
	public void speak(String text, int queueMode, boolean lowSpeed) {

        if(isTalkBack()) {
            AccessibilityEvent event = AccessibilityEvent
                    .obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setContentDescription(text);
            AccessibilityManager accessibilityManager = (AccessibilityManager) Cocos2dxActivity
                    .getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (queueMode == TextToSpeech.QUEUE_FLUSH) {
                accessibilityManager.interrupt();
            }
            accessibilityManager.sendAccessibilityEvent(event);
        }else {
            // m_textToSpeech is set only by createSpeech. When it is null, this text is not spoken
            // and only the TTS data check is started; later calls speak once the engine exists.
            if (m_textToSpeech == null) {
                initSpeech(m_speechLanguage);
            } else {
                try {
                    if (queueMode == TextToSpeech.QUEUE_FLUSH) {
                        m_textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        m_textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
                    }
                } catch (Exception e) {
                    // After a failure the engine reference is dropped and setup starts again. The
                    // current text is lost.
                    m_textToSpeech = null;
                    initSpeech(m_speechLanguage);
                }
            }
        }
    }
    @Override
    public boolean isRecognize()
    {
        // True when at least one activity handles the speech recognition intent.
        return Cocos2dxActivity.getContext().getPackageManager().queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size() != 0;

    }
    /**
     * Called with the recognizer's candidates, best first. The first one, or "" for an empty list,
     * is passed to the engine on the GL thread, and the GL surface then takes focus back from the
     * recognizer's screen.
     */
    public void onRecognize(final ArrayList<String> words){

        Activity context = Cocos2dxActivity.getContext();

        if (context == null || context.isFinishing())
            return;

        ((Cocos2dxActivity)context).runOnGLThread(new Runnable() {
            public void run() {
                if(words.size() > 0) {
                    JetberryWrapper.onRecognize(Jetberry.getInstance(), words.get(0));
                }
                else
                    JetberryWrapper.onRecognize(Jetberry.getInstance(), "");
                ((Cocos2dxActivity)Cocos2dxActivity.getContext()).getSurface().requestFocus();
            }
        });
    }

    @Override
    public boolean isTalkBack() {
        AccessibilityManager am = (AccessibilityManager)Cocos2dxActivity.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am.isTouchExplorationEnabled();
    }
    @Override
    public void startBustimeService(final String url){

    }
    @Override
    public void stopBustimeService(){

    }

    @Override
    public void speakSample(String voiceID, final String text, final float rate) {
        String engine_id = "";
        String voice_id = "";
        // the voice id has the form "<engine>%%<voice>"
        if(voiceID.contains("%%")) {
            String[] split =  voiceID.split("%%");
            engine_id = split[0];
            voice_id = split[1];
        }

        final String engineName = engine_id;
        final String voiceName = voice_id;
        final Activity context = Cocos2dxActivity.getContext();
        context.runOnUiThread(new Runnable() {
            public void run() {
                if(mTestSpeech!=null){
                    mTestSpeech.shutdown();
                }
                mTestSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if(!voiceName.equalsIgnoreCase("")) {
                                    for (Voice voice : mTestSpeech.getVoices()) {
                                        if (voice.getName().equalsIgnoreCase(voiceName)) {
                                            mTestSpeech.setVoice(voice);
                                            break;
                                        }
                                    }
                                }
                                mTestSpeech.setSpeechRate(rate);

                            }
                            mTestSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                }, engineName.equalsIgnoreCase("") ? null : engineName);

            }
        });
    }


    /**
     * The first call starts one TextToSpeech per installed engine and returns null, as do calls
     * while those engines are still starting. Each engine is shut down once its voices are read.
     * Once every onInit has decremented mEnginesCount to zero, a later call builds the array once
     * and returns that same cached array every time after.
     */
    @Override
    public String[][] getVoices() {
        // the first call starts loading the voices of every engine; later calls return the result
        if(!mLoadVoices){
        // Engines were started but not all of them have reported, so there is nothing to return
        // yet.
        if(!mEngines.isEmpty())
            return null;
        Context context = Cocos2dxActivity.getContext();
        List<ResolveInfo> ttsServices = context.getPackageManager().queryIntentServices(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; i < ttsServices.size(); i++) {
            // The service's process name serves both as the map key and as the engine package
            // given to TextToSpeech.
            final String engineName = ttsServices.get(i).serviceInfo.applicationInfo.processName;
            final String system_language = Locale.getDefault().getLanguage();
            TextToSpeech engine = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        TextToSpeech tts = mEngines.get(engineName);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            for (Voice voice : tts.getVoices()) {
                                // A voice is kept only when it is installed locally, its language
                                // contains the system language and its name does not contain
                                // "network".
                                if (voice.getFeatures().contains("notInstalled") == false && voice.getLocale().getLanguage().contains(system_language) && !voice.getName().contains("network")) {
                                    Hashtable<String, String> voiceInfo = new Hashtable<String, String>();
                                    String name = voice.getName();

                                    voiceInfo.put("id", engineName + "%%" + name);
                                    // Names are split on '#'. Example:
                                    // "ru-ru-x-abc#female_1-local" gives language "ru-ru-x-abc"
                                    // and display name "Женский 1" once "-local" is removed and
                                    // the gender prefix replaced. "female_" is tested first
                                    // because it contains "male_". A name without '#' serves as
                                    // both language and display name.
                                    String[] names = name.split("#");
                                    if (names.length > 1) {
                                        String ruName = names[1].replace("-local", "");
                                        if (ruName.contains("female_"))
                                            ruName = ruName.replace("female_", "Женский ");
                                        else if (ruName.contains("male_"))
                                            ruName = ruName.replace("male_", "Мужской ");

                                        voiceInfo.put("name", ruName);
                                    } else {
                                        voiceInfo.put("name", names[0]);
                                    }
                                    voiceInfo.put("language", names[0]);
                                    mVoices.get(engineName).add(voiceInfo);
                                    mVoiceCount++;
                                }
                            }
                        }
                        // Each engine is shut down once its voices are read, so only the collected
                        // tables remain.
                        tts.shutdown();
                    }
                    // The count also drops on failed initialization, so a broken engine does not
                    // keep getVoices from ever finishing.
                    mEnginesCount--;
                    if(mEnginesCount == 0)
                        mLoadVoices = true;
                }
            }, engineName);
            this.mEngines.put(engineName, engine);
            mVoices.put(engineName, new ArrayList<Hashtable<String, String>>());
            mEnginesCount++;
            }
        }else{
            if(mAvailableVoices != null)
                return mAvailableVoices;

            // One row of {id, language, name} per collected voice. The engine order follows
            // Hashtable key iteration, which is not defined.
            mAvailableVoices = new String[mVoiceCount][];
            int i = 0;
            for (String engine_key : mVoices.keySet()) {
                for (Hashtable<String, String> voice : mVoices.get(engine_key)) {
                    mAvailableVoices[i] = new String[3];
                    mAvailableVoices[i][0] = voice.get("id");
                    mAvailableVoices[i][1] = voice.get("language");
                    mAvailableVoices[i][2] = voice.get("name");
                    i++;
                }
            }
            return mAvailableVoices;
        }
        // Reached only on the first phase, right after the engines have been started.
        return null;
    }

    public void showAlert(String title, String text, Context context) {
    }
    /**
     * Both branches do the same thing. The language is stored and applied to an existing engine,
     * and the TTS data check is started with code 999, but only when a speech recognition activity
     * is installed. The engine itself is created elsewhere, through createSpeech.
     */
    public void initSpeech(String language) {
        final Activity context = Cocos2dxActivity.getContext();
        if(context == null)
            return;

        if (isTalkBack()) {
            m_speechLanguage = language;
            if (m_textToSpeech != null)
                updateLanguage();
            PackageManager packageManager = context.getPackageManager();
            Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            List<ResolveInfo> list = packageManager.queryIntentActivities(recognizerIntent, 0);
            if (list.size() != 0) {

                Intent checkTTSIntent = new Intent();

                try {

                    checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                    context.startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
                } catch (ActivityNotFoundException e) {

                }
            }
        }else{
            m_speechLanguage = language;
            if (m_textToSpeech != null)
                updateLanguage();
            PackageManager packageManager = context.getPackageManager();
            Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            List<ResolveInfo> list = packageManager.queryIntentActivities(recognizerIntent, 0);
            if (list.size() != 0) {

                Intent checkTTSIntent = new Intent();

                try {

                    checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                    context.startActivityForResult(checkTTSIntent, MY_DATA_CHECK_CODE);
                } catch (ActivityNotFoundException e) {

                }
            }
        }
    }
    private int MY_DATA_CHECK_CODE = 999;
    private TextToSpeech m_textToSpeech = null;


    /**
     * Under TalkBack no engine is created, because speak then uses accessibility announcements.
     * Otherwise the engine is created once, and its language is applied when initialization
     * reports success.
     */
    public void createSpeech() {
        if (isTalkBack()) {
            return;
        }

        try {
            if (m_textToSpeech == null) {
                m_textToSpeech = new TextToSpeech(Cocos2dxActivity.getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // status can be either TextToSpeech.SUCCESS or TextToSpeech.ERROR
                        if (status == TextToSpeech.SUCCESS) {
                            updateLanguage();
                        }
                    }
                });
            }
        }catch(Exception e){

        }
    }
    /**
     * Maps "ru" and "fi" to their locales and anything else to US English. Only an exact
     * LANG_AVAILABLE result is accepted; any other result, including country-level matches, falls
     * back to US.
     */
    void updateLanguage(){
        if (isTalkBack()) {
            return;
        }

        Locale locale = Locale.US;

        if (m_speechLanguage.equals("ru")) {
            locale = new Locale("ru");
        } else if (m_speechLanguage.equals("fi")) {
            locale = new Locale("fi");
        } else{
            locale = Locale.US;
        }
        if(m_textToSpeech == null) {
            initSpeech(m_speechLanguage);
        }
        int result = m_textToSpeech.isLanguageAvailable(locale);
        if (result == TextToSpeech.LANG_AVAILABLE)
            m_textToSpeech.setLanguage(locale);
        else{
            m_textToSpeech.setLanguage(Locale.US);
        }
    }
    @Override
	public void stopAutoinformer() {
        Activity activity = Cocos2dxActivity.getContext();

		activity.stopService(new Intent(activity, AutoinformerService.class));
	}
    @Override
	public void startAutoinformer(Hashtable<String, String> params) {
        startService(params, AutoinformerService.class);
	}
    @Override
	public boolean isAutoinformerRunning() {
		return isServiceRunning(AutoinformerService.class);
	}   
    @Override
	public void stopTransportWatch() {
        Activity activity = Cocos2dxActivity.getContext();

		activity.stopService(new Intent(activity, TransportWatchService.class));
	}
    @Override
	public void startTransportWatch(Hashtable<String, String> params) {
        startService(params, TransportWatchService.class);
	}
    @Override
	public boolean isTransportWatchRunning() {
		return isServiceRunning(TransportWatchService.class);
	}   
    @Override
	public void stopStopWatch() {
        Activity activity = Cocos2dxActivity.getContext();

		activity.stopService(new Intent(activity, StopWatchService.class));
	}
    @Override
	public void startStopWatch(Hashtable<String, String> params) {
        startService(params, StopWatchService.class);
	}
    @Override
	public boolean isStopWatchRunning() {
		return isServiceRunning(StopWatchService.class);
	}    
    @Override
	public void stopDriverSend() {
        Activity activity = Cocos2dxActivity.getContext();

		activity.stopService(new Intent(activity, DriverSendService.class));
	}
    @Override
	public void startDriverSend(Hashtable<String, String> params) {
        startService(params, DriverSendService.class);
	}
    @Override
	public boolean isDriverSendRunning() {
		return isServiceRunning(DriverSendService.class);
	}   
    @Override
	public void stopRouteWatch() {
        Activity activity = Cocos2dxActivity.getContext();

		activity.stopService(new Intent(activity, RouteWatchService.class));
	}
    @Override
	public void startRouteWatch(Hashtable<String, String> params) {
        startService(params, RouteWatchService.class);
	} 

	@Override
	public boolean isRouteWatchRunning() {
		return isServiceRunning(RouteWatchService.class);
	}

    /**
     * Every entry becomes a string extra. On API 26 and later the service is started as a
     * foreground service, which must call startForeground within a few seconds or Android stops
     * it. Start failures, such as a background-start restriction, are printed and ignored.
     */
    public void startService(Hashtable<String, String> params, Class<?> serviceClass) {
        try {
            Activity activity = Cocos2dxActivity.getContext();
            Intent intent = new Intent(activity, serviceClass);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent);
            } else {
                activity.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public void startUpdateGPS() {

		if(mFusedLocationClientGoogle == null && mFusedLocationClientHuawei == null)
            return;
		tryCreateGPScallback();
        final Activity context = Cocos2dxActivity.getContext();
        context.runOnUiThread(new Runnable() {
            public void run() {
                try{
                    if(context == null || (context != null && context.isFinishing())){
                        return;
                    }
                    if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                        if(mFusedLocationClientGoogle != null)
                            mFusedLocationClientGoogle.requestLocationUpdates(mLocationRequestGoogle, mLocationCallbackGoogle, null);
                        if(mFusedLocationClientHuawei != null)
                            mFusedLocationClientHuawei.requestLocationUpdates(mLocationRequestHuawei, mLocationCallbackHuawei, null);
                    }
                }catch (Exception e){
                    return;
                }
            }
        });
	}

	@Override
	public void endUpdateGPS() {
        if(mFusedLocationClientGoogle == null && mFusedLocationClientHuawei == null)
            return;
		tryCreateGPScallback();
        final Activity context = Cocos2dxActivity.getContext();
        context.runOnUiThread(new Runnable() {
            public void run() {
                try{
                    if(context == null || (context != null && context.isFinishing()))
                        return;
                    if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                        if(mFusedLocationClientGoogle != null)
                            mFusedLocationClientGoogle.removeLocationUpdates(mLocationCallbackGoogle);
                        if(mFusedLocationClientHuawei != null)
                            mFusedLocationClientHuawei.removeLocationUpdates(mLocationCallbackHuawei);
                    }
                }catch (Exception e){
                    return;
                }
            }
        });


	}

	@Override
	public void startUpdateCompass() {
		Activity activity = Cocos2dxActivity.getContext();

        if (activity == null || (activity != null && activity.isFinishing()))
            return;

		mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mMagnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		
	    mSensorManager.registerListener(this, mAccelerometer,
	        SensorManager.SENSOR_DELAY_UI);
	    mSensorManager.registerListener(this, mMagnetometer,
	            SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void endUpdateCompass() {
		// Removes this listener from every sensor it was registered for. Before startUpdateCompass
		// has run this does nothing.
		if(mSensorManager != null)
			mSensorManager.unregisterListener(this);
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
	    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
	        mGravity = event.values;
	    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
	        mGeomagnetic = event.values;
	    if (mGravity != null && mGeomagnetic != null) {
	        float R[] = new float[9];
	        float I[] = new float[9];
	        boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
	        if (success) {
	            final float orientation[] = new float[3];
	            // orientation[0] is the azimuth in radians from -π to π. The next line converts it
	            // to degrees and adds 180, so north (0) becomes 180 and -π/2 becomes 90.
	            SensorManager.getOrientation(R, orientation);
	            // azimuth in degrees, shifted into the 0..360 range
	            final float azimuth = ((orientation[0]*360)/6.28318f) + 180;
	            ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
                    public void run() {
                        JetberryWrapper.onCompassUpdate(Jetberry.getInstance(), azimuth);
                    }
                });
	        }
	    }		
	}

    /**
     * Creates the callback for the current LocationApi once and keeps it, so start and end pass
     * the same object to the provider. Each callback takes the newest fix and sends longitude then
     * latitude, narrowed to float, to the engine on the GL thread.
     */
    void tryCreateGPScallback() {
        if (LocationApi.equals("Google") && mLocationCallbackGoogle == null) {
            mLocationCallbackGoogle = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    Activity context = Cocos2dxActivity.getContext();
                    if (context != null && !context.isFinishing()) {
                        if (locationResult == null) {
                            return;
                        }
                        List<Location> locationList = locationResult.getLocations();
                        if (locationList.size() > 0) {
                            //The last location in the list is the newest
                            final Location location = locationList.get(locationList.size() - 1);
                            if (location != null)
                                ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
                                    public void run() {
                                        JetberryWrapper.onLocationUpdate(Jetberry.getInstance(),
                                                (float) location.getLongitude(), (float) location.getLatitude());
                                    }
                                });


                        }
                    }
                }
            };
        }
        // Same logic as the Google callback, built for the Huawei callback and result types.
        if (LocationApi.equals("Huawei") && mLocationCallbackHuawei == null) {
            mLocationCallbackHuawei = new com.huawei.hms.location.LocationCallback() {
                @Override
                public void onLocationResult(com.huawei.hms.location.LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    Activity context = Cocos2dxActivity.getContext();
                    if (context != null && !context.isFinishing()) {
                        if (locationResult == null) {
                            return;
                        }
                        List<Location> locationList = locationResult.getLocations();
                        if (locationList.size() > 0) {
                            //The last location in the list is the newest
                            final Location location = locationList.get(locationList.size() - 1);
                            if (location != null)
                                ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
                                    public void run() {
                                        JetberryWrapper.onLocationUpdate(Jetberry.getInstance(),
                                                (float) location.getLongitude(), (float) location.getLatitude());
                                    }
                                });


                        }
                    }
                }
            };
        }
    }
    /**
     * Sets LocationApi to the available service. Huawei is checked second, so it wins when both
     * report success. When neither is available, false is returned and LocationApi keeps its
     * previous value.
     */
    public boolean isLocationServicesAvailable(Activity activity) {
        int googleStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        int huaweiStatus = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(activity);
        boolean result = false;
        if (googleStatus == ConnectionResult.SUCCESS) {
            result = true;
            LocationApi = "Google";
        }
        if (huaweiStatus == com.huawei.hms.api.ConnectionResult.SUCCESS) {
            result = true;
            LocationApi = "Huawei";
        }
        return result;
    }
    /**
     * Purchases, store queries, leaderboards and achievements do nothing on this platform.
     */
    @Override
    public void buyProductWithId(String product_id){

    }

    @Override
    public void getItemsFromStore(String[] items) {

    }

    @Override
    public void restoreProductWithId(String product_id){

    }

    /**
     * Does nothing with the name it receives.
     */
    private void registerInBackground(final String username){


    }
    @Override
    public void submitScore(int score, String leaderboardName){

    }


    @Override
    public void showAchievements(){

    }

    @Override
    public void showLeaderboard(String leaderboardID){

    }

    @Override
    public void submitAchievement(float percent, String achievementID) {

    }
    public boolean isNetworkConnected(){
        return m_isNetworkConnected;
    }

    /**
     * The connect or disconnect hook runs before the stored flag changes, so a hook still sees the
     * old value of m_isNetworkConnected.
     */
    public void setIsNetworkConnected(boolean isConnected){

        if(isConnected)
            connectInternetServices();
        else
            disconnectInternetServices();
        m_isNetworkConnected = isConnected;
    }
    public void initUnityAdsWithID(String unity_id){

    }

    public void onFetchFailed(){

    }

    public void onFetchCompleted(){

    }
    @Override
	public void initHeyzapAdsWithID(String heyzap_id){

    }

    @Override
    public boolean showHeyzapRewardedVideo() {
        return false;
    }

    @Override
    public boolean showHeyzapVideo(){
        return false;
    }

    public boolean showUnityVideo(){
        return false;
    }

    public void onVideoStarted(){

    }
    public void onVideoCompleted(String id, boolean skipped){

    }
    public void onShow(){

    }

    public void onHide(){

    }

    public boolean isGameHelperConnected(boolean showLogin){
        return false;
    }

    /**
     * Purchase flags, reset by the constructor. disconnectInternetServices raises
     * m_isShowBuyFailedDialog when a buy intent is in flight.
     */
    public boolean m_isBuyingIntentSending;
    public boolean m_isShowBuyFailedDialog;

    public void loginInTwitter(String token, String secret){

    }
    /**
     * Only a failed login is reported, with empty strings, through the static instance. A
     * successful one produces no callback here.
     */
    public static void onTwitterLogin(boolean twitterLoggedIn){
        if(!twitterLoggedIn){
            JetberryWrapper.onLoginInSocial(mAdapter, "", "", false);
        }
    }

    @Override
    public void openUrl(String url, boolean isBustimeWebSite){
        url = url.replaceAll("#", "%23");


        if(!isBustimeWebSite) {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                Cocos2dxActivity.getContext().startActivity(intent);
            }catch (Exception e){
                return;
            }
        }
    }
    /**
     * Set by the constructor from MapController.getInstance.
     */
    MapController mMapController = null;


    /**
     * The status is delivered on the GL thread, passing this object rather than getInstance. The
     * GL surface then takes focus back. Nothing happens when the activity is missing or finishing.
     */
    public void onGpsStatus(final boolean status) {

        Activity context = Cocos2dxActivity.getContext();
        if (context == null || (context != null && context.isFinishing()))
            return;

        ((Cocos2dxActivity) context).runOnGLThread(new Runnable() {
            public void run() {
                JetberryWrapper.onGpsStatus(Jetberry.this, status);
                ((Cocos2dxActivity) Cocos2dxActivity.getContext()).getSurface().requestFocus();
            }
        });

    }


    private String[] mAdditionalScopes;

}
