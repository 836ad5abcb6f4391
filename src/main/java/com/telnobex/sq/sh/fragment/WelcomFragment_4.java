/*
 * Final welcome page: it shows the fourth welcome image and, unlike the earlier pages, keeps the
 * button visible. Tapping it leaves the welcome flow. It opens the login screen, closes the host
 * activity, marks the welcome as seen, stores privacy agreement, raises the application's
 * isInitialized flag and then calls initServices on the shared application object.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.helper.PrivacyPreferences;
import com.telnobex.sq.sh.LoginActivity;
import com.telnobex.sq.sh.R;

import failure.PageRequest;

public class WelcomFragment_4 extends BaseFragment {

    @BindView(R.id.wel_fram)
    FrameLayout wel_fram;
    @BindView(R.id.wel_btn)
    TextView wel_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcom_fragment, container, false);

        initViews(view);

        return view;
    }

    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest pageRequest) {

    }

    public void initViews(View view) {
        ButterKnife.bind(this, view);

        wel_fram.setBackground(getActivity().getResources().getDrawable(R.drawable.wel_04));
        wel_btn.setVisibility(View.VISIBLE);
        // This listener is the only exit this page offers; pages one to three hide the same
        // button.
        wel_btn.setOnClickListener(v -> goToLogin(v));
    }

    private void goToLogin(View v) {
        // Login is started before finish(), and the lines after finish() still run, because
        // finish() only schedules the close and does not stop this method.
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
        AppSession.setWelcomeSeen(true);
        // Going on from the first run's welcome is the privacy consent; the SDKs waiting for it start now.
        PrivacyPreferences.getInstance(v.getContext()).setPrivacyAgreed(true);
        SQApplication.getInstance().isInitialized = true;
        SQApplication.getInstance().initServices();
    }
}
