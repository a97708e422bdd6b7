package com.Dornemex.Express.module.voice;

/**
 * Progress of one speech recognition started through VoiceManager: onVoice with the text
 * recognised so far, onAsr once with the final text, onError when recognition fails.
 */
public interface VoiceCallback {

    void onVoice(String voice);

    void onError(int errorCode, String errorMessage);

    void onAsr(String result);
}
