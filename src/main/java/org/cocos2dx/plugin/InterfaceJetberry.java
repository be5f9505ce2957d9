/*
 * Declares the operations a platform plugin of this program must provide: device queries, GPS and
 * compass updates, speech and audio, social networks, store purchases, dialogs and system actions.
 * Results that arrive later can go back through JetberryWrapper, whose onX methods take an
 * InterfaceJetberry and pass its class name on to native code. JetberryDialog, for instance,
 * reports clicks with the instance returned by Jetberry.getInstance().
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceJetberry
{
    /**
     * Interface fields are implicitly public static final, so PluginType is a shared constant with
     * the value 7, not per-instance state.
     */
    public int PluginType = 7;
    public byte[] getFileData(String path);
    public boolean isTablet();
    public boolean isAllowTablet();
    /**
     * JetberryWrapper.onHeyzapRewardVideo carries a boolean back saying whether the viewer was
     * rewarded.
     */
    public boolean showHeyzapRewardedVideo();
    public boolean showHeyzapVideo();
    public void initHeyzapAdsWithID(String id);
    /**
     * JetberryWrapper has a matching callback for each of these social requests, such as
     * onJoinGroupInSocial, which takes the same socialType string plus a response JSON string.
     */
    public void joinGroupInSocial(String socialType, String groupID);
    public void getUserAppFriendsInSocial(String socialType);
    public void getUserFriendsInSocial(String socialType);
    public void deleteAppRequestsInSocial(String socialType);
    /**
     * Each watch comes as a start/stop/isRunning triple, and its start method takes its settings
     * as a string-to-string table.
     */
    public void startStopWatch(Hashtable<String, String> args);
    public void stopStopWatch();
    public boolean isStopWatchRunning();
    public void startRouteWatch(Hashtable<String, String> args);
    public void stopRouteWatch();
    public boolean isRouteWatchRunning();
    public void startTransportWatch(Hashtable<String, String> args);
    public void stopTransportWatch();
    public boolean isTransportWatchRunning();
    public void startAutoinformer(Hashtable<String, String> args);
    public void stopAutoinformer();
    public boolean isAutoinformerRunning();
    public void startDriverSend(Hashtable<String, String> args);
    public void stopDriverSend();
    public boolean isDriverSendRunning();
    public float getSpeed();
    public void inviteInSocial(String socialType, String text, String friendID);
    public void shareInSocial(String socialType, String text, String url, String imagePath);
    public void initSocial(String socialType, String appID, String permissions);
    public void loginInSocial(String socialType, String appID, String permissions);
    public boolean isLoginInSocial(String socialType);
    public void getUserInfoInSocial(String socialType);
    public void logoutInSocial(String socialType);
    /**
     * JetberryWrapper.onLocationUpdate passes updates back as longitude then latitude, and
     * onCompassUpdate passes them back as a float angle.
     */
    public void startUpdateGPS();
    public void endUpdateGPS();
    public void startUpdateCompass();
    public void endUpdateCompass();
    public boolean isGPSPermissionGranted();
    public boolean isPermissionGrantedGPS();
    public void startBustimeService(String locale);
    public void stopBustimeService();
    public void speakSample(String voiceID, String text, float rate);
    /**
     * queueMode is a TextToSpeech queue mode: QUEUE_FLUSH interrupts, anything else queues.
     */
    public void speak(String text, int queueMode, boolean lowSpeed);
    public boolean startRecord(String fileName);
    public boolean stopRecord();
    public boolean startPlay(String fileName);
    public void stopPlay();
    public boolean isMultiWindowMode();
    /**
     * JetberryWrapper.onRecognize passes a recognized word back as a string.
     */
    public boolean isRecognize();
    /**
     * Talkback gestures have JetberryWrapper callbacks onTalkbackTap, onTalkbackSwipe with an int
     * direction, and onTalkbackScrollStatus.
     */
    public boolean isTalkBack();
    public void openApp(String packageName);
    public void openUrl(String url, boolean inApp);
    public void closeApp(boolean power_reboot);
    public boolean isInstalledApp(String packageName);
    public boolean startGPS();
    public void showInternetErrorAlert();
    public void setKeepScreenOn(boolean value);
    public void setKioskMode(boolean value);
    public String getDeviceID();
    public String getGcmID();
    public void vibrate();
    public boolean sendSMS(String number, String text);
    public String getClipboardText();
    public void copyToClipboard(String text);
    public void postToMail(String mail, String subject, String html, String imagePath);
    public void changeOrientation(int orient);
    public void downloadAPK(String link);
    public void setStatusRGB(int r, int g, int b, boolean _dark);
    /**
     * JetberryWrapper.onPhotoDidChoosed carries the resulting image bytes back.
     */
    public void showPhotoView(int x, int y, int w, int h, boolean isFrontCamera);
    public void sendSystemSharing(String text);
    public void clearUserDefaults();
    public void showLoading(boolean value);
    public String[][] getVoices();
    /**
     * Uses the same parameters as JetberryDialog.showDialog, where each non-empty button title
     * adds a button reported as index 0, 1 or 2, and cancelling reports -1.
     */
    public void showDialog(String title, String description, String edittext_holder, String edittext, String button1_title, String button2_title, String button3_title, String small_text);
    public void hideDialog();
    public String getVersion();
    /**
     * JetberryWrapper reports store results through onProductBuyed (a name and a success flag) and
     * onProductsLoaded (a String[][] of products).
     */
    public void buyProductWithId(String id);
    public void getItemsFromStore(String[] ids);
    public void showMarketForGameID(String id);
    public void restoreProductWithId(String id);
    public void submitScore(int game_score, String categoryID);
    public void showLeaderboard(String categoryID);
    public void showAchievements();
    public void submitAchievement(float percent_complete, String achievementID);
    /**
     * JetberryWrapper.onGamecenterLogin reports the login outcome as a boolean.
     */
    public boolean loginInGamecenter(boolean value);
}
