package com.telnobex.sq.sh;

import static org.junit.Assert.assertTrue;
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import failure.PageRequest;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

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

    /**
     * Requests on their way: the app sends each on the io scheduler, whose task ends once its answer is
     * posted to the main looper. Each count starts anew, so a task of an earlier test counts in its own.
     */
    private static AtomicInteger onTheirWay = new AtomicInteger();

    public static int onTheirWay() {
        return onTheirWay.get();
    }

    /** Counts the requests the app sends from now until {@link #close}. */
    public static void countRequests() {
        AtomicInteger count = new AtomicInteger();
        onTheirWay = count;
        RxJavaHooks.setOnIOScheduler(io -> counted(io, count));
    }

    /** The io scheduler, counting the tasks it runs until each ends or is dropped unrun. */
    private static Scheduler counted(Scheduler io, AtomicInteger count) {
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                Set<AtomicBoolean> waiting = ConcurrentHashMap.newKeySet();
                Consumer<AtomicBoolean> end = ended -> {
                    if (ended.compareAndSet(false, true)) {
                        waiting.remove(ended);
                        count.decrementAndGet();
                    }
                };
                return new Worker() {
                    @Override
                    public Subscription schedule(Action0 action) {
                        AtomicBoolean ended = new AtomicBoolean();
                        waiting.add(ended);
                        count.incrementAndGet();
                        return worker.schedule(() -> {
                            try {
                                action.call();
                            } finally {
                                end.accept(ended);
                            }
                        });
                    }

                    @Override
                    public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
                        return worker.schedule(action, delayTime, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                        waiting.forEach(end);
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        };
    }

    /** Home as shown for the session the app holds, with an empty page in the quick report slot. */
    public static HomeActivity open(Intent intent) {
        close();
        countRequests();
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

    /**
     * Ends the home screen of the last open, so its broadcast receiver does not answer in later tests,
     * once no request is on its way: such a request would reach the server after the next test's reset,
     * be refused as of an ended session and log that test out, and its answer would be handled in the
     * next test's setup. The main looper is not run, so a page the test left at a stop stays there;
     * what it holds is dropped with it.
     */
    public static void close() {
        try {
            long end = System.currentTimeMillis() + 10_000;
            while (onTheirWay.get() > 0) {
                assertTrue("requests still on their way", System.currentTimeMillis() < end);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
            if (controller != null && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
            controller = null;
        }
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
