// Stand-in for iFlytek speech (not served here): there is no microphone or speech service, so a session hears nothing: stopping it reports that no speech came.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The code a session ends with when it heard nothing. */
    public static final int ERROR_NO_SPEECH = 10118;

    private static SpeechRecognizer recognizer;

    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;

    private SpeechRecognizer() {
    }

    /** Keeps one recognizer, as the SDK does; the listener hears that it is ready (code 0). */
    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    /** A null value removes the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = true;
        listener.onBeginOfSpeech();
        return 0;
    }

    public boolean isListening() {
        return listening;
    }

    /** Ending a session that heard nothing reports that no speech came. */
    public void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        listener.onEndOfSpeech();
        listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech was heard"));
    }

    public void cancel() {
        listening = false;
    }

    /** Ends any session and lets the next createRecognizer make a new one. */
    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) {
                recognizer = null;
            }
        }
        return true;
    }
}
