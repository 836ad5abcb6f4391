package com.telnobex.sq.sh;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.MmkvUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import failure.PageRequest;

/**
 * Opens the home screen, which hosts the tab pages and the pages that its request codes open, so that
 * tests reach each page as the program does: through {@link HomeActivity#navigate}.
 * <p>
 * Once laid out, home's view pager makes all four tab pages, and the quick report page stops at its
 * blanked colour (see {@code HomeActivityTest}): an empty page stands in that slot.
 */
public final class HomeTestSupport {

    private static ActivityController<HomeActivity> controller;

    /** The main page's four tab pages as home made them, before the quick report slot was emptied. */
    public static List<BaseFragment> tabPages;

    private HomeTestSupport() {
    }

    /** Home as shown for the session the app holds, with an empty page in the quick report slot. */
    public static HomeActivity open(Intent intent) {
        close();
        controller = Robolectric.buildActivity(HomeActivity.class, intent).create().start().postCreate(null).resume();
        HomeActivity home = controller.get();
        tabPages = new ArrayList<>(home.mainFragment.fragmentList);
        home.mainFragment.fragmentList.set(0, new EmptyPage());
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Home for the user logged in, on a device where home stored the server's theme colour on an earlier run. */
    public static HomeActivity open() {
        if (MmkvUtils.getString2("themeColor", "").isEmpty()) {
            MmkvUtils.put("themeColor", "#000000");
        }
        return open(new Intent());
    }

    /** Sends the request to home and returns the page home shows then. */
    public static BaseFragment navigate(HomeActivity home, PageRequest request) {
        home.navigate(request);
        shadowOf(Looper.getMainLooper()).idle();
        return home.currentFragment;
    }

    /** The page home shows now, once what is posted has run. */
    public static BaseFragment current(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.currentFragment;
    }

    /** Ends the home screen of the last open, so its broadcast receiver does not answer in later tests. */
    public static void close() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        controller = null;
    }

    public static class EmptyPage extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onFragmentMessage(android.os.Message message) {
        }

        @Override
        public void navigate(PageRequest request) {
        }
    }
}
