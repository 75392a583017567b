package app.prefs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralix.mpsp.nano.PreferenceProto.TimeInterval;

/**
 * A time interval merged from a preset interval and the stored last occurrence.
 */
public final class TimeIntervalRecord {
    /**
     * Fields are copied into a new TimeInterval, so this record does not share the source
     * messages.
     */
    public final TimeInterval interval = new TimeInterval();

    /**
     * @param interval the preset interval, may be null
     * @param timeInterval the stored interval, used for the last occurrence
     */
    public TimeIntervalRecord(TimeInterval interval, TimeInterval timeInterval) {
        // When interval is null, timeInterval must be non-null. mergeTimeInterval calls it this
        // way only when a stored interval exists.
        if (interval == null) {
            this.interval.interval = timeInterval.interval;
            this.interval.offset = timeInterval.offset;
            this.interval.firstOccur = timeInterval.firstOccur;
            this.interval.lastOccur = timeInterval.lastOccur;
        } else {
            this.interval.interval = interval.interval;
            this.interval.offset = interval.offset;
            this.interval.firstOccur = interval.firstOccur;
            this.interval.lastOccur = interval.lastOccur;
            // The preset supplies interval, offset and firstOccur; the stored item supplies only
            // lastOccur.
            if (timeInterval != null) {
                this.interval.lastOccur = timeInterval.lastOccur;
            }
        }
    }

    /**
     * Whether the interval (or the initial offset, if nothing occurred yet) has elapsed.
     * @return true when due
     */
    public final boolean hasElapsed() {
        long currentTime = System.currentTimeMillis();
        long lastOccur = this.interval.lastOccur;
        // A lastOccur of 0 or less means it never occurred. With lastOccur 1000 and interval 500,
        // the record is due once the current time passes 1500, and not at exactly 1500.
        if (lastOccur > 0L) {
            return lastOccur + this.interval.interval < currentTime;
        } else {
            // With firstOccur 1000 and offset 200, the record is due once the current time passes
            // 1200.
            return this.interval.firstOccur + this.interval.offset < currentTime;
        }
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (!(obj instanceof TimeIntervalRecord)) {
            return false;
        } else {
            TimeIntervalRecord other = (TimeIntervalRecord) obj;
            // dispatchChanges relies on this to decide whether a time interval changed.
            return this.interval.interval == other.interval.interval
                    && this.interval.offset == other.interval.offset
                    && this.interval.firstOccur == other.interval.firstOccur
                    && this.interval.lastOccur == other.interval.lastOccur;
        }
    }

    @NonNull
    @Override
    public final String toString() {
        return "TimeInterval{interval=" + this.interval.interval
                + ", offset=" + this.interval.offset + ", firstOccur="
                + this.interval.firstOccur + ", lastOccur=" + this.interval.lastOccur + '}';
    }
}
