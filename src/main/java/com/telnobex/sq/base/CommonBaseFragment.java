package com.telnobex.sq.base;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnobex.sq.common.AppUtils;
import com.telnobex.sq.network.NetworkView;
import com.telnobex.sq.view.DialogHelper;

/**
 * Base fragment that inflates its own layout and takes part in view-model requests. onCreateView
 * inflates getLayoutId(), then calls onViewBound, initView, initEvents and loadData in that order.
 * Handler messages arrive in handleMessage.
 */
public abstract class CommonBaseFragment extends BaseFragment implements NetworkView {

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onViewBound(view);
        initView(view);
        initEvents();
        loadData();
        return view;
    }

    /** Right after inflation, e.g. to bind the views. */
    public void onViewBound(@NonNull View rootView) {
    }

    public void initView(@NonNull View rootView) {
    }

    public void initEvents() {
    }

    public void loadData() {
    }

    public void handleMessage(Message msg) {
    }

    @Override
    public void onFragmentMessage(Message message) {
        handleMessage(message);
    }

    @Override
    public void showLoading() {
        DialogHelper.getInstance().showWaitingDialog(getContext(), this::dismissLoading);
    }

    /** The waiting dialog with the text given. */
    public void showWaitDialog(String text) {
        DialogHelper.getInstance().showWaitingDialogWithText(getContext(), text, this::dismissLoading);
    }

    @Override
    public void dismissLoading() {
        DialogHelper.getInstance().dismissAll();
    }

    @Override
    public void showToast(@NonNull String msg) {
        AppUtils.showToast(getContext(), msg);
    }

    /** Closes the waiting dialog and shows the failure message. */
    @Override
    public void onRequestFailed(int code, @Nullable String msg) {
        dismissLoading();
        AppUtils.showToast(getContext(), msg);
    }
}
