/*
 * Keeps one page of preferences in a protobuf file and serves it through the SharedPreferences
 * getters, editor and listener calls, merging the stored items with preset items fetched from the
 * store. Every read takes the pageItems monitor and calls loadIfNeeded first, which pulls updated
 * presets and, when a reload is pending, rereads the file or its backup. An Editor only queues
 * Runnable operations; writeAsync runs them in order under the same monitor, compares resolved
 * snapshots, queues the changed keys for a main-thread listener message and, only if something
 * changed, writes the whole page on a single-thread executor. After a write the page URI is
 * notified, so observers of other instances set a reload and refresh.
 */
package app.prefs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage;
import com.zenralix.mpsp.nano.PreferenceProto.StringArray;
import com.zenralix.mpsp.nano.PreferenceProto.StringMap;
import com.zenralix.mpsp.nano.PreferenceProto.TimeInterval;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import prefs.PrefsEditorHolder;

public final class ProtoSharedPreferences implements PrefsEditorHolder {
    /**
     * Private mode keeps the mp_sp directory readable only by this app.
     */
    private static final int SP_MODE = Context.MODE_PRIVATE;
    public final PreferenceStore store;
    public final String page;
    /**
     * Preset items for the page; loadIfNeeded swaps in a new map when the store reports an update,
     * and resolveValue lets them win over stored items unless userOverride is set.
     */
    public Map<String, PreferenceItem> items;
    public final File file;
    /**
     * Holds the previous file after each write; loadIfNeeded reads it when the main file is
     * missing or does not parse.
     */
    public final File backupFile;
    public final FileLock2 lock;
    /**
     * Set at construction and by refresh(true); loadIfNeeded clears it before reading the file.
     */
    public boolean needsReload;
    /**
     * Stored items of this page keyed by key; its monitor also guards items, needsReload and the
     * three listener collections.
     */
    public final HashMap pageItems;
    /**
     * One worker at most, so file writes run one at a time in the order they were submitted.
     */
    public final ThreadPoolExecutor executor;
    /**
     * Maps each listener to its ListenerState; becoming non-empty or empty starts or stops the
     * store's watching, and an empty map makes refresh skip reloading.
     */
    public final HashMap listenerStates;
    public final HashSet registeredListeners;
    /**
     * Key to the set of listeners registered for that key; a key's entry is removed when its set
     * empties.
     */
    public final HashMap keyListeners;
    /**
     * Changed keys gathered by dispatchChanges until message 1 drains them on the main thread;
     * guarded by its own monitor, not by pageItems.
     */
    public final HashSet pendingKeys;
    /**
     * Main-looper handler: message 1 delivers queued changes, message 2 retries the observer
     * registration.
     */
    public final Handler handler;
    public final ContentChangeObserver observer;
    public final Uri uri;

    /**
     * Lets unregister undo both kinds of registration of one listener.
     */
    public static final class ListenerState {
        /**
         * Whether the listener is registered for every key
         */
        public boolean registered;
        /**
         * Keys the listener is registered for
         */
        public final HashSet keys = new HashSet();
    }

    /**
     * Each editor has its own queue; nothing reaches pageItems until apply or commit runs
     * writeAsync.
     */
    public final class Editor implements SharedPreferences.Editor {
        public final ArrayList pendingOps = new ArrayList();

        @Override
        public final void apply() {
            // The queued operations are applied to memory before this returns; only the disk write
            // is left running.
            writeAsync();
        }

        @Override
        public final SharedPreferences.Editor clear() {
            // Queued rather than run, so it keeps its place among the editor's puts: clear then
            // put keeps the put. Preset items are untouched, so preset keys still resolve
            // afterwards.
            synchronized (pendingOps) {
                pendingOps.add(new ClearTask(this));
                return this;
            }
        }

