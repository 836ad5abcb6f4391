// Stand-in for RxPermissions (not served here): the headless fragment that receives the permission answer.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    interface Answer {
        void onAnswer(boolean allGranted);
    }

    private final Map<Integer, Answer> pending = new HashMap<>();
    private int nextRequestCode = 42;

    void ask(String[] permissions, Answer answer) {
        // Each request gets its own code, counting up from 42; the library's fragment uses 42 for
        // every request.
        int requestCode = nextRequestCode++;
        pending.put(requestCode, answer);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Answer answer = pending.remove(requestCode);
        if (answer == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        answer.onAnswer(allGranted);
    }
}
