// Stand-in for iFlytek speech (not served here): told when a recognizer is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
