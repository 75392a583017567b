package com.zenralix.tracker.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.EventLogger;
import app.tracker.TrackerImpl;

/** The periodic "event_active" alarm: reports the app as active when the interval is due. */
public final class AlarmActiveEventReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 529123403;
    /** The alarm period in ms, set when the alarm is scheduled. */
    public static long lastActiveTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        TrackerImpl tracker = EventLogger.getTracker();
        if ("event_active".equals(intent.getAction()) && tracker != null) {
            PendingResult result = goAsync();
            new Thread(() -> {
                try {
                    tracker.reportActiveState();
                } finally {
                    result.finish();
                }
            }).start();
        }
    }
}
