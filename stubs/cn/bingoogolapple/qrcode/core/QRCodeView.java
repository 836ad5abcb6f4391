// Stand-in for BGAQRCode (not served here): the camera is a device that isn't here, so the view hands on a code given to it (onCodeScanned) while it is spotting.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        /** The decoded text, or null when nothing could be read. */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        cameraOn = true;
    }

    /** Stopping the camera also stops spotting and turns the light off. */
    public void stopCamera() {
        spotting = false;
        flashlightOn = false;
        cameraOn = false;
    }

    /** Spotting needs the camera, so it starts it too. */
    public void startSpot() {
        startCamera();
        spotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
        scanBoxView.setVisibility(VISIBLE);
    }

    public void openFlashlight() {
        if (cameraOn) {
            flashlightOn = true;
        }
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** A picture can't be decoded without ZBar's native decoder, so nothing is read from it. */
    public void decodeQRCode(String picturePath) {
        mainHandler.post(() -> {
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(null);
            }
        });
    }

    /**
     * What the camera sees: while spotting, the code reaches the delegate and spotting stops until
     * it is started again, as after a real scan. Returns whether the code was taken.
     */
    public boolean onCodeScanned(String code) {
        if (!spotting || delegate == null) {
            return false;
        }
        spotting = false;
        delegate.onScanQRCodeSuccess(code);
        return true;
    }
}
