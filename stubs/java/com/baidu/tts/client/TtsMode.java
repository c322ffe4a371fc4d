// Stand-in for Baidu TTS SDK's TtsMode: online/offline mixed synthesis.
package com.baidu.tts.client;

public enum TtsMode {
    MIX
}
