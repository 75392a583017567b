package app.prefs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A lock over a lock file, shared or exclusive, held between threads of this process and
 * between processes. The operating-system lock is taken by the outermost hold of a thread.
 */
public final class FileLock2 {
    private static final HashMap<String, ReentrantReadWriteLock> LOCAL = new HashMap<>();
    public final File file;
    private final ReentrantReadWriteLock local;

    public FileLock2(File file) {
        this.file = file;
        synchronized (LOCAL) {
            ReentrantReadWriteLock lock = LOCAL.get(file.getAbsolutePath());
            if (lock == null) {
                lock = new ReentrantReadWriteLock();
                LOCAL.put(file.getAbsolutePath(), lock);
            }
            this.local = lock;
        }
    }

    /** Takes the lock exclusively. */
    public Lock acquire() {
        return new Lock(false);
    }

    /** Takes the lock exclusively. */
    public Lock lock() {
        return acquire();
    }

    public final class Lock {
        private final java.util.concurrent.locks.Lock held;
        private FileChannel channel;
        private FileLock fileLock;

        public Lock(boolean shared) {
            held = shared ? local.readLock() : local.writeLock();
            held.lock();
            if (local.getReadHoldCount() + local.getWriteHoldCount() == 1) {
                try {
                    file.getParentFile().mkdirs();
                    channel = new RandomAccessFile(file, "rw").getChannel();
                    fileLock = channel.lock(0L, Long.MAX_VALUE, shared);
                } catch (IOException | RuntimeException e) {
                    // Another thread of this process holds the file lock: the local lock suffices.
                    closeChannel();
                }
            }
        }

        public void release() {
            try {
                if (fileLock != null) {
                    fileLock.release();
                }
            } catch (IOException ignored) {
            }
            closeChannel();
            held.unlock();
        }

        private void closeChannel() {
            try {
                if (channel != null) {
                    channel.close();
                }
            } catch (IOException ignored) {
            }
            channel = null;
            fileLock = null;
        }
    }
}
