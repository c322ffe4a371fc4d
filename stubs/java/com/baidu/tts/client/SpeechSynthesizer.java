// Stand-in for Baidu TTS SDK's SpeechSynthesizer: hands the text on to the platform TextToSpeech
// (Chinese); texts given before the engine is ready are spoken once it is. No licence server: auth fails.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.baidu.tts.auth.AuthInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_AUDIO_RATE = "audio_rate";
    public static final String PARAM_AUDIO_ENCODE = "audio_encode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "high_speed_network";
    public static final String AUDIO_BITRATE_AMR_15K85 = "amr_15k85";
    public static final String AUDIO_ENCODE_AMR = "amr";

    private static SpeechSynthesizer instance;
    private final List<String[]> pending = new ArrayList<>();
    private Context context;
    private String appId;
    private SpeechSynthesizerListener listener;
    private TextToSpeech tts;
    private boolean ready;
    private int utterances;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) instance = new SpeechSynthesizer();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    // Voice, mode and volume settings: the platform engine keeps its own.
    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int setStereoVolume(float left, float right) {
        return 0;
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(new AuthInfo.TtsError("no Baidu licence server: app " + appId + " not authorised"));
    }

    /**
     * The mode argument is ignored, and 0 comes back at once, before the platform engine has said
     * whether it started, unlike the SDK, which reports a failed start in its return code.
     */
    public int initTts(TtsMode mode) {
        tts = new TextToSpeech(context, status -> {
            if (status != TextToSpeech.SUCCESS || tts == null) return;
            tts.setLanguage(Locale.CHINESE);
            ready = true;
            for (String[] p : pending) tts.speak(p[0], TextToSpeech.QUEUE_ADD, null, p[1]);
            pending.clear();
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                if (listener != null) listener.onSpeechStart(id);
            }

            @Override
            public void onDone(String id) {
                if (listener != null) listener.onSpeechFinish(id);
            }

            @Override
            public void onError(String id) {
                // Every platform error reaches the listener as code -1 with one fixed text, unlike
                // the SDK, which gives a code for each kind of failure.
                if (listener != null) listener.onError(id, new SpeechError(-1, "TextToSpeech error"));
            }
        });
        return 0;
    }

    public int loadEnglishModel(String textModel, String speechModel) {
        // This only checks that both files exist and loads nothing, unlike the SDK, which loads
        // the English model into its engine.
        return new File(textModel).exists() && new File(speechModel).exists() ? 0 : -1;
    }

    public int speak(String text) {
        return speak(text, null);
    }

    public int speak(String text, String utteranceId) {
        String id = utteranceId != null ? utteranceId : String.valueOf(utterances++);
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, id);
        } else {
            pending.add(new String[]{text, id});
        }
        return 0;
    }

    public int stop() {
        pending.clear();
        if (tts != null) tts.stop();
        return 0;
    }

    public int release() {
        if (tts != null) tts.shutdown();
        tts = null;
        ready = false;
        if (instance == this) instance = null;
        return 0;
    }
}
