/*
 * Handler that holds its listener only through a WeakReference, so queued messages do not keep an
 * activity or fragment alive; once the listener is collected, messages reach only the default
 * handleMessage.
 */
package com.telnobex.sq.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 通过弱引用将消息转发给监听器
 */
public class WeakHandler extends Handler {
    private WeakReference<MessageListener> listenerRef;

    public WeakHandler(MessageListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();

        if (listener != null) {
            listener.onMessage(msg);
        }

        super.handleMessage(msg);
    }

    public interface MessageListener {
        void onMessage(Message msg);
    }
}
