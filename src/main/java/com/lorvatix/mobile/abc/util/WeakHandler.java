package com.lorvatix.mobile.abc.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so a queued message never keeps a view or keyboard
 * alive. Messages that arrive after the owner was collected are dropped.
 */
public abstract class WeakHandler extends Handler {

    public final WeakReference<Object> owner;

    public WeakHandler(Object owner, Looper looper) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    /**
     * Runs on the main looper.
     */
    public WeakHandler(Object owner) {
        this(owner, Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        Object ref = owner.get();
        if (ref != null) {
            handleMessage(msg, ref);
        }
    }

    /**
     * Called with the owner for every message while the owner is alive.
     */
    public abstract void handleMessage(Message msg, Object owner);
}
