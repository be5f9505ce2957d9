/*
 * Wraps Android text-to-speech for spoken output. The constructor stores engine, voice, language
 * and rate, then creates the engine; its asynchronous onInit applies the voice or language and the
 * rate. speak either posts an accessibility announcement or passes the text to speakSynt, which
 * takes transient ducking audio focus and hands the text to the engine. One object serves as the
 * engine's init, progress and completion listener and as the audio-focus listener, so onDone,
 * onError and a refused speak all give focus back. decryptStopName is a stateless helper for
 * spoken stop names.
 */
package com.ellevo.bustime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import java.util.HashMap;
import java.util.Locale;

public class SpeakUtils extends UtteranceProgressListener implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener, AudioManager.OnAudioFocusChangeListener {

    public Context context = null;
    /**
     * Passed to new Locale in updateLanguage, so it is expected to be a language code.
     */
    public String speakLanguage = "";
    /**
     * Empty means the system default engine; otherwise it is passed to the TextToSpeech
     * constructor as the engine name.
     */
    public String speakEngine = "";
    /**
     * Empty means the voice is chosen through speakLanguage; otherwise it is matched
     * case-insensitively against the engine's voice names in onInit.
     */
    public String speakVoice = "";
    /**
     * Zero keeps the engine's default rate; any other value, for example 1.5, is passed to
     * setSpeechRate.
     */
    public float speakRate = 0;
    private int status;
    /**
     * Created lazily by initSpeech; it stays null if construction threw.
     */
    private TextToSpeech m_textToSpeech = null;

    public SpeakUtils (Context _context, String _def_engine, String _def_voice, String _speakLanguage, float _speakRate) {
        context = _context;
        speakLanguage = _speakLanguage;
        speakEngine = _def_engine;
        speakVoice = _def_voice;
        speakRate = _speakRate;
        initSpeech();
    }

    // Expands abbreviations in stop names so they are read out in full
    public static String decryptStopName(String stopname) {
        stopname = stopname.replace("ЦПКиО ", "Центральный парк культуры и отдыха ");
        stopname = stopname.replace("ЦКИО ", "Центр культуры и отдыха ");
        stopname = stopname.replace("ЦКиО", "Центр культуры и отдыха ");
        stopname = stopname.replace("СК ", "Спорт Комплекс ");
        stopname = stopname.replace("ТРК ", "Торгово-развлекательный Комплекс ");
        stopname = stopname.replace("ТРЦ ", "Торгово-развлекательный Центр ");
        stopname = stopname.replace("ТК ", "Торговый Комплекс ");
        stopname = stopname.replace("ТЦ ", "Торговый Центр ");
        stopname = stopname.replace("ТД ", "Торговый Дом ");
        stopname = stopname.replace("им. ", "имени ");
        stopname = stopname.replace("Им. ", "имени ");
        stopname = stopname.replace("пер. ", "переулок ");
        stopname = stopname.replace("Пер. ", "переулок ");
        stopname = stopname.replace("К-тр ", "Кинотеатр ");
        stopname = stopname.replace("К-т ", "Кинотеатр ");
        stopname = stopname.replace("к-т ", "Кинотеатр ");
        stopname = stopname.replace("КЦ ", "Киноцентр ");
        stopname = stopname.replace("сан. ", "Санаторий ");
        stopname = stopname.replace("ЖК ", "Жилой Комплекс ");
        stopname = stopname.replace("ж/к ", "Жилой Комплекс ");
        stopname = stopname.replace("Ж/к ", "Жилой Комплекс ");
        // Has to run before the generic "ст. " rule, which would otherwise turn "ст. м. Парк" into
        // "Станция м. Парк".
        stopname = stopname.replace("ст. м. ", "Станция Метро ");
        stopname = stopname.replace("ст. ", "Станция ");
        stopname = stopname.replace("Ж/д ", "Железнодорожный ");
        stopname = stopname.replace("ж/д ", "Железнодорожный ");
        stopname = stopname.replace("Ж/Д ", "Железнодорожный ");
        // Runs before the later "с. " rule, which also matches the tail of "пос. " and would
        // otherwise yield "поСело ".
        stopname = stopname.replace("пос. ", "посёлок ");
        stopname = stopname.replace("Пос. ", "посёлок ");
        stopname = stopname.replace("м-н ", "микрорайон ");
        stopname = stopname.replace("М-н ", "микрорайон ");
        stopname = stopname.replace("м/р ", "микрорайон ");
        stopname = stopname.replace("Мкр ", "микрорайон ");
        stopname = stopname.replace("Мкр. ", "микрорайон ");
        stopname = stopname.replace("мкр. ", "микрорайон ");
        stopname = stopname.replace("с/х ", "Совхоз ");
        stopname = stopname.replace("ДК ", "Дом Культуры ");
        stopname = stopname.replace("Д/К ", "Дом Культуры ");
        stopname = stopname.replace("д/к ", "Дом Культуры ");
        stopname = stopname.replace("пл. ", "Площадь ");
        stopname = stopname.replace("Пл. ", "Площадь ");
        stopname = stopname.replace("пр. ", "Проспект ");
        stopname = stopname.replace("пов. ", "Поворот ");
        stopname = stopname.replace("ул. ", "Улица ");
        stopname = stopname.replace("с. ", "Село ");
        stopname = stopname.replace("г. ", "Город ");
        stopname = stopname.replace("д. ", "Деревня ");
        stopname = stopname.replace("п/л ", "Пионерский Лагерь ");
        stopname = stopname.replace("ж/м ", "Жилой Массив ");
        stopname = stopname.replace("СНТ ", "Садовое Товарищество ");
        stopname = stopname.replace("с/т ", "Садовое Товарищество ");
        stopname = stopname.replace("ДМ ", "Дворец Молодёжи ");
        stopname = stopname.replace("б/о ", "База Отдыха ");
        stopname = stopname.replace("БО ", "База Отдыха ");
        stopname = stopname.replace("с.о. ", "Садоводческое общество ");
        stopname = stopname.replace("с/о ", "Сельский округ ");
        stopname = stopname.replace("ДП ", "Дачный Посёлок ");
        stopname = stopname.replace("Пр-кт ", "Проспект ");
        stopname = stopname.replace("пр-кт ", "Проспект ");
        stopname = stopname.replace("Соц. ", "Социальный ");
        return stopname;
    }

