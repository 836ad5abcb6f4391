/*
 * Shows a dialog that runs a fingerprint scan, bound to a supplied Cipher, while the dialog is
 * resumed, and cancels the scan when it pauses. The host must be a RunningActivity. On success the
 * dialog shows a toast and calls the host's openHome. Any error other than one caused by its own
 * cancel finishes the host and opens SetPasswordActivity. setCipher must be called before the
 * fragment resumes, because onResume passes the stored cipher to authenticate.
 */
package com.telnobex.sq.sh;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telnobex.sq.sh.activity.SetPasswordActivity;

import javax.crypto.Cipher;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends DialogFragment {
    private RunningActivity activity;
    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    /**
     * Set to true once this fragment cancels the current scan, and reset at the start of every
     * scan.
     */
    private boolean cancelled;
    private Cipher cipher;


    private void authenticate(Cipher cipher){
        cancelled = false;
        cancellationSignal = new CancellationSignal();
        // The callback checks the signal of its own session, because the field is replaced by the
        // next scan and set to null by cancelAuthentication.
        final CancellationSignal signal = cancellationSignal;
        // Without the permission the method returns before scanning, so the dialog stays open with
        // no scan running.
        if(ContextCompat.checkSelfPermission(this.getContext(),
                        Manifest.permission.USE_FINGERPRINT)
                        != PackageManager.PERMISSION_GRANTED
                ){
            return;
        }
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0,new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if(!cancelled){
                    StringBuilder stringBuilder = new StringBuilder().append("err ").append(errString);
                    // A lockout also falls through to the code below, because its signal is not
                    // canceled, so the host finishes and SetPasswordActivity opens as well.
                    if(errorCode==FingerprintManager.FINGERPRINT_ERROR_LOCKOUT){
                        Toast toast = Toast.makeText(activity, errString, Toast.LENGTH_SHORT);
                        toast.show();
                        dismiss();
                    }
                }
                // The error from our own cancel of this session leaves the activity open, so
                // onResume can start a new scan.
                if(signal.isCanceled()){
                    return;
                }
                // Any other error closes the activity and opens
                // SetPasswordActivity with Flag 1.
                activity.finish();
                Intent intent = new Intent(activity,SetPasswordActivity.class);
                intent.putExtra("Flag",1);
                activity.startActivity(intent);

            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

                new StringBuilder().append("help  ").append(helpString);

            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {

                Toast toast = Toast.makeText(activity, "指纹认证成功", Toast.LENGTH_SHORT);
                toast.show();

                // The dialog is not dismissed here; leaving the screen is up to openHome.
                activity.openHome();


            }

            @Override
            public void onAuthenticationFailed() {
            }
        },null);
    }

    private void cancelAuthentication(){
        // The null check means a second call, made without a new scan in between, does nothing.
        if(cancellationSignal!= null){
            cancellationSignal.cancel();
            cancellationSignal = null;
            cancelled = true;
        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a RunningActivity.
        activity = (RunningActivity) getActivity();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fingerprintManager = getContext().getSystemService(FingerprintManager.class);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);

    }
    @Override
    public void onPause() {
        super.onPause();
        cancelAuthentication();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new scan, paired with the cancel in onPause.
        authenticate(cipher);
    }

    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emptys, container,false);
    }

}
