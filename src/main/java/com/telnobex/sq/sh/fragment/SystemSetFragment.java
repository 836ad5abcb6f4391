/*
 * Settings screen that lists options from UserSettingsAdapter and reacts to taps by position.
 * Position 0 and position 2 navigate through the host activity. Position 1 opens a confirmation
 * popup built with PopupHelper.Builder, and confirming clears the app cache and refreshes the
 * list. The popup is kept in a field so the click handlers can dismiss it. The back control sends
 * its own navigation request.
 */
package com.telnobex.sq.sh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.sh.CameraCacheHelper;
import com.telnobex.sq.sh.PopWin.PopupHelper;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.common.UserSettingsAdapter;

import failure.ActivityCallback;
import failure.PageRequest;

/**
 * Views are found by id here, not through annotation binding, so no separate unbind step exists.
 */
public class SystemSetFragment extends BaseFragment {
    public static final String TAG = "SystemSetFragment";
    private ListView settingsList;
    private RelativeLayout backRoot;
    /**
     * Created again on each initViews call; notifyDataSetChanged after a cache clear redraws the
     * rows from it.
     */
    private UserSettingsAdapter adapter;
    /**
     * Assigned only in showConfirmDialog; both popup handlers dismiss through this field, so they
     * rely on the dialog having been shown first.
     */
    private PopupHelper dialog;
    /**
     * Created once per view and reused for every confirmation popup.
     */
    private PopupHelper.Builder dialogBuilder;

    /**
     * Runs on each onCreateView, since this fragment doesn't cache its root; the adapter, builder
     * and listeners are built again every time.
     */
    private void initViews(View view) {
        adapter = new UserSettingsAdapter(getActivity());
        settingsList = view.findViewById(R.id.set_show_listv);
        backRoot = view.findViewById(R.id.set_back_img);
        settingsList.setAdapter(adapter);
        dialogBuilder = new PopupHelper.Builder(getActivity());
        // The back area sends a page request with pageId 14 to the host, which must implement
        // ActivityCallback.
        backRoot.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageRequest pageRequest = new PageRequest();
                        pageRequest.pageId = 14;
                        ((ActivityCallback)getActivity()).navigate(pageRequest);
                    }
                }
        );
        settingsList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    // Dismisses the popup before clearing. If clearing throws, the stack trace is
                    // printed, the list isn't refreshed, and the user sees no error.
                    private void clearCache(View view) {
                        dialog.dismiss();
                        try {
                            CameraCacheHelper.clearAppCache(getContext());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Cancel handler: recolors the tapped button, then closes the popup.
                    private void highlightAndDismiss(View view) {
                        view.setBackgroundColor(0x7b);
                        dialog.dismiss();
                    }

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Chooses the action by row position; rows other than 0, 1 and 2 do
                        // nothing when tapped.
                        switch (i) {
                            case 0: {
                                PageRequest pageRequest = new PageRequest();
                                pageRequest.pageId = 12;
                                ((ActivityCallback)getActivity()).navigate(pageRequest);

                                break;
                            }
                            case 1: {//清除缓存
                                // Passes null for both button labels, so the text shown depends on
                                // how PopupHelper handles null.
                                showConfirmDialog("确定清除缓存吗？", null, null, (View v) -> clearCache(v), (View v) -> highlightAndDismiss(v));
                                break;
                            }
                            // Like position 0, this only sends a page request to the host, here
                            // with pageId 18.
                            case 2: {
                                PageRequest pageRequest = new PageRequest();
                                pageRequest.pageId = 18;
                                ((ActivityCallback)getActivity()).navigate(pageRequest);
                                break;
                            }
                        }

                    }
                }
        );
    }

    /**
     * Builds a new popup from the shared builder, stores it in the dialog field and shows it. The
     * stored reference is how clearCache and highlightAndDismiss reach it later.
     */
    private void showConfirmDialog(String message, String positive, String negative, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        dialog = dialogBuilder
                .setMessage(message)
                .setPositiveButton(positive, confirmListener)
                .setNegativeButton(negative, cancelListener)
                .create();
        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates a new view on every call, unlike the share fragments, which cache their root.
        View view = inflater.inflate(R.layout.fragment_systemset, container, false);
        initViews(view);
        return view;
    }

    /**
     * Empty: this fragment ignores fragment messages and navigation events.
     */
    @Override
    public void onFragmentMessage(Message msg) {

    }

    @Override
    public void navigate(PageRequest event) {

    }

    /**
     * These lifecycle overrides only call the superclass and add nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