        @Override
        public final boolean commit() {
            // Blocks until the disk write ends; when nothing changed the future is already
            // complete with true. Any failure of get yields false.
            Future<Boolean> future = writeAsync();
            try {
                return future.get();
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public final SharedPreferences.Editor putBoolean(String key, boolean value) {
            putBooleanItem(key, value);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putFloat(String key, float value) {
            ProtoSharedPreferences outer = ProtoSharedPreferences.this;
            // A key whose preset item has userOverride false is rejected here, at put time, not at
            // commit.
            if (!ProtoSharedPreferences.canEdit(outer, key)) {
                throw new UnsupportedOperationException();
            }
            PreferenceItem item = new PreferenceItem();
            item.page = outer.page;
            item.key = key;
            // 17 is the type code that readValue reads with getFloatValue and getFloat resolves.
            item.valueType = 17;
            item.setFloatValue(value);
            enqueue(item);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putInt(String key, int value) {
            putIntItem(value, key);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putLong(String key, long value) {
            putLongItem(value, key);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putString(String key, @Nullable String value) {
            putStringItem(key, value);
            return this;
        }

        @Override
        public final SharedPreferences.Editor putStringSet(String key, @Nullable Set set) {
            ProtoSharedPreferences outer = ProtoSharedPreferences.this;
            if (!ProtoSharedPreferences.canEdit(outer, key)) {
                throw new UnsupportedOperationException();
            }
            PreferenceItem item = new PreferenceItem();
            item.page = outer.page;
            item.key = key;
            // 32 is the type code that getStringArray and getStringSet resolve.
            item.valueType = 32;
            StringArray value = new StringArray();
            String[] stringArray;
            // A null set is stored as an empty array, so a later getStringSet returns an empty set
            // rather than its default.
            if (set != null) {
                stringArray = (String[]) set.toArray(new String[0]);
            } else {
                stringArray = new String[0];
            }
            value.value = stringArray;
            item.setStringArrayValue(value);
            enqueue(item);
            return this;
        }

        @Override
        public final SharedPreferences.Editor remove(String key) {
            // Only the stored item is dropped when this runs; a preset item for the key still
            // resolves afterwards.
            if (!ProtoSharedPreferences.canEdit(ProtoSharedPreferences.this, key)) {
                throw new UnsupportedOperationException();
            }
            synchronized (pendingOps) {
                pendingOps.add(new RemoveKeyTask(this, key));
                return this;
            }
        }

        /**
         * @return the preferences this editor belongs to
         */
        final ProtoSharedPreferences outer() {
            // Lets ClearTask and RemoveKeyTask reach pageItems.
            return ProtoSharedPreferences.this;
        }

        /**
         * Applies the pending operations, notifies listeners and, if anything changed,
         * writes the page to disk on the executor.
         *
         * @return whether the write succeeded
         */
        public final Future<Boolean> writeAsync() {
            ProtoSharedPreferences outer = ProtoSharedPreferences.this;
            final ArrayList ops;
            // Copying and clearing under the queue's lock sends puts made by other threads during
            // this write to the next call.
            synchronized (pendingOps) {
                ops = new ArrayList(pendingOps);
                pendingOps.clear();
            }
            final HashMap before;
            final HashMap after;
            final byte[] bytes;
            // The lock covers loading, running the operations, both snapshots, serialization,
            // dispatch and submit, so readers never see a half-applied edit.
            synchronized (pageItems) {
                // Taken before loadIfNeeded, so if a reload is pending, keys brought in by the
                // reload also differ between the snapshots and count as changed.
                before = outer.snapshot();
                outer.loadIfNeeded();
                Iterator opIterator = ops.iterator();

                while (opIterator.hasNext()) {
                    Runnable op = (Runnable) opIterator.next();
                    // Operations run in queue order, so a later put for the same key replaces an
                    // earlier one.
                    op.run();
                }
                after = outer.snapshot();

                PreferenceStorage storage = new PreferenceStorage();
                storage.version = -1L;
                // The whole page is serialized, not only the changed keys; pageItems holds only
                // this page's items.
                storage.list = (PreferenceItem[]) outer.pageItems.values().toArray(new PreferenceItem[0]);
                // Serializing under the lock fixes the bytes to this state even if another edit
                // runs before the executor does.
                bytes = MessageNano.toByteArray(storage);

            // With no changed key there is no disk write and the caller gets a completed true.
            if (!outer.dispatchChanges(before, after)) {
                return new CompletedFuture<>(true);
            } else {
                return outer.executor.submit(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        ProtoSharedPreferences prefs = ProtoSharedPreferences.this;
                        // Held over the write and both renames and released in the finally block,
                        // even on failure.
                        FileLock2.Lock lock = prefs.lock.acquire();
                        // Writing to a separate .new file means the main file only ever changes by
                        // rename.
                        File newFile = new File(prefs.file.getAbsolutePath() + ".new");

                        Boolean result;
                        try {
                            FileOutputStream stream = new FileOutputStream(newFile);
                            try {
                                stream.write(bytes);
                            } finally {
                                stream.close();
                            }
                            // The current file becomes the backup, replacing the older backup, so
                            // a failed final rename still leaves a readable copy for loadIfNeeded.
                            if (prefs.file.exists()) {
                                prefs.backupFile.delete();
                                prefs.file.renameTo(prefs.backupFile);
                            }

                            boolean renamed = newFile.renameTo(prefs.file);
                            // Passing this instance's observer, whose deliverSelfNotifications is
                            // false, keeps it from reacting to its own write; other observers of
                            // the URI refresh.
                            prefs.store.context.getContentResolver().notifyChange(prefs.uri, prefs.observer, false);
                            // The result is the outcome of the final rename; any exception yields
                            // false.
                            result = renamed;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            result = false;
                        } finally {
                            lock.release();
                        }

                        return result;
                    }
                });
            }
            }
        }

        /**
         * 11 is the type code getBoolean resolves; putBoolean delegates here.
         */
        public final Editor putBooleanItem(String key, boolean value) {
            ProtoSharedPreferences outer = ProtoSharedPreferences.this;
            if (!ProtoSharedPreferences.canEdit(outer, key)) {
                throw new UnsupportedOperationException();
            } else {
                PreferenceItem item = new PreferenceItem();
                item.page = outer.page;
                item.key = key;
                item.valueType = 11;
                item.setBoolValue(value);
                this.enqueue(item);
                return this;
            }
        }

        /**
         * Takes the value before the key; 12 is the type code getInt resolves.
         */
        public final Editor putIntItem(int value, String key) {
            ProtoSharedPreferences outer = ProtoSharedPreferences.this;
            if (!ProtoSharedPreferences.canEdit(outer, key)) {
                throw new UnsupportedOperationException();
            } else {
                PreferenceItem item = new PreferenceItem();
                item.page = outer.page;
                item.key = key;
                item.valueType = 12;
                item.setInt32Value(value);
                this.enqueue(item);
                return this;
            }
        }

        /**
         * Takes the value before the key; 13 is the type code getLong resolves.
         */
        public final Editor putLongItem(long value, String key) {
            ProtoSharedPreferences outer = ProtoSharedPreferences.this;
            if (!ProtoSharedPreferences.canEdit(outer, key)) {
                throw new UnsupportedOperationException();
            } else {
                PreferenceItem item = new PreferenceItem();
                item.page = outer.page;
                item.key = key;
                item.valueType = 13;
                item.setInt64Value(value);
                this.enqueue(item);
                return this;
            }
        }

        /**
         * 15 is the type code getString resolves.
         */
        public final Editor putStringItem(String key, @Nullable String value) {
            ProtoSharedPreferences outer = ProtoSharedPreferences.this;
            if (!ProtoSharedPreferences.canEdit(outer, key)) {
                throw new UnsupportedOperationException();
            } else {
                PreferenceItem item = new PreferenceItem();
                item.page = outer.page;
                item.key = key;
                item.valueType = 15;
                item.setStringValue(value);
                this.enqueue(item);
                return this;
            }
        }

        /**
         * Queues storing the item in this page until the edit is written.
         *
         * @param item item
         */
        public final void enqueue(PreferenceItem item) {
            // The queued step puts the item into pageItems, replacing any stored item for the same
            // key when writeAsync runs it.
            synchronized (pendingOps) {
                pendingOps.add(new Runnable() {
                    @Override
                    public final void run() {
                        HashMap target = pageItems;
                        target.put(item.key, item);
                    }
                });
            }
        }

        /**
         * Records the current time as the last occurrence for the key.
         *
         * @param key key
         * @return this editor
         */
        public final Editor markInterval(String key) {
            // Does not call canEdit, so it also writes preset keys. getInterval merges this
            // lastOccur with a preset interval.
            TimeInterval interval = new TimeInterval();
            // Only lastOccur is set; mergeTimeInterval takes it over the preset's lastOccur and
            // keeps the preset's other fields.
            interval.lastOccur = System.currentTimeMillis();

            PreferenceItem item = new PreferenceItem();
            item.page = ProtoSharedPreferences.this.page;
            item.key = key;
            item.valueType = 31;
            item.setTimeIntervalValue(interval);
            this.enqueue(item);
            return this;
        }
    }

    /**
     * The constructor touches no page data on disk; the first read loads it because needsReload
     * starts true.
     */
    public ProtoSharedPreferences(@NonNull PreferenceStore store, @NonNull String page, Map<String, PreferenceItem> items) {
        this.store = store;
        this.page = page;
        this.items = items;
        // The page file lives at mp_sp/<page>.proto in the app's private directory.
        this.file = new File(store.context.getDir("mp_sp", SP_MODE), page + ".proto");
        this.backupFile = new File(this.file.getAbsolutePath() + ".bak");
        File lockFile = new File(store.context.getDir("mp_sp", SP_MODE), page + ".proto.lock");
        this.lock = new FileLock2(lockFile);
        this.needsReload = true;
        this.pageItems = new HashMap();
        this.executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.NANOSECONDS, new LinkedBlockingDeque());
        this.listenerStates = new HashMap();
        this.registeredListeners = new HashSet();
        this.keyListeners = new HashMap();
        this.pendingKeys = new HashSet();
        // Message 1 runs the callbacks on the main thread, whatever thread made the edit.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(@NonNull Message msg) {
                HashSet listeners;
                ArrayList keys;
                Iterator iterator;

                // Draining under pendingKeys means several dispatches before this message runs are
                // delivered together.
                if (msg.what == 1) {
                    synchronized (pendingKeys) {
                        //回调事件
                        keys = new ArrayList(pendingKeys);
                        pendingKeys.clear();
                    }

                    // Global listeners plus those registered for any changed key; the HashSet
                    // makes a listener registered both ways appear once.
                    synchronized (pageItems) {
                        listeners = new HashSet(registeredListeners);
                        iterator = keys.iterator();

                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            Set listenerSet = (Set) keyListeners.get(key);
                            if (listenerSet != null) {
                                listeners.addAll(listenerSet);
                            }
                        }
                    }
                    // Callbacks run outside the pageItems lock, so a listener may call getters or
                    // edit. Each listener in the set is called for every changed key, not only the
                    // keys it registered.
                    iterator = listeners.iterator();
                    while (iterator.hasNext()) {
                        SharedPreferences.OnSharedPreferenceChangeListener listener = (SharedPreferences.OnSharedPreferenceChangeListener) iterator.next();
                        Iterator keyIterator = keys.iterator();

                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            listener.onSharedPreferenceChanged(ProtoSharedPreferences.this, key);
                        }
                    }

                } else if (msg.what == 2) {
                    // Retried on the main thread, followed by a forced refresh for changes that
                    // may have been made meanwhile.
                    store.context.getContentResolver().registerContentObserver(uri, false, observer);
                    refresh(true);
                }
            }
        };
        // Built after the handler, whose Handler its constructor takes, so onChange runs on the
        // main thread.
        this.observer = new ContentChangeObserver();
        // Built from the package name and page alone, so every instance for the same page uses the
        // same URI.
        this.uri = (new Uri.Builder()).scheme("content").authority(store.context.getPackageName() + "_mpsp").path(page).build();

