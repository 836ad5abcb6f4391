/*
 * Shows the second welcome page with the same layout and button as the other welcome pages. Only
 * the drawable differs: the frame shows the second image and the button stays hidden. Messages and
 * navigation requests are accepted and ignored.
 */
package com.telnobex.sq.sh.fragment;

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
import com.telnobex.sq.sh.R;

import failure.PageRequest;

public class WelcomFragment_2 extends BaseFragment {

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

    /**
     * Binding comes first because wel_fram and wel_btn stay null until ButterKnife.bind assigns
     * them; a call on a detached fragment would fail at getActivity().
     */
    public void initViews(View view) {
        ButterKnife.bind(this, view);

        wel_fram.setBackground(getActivity().getResources().getDrawable(R.drawable.wel_02));
        // Hidden so the user moves on by swiping or other host navigation rather than by this
        // button.
        wel_btn.setVisibility(View.GONE);
    }
}
