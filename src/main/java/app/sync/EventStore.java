/*
 * Keeps tracker records on disk until upload, one file per record, each named by a decimal number
 * in the directory. add holds the lock file beside the directory while it scans for the highest
 * number and writes the next one, so writers going through that lock take turns choosing names.
 * Each file holds a 4-byte big-endian type followed by the raw data, which is the layout
 * readRecord reads back.
 */
package app.sync;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import app.prefs.FileLock2;

/**
 * Records waiting for upload, one numbered file each in a directory; EventFlusher reads them in
 * number order and deletes them once the server took them.
 */
public final class EventStore {
    public final File directory;
    public final FileLock2 lock;
    public Set<String> distinctIdKeys = new HashSet<>();

    public EventStore(File directory) {
        this.directory = directory;
        this.lock = new FileLock2(new File(directory.getParentFile(), directory.getName() + ".lock"));
    }

    /** Writes the record under the next free number. */
    public void add(Events.EventRecord record) {
        FileLock2.Lock held = lock.lock();
        try {
            directory.mkdirs();
            int next = 0;
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    try {
                        // Non-numeric names are skipped; with files 0 and 3 present the next name
                        // is 4, so gaps are not refilled.
                        next = Math.max(next, Integer.parseInt(file.getName()) + 1);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(directory, Integer.toString(next))))) {
                out.writeInt(record.type);
                out.write(record.data != null ? record.data : new byte[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            held.unlock();
        }
    }

    public static Events.EventRecord readRecord(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int type = in.readInt();
            // The data length is the file length minus the 4-byte type: a 20-byte file yields 16
            // bytes of data.
            byte[] data = new byte[(int) file.length() - 4];
            in.readFully(data);
            return new Events.EventRecord(type, data);
        }
    }
}
