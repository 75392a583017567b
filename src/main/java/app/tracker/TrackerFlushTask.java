/*
 * Finishes the tracker's deferred startup. It stores the advertising id on the tracker, then,
 * holding the pendingConfigs lock, reports each queued configuration and empties the list, and
 * finally replays buffered events. The id is set first because track sends directly only once gaid
 * is non-null.
 */
package app.tracker;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.tracker.TrackerConfiguration;

import java.util.ArrayList;

public final class TrackerFlushTask implements Runnable {
    public final TrackerImpl tracker;

    public TrackerFlushTask(TrackerImpl trackerImpl) {
        this.tracker = trackerImpl;
    }

    @Override
    public final void run() {
        TrackerImpl tracker = this.tracker;
        tracker.gaid = SystemInfo.getAdvertisingId(tracker.context);
        synchronized (this.tracker.pendingConfigs) {
            for (TrackerConfiguration trackerConfiguration : (ArrayList<TrackerConfiguration>) this.tracker.pendingConfigs) {
                this.tracker.reportBuildConfig(trackerConfiguration);
            }
            this.tracker.pendingConfigs.clear();
        }
        TrackerImpl.flushPendingEvents(this.tracker);
    }
}
