/*
 * Speaks text with the Baidu SpeechSynthesizer in mixed online/offline mode. setVioce stops and
 * releases any engine held in the static field, then sets up the singleton afresh. It sets the
 * model files under a baiduTTS folder on external storage, the credentials, voice and AMR audio
 * parameters, then authenticates, initializes, loads the English models and attaches a listener
 * that only logs. syntheticVoice runs that full setup on every call and then picks one of two
 * speak overloads from the network state. Both methods share the static baiduSpe field.
 */
package com.elbevo.driver.utils.voice;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.elbevo.driver.utils.IntenetUtil;

public class SyntheticVoice {
    /**
     * Written only by setVioce and read by syntheticVoice; each setVioce call replaces it with a
     * freshly configured instance.
     */
    private static SpeechSynthesizer baiduSpe;
    public static SpeechSynthesizer iflytekSpe;

    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";


    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_ch_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    private static final String SAMPLE_DIR_NAME = "baiduTTS";
    /**
     * Resolved once when the class loads, so every model path below is built from the same root,
     * e.g. root + "/baiduTTS/bd_etts_text.dat".
     */
    private static String mSampleDirPath = Environment.getExternalStorageDirectory().getPath() + "/" + SAMPLE_DIR_NAME;
    public static void setVioce(Context context) {
       // Stops and releases the old engine before getInstance, so each call configures the
       // singleton from scratch and no earlier parameters or listener carry over.
       if (baiduSpe != null){
           baiduSpe.stop();
           baiduSpe.release();//关闭引擎
           baiduSpe = null;
       }
        baiduSpe = SpeechSynthesizer.getInstance();
        baiduSpe.setContext(context);
        // Text and female speech model files are given before initTts, so the engine finds them
        // when it starts.
        baiduSpe.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mSampleDirPath + "/" + TEXT_MODEL_NAME);
        baiduSpe.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mSampleDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);

        baiduSpe.setAppId("YOUR_BAIDU_APP_ID");
        baiduSpe.setApiKey("YOUR_BAIDU_API_KEY",
                "YOUR_BAIDU_SECRET_KEY");
        // 设置在线发声人
        baiduSpe.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置混合模式
        baiduSpe.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        // 设置合成的音量
        baiduSpe.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语调
        baiduSpe.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        // 设置合成的语速
        baiduSpe.setParam(SpeechSynthesizer.PARAM_SPEED, "6");
        // Both stereo channels are set to the same level of 1.
        baiduSpe.setStereoVolume(1,1);
        baiduSpe.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);
        baiduSpe.setParam(SpeechSynthesizer.PARAM_AUDIO_ENCODE,
                SpeechSynthesizer.AUDIO_ENCODE_AMR);

        // 授权验证接口
        AuthInfo info = baiduSpe.auth(TtsMode.MIX);
        // The auth result is only logged; initTts and the rest of the setup run whether or not it
        // succeeded.
        if (info.isSuccess()) {
            Log.e("auth", "auth success");
        } else {
            Log.e("auth", "auth errorMsg-->" + info.getTtsError().getDetailMessage());
        }
        LoggerProxy.printable(true);
        // 初始化tts
        baiduSpe.initTts(TtsMode.MIX);
        // 加载离线英文资源
        baiduSpe.loadEnglishModel(mSampleDirPath + "/" + ENGLISH_TEXT_MODEL_NAME, mSampleDirPath + "/"
                + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
        // Each callback only logs under one tag and changes no state, so playback does not depend
        // on this listener.
        baiduSpe.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {

            @Override
            public void onSynthesizeStart(String s) {
                Log.i("xiaohua", "onSynthesizeStart: "+s);
            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
                Log.i("xiaohua", "onSynthesizeDataArrived: "+s);
            }

            @Override
            public void onSynthesizeFinish(String s) {
                Log.i("xiaohua", "onSynthesizeFinish: "+s);
            }

            @Override
            public void onSpeechStart(String s) {
                Log.i("xiaohua", "onSpeechStart: "+s);
            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {
                Log.i("xiaohua", "onSpeechProgressChanged: "+s);
            }

            @Override
            public void onSpeechFinish(String s) {
                Log.i("xiaohua", "onSpeechFinish: "+s);
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                Log.i("xiaohua", "onError: "+speechError);
            }
        });
    }


    /**
     * Rebuilds the whole engine through setVioce on each call before speaking, then asks
     * IntenetUtil for the network state up to twice.
     */
    public void syntheticVoice(String voice,Context context){
        setVioce(context);
        // A state of 1 or 4 takes the two-argument speak; any other value takes the one-argument
        // form.
        if (IntenetUtil.getNetworkState(context)==1||IntenetUtil.getNetworkState(context)==4){

                if (baiduSpe != null) {
                    // The returned code is only logged, not checked.
                    int i = baiduSpe.speak(voice, null);
                    Log.e("speechCode",i+"");
                }

        }else {
            if (baiduSpe != null) {
                int speak = baiduSpe.speak(voice);
                Log.e("baiduSpeechCode",speak+"");
            }
        }
    }

}
