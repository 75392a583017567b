package app.prefs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import prefs.PreferenceStoreFactory;

/**
 * The preset items of every page, kept in one PreferenceStorage file beside the pages
 * ("mp_sp/presets.pb"), and the pages themselves, one ProtoSharedPreferences each.
 */
public class PreferenceStore {
    /** The page handed out when no page is named. */
    public static final String DEFAULT_PAGE = "page_default";
    public final Context context;
    public final Object memoryLock = new Object();
    public final Object itemsLock = memoryLock;
    public final FileLock2 processLock;
    public final File file;
    /** Modification time of the presets file when last read or written; 0 while there is none. */
    public long loadedStamp;
    public boolean defaultsWritten;
    private PreferenceStorage storage = new PreferenceStorage();
    private Map<String, Map<String, PreferenceItem>> byPage = new HashMap<>();
    private final HashMap<String, ProtoSharedPreferences> pages = new HashMap<>();
    private final HashSet<String> watched = new HashSet<>();
    private final CopyOnWriteArrayList<PreferenceStoreFactory.OnUpdateListener> callbacks = new CopyOnWriteArrayList<>();

    protected PreferenceStore(@NonNull Context context) {
        this.context = context;
        File dir = context.getDir("mp_sp", Context.MODE_PRIVATE);
        this.file = new File(dir, "presets.pb");
        this.processLock = new FileLock2(new File(dir, "presets.pb.lock"));
    }

    /** The page of that name, created on first use. */
    @NonNull
    public final ProtoSharedPreferences getPage(@NonNull String page) {
        synchronized (pages) {
            ProtoSharedPreferences prefs = pages.get(page);
            if (prefs == null) {
                prefs = new ProtoSharedPreferences(this, page, itemsFor(page));
                pages.put(page, prefs);
            }
            return prefs;
        }
    }

    /**
     * Reads the presets file again when it changed since it was last read or written.
     *
     * @return whether it was read
     */
    public final boolean loadIfNeeded() {
        synchronized (memoryLock) {
            long stamp = file.exists() ? file.lastModified() : 0L;
            if (stamp == loadedStamp) {
                return false;
            }
            // Writers rename a complete file into place, so it is read without the process lock
            // (taking it here, under memoryLock, would invert the writers' lock order).
            try {
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream stream = new FileInputStream(file);
                try {
                    int read = 0;
                    while (read < bytes.length) {
                        int n = stream.read(bytes, read, bytes.length - read);
                        if (n < 0) {
                            break;
                        }
                        read += n;
                    }
                } finally {
                    stream.close();
                }
                apply(PreferenceStorage.parseFrom(bytes));
            } catch (IOException e) {
                e.printStackTrace();
            }
            loadedStamp = stamp;
            return true;
        }
    }

    /** Replaces the presets file with these bytes (a serialized PreferenceStorage). */
    public final void writeBytes(byte[] bytes) {
        FileLock2.Lock lock = processLock.acquire();
        try {
            synchronized (memoryLock) {
                PreferenceStorage parsed = PreferenceStorage.parseFrom(bytes);
                File newFile = new File(file.getAbsolutePath() + ".new");
                FileOutputStream stream = new FileOutputStream(newFile);
                try {
                    stream.write(bytes);
                } finally {
                    stream.close();
                }
                if (!newFile.renameTo(file)) {
                    throw new IOException("rename failed: " + file);
                }
                apply(parsed);
                loadedStamp = file.lastModified();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } finally {
            lock.release();
        }
    }

    /** The version of the presets in force; 0 while none were ever written. */
    public final long currentVersion() {
        synchronized (memoryLock) {
            loadIfNeeded();
            return storage.version;
        }
    }

    /** Puts new presets in force, then tells the watched pages' listeners and the update callbacks. */
    public final void saveStorage(@NonNull PreferenceStorage newStorage) {
        writeBytes(MessageNano.toByteArray(newStorage));
        ArrayList<String> names;
        synchronized (pages) {
            names = new ArrayList<>(watched);
        }
        for (String name : names) {
            getPage(name).refresh(false);
        }
        for (PreferenceStoreFactory.OnUpdateListener callback : callbacks) {
            callback.onUpdate();
        }
    }

    public final void addCallback(@NonNull PreferenceStoreFactory.OnUpdateListener callback) {
        callbacks.add(callback);
    }

    /**
     * @return the page's presets when they changed since {@code items} was handed out, else null
     */
    public final Map<String, PreferenceItem> fetchUpdatedItems(String page, Map<String, PreferenceItem> items) {
        Map<String, PreferenceItem> current = itemsFor(page);
        return current == items ? null : current;
    }

    /** Listeners of the page hear preset changes from now on. */
    public final void startWatching(String page) {
        synchronized (pages) {
            watched.add(page);
        }
    }

    public final void stopWatching(String page) {
        synchronized (pages) {
            watched.remove(page);
        }
    }

    private Map<String, PreferenceItem> itemsFor(String page) {
        synchronized (memoryLock) {
            loadIfNeeded();
            Map<String, PreferenceItem> items = byPage.get(page);
            return items != null ? items : Collections.<String, PreferenceItem>emptyMap();
        }
    }

    private void apply(PreferenceStorage newStorage) {
        HashMap<String, Map<String, PreferenceItem>> grouped = new HashMap<>();
        for (PreferenceItem item : newStorage.list) {
            Map<String, PreferenceItem> items = grouped.get(item.page);
            if (items == null) {
                items = new HashMap<>();
                grouped.put(item.page, items);
            }
            items.put(item.key, item);
        }
        storage = newStorage;
        byPage = grouped;
    }
}
