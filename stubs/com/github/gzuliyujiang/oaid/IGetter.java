// Stand-in for Android_CN_OAID (not served here): receives the device's OAID or the reason it could not be read.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
