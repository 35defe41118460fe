package com.rd.tengfei.ui.chatgpt.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Speaks navigation guidance with the phone's own text-to-speech engine. init starts the engine
 * once; texts spoken before it is ready are dropped; release shuts it down.
 */
public class TTSController {
    private static volatile TTSController instance;
    private TextToSpeech tts;
    private boolean ready = false;

    public static TTSController getInstance() {
        if (instance == null) {
            synchronized (TTSController.class) {
                if (instance == null) {
                    instance = new TTSController();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), status -> ready = status == TextToSpeech.SUCCESS);
        }
    }

    public void speak(String text) {
        if (tts != null && ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(System.nanoTime()));
        }
    }

    public void release() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }
}