        // If registration throws here, message 2 repeats it on the main thread.
        try {
            ContentResolver resolver = store.context.getContentResolver();
            resolver.registerContentObserver(uri, false, observer);
        } catch (Throwable e) {
            // Retry the registration on the main thread
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Checks whether the key may be written: it has no preset item or the preset allows user override.
     *
     * @param prefs the preferences
     * @param key key
     * @return whether the key is editable
     */
    public static boolean canEdit(ProtoSharedPreferences prefs, String key) {
        // Loading first makes the check use the latest presets; a missing preset or one with
        // userOverride true allows the write.
        synchronized (prefs.pageItems) {
            prefs.loadIfNeeded();

            PreferenceItem item = (PreferenceItem) prefs.items.get(key);
            return item == null || item.userOverride;
        }
    }

    /**
     * Picks the value from the preset item or the stored item, or the default when neither has the type.
     *
     * @param alternative the preset item
     * @param fallback the stored item
     * @param defaultValue defaultValue
     * @param valueType value type
     * @return the resolved value
     */
    @Nullable
    public static Object resolveValue(PreferenceItem alternative, PreferenceItem fallback, @Nullable Object defaultValue, int valueType) {
        // Example with requested type 12: preset int 3 with userOverride and stored int 7 gives 7;
        // without userOverride it gives 3; a preset of another type with no stored item gives the
        // default.
        if (alternative != null && alternative.valueType == valueType) {
            if (alternative.userOverride && fallback != null && fallback.valueType == valueType) {
                return readValue(fallback);
            } else {
                return readValue(alternative);
            }
        } else if (fallback != null && fallback.valueType == valueType) {
            return readValue(fallback);
        } else {
            return defaultValue;
        }
    }

    /**
     * Reads the item's value according to its value type.
     *
     * @param item the item
     * @return the value, or null for an unknown type
     */
    @Nullable
    public static Object readValue(PreferenceItem item) {
        // The value comes back boxed; getters cast it to the requested type, which resolveValue
        // has already matched against valueType.
        switch (item.valueType) {
            case 11:
                return item.getBoolValue();
            case 12:
                return item.getInt32Value();
            case 13:
                return item.getInt64Value();
            case 17:
                return item.getFloatValue();
            case 14:
                return item.getDoubleValue();
            case 15:
                return item.getStringValue();
            case 32:
                // Returns the message's own array, not a copy.
                return item.getStringArrayValue().value;
            case 33:
                return item.getIntArrayValue().value;
            case 16:
                return item.getBytesValue();
            case 31:
                return item.getTimeIntervalValue();
            case 34:
                StringMap stringMap = item.getStringMapValue();
                // Entries are flattened into a HashMap; a repeated key keeps the last entry's
                // value.
                if (stringMap.value == null) {
                    return null;
                } else {
                    Map map = new HashMap();
                    for (StringMap.ValueEntry o: stringMap.value) {
                        map.put(o.key,o.value);
                    }
                    return map;
                }
            default:
                return null;
        }
    }

    /**
     * Merges the preset time interval with the stored last occurrence.
     *
     * @param previousItem previous item
     * @param currentItem current item
     * @return the merged record, or null when neither item holds a time interval
     */
    @Nullable
    public static TimeIntervalRecord mergeTimeInterval(PreferenceItem previousItem, PreferenceItem currentItem) {
        // The first item is the preset and the second the stored one, as getInterval and snapshot
        // pass them.
        TimeInterval current;
        if (previousItem != null && previousItem.hasTimeIntervalValue()) {
            TimeInterval interval = previousItem.getTimeIntervalValue();
            if (currentItem == null) {
                current = null;
            } else if (currentItem.hasInt64Value()) {
                current = new TimeInterval();
                current.lastOccur = currentItem.getInt64Value();
            } else if (currentItem.hasTimeIntervalValue()) {
                current = currentItem.getTimeIntervalValue();
            } else {
                current = null;
            }
            // With a null current the record keeps the preset's own lastOccur.
            return new TimeIntervalRecord(interval, current);
        } else if (currentItem != null && currentItem.hasTimeIntervalValue()) {
            // Only the stored item holds an interval, so the record copies all of its fields.
            current = currentItem.getTimeIntervalValue();
            return new TimeIntervalRecord(null, current);
        } else {
            return null;
        }
    }

    /**
     * Reads the storage
     *
     * @param file the file
     * @return the parsed storage, or null if missing or unreadable
     */
    @Nullable
    public static PreferenceStorage readStorage(File file) {
        // Missing, unreadable or unparsable files all give null, so loadIfNeeded can fall back to
        // the backup and then to empty storage.
        if (!file.exists()) {
            return null;
        } else {
            try {
                // The buffer is sized to the file's length at this moment.
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream stream = new FileInputStream(file);
                try {
                    stream.read(bytes);
                } finally {
                    stream.close();
                }
                return PreferenceStorage.parseFrom(bytes);
            } catch (Throwable e) {
                return null;
            }
        }
    }

    /**
     * Registers the key listener
     *
     * @param key key
     * @param listener listener
     */
    @Override
    public final void registerListener(@NonNull String key, @NonNull SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // The first listener of any kind asks the store to start watching this page.
        synchronized (pageItems) {
            if (listenerStates.isEmpty()) {
                store.startWatching(page);
            }

            ListenerState state = (ListenerState) listenerStates.get(listener);
            if (state == null) {
                state = new ListenerState();
                listenerStates.put(listener, state);
            }

            // The key goes into both the listener's state and keyListeners, so unregister can
            // remove it from both.
            state.keys.add(key);
            Set items = (Set) keyListeners.get(key);
            if (items == null) {
                items = new HashSet();
                keyListeners.put(key, items);
            }

            items.add(listener);
        }
    }

    @Override
    @Nullable
    public final String[] getStringArray(String key, @Nullable String[] defaultValue) {
        synchronized (pageItems) {
            loadIfNeeded();
            return (String[]) getValue(32, defaultValue, key);
        }
    }

    @Override
    @Nullable
    public final byte[] getBytes(String key) {
        synchronized (pageItems) {
            loadIfNeeded();
            return (byte[]) getValue(16, null, key);
        }
    }

    @Override
    public final boolean contains(String key) {
        synchronized (pageItems) {
            loadIfNeeded();
            // True when either a preset or a stored item exists, whatever its type.
            return pageItems.containsKey(key) || items.containsKey(key);
        }
    }

    @Override
    public final double getDouble(String key) {
        synchronized (pageItems) {
            loadIfNeeded();
            // Takes no caller default; a missing or differently typed key gives 1.0.
            return (double) ((Double) getValue(14, 1.0, key));
        }
    }

    @Override
    @Nullable
    public final TimeIntervalRecord getInterval(String key) {
        synchronized (pageItems) {
            loadIfNeeded();
            // Preset item first, stored item second; null when neither holds an interval.
            return mergeTimeInterval((PreferenceItem) items.get(key), (PreferenceItem) pageItems.get(key));
        }
    }

    @Override
    @Nullable
    public final int[] getIntArray(String key, @Nullable int[] defaultValue) {
        synchronized (pageItems) {
            loadIfNeeded();
            return (int[]) getValue(33, defaultValue, key);
        }
    }

    @Override
    public final Map<String, ?> getAll() {
        synchronized (pageItems) {
            loadIfNeeded();
            // A fresh map of resolved values; preset keys of type 31 map to a TimeIntervalRecord.
            return snapshot();
        }
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
        synchronized (pageItems) {
            loadIfNeeded();
            return (boolean) ((Boolean) getValue(11, defValue, key));
        }
    }

    @Override
    public final float getFloat(String key, float defValue) {
        synchronized (pageItems) {
            loadIfNeeded();
            return (float) ((Float) getValue(17, defValue, key));
        }
    }

    @Override
    public final int getInt(String key, int defValue) {
        synchronized (pageItems) {
            loadIfNeeded();
            return (int) ((Integer) getValue(12, defValue, key));
        }
    }

    @Override
    public final long getLong(String key, long defValue) {
        synchronized (pageItems) {
            loadIfNeeded();
            return (long) ((Long) getValue(13, defValue, key));
        }
    }

    @Override
    @Nullable
    public final String getString(String key, @Nullable String defValue) {
        synchronized (pageItems) {
            loadIfNeeded();
            return (String) getValue(15, defValue, key);
        }
    }

    @Override
    @Nullable
    public final Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        synchronized (pageItems) {
            loadIfNeeded();
            // A hit is copied into a new HashSet, so changing the returned set does not change the
            // stored value.
            String[] values = (String[]) getValue(32, null, key);
            if (values == null) {
                return defValues;
            } else {
                HashSet set = new HashSet();
                Collections.addAll(set, values);
                return set;
            }
        }
    }

