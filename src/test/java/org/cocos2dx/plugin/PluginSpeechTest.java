/*
 * Checks text-to-speech and speech recognition. speak first runs a voice data check under request
 * code 999 and creates the TextToSpeech engine only when the check passes. After the engine's init
 * succeeds, text is spoken, or announced through accessibility when touch exploration is on. Voice
 * samples and the voices table each get an engine of their own, and recognition results come back
 * under request code 9999 as onRecognize calls. initDone fires the init listener, and engines are
 * used only after it.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PluginSpeechTest extends PluginTestBase {
    /**
     * A service entry whose application and process names match its package; the recognizer test
     * adds activityInfo to the same object.
     */
    private static ResolveInfo app(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = packageName;
        info.serviceInfo.name = packageName + ".Service";
        info.serviceInfo.applicationInfo = new ApplicationInfo();
        info.serviceInfo.applicationInfo.packageName = info.serviceInfo.applicationInfo.processName = packageName;
        return info;
    }

    /**
     * Normal quality and latency with no network requirement; the feature set carries flags such
     * as notInstalled.
     */
    private static Voice voice(String name, Locale locale, String... features) {
        return new Voice(name, locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, new HashSet<>(Arrays.asList(features)));
    }

    private static void initDone() {
        // Completes the init of the most recently created engine with SUCCESS.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    @Test
    public void voiceDataCheckCreatesTheEngineThatSpeaks() {
        // the data check starts where a recognizer is installed
        ResolveInfo recognizer = app("com.example.voice");
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.voice";
        recognizer.activityInfo.name = "Recognizer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        // With a recognizer installed, the first speak starts ACTION_CHECK_TTS_DATA under code 999
        // instead of speaking.
        plugin.speak("first", 0, false);
        ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
        assertEquals(999, check.requestCode);

        // A failed check starts ACTION_INSTALL_TTS_DATA, while a passing one creates the engine.
        activity.onActivityResult(999, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onActivityResult(999, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ru", "RU"));
        initDone();
        // With ru_RU available, the engine language is set to plain ru.
        assertEquals(new Locale("ru"), shadowOf(tts).getCurrentLanguage());
        plugin.speak("Остановка Театральная", 0, false);
        assertEquals("Остановка Театральная", shadowOf(tts).getLastSpokenText());
        // Mode 0 flushes the queue, and 1 appends to it.
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(tts).getQueueMode());
        plugin.speak("Следующая", 1, false);
        assertEquals(TextToSpeech.QUEUE_ADD, shadowOf(tts).getQueueMode());

        // under TalkBack the text is announced instead
        AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(am).setEnabled(true);
        shadowOf(am).setTouchExplorationEnabled(true);
        // With accessibility and touch exploration on, the text goes out as a TYPE_ANNOUNCEMENT
        // event, and the engine keeps its previous text, Следующая.
        plugin.speak("Автобус прибывает", 0, false);
        AccessibilityEvent announced = shadowOf(am).getSentAccessibilityEvents().get(0);
        assertEquals(AccessibilityEvent.TYPE_ANNOUNCEMENT, announced.getEventType());
        assertEquals("Автобус прибывает", announced.getContentDescription());
        assertEquals("Следующая", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void sampleSpeaksWithTheChosenVoiceAndRate() {
        ShadowTextToSpeech.addVoice(voice("ru-ru-x-dfc#female_2-local", new Locale("ru", "RU")));
        // The voice id joins the engine package and the voice name with %%. The sample engine
        // speaks with the voice of that name, at the given rate, once its init completes.
        plugin.speakSample("com.example.tts%%ru-ru-x-dfc#female_2-local", "Пример", 1.5f);
        idle();
        TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
        initDone();
        assertEquals("Пример", shadowOf(first).getLastSpokenText());
        assertEquals("ru-ru-x-dfc#female_2-local", shadowOf(first).getCurrentVoice().getName());

        // An empty id shuts the sample engine down.
        plugin.speakSample("", "Ещё", 1f);
        idle();
        assertTrue(shadowOf(first).isShutdown());
    }

    @Test
    public void voicesTableListsInstalledLocalVoicesOfTheSystemLanguage() {
        String lang = Locale.getDefault().getLanguage();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.TTS_SERVICE"), app("com.example.tts"));
        ShadowTextToSpeech.addVoice(voice(lang + "-x-abc#male_1-local", new Locale(lang)));
        ShadowTextToSpeech.addVoice(voice(lang + "-x-abc-network", new Locale(lang)));
        ShadowTextToSpeech.addVoice(voice(lang + "-x-def#female_3-local", new Locale(lang), "notInstalled"));
        ShadowTextToSpeech.addVoice(voice("zz-x-ghi#female_1-local", new Locale("zz")));

        // The first call starts an engine and returns null while it initialises; a second poll
        // neither creates another engine nor returns data.
        assertNull(plugin.getVoices());
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNull(plugin.getVoices()); // polled again while the engine starts: no second engine
        assertSame(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
        initDone();
        // Once init completes, the engine is shut down and the table becomes available.
        assertTrue(shadowOf(engine).isShutdown());
        String[][] voices = plugin.getVoices();
        assertEquals(1, voices.length);
        // Only the installed local voice of the system language is listed; the network voice, the
        // one flagged notInstalled and the zz voice are left out. A row holds the id, the name
        // before #, and a label built from male_1: Мужской 1.
        assertArrayEquals(new String[]{"com.example.tts%%" + lang + "-x-abc#male_1-local", lang + "-x-abc", "Мужской 1"}, voices[0]);
    }

    @Test
    public void recognitionHandsTheFirstWordToTheEngine() {
        plugin.recognize("Скажите остановку");
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // Recognition is started for a result under code 9999.
        assertEquals(9999, asked.requestCode);

        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("вокзал", "вокзалы")));
        // Three results give two calls: the first word of a hit list, nothing for the cancel, and
        // an empty word for an empty list.
        activity.onActivityResult(9999, Activity.RESULT_OK, heard);
        activity.onActivityResult(9999, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(9999, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.<String>emptyList())));
        idle();
        assertEquals(Arrays.asList("onRecognize(вокзал)", "onRecognize()"), calls);
    }
}
