// Stand-in for iFlytek speech (not served here): why a session gave no text.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