    /**
     * Collects the resolved values of all preset and stored keys.
     *
     * @return key to value map
     */
    public final HashMap snapshot() {
        // Callers hold the pageItems lock. Preset keys are resolved with the preset's type and
        // removed from pageKeys, so each key appears once.
        HashMap values = new HashMap();
        HashSet keys = new HashSet(this.items.keySet());
        HashMap pageItems = this.pageItems;
        HashSet pageKeys = new HashSet(pageItems.keySet());

        Iterator keyIterator = keys.iterator();

        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            PreferenceItem presetItem = (PreferenceItem) this.items.get(key);
            PreferenceItem storedItem = (PreferenceItem) pageItems.get(key);
            if (presetItem != null) {
                if (presetItem.valueType == 31) {
                    values.put(key, mergeTimeInterval(presetItem, storedItem));
                } else {
                    values.put(key, resolveValue(presetItem, storedItem, null, presetItem.valueType));
                }

                // Example: preset a, stored a and b give pageKeys {b}, so only b is resolved again
                // below.
                pageKeys.remove(key);
            }
        }

        keyIterator = pageKeys.iterator();

        while (keyIterator.hasNext()) {
            String key = (String) keyIterator.next();
            PreferenceItem storedItem = (PreferenceItem) pageItems.get(key);
            if (storedItem != null) {
                // Stored-only keys resolve with their own type, since no preset exists to choose
                // one.
                values.put(key, resolveValue(null, storedItem, null, storedItem.valueType));
            }
        }

