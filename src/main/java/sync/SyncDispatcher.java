/*
 * Turns events and user-property updates into JSON records for an on-disk EventStore, whose upload
 * an EventFlusher handles. Client's methods build the JSON in write and hand a type-0 record to
 * enqueue. Before init, enqueue buffers the record in pendingRecords; afterwards it adds it to the
 * store. init runs once: it builds the flusher, stores an optional type-1 distinct-id record,
 * drains the buffer in arrival order, then publishes the handler and sends it message 1. init and
 * enqueue share the instance lock, so no record is buffered after the drain.
 */
package sync;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.prefs.FileLock2;
import app.sync.EventFlusher;
import app.sync.EventStore;
import app.sync.Events;
import cn.thinkingdata.tga.javasdk.exception.InvalidArgumentException;

/**
 * Turns tracker calls into stored records; records made before init wait in pendingRecords, and
 * init starts the EventFlusher that uploads the store.
 */
public final class SyncDispatcher {
    public final Context context;
    public final EventStore queue;
    /**
     * Guarded by the instance lock, and left empty once init has run.
     */
    public final List<Record> pendingRecords = new ArrayList<>();
    public final Client client = new Client();
    /** The flusher's handler; null until init. */
    public Handler handler;
    public EventFlusher flusher;

    public SyncDispatcher(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.queue = new EventStore(this.context.getDir("tracker_events", Context.MODE_PRIVATE));
    }

    public static final class Record extends Events.EventRecord {
        public Record(int type, byte[] data) {
            super(type, data);
        }
    }

    /** A JSON object of the map, with dates written in the given format. */
    public static JSONObject serialize(Map<?, ?> map, SimpleDateFormat format) {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            try {
                json.put(String.valueOf(entry.getKey()), toJson(entry.getValue(), format));
            } catch (JSONException ignored) {
            }
        }
        return json;
    }

    /**
     * Recurses through maps and collections, so a list holding two Dates becomes a JSON array of
     * two strings in the caller's format.
     */
    private static Object toJson(Object value, SimpleDateFormat format) {
        if (value instanceof Date) {
            return format.format((Date) value);
        }
        if (value instanceof Map) {
            return serialize((Map<?, ?>) value, format);
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJson(item, format));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : JSONObject.wrap(value);
    }

    /** The properties every event carries beside the caller's: the time-zone offset in hours. */
    public HashMap withCommonProps(HashMap properties) {
        HashMap result = new HashMap(properties);
        if (!result.containsKey("#zone_offset")) {
            result.put("#zone_offset", TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3.6E06);
        }
        return result;
    }

    public synchronized void init(String serverUrl, String appId, String distinctId) {
        // A second init returns here, so the flusher and the distinct-id record are made only
        // once.
        if (handler != null) {
            return;
        }
        flusher = new EventFlusher(context, serverUrl, appId, queue, new FileLock2(context.getFileStreamPath("td_state.lock")));
        if (!TextUtils.isEmpty(distinctId)) {
            queue.add(new Record(1, distinctId.getBytes()));
        }
        for (Record record : pendingRecords) {
            queue.add(record);
        }
        pendingRecords.clear();
        // The handler is set only after the backlog is stored, and its being non-null is what
        // switches enqueue to the store.
        handler = flusher.flushHandler;
        handler.sendEmptyMessage(1);
    }

    private synchronized void enqueue(Record record) {
        if (handler == null) {
            pendingRecords.add(record);
        } else {
            queue.add(record);
        }
    }

    /** Writes events and user properties as type-0 records. */
    public final class Client {

        public void track(HashMap properties, String eventName) throws InvalidArgumentException {
            if (TextUtils.isEmpty(eventName)) {
                throw new InvalidArgumentException("event name is empty");
            }
            // The copy keeps the "#time" removal off the caller's map. A "#time" that isn't a Date
            // is dropped and the current time is used.
            HashMap props = new HashMap(properties);
            // A buffered event keeps the time it was logged.
            Object time = props.remove("#time");
            write("track", eventName, time instanceof Date ? (Date) time : new Date(), props);
        }

        public void userSet(HashMap properties) throws InvalidArgumentException {
            // There is no copy or "#time" handling here: every key, "#time" included, is written
            // as a property, and the event is stamped with the current time.
            write("user_set", null, new Date(), properties);
        }

        public void setOnce(HashMap properties) throws InvalidArgumentException {
            write("user_setOnce", null, new Date(), properties);
        }

        private void write(String type, String eventName, Date time, Map properties) throws InvalidArgumentException {
            // A fresh SimpleDateFormat is made per call, since one instance is not safe across
            // threads. Times are written in the default zone, the same zone whose offset
            // withCommonProps adds.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            format.setTimeZone(TimeZone.getDefault());
            JSONObject event = new JSONObject();
            try {
                event.put("#type", type);
                if (eventName != null) {
                    event.put("#event_name", eventName);
                }
                event.put("#time", format.format(time));
                event.put("properties", serialize(properties, format));
            } catch (JSONException e) {
                throw new InvalidArgumentException(e.getMessage());
            }
            enqueue(new Record(0, event.toString().getBytes()));
        }
    }
}
