/*
 * Robolectric shadow that stands in for JetberryWrapper's static native callbacks, so tests can
 * check which callbacks the Java side fired and with what values. Every method drops its className
 * argument and appends one string to the static calls list, which PluginTestBase empties before
 * each test.
 */
package org.cocos2dx.plugin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the engine's native side: records each native call JetberryWrapper makes as
 * "name(arg, ...)". Tests use it with @Config(instrumentedPackages = "org.cocos2dx.plugin").
 */
@Implements(JetberryWrapper.class)
public class ShadowJetberryWrapper {
    public static final List<String> calls = new ArrayList<>();

    private static void record(String name, Object... args) {
        // deepToString brackets the arguments, and the brackets become parentheses. For example,
        // record("onLocationUpdate", 1.5f, 2.0f) gives "onLocationUpdate(1.5, 2.0)" and
        // record("onTalkbackTap") gives "onTalkbackTap()". Any square brackets inside a text
        // argument become parentheses as well.
        calls.add(name + Arrays.deepToString(args).replace('[', '(').replace(']', ')'));
    }

    @Implementation
    protected static void onClickDialog(String className, int index, String text) { record("onClickDialog", index, text); }

    @Implementation
    protected static void onCompassUpdate(String className, float angle) { record("onCompassUpdate", angle); }

    @Implementation
    protected static void onGpsStatus(String className, boolean status) { record("onGpsStatus", status); }

    @Implementation
    protected static void onLocationUpdate(String className, float longitude, float latitude) { record("onLocationUpdate", longitude, latitude); }

    /**
     * Only the length is logged, so 3 bytes give "onPhotoDidChoosed(3)" and null gives
     * "onPhotoDidChoosed(null)". The bytes themselves go to lastPhoto, which PluginTestBase does
     * not reset between tests.
     */
    @Implementation
    protected static void onPhotoDidChoosed(String className, byte[] data) { lastPhoto = data; record("onPhotoDidChoosed", data == null ? null : data.length); }

    /** The bytes of the latest onPhotoDidChoosed. */
    public static byte[] lastPhoto;

    @Implementation
    protected static void onRecognize(String className, String word) { record("onRecognize", word); }

    @Implementation
    protected static void onTalkbackScrollStatus(String className, boolean status) { record("onTalkbackScrollStatus", status); }

    @Implementation
    protected static void onTalkbackTap(String className) { record("onTalkbackTap"); }

    @Implementation
    protected static void onTalkbackSwipe(String className, int direction) { record("onTalkbackSwipe", direction); }
}