        return values;
    }

    /**
     * Returns the value
     * @param type Type.
     * @param defaultValue the default value to return
     * @param key key
     * @return the resolved value
     */
    @Nullable
    public final Object getValue(int type, @Nullable Object defaultValue, String key) {
        // Callers hold the pageItems lock and have already called loadIfNeeded.
        PreferenceItem presetItem = (PreferenceItem) this.items.get(key);
        PreferenceItem storedItem = (PreferenceItem) this.pageItems.get(key);
        return resolveValue(presetItem, storedItem, defaultValue, type);
    }

    /**
     * Picks up updated preset items and reloads the page file when a reload is pending.
     * @return whether anything may have changed
     */
    public final boolean loadIfNeeded() {
        PreferenceStore store = this.store;
        String page = this.page;
        Map items = this.items;
        synchronized (store.itemsLock) {
            // A null result keeps the current presets; a map replaces them below.
            items = store.fetchUpdatedItems(page, items);
        }

        if (items == null && !this.needsReload) {
            // False tells refresh that neither presets nor the file changed, so it skips dispatch.
            return false;
        } else {
            if (items != null) {
                this.items = items;
            }

            if (this.needsReload) {
                // Cleared before reading, so a failed read is not retried until something sets the
                // flag again.
                this.needsReload = false;
                FileLock2.Lock fileLock = this.lock.new Lock(true);

                try {
                    // Getters may run on the main thread; the previous policy is restored once the
                    // read is done.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();

                    PreferenceStorage storage;
                    try {
                        storage = readStorage(this.file);
                        // Falls back to the backup, then to an empty list, so loading never fails.
                        if (storage == null) {
                            storage = readStorage(this.backupFile);
                        }

                        if (storage == null) {
                            storage = new PreferenceStorage();
                            storage.list = new PreferenceItem[0];
                        }
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                    //获取以page为key的数据
                    HashMap pageItems = this.pageItems;
                    // Replaced wholesale; queued edits are not lost because writeAsync applies
                    // them after this load under the same lock.
                    pageItems.clear();
                    PreferenceItem[] list = storage.list;
                    int length = list.length;

                    for (int index = 0; index < length; ++index) {
                        PreferenceItem item = list[index];
                        String itemPage = item.page;
                        // Only items of this page are kept; TextUtils.equals also accepts a null
                        // page.
                        if (TextUtils.equals(this.page, itemPage)) {
                            pageItems.put(item.key, item);
                        }
                    }
                } finally {
                    fileLock.release();
                }
            }

            return true;
        }
    }

    /**
     * Queues the keys whose values differ between the snapshots and posts the listener notification.
     *
     * @param before before
     * @param after after
     * @return whether any key changed
     */
    public final boolean dispatchChanges(final HashMap before, final HashMap after) {
        // Mutates after: matched keys are removed, so what remains are keys that exist only
        // afterwards.
        ArrayList changedKeys = new ArrayList();

        for (Map.Entry entry : (Set<Map.Entry>) before.entrySet()) {
            Object oldValue = entry.getValue();
            Object newValue = after.remove(entry.getKey());
            // Arrays compare by content, others by equals. Example: before {a=1, b=x}, after {a=1,
            // c=true} gives b, since after has no b, then c from what remains of after.
            if (newValue != null && oldValue != null && (!oldValue.getClass().equals(newValue.getClass()) ? false
                    : oldValue instanceof int[] ? Arrays.equals((int[]) oldValue, (int[]) newValue)
                    : oldValue instanceof String[] ? Arrays.equals((String[]) oldValue, (String[]) newValue)
                    : oldValue instanceof byte[] ? Arrays.equals((byte[]) oldValue, (byte[]) newValue)
                    : oldValue.equals(newValue))) {
                continue;
            }
            changedKeys.add((String) entry.getKey());
        }

        changedKeys.addAll(after.keySet());
        synchronized (pendingKeys) {
            pendingKeys.addAll(changedKeys);
        }

        // Replacing any pending message collapses a burst of changes into one delivery of the
        // accumulated keys.
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
        return !changedKeys.isEmpty();
    }

    /**
     * Reloads the page when listeners are registered and notifies them about changed keys.
     *
     * @param force force a reload of the page file
     */
    public final void refresh(boolean force) {
        // Without listeners nothing is reloaded now; a forced reload stays pending until the next
        // read.
        HashMap before;
        HashMap after;
        synchronized (pageItems) {
            if (force) {
                this.needsReload = true;
            }

            if (this.listenerStates.isEmpty()) {
                return;
            }

            before = snapshot();
            // Nothing to report when neither presets nor the file changed.
            if (!this.loadIfNeeded()) {
                return;
            }

            after = snapshot();
        }

        // Dispatched after the lock is released; callbacks themselves run later on the main
        // thread.
        dispatchChanges(before, after);
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener listener) {
        HashMap pageItems = this.pageItems;

        synchronized (pageItems) {
            // Same start-watching rule as registerListener, shared through listenerStates.
            if (this.listenerStates.isEmpty()) {
                this.store.startWatching(this.page);
            }

            ListenerState state = (ListenerState) this.listenerStates.get(listener);
            if (state == null) {
                state = new ListenerState();
                this.listenerStates.put(listener, state);
            }

            state.registered = true;
            this.registeredListeners.add(listener);
        }
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener listener) {
        HashMap pageItems = this.pageItems;

        synchronized (pageItems) {
            // Removing the state first lets a listener that was never registered pass through
            // silently.
            ListenerState state = (ListenerState) this.listenerStates.remove(listener);
            if (state != null) {
                if (state.registered) {
                    this.registeredListeners.remove(listener);
                }

                Iterator keyIterator = state.keys.iterator();

                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    Set listeners = (Set) this.keyListeners.get(key);
                    if (listeners != null) {
                        listeners.remove(listener);
                        if (listeners.isEmpty()) {
                            this.keyListeners.remove(key);
                        }
                    }
                }

                // The store's watching stops once the last listener of either kind is gone.
                if (this.listenerStates.isEmpty()) {
                    this.store.stopWatching(this.page);
                }
            }
        }
    }

    @Override
    @NonNull
    public final Editor edit() {
        // Each call returns a fresh editor with its own queue; two editors' edits stay separate
        // until each is written.
        return new Editor();
    }

    public final class ContentChangeObserver extends ContentObserver {
        public ContentChangeObserver() {
            super(handler);
        }

        /**
         * Skipping self notifications lets a write notify other instances without this one
         * reloading the file it just wrote.
         */
        @Override
        public final boolean deliverSelfNotifications() {
            return false;
        }

        @Override
        public final void onChange(boolean selfChange, @Nullable Uri changedUri) {
            // Forces a reload because another writer changed the page file.
            refresh(true);
        }
    }
}
