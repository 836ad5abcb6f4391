// Stand-in for the Androids utility library (not served here): closing a stream without caring whether it fails.
package cn.forward.androids.utils;

import java.io.Closeable;
import java.io.IOException;

public class Util {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
