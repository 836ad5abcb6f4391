/*
 * A restartable countdown that calls onTick at roughly fixed intervals until a deadline and then
 * calls onFinish, all on the thread whose looper the handler was bound to when the timer was
 * constructed. start() fixes a deadline on the elapsed-realtime clock and posts the first tick.
 * Each handled tick reschedules the next one, allowing for the time onTick took. cancel() sets a
 * flag and drops queued ticks, and the handler checks that flag under the same lock.
 */
package com.telnobex.sq.sh.ads;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class AbstractCountDownTimer {
    private static final int MSG_TICK = 1;

    private final long millisInFuture;

    private final long countDownInterval;

    private long stopTimeInMillis;

    private boolean cancelled = false;

    public AbstractCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        cancelled = true;
        timerHandler.removeMessages(MSG_TICK);
    }

    public final synchronized AbstractCountDownTimer start() {
        cancelled = false;
        // A zero or negative duration finishes at once, inside start(), without any tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        // The elapsed-realtime clock is unaffected by wall-clock changes, so the deadline cannot
        // jump.
        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
        timerHandler.sendMessage(timerHandler.obtainMessage(MSG_TICK));
        return this;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private Handler timerHandler =
            new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    synchronized (AbstractCountDownTimer.this) {
                        // cancel() removes queued ticks, and this check also stops a tick that was
                        // already being dispatched when cancel ran.
                        if (cancelled) {
                            return;
                        }

                        final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();

                        if (millisLeft <= 0) {
                            onFinish();
                        } else {
                            long lastTickStart = SystemClock.elapsedRealtime();
                            onTick(millisLeft);

                            // take into account user's onTick taking time to execute
                            long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                            // special case: user's onTick took more than interval to
                            // complete, skip to next interval
                            while (delay < 0) delay += countDownInterval;

                            // If onTick took 2500 ms with a 1000 ms interval, delay starts at
                            // -1500 and the loop raises it to 500, so the next tick lands on the
                            // following interval boundary.
                            sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                        }
                    }
                }
            };
}
