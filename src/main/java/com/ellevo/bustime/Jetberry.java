/*
 * Cocos2d-x activity that passes the results of system activities and permission prompts back to
 * the singleton of org.cocos2dx.plugin.Jetberry. It forwards pause, resume and destroy to the
 * AdMob plugin, and sets up Crashlytics and the GL surface when created. Results are dispatched by
 * request code: 11 and 22 deliver a bitmap or null to photoDidChoosed, 999 and 777 handle
 * text-to-speech data checks, and 9999 passes speech recognition results. Permission code 123
 * reports GPS access. Every plugin call is guarded by a null check on its singleton instance.
 */
package com.ellevo.bustime;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.webkit.WebView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.AdsAdmob;

public class Jetberry extends Cocos2dxActivity{

    @Override
    public void onActivityResult(final int requestCode , final int resultCode ,Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 11 has three outcomes. With no Intent, the image is read from the plugin's
        // stored photoUri. An Intent without extras reports null. Otherwise the "data" extra is
        // taken as the Bitmap.
        if (requestCode == 11) {

            Bitmap bitmap;

            if (data == null){

                // A cancelled result with no Intent reports null and returns before any file is
                // opened.
                if (resultCode == RESULT_CANCELED){
                    if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                        org.cocos2dx.plugin.Jetberry.getInstance().photoDidChoosed( null);
                    }
                    return;
                }


                // photoUri stays null when the plugin instance is absent, so the file read depends
                // on the plugin having stored a Uri beforehand.
                Uri photoUri = null;

                if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                    photoUri = org.cocos2dx.plugin.Jetberry.getInstance().photoUri;
                }


                try {
                    ParcelFileDescriptor parcelFileDescriptor =
                            getContentResolver().openFileDescriptor(photoUri, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    // BitmapFactory returns null when the stream cannot be decoded, so
                    // photoDidChoosed can receive null here even though no IOException was thrown.
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    parcelFileDescriptor.close();

                    if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                        org.cocos2dx.plugin.Jetberry.getInstance().photoDidChoosed( bitmap);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                        org.cocos2dx.plugin.Jetberry.getInstance().photoDidChoosed( null);
                    }
                }

            }else if (data.getExtras() == null){

                // A non-null Intent with no extras carries no image, so null is reported.
                if (org.cocos2dx.plugin.Jetberry.getInstance() != null) {
                    org.cocos2dx.plugin.Jetberry.getInstance().photoDidChoosed( null);
                }

            }else{


                Bundle extras = data.getExtras();

                // The extra is cast directly to Bitmap; a "data" entry of another type would throw
                // ClassCastException.
                bitmap = (Bitmap) extras.get("data");

                if (org.cocos2dx.plugin.Jetberry.getInstance() != null) {
                    org.cocos2dx.plugin.Jetberry.getInstance().photoDidChoosed( bitmap);
                }

            }

            return;
        }

        // Request 22 reads the image from the Uri returned in the Intent. A null Intent, such as
        // from a cancelled picker, reports null.
        if (requestCode == 22) {

            if (data == null) {
                if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                    org.cocos2dx.plugin.Jetberry.getInstance().photoDidChoosed(null);
                }
            } else {

                Bitmap bitmap;
                Uri selectedImageUri = data.getData();

                try {
                    ParcelFileDescriptor parcelFileDescriptor =
                            getContentResolver().openFileDescriptor(selectedImageUri, "r");
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                    parcelFileDescriptor.close();

                    if (org.cocos2dx.plugin.Jetberry.getInstance() != null) {
                        // The chosen Uri is stored on the plugin before the callback, so later
                        // code that reads photoUri sees this image.
                        org.cocos2dx.plugin.Jetberry.getInstance().photoUri = selectedImageUri;
                        org.cocos2dx.plugin.Jetberry.getInstance().photoDidChoosed(bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (org.cocos2dx.plugin.Jetberry.getInstance() != null) {
                        org.cocos2dx.plugin.Jetberry.getInstance().photoDidChoosed(null);
                    }
                }
            }

            return;
        }

        // A passing voice-data check creates the speech engine. Any other result opens the TTS
        // data installer, and the case where no activity can handle that Intent is ignored.
        if (requestCode == 999) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                    org.cocos2dx.plugin.Jetberry.getInstance().createSpeech();
                }
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        } else if (requestCode == 9999) {
            // Only RESULT_OK results are forwarded; the recognition list can still be null if the
            // extra is missing.
            if (resultCode == RESULT_OK) {

                final ArrayList<String> input = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);


                if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                    org.cocos2dx.plugin.Jetberry.getInstance().onRecognize(input);
                }
            }
        }

        else if (requestCode == 777) {
            // Request 777 only logs the available voices when the check passes; nothing is sent to
            // the plugin.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

                Log.d("TTS engine installed", "Available voices: " +
                        data.getStringArrayListExtra(TextToSpeech.Engine.EXTRA_AVAILABLE_VOICES));
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        // Crashlytics is configured before super.onCreate, so crashes during the Cocos2d-x setup
        // are already reported with the user id.
        startCrashlytics();

        // onCreate runs on the UI thread, so runOnUiThread runs this Runnable at once, before
        // super.onCreate. Any exception from creating the WebView is printed and does not stop
        // startup.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    WebView webView = new WebView(Jetberry.this);
                    webView.getSettings().setJavaScriptEnabled(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        super.onCreate(savedInstanceState);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The arguments are red 5, green 6, blue 5, alpha 0, depth 16 and stencil 8 bits, so the
        // surface is RGB565 with no alpha channel.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Jetberry should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);


        return glSurfaceView;
    }

    @Override
    public void onDestroy() {
        // The AdMob plugin is notified before the activity is torn down. In onPause it is likewise
        // notified before super, and in onResume after super.
        if (AdsAdmob.getInstance() != null) {
            AdsAdmob.getInstance().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (AdsAdmob.getInstance() != null) {
            AdsAdmob.getInstance().onPause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int  requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode) {
            case 123:
                // An empty grantResults array, which happens when the prompt is interrupted, is
                // treated as a denial. Only the first permission's result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                        org.cocos2dx.plugin.Jetberry.getInstance().onGpsStatus(true );
                        // The status is reported before updates start, so the plugin learns of the
                        // grant first.
                        org.cocos2dx.plugin.Jetberry.getInstance().startUpdateGPS();
                    }
                } else {
                    if (org.cocos2dx.plugin.Jetberry.getInstance() != null){
                        org.cocos2dx.plugin.Jetberry.getInstance().onGpsStatus(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AdsAdmob.getInstance() != null) {
            AdsAdmob.getInstance().onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    public void startCrashlytics(){

        FirebaseCrashlytics.getInstance();

        SharedPreferences prfs = getSharedPreferences("bustime", Context.MODE_PRIVATE);
        // The empty default means no stored id, and in that case setUserId is skipped. The
        // comparison ignores case, but only the empty string can match "".
        String user_id = prfs.getString("user_id", "");

        if (!user_id.equalsIgnoreCase("")){
            FirebaseCrashlytics.getInstance().setUserId(user_id);
        }

        // Collection is enabled on every launch, whatever setting was stored before.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

    }
}
