// Stand-in for iFlytek speech (not served here): recognised text.
package com.iflytek.cloud;

public class RecognizerResult {
    private String resultString;

    public String getResultString() {
        return resultString;
    }
}