    /**
     * Does nothing if an engine already exists. With the default engine, the language is applied
     * right away, before onInit, and again in onInit when no voice is set. With a named engine,
     * voice and language wait for onInit. Exceptions are swallowed and the field stays null, so
     * speakSynt retries on its next call.
     */
    public void initSpeech() {
        try {
            if (m_textToSpeech == null) {
                if (speakEngine.equalsIgnoreCase("")) {
                    m_textToSpeech = new TextToSpeech(context, this);
                    updateLanguage(speakLanguage);
                } else {
                    m_textToSpeech = new TextToSpeech(context, this, speakEngine);
                }
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("NewApi")
    public void onDone(String uttId) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(this);
    }

    @Override
    public void onError(String utteranceId) {
        // A failed utterance releases focus the same way as a finished one.
        onFinish();
    }

    public void onFinish() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(this);
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            if (speakVoice.equalsIgnoreCase("")) {
                updateLanguage(speakLanguage);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    for (Voice voiceObj : m_textToSpeech.getVoices()) {
                        if (voiceObj.getName().equalsIgnoreCase(speakVoice)) {
                            m_textToSpeech.setVoice(voiceObj);
                            break;
                        }
                    }
                }
            }
            if (speakRate != 0) {
                m_textToSpeech.setSpeechRate(speakRate);
            }
            m_textToSpeech.setOnUtteranceCompletedListener(this);
            m_textToSpeech.setOnUtteranceProgressListener(this);
        }
    }

    @Override
    public void onStart(String utteranceId) {
    }

    public void shutdown() {
        if (m_textToSpeech != null) {
            // The reference is not cleared, so initSpeech will not create a new engine after this.
            m_textToSpeech.shutdown();
        }
    }

    /**
     * Returns true once the text is announced or accepted by the engine. The silent flag skips
     * both the screen-reader interruption and the announcement path, forcing synthesis. With the
     * screen off, synthesis is always used.
     */
    public boolean speak(String text, boolean queue, boolean silent) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isTouchExplorationEnabled() && !silent) {
            // Cuts off current screen-reader speech before the new text, whichever path then
            // speaks it.
            accessibilityManager.interrupt();
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager.isScreenOn()) {
            // With touch exploration on, the screen reader announces the text instead of the TTS engine
            if (accessibilityManager.isTouchExplorationEnabled() && !silent) {
                AccessibilityEvent e;
                // TYPE_ANNOUNCEMENT exists from API 16; older devices fall back to a focus event
                // that carries the text.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                } else {
                    e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                e.setContentDescription(text);
                accessibilityManager.sendAccessibilityEvent(e);
                return true;
            } else {
                return speakSynt(text, queue);
            }
        } else {
            return speakSynt(text, queue);
        }
    }

    @SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
    boolean speakSynt(String text, boolean queue) {
        if (m_textToSpeech == null) {
            initSpeech();
        }
        if (m_textToSpeech != null && queue) {
            boolean result = false;
            HashMap<String, String> params = new HashMap<>();
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Under touch exploration no focus is requested and the engine's default stream is
            // used.
            if (!accessibilityManager.isTouchExplorationEnabled()) {
                am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
                params.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
            }
            // The engine sends progress callbacks only for utterances that carry an id; every call
            // uses the same id.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "bustime");
            m_textToSpeech.setOnUtteranceCompletedListener(this);
            m_textToSpeech.setOnUtteranceProgressListener(this);
            // QUEUE_FLUSH discards any utterance still playing, so a new call interrupts the
            // previous one.
            if (m_textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params) == TextToSpeech.SUCCESS) {
                result = true;
            } else {
                // No completion callback comes for a refused utterance.
                am.abandonAudioFocus(this);
            }
            return result;
        } else {
            return queue != true;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
    }

    @SuppressWarnings("deprecation")
    public void updateLanguage(String newLanguage) {
        if (m_textToSpeech != null) {
            Locale locLanguage = new Locale(newLanguage);
            if (m_textToSpeech.isLanguageAvailable(locLanguage) == TextToSpeech.LANG_AVAILABLE) {
                m_textToSpeech.setLanguage(locLanguage);
            } else {
                m_textToSpeech.setLanguage(Locale.US);
            }
        }
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
    }
}
