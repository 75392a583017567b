/*
 * Uploads locally stored event records to a sync endpoint in batches, and keeps the identity,
 * common event property and user property state that those records change. A main-thread handler
 * and a connectivity receiver decide when to flush, and each flush runs flushTask on a
 * single-thread executor. flushTask loads up to 50 record files and folds identity and property
 * records into working copies of four JSON state files. It then builds a payload from the events
 * that should go out and sends it with sendBatch. Record files are deleted and changed state files
 * rewritten only after a batch is accepted, so a failed send leaves records and stored state as
 * they were.
 */
package app.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.skyscreamer.jsonassert.JSONCompareMode;

import app.prefs.FileLock2;
import jsoncompare.JsonComparator;
import matrix.MatrixHttp;

/**
 * Two locks are used: eventLock, taken from the store, is held only around reading and deleting
 * record files, while fileLock is held around the four JSON state files for a whole flush.
 */
public final class EventFlusher {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final String syncUrl;
    public final String appId;
    public final EventStore store;
    public final FileLock2 eventLock;
    public final FileLock2 fileLock;
    /**
     * With no core threads, at most one worker and an unbounded queue, submitted flush tasks run
     * one after another, so two flushes of this instance never overlap.
     */
    public final ThreadPoolExecutor executor;
    public final File configFile;
    public final File eventPropertiesFile;
    public final File userPropertiesFile;
    public final File userOncePropertiesFile;
    /**
     * Message 1 asks for one immediate flush; message 2 is the 30 second periodic flush, which
     * re-arms itself each time it fires.
     */
    public final Handler flushHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            if (msg.what != 1) {
                if (msg.what == 2) {
                    executor.submit(flushTask);
                    // Removing pending 2s before posting again keeps only one periodic message
                    // queued, even when the receiver has also scheduled one.
                    flushHandler.removeMessages(2);
                    flushHandler.sendEmptyMessageDelayed(2, 30000);
                }
            } else {
                // Dropping any other queued 1 collapses a burst of flush requests into this single
                // submission.
                flushHandler.removeMessages(1);
                executor.submit(flushTask);
            }
        }
    };

    public EventFlusher(Context context, String syncUrl, String appId, EventStore store, FileLock2 fileLock) {
        this.context = context;
        this.connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Appends one path segment, so a base whose path is /api ends up with the path /api/sync.
        this.syncUrl = Uri.parse(syncUrl).buildUpon().appendPath("sync").build().toString();
        this.appId = appId;
        this.store = store;
        this.eventLock = store.lock;
        this.fileLock = fileLock;
        this.executor = new ThreadPoolExecutor(0, 1, 5000, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<Runnable>());
        configFile = context.getFileStreamPath("td_config.json");
        eventPropertiesFile = context.getFileStreamPath("td_event_properties.json");
        userPropertiesFile = context.getFileStreamPath("td_user_properties.json");
        userOncePropertiesFile = context.getFileStreamPath("td_user_once_properties.json");
        // Starts the periodic cycle at once, before any connectivity broadcast arrives.
        flushHandler.sendEmptyMessageDelayed(2, 30000);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // A connected network triggers an immediate flush and restarts the 30 second
                // timer, while a lost network only cancels the timer, so periodic flushing stays
                // off until a later broadcast reports a connection.
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                boolean connected = activeNetwork != null && activeNetwork.isConnected();
                if (connected) {
                    flushHandler.removeMessages(1);
                    flushHandler.sendEmptyMessage(1);
                    flushHandler.removeMessages(2);
                    flushHandler.sendEmptyMessageDelayed(2, 30000);
                } else {
                    // Only the periodic message is cancelled; a flush already queued or running
                    // checks connectivity itself and returns early.
                    flushHandler.removeMessages(2);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // Fills in identity values kept in shared preferences when the config has no distinct id yet.
    public static void restoreIdentity(EventFlusher flusher, JSONObject globalProperties) {
        // Runs only for a config without a distinct id, so values already in the config are never
        // overwritten from the preferences.
        if (!globalProperties.has("#distinct_id")) {
            Context context = flusher.context;
            // The preference file name is built from appId with every space removed.
            SharedPreferences pref = context.getSharedPreferences("com.thinkingdata.analyse" + flusher.appId.replace(" ", ""), Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            String old = pref.getString("identifyID", null);
            if (!TextUtils.isEmpty(old)) {
                try {
                    globalProperties.put("#distinct_id", old);
                } catch (JSONException ignored) {
                }
            }
            old = pref.getString("loginID", null);
            if (!TextUtils.isEmpty(old)) {
                try {
                    globalProperties.put("#account_id", old);
                } catch (JSONException ignored) {
                }
            }
            // The mere existence of this database marks the install event as already reported,
            // which makes flushTask drop ta_app_install events from then on.
            File oldDB = context.getDatabasePath("thinkingdata");
            if (oldDB.exists()) {
                try {
                    globalProperties.put("install_event_reported", true);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * An exception during comparison counts as a difference, which makes callers rewrite the file
     * rather than skip it.
     */
    public static boolean isSameJson(JSONObject a, JSONObject b) {
        try {
            // In JSONAssert, NON_EXTENSIBLE fails on fields present in only one object but does
            // not require arrays to be in the same order.
            JSONCompareMode mode = JSONCompareMode.NON_EXTENSIBLE;
            return new JsonComparator(mode).compare(a, b).passed;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * files can hold more entries than data, because a file is added before its record is read and
     * stays even when reading fails.
     */
    public static final class Batch {
        public final ArrayList<File> files = new ArrayList<>();
        public final ArrayList<Events.EventRecord> data = new ArrayList<>();
    }

    // Reads up to 50 stored event records, ordered by their numeric file names.
    public static Batch loadBatch(EventFlusher flusher) {
        EventStore store = flusher.store;
        // SparseArray keeps its keys sorted, so iterating by index visits files in ascending
        // numeric order, e.g. 3, 10, 27, whatever order the directory lists them in.
        SparseArray<File> eventFiles = new SparseArray<>();
        File[] files = store.directory.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    // Names that are not integers throw and are skipped, so only numerically named
                    // files can become part of a batch.
                    eventFiles.put(Integer.parseInt(file.getName()), file);
                } catch (Throwable ignored) {
                }
            }
        }
        if (eventFiles.size() != 0) {
            Batch batch = new Batch();
            // The limit counts records read, not files, so unreadable files use up none of the 50
            // slots.
            for (int i = 0; i < eventFiles.size() && batch.data.size() < 50; i++) {
                try {
                    File file = eventFiles.valueAt(i);
                    // Adding the file before reading it means an unreadable file is deleted along
                    // with the batch once that batch is sent.
                    batch.files.add(file);
                    batch.data.add(EventStore.readRecord(file));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Null comes back only when the directory could not be listed or held no numerically
            // named file.
            if (!batch.files.isEmpty()) {
                return batch;
            }
        }
        return null;
    }

    public static JSONObject deepCopy(JSONObject jsonObject) {
        try {
            // Copies by serialising and re-parsing, so the copy shares no nested objects or arrays
            // with the source; if parsing fails an empty object is returned.
            return new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Runs on the executor thread and loops batch by batch until no records are left, a send fails
     * or the payload cannot be built.
     */
    public final Runnable flushTask = new Runnable() {

        @Override
        public void run() {
            // Checked again here because the task can wait in the queue after the network drops.
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            boolean connected = activeNetwork != null && activeNetwork.isConnected();
            if (!connected) {
                return;
            }
            // fileLock stays held across every network call in the loop, while eventLock is taken
            // only briefly, so record files can keep being added while a batch is being sent.
            FileLock2.Lock onceFileLock = fileLock.lock();
            JSONObject config = null;
            JSONObject eventProps = null;
            JSONObject userProps = null;
            JSONObject userOnceProps = null;
            try {
                // readJsonFile returns an empty object for a missing or unreadable file, so none
                // of the four states is null below.
                config = readJsonFile(configFile);
                eventProps = readJsonFile(eventPropertiesFile);
                userProps = readJsonFile(userPropertiesFile);
                userOnceProps = readJsonFile(userOncePropertiesFile);
                // Identity restored here goes into config, and because newConfig is copied from
                // it, it reaches the config file only when some batch also changes the config.
                restoreIdentity(EventFlusher.this, config);
                while (true) {
                    // Read again on each pass, because a previous pass may have stored the flag in
                    // config.
                    boolean installEventReported = config.optBoolean("install_event_reported", false);
                    // Working copies absorb this batch's changes while the originals stay as the
                    // last persisted state, which lets a failed send return without undoing
                    // anything.
                    JSONObject newConfig = deepCopy(config);
                    JSONObject newEventProps = deepCopy(eventProps);
                    JSONObject newUserProps = deepCopy(userProps);
                    JSONObject newUserOnceProps = deepCopy(userOnceProps);
                    Batch batch;
                    FileLock2.Lock eventFileLock = eventLock.lock();
                    try {
                        batch = loadBatch(EventFlusher.this);
                    } finally {
                        eventFileLock.unlock();
                    }
                    // Normal end of the loop, once the record directory has no more numbered
                    // files.
                    if (batch == null) {
                        return;
                    }
                    JSONArray array = new JSONArray();
                    // Allows at most one ta_app_install event per batch, even when several are
                    // stored.
                    boolean installEventRecorded = false;
                    // Records are applied in file order, so an identity record changes the ids of
                    // every later event in the same batch, e.g. a type 1 record holding u1
                    // followed by an event gives that event #distinct_id u1.
                    for (Events.EventRecord record : batch.data) {
                        nextEvent:
                        {
                            int type = record.type;
                            byte[] data = record.data;

                            restoreFlag:
                            {
                                // Type 1 sets the distinct id only when none is known yet; when
                                // one is present, the record falls through every later check and
                                // is ignored.
                                if (type == 1) {
                                    if (!newConfig.has("#distinct_id")) {
                                        try {
                                            // Empty data puts null, which in org.json removes the
                                            // key rather than storing a value.
                                            newConfig.put("#distinct_id", data != null && data.length > 0 ? new String(data) : null);
                                            break restoreFlag;
                                        } catch (JSONException ignored) {
                                        }
                                    }
                                }
                                // Type 2 always replaces the account id; empty data removes it, so
                                // later events in the batch go out without #account_id.
                                if (type == 2) {
                                    try {
                                        newConfig.put("#account_id", data != null && data.length > 0 ? new String(data) : null);
                                        break restoreFlag;
                                    } catch (JSONException ignored) {
                                    }
                                }
                                if (type == 3) {
                                    try {
                                        // Type 3 replaces the common event properties wholesale;
                                        // data that is null or not a JSON object resets them to
                                        // empty.
                                        newEventProps = new JSONObject(new String(data));
                                        break restoreFlag;
                                    } catch (Throwable t) {
                                        newEventProps = new JSONObject();
                                        break restoreFlag;
                                    }
                                }

                                // Type 0 is a stored event; records of any other type change
                                // nothing and are deleted with the batch.
                                if (type == 0) {
                                    JSONObject event;
                                    try {
                                        event = new JSONObject(new String(data));

                                    } catch (Throwable t) {
                                        event = new JSONObject();
                                    }
                                    // The ids stored inside the event are discarded and replaced
                                    // by those in newConfig at this point in the batch, and left
                                    // out when empty.
                                    event.remove("#distinct_id");
                                    event.remove("#account_id");
                                    String distinctId = newConfig.optString("#distinct_id");
                                    String loginId = newConfig.optString("#account_id");
                                    if (!TextUtils.isEmpty(distinctId)) {
                                        try {
                                            event.put("#distinct_id", distinctId);
                                        } catch (JSONException ignored) {
                                        }
                                    }
                                    if (!TextUtils.isEmpty(loginId)) {
                                        try {
                                            event.put("#account_id", loginId);
                                        } catch (JSONException ignored) {
                                        }
                                    }
                                    // Only the #type values tested below are ever added to the
                                    // payload; an event with any other type is dropped.
                                    String type2 = event.optString("#type");
                                    if (TextUtils.equals(type2, "track") || TextUtils.equals(type2, "track_update") || TextUtils.equals(type2, "track_overwrite")) {
                                        if (TextUtils.equals(event.optString("#event_name"), "ta_app_install")) {
                                            // installEventReported comes from the stored config
                                            // and installEventRecorded from this batch, so either
                                            // one suppresses the event.
                                            if (installEventReported || installEventRecorded) {
                                                break nextEvent;
                                            }
                                            installEventRecorded = true;
                                        }
                                        // Common properties are merged in at send time, and the
                                        // event's own keys take precedence.
                                        JSONObject event_props = event.optJSONObject("properties");
                                        try {
                                            event.put("properties", mergeProperties(EventFlusher.this, event_props, newEventProps));
                                        } catch (JSONException ignored) {
                                        }
                                        array.put(event);
                                    }
                                    // For user_set, user_add, user_unset and user_append, keys
                                    // already fixed in the set-once state are left out of the
                                    // local user state, while the event itself keeps them.
                                    if (TextUtils.equals(type2, "user_set")) {
                                        JSONObject properties = event.optJSONObject("properties");
                                        if (properties != null) {
                                            Iterator<String> keys = properties.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (!newUserOnceProps.has(key)) {
                                                    try {
                                                        newUserProps.put(key, properties.get(key));
                                                    } catch (JSONException e) {
                                                    }
                                                }
                                            }
                                            // Compared with userProps, the state as of the last
                                            // write and not the state before this event, so once
                                            // one user_set in a batch changes something, every
                                            // later user_set in it is sent too, and a user_set
                                            // that changes nothing before that is dropped.
                                            if (!isSameJson(userProps, newUserProps)) {
                                                array.put(event);
                                            }
                                        }
                                    }
                                    // A set-once event is sent only if at least one of its keys
                                    // was unset, e.g. with once state {a:1}, event {a:2,b:3}
                                    // stores b and is sent, while event {a:2} stores nothing and
                                    // is dropped.
                                    if (TextUtils.equals(type2, "user_setOnce")) {
                                        JSONObject properties = event.optJSONObject("properties");
                                        if (properties != null) {
                                            boolean callback = false;
                                            Iterator<String> keys = properties.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (!newUserOnceProps.has(key)) {
                                                    try {
                                                        newUserOnceProps.put(key, properties.get(key));
                                                        callback = true;
                                                    } catch (JSONException e) {
                                                    }
                                                }
                                            }
                                            if (callback) {
                                                array.put(event);
                                            }
                                        }
                                    }
                                    if (TextUtils.equals(type2, "user_add")) {
                                        JSONObject properties = event.optJSONObject("properties");
                                        if (properties != null) {
                                            Iterator<String> keys = properties.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (!newUserOnceProps.has(key)) {
                                                    // A missing or non-numeric current value counts as
                                                    // nothing, so addNumbers returns the new value as it
                                                    // is.
                                                    Object value = newUserProps.opt(key);
                                                    try {
                                                        newUserProps.put(key, addNumbers(value, properties.get(key)));
                                                    } catch (JSONException e) {
                                                    }
                                                }
                                            }

                                        }
                                        // Sent even when properties are missing or every key was
                                        // skipped.
                                        array.put(event);
                                    }
                                    if (TextUtils.equals(type2, "user_del")) {
                                        array.put(event);
                                    }
                                    if (TextUtils.equals(type2, "user_unset")) {
                                        JSONObject properties = event.optJSONObject("properties");
                                        if (properties != null) {
                                            Iterator<String> keys = properties.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                // Keys in the set-once state stay in the user state;
                                                // the event is sent regardless.
                                                if (!newUserOnceProps.has(key)) {
                                                    newUserProps.remove(key);
                                                }
                                            }
                                        }
                                        array.put(event);
                                    }
                                    if (TextUtils.equals(type2, "user_append")) {
                                        JSONObject properties = event.optJSONObject("properties");
                                        if (properties != null) {
                                            Iterator<String> keys = properties.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                if (!newUserOnceProps.has(key)) {
                                                    // optJSONArray returns the array held by
                                                    // newUserProps itself, so appending changes the
                                                    // working copy directly; a current value that is not
                                                    // an array is replaced by a new one.
                                                    JSONArray array2 = newUserProps.optJSONArray(key);
                                                    JSONArray array1 = null;
                                                    try {
                                                        // A value that is not an array throws here and
                                                        // leaves that key unchanged.
                                                        array1 = properties.getJSONArray(key);
                                                        if (array2 == null) {
                                                            array2 = new JSONArray();
                                                        }
                                                        for (int i = 0; i < array1.length(); i++) {
                                                            array2.put(array1.get(i));
                                                        }
                                                        newUserProps.put(key, array2);
                                                    } catch (JSONException e) {
                                                    }
                                                }
                                            }
                                        }
                                        array.put(event);
                                    }
                                }
                            }
                        }
                    }
                    // The payload carries the events under data, plus the app id and the flush
                    // time in epoch milliseconds.
                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("data", array);
                        payload.put("#app_id", appId);
                        payload.put("#flush_time", System.currentTimeMillis());
                    } catch (JSONException e) {
                        return;
                    }
                    // An empty array counts as sent without any request, so a batch made only of
                    // identity or suppressed records still has its files deleted and its state
                    // saved.
                    boolean sent = sendBatch(EventFlusher.this, payload.toString(), array.length());
                    if (!sent) {
                        return;
                    }
                    // Deletion happens under eventLock so it does not interleave with other code
                    // that takes the same lock over the record directory.
                    FileLock2.Lock eventSendLock = eventLock.lock();
                    try {
                        for (File file : batch.files) {
                            file.delete();
                        }
                    } finally {
                        eventSendLock.unlock();
                    }
                    // Stored as a flag in the config, so later flushes keep dropping
                    // ta_app_install events.
                    if (installEventRecorded) {
                        try {
                            newConfig.put("install_event_reported", true);
                        } catch (JSONException ignored) {
                        }
                    }
                    // Each state file is rewritten only when its working copy differs, and the new
                    // copy becomes the baseline for the next batch.
                    if (!isSameJson(config, newConfig)) {
                        writeJsonFile(configFile, newConfig);
                        config = newConfig;
                    }
                    if (!isSameJson(eventProps, newEventProps)) {
                        writeJsonFile(eventPropertiesFile, newEventProps);
                        eventProps = newEventProps;
                    }
                    if (!isSameJson(userProps, newUserProps)) {
                        writeJsonFile(userPropertiesFile, newUserProps);
                        userProps = newUserProps;
                    }
                    if (!isSameJson(userOnceProps, newUserOnceProps)) {
                        writeJsonFile(userOncePropertiesFile, newUserOnceProps);
                        userOnceProps = newUserOnceProps;
                    }
                }
            } finally {
                onceFileLock.unlock();
            }
        }
    };

    /**
     * Adds two values in the widest type either one has, in the order Double, Float, Long,
     * Integer, Short. A non-number side is ignored, and two non-numbers give 0. E.g. Integer 3 and
     * Double 1.5 give the Double 4.5, and Integer 2 and Long 5 give the Long 7.
     */
    public static Number addNumbers(Object obj1, Object obj2) {
        if (!(obj1 instanceof Number)) {
            return !(obj2 instanceof Number) ? 0 : (Number) obj2;
        } else {
            if (!(obj2 instanceof Number)) {
                return (Number) obj1;
            } else {
                Number number1 = (Number) obj1;
                Number number2 = (Number) obj2;
                // Sums follow Java arithmetic for the chosen type, so Integer values wrap on
                // overflow: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
                if (!(obj1 instanceof Double) && !(obj2 instanceof Double)) {
                    if (!(obj1 instanceof Float) && !(obj2 instanceof Float)) {
                        if (!(obj1 instanceof Long) && !(obj2 instanceof Long)) {
                            if (!(obj1 instanceof Integer) && !(obj2 instanceof Integer)) {
                                if (!(obj1 instanceof Short) && !(obj2 instanceof Short)) {
                                    // Java promotes byte and short sums to int, so these branches
                                    // return a boxed Integer; other Number types such as
                                    // BigDecimal land here and are cut to bytes first, e.g. 300
                                    // becomes 44.
                                    byte value1 = number1.byteValue();
                                    byte value2 = number2.byteValue();
                                    return value1 + value2;
                                } else {
                                    short value1 = number1.shortValue();
                                    short value2 = number2.shortValue();
                                    return value1 + value2;
                                }
                            } else {
                                int value1 = number1.intValue();
                                int value2 = number2.intValue();
                                return value1 + value2;
                            }
                        } else {
                            long value1 = number1.longValue();
                            long value2 = number2.longValue();
                            return value1 + value2;
                        }
                    } else {
                        float value1 = number1.floatValue();
                        float value2 = number2.floatValue();
                        return value1 + value2;
                    }
                } else {
                    double value1 = number1.doubleValue();
                    double value2 = number2.doubleValue();
                    return value1 + value2;
                }
            }
        }
    }

    // Event properties override the common event properties with the same key.
    public static JSONObject mergeProperties(EventFlusher flusher, JSONObject eventProperties, JSONObject commonProperties) {
        // Common keys go in first and event keys overwrite them, e.g. common {a:1,b:2} with event
        // {b:3} gives {a:1,b:3}; a null event object yields a copy of the common properties.
        JSONObject merged = new JSONObject();
        Iterator<String> keys = commonProperties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                merged.put(key, commonProperties.get(key));
            } catch (JSONException e) {
            }
        }
        if (eventProperties != null) {
            keys = eventProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    merged.put(key, eventProperties.get(key));
                } catch (JSONException e) {
                }
            }
        }
        return merged;
    }

    /**
     * True means the caller may delete the batch; false leaves its records for a later flush.
     */
    public static boolean sendBatch(EventFlusher flusher, String events, int length) {
        // Nothing to send counts as success.
        if (length == 0) {
            return true;
        }
        String eventsToJson = null;
        GZIPOutputStream outputStream = null;
        try {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The payload is gzipped from its bytes in the platform default charset, then
                // passed through AdConfig.encode before being posted as text/plain.
                outputStream = new GZIPOutputStream(out);
                outputStream.write(events.getBytes());
                outputStream.close();
                // Closing here finishes the gzip stream so toByteArray holds the complete
                // compressed data; the second close in finally then has no effect.
                eventsToJson = new String(AdConfig.encode(out.toByteArray()));
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Throwable e3) {
            e3.printStackTrace();
            return true;
        }

        // TA-Integration-Count carries the number of events in the payload, not the number of
        // record files in the batch.
        HashMap<String, String> defaultProperties = new HashMap<String, String>();
        defaultProperties.put("TA-Integration-Type", "Java");
        defaultProperties.put("TA-Integration-Version", "1.0.3");
        defaultProperties.put("TA-Integration-Count", Integer.toString(length));
        defaultProperties.put("TA-Integration-Extra", "Android");
        Pair<Integer, byte[]> responseData = null;
        byte[] body = null;
        String tempUrl = flusher.syncUrl;
        body = eventsToJson.getBytes();
        try {
            responseData = MatrixHttp.postRequest(tempUrl, defaultProperties, "text/plain", body, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String responseStr;
        // Success needs status 200, a body, and a JSON body whose code is 0; an IOException,
        // another status, an unparsable body or a missing code all return false.
        if (responseData != null && responseData.first == 200 && responseData.second != null) {
            try {
                responseStr = new String(responseData.second);
                JSONObject jsonObject = new JSONObject(responseStr);
                int retCode = jsonObject.getInt("code");
                if (retCode == 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * AtomicFile writes to a new file and replaces the old one only in finishWrite, while
     * failWrite discards the partial write, so a failed write keeps the previous content.
     */
    public static void writeJsonFile(File file, JSONObject data) {
        AtomicFile fileHelper = new AtomicFile(file);
        try {
            FileOutputStream fileStream = fileHelper.startWrite();
            try {
                fileStream.write(data.toString().getBytes());
                fileHelper.finishWrite(fileStream);
            } catch (Throwable t) {
                fileHelper.failWrite(fileStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure, including a missing file, invalid JSON or a top-level JSON array, gives an
     * empty object, so callers never receive null.
     */
    public static JSONObject readJsonFile(File file) {
        AtomicFile fileHelper = new AtomicFile(file);
        byte[] data = null;
        JSONObject jsonObject = null;
        try {
            data = fileHelper.readFully();
            jsonObject = new JSONObject(new String(data));
        } catch (Throwable t) {
            jsonObject = new JSONObject();

        }
        return jsonObject;
    }
}
