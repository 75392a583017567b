package app.prefs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock held on a file, so that threads of this process and other processes of the app take
 * turns on the data beside it.
 */
public final class FileLock2 {
    // A file lock belongs to the whole process, so threads of this process queue here first, one
    // queue per file whichever FileLock2 they go through.
    private static final ConcurrentHashMap<String, ReentrantLock> THREAD_LOCKS = new ConcurrentHashMap<>();
    public final File file;
    private final ReentrantLock threadLock;

    public FileLock2(File file) {
        this.file = file;
        this.threadLock = THREAD_LOCKS.computeIfAbsent(file.getAbsolutePath(), path -> new ReentrantLock());
    }

    public Lock acquire() {
        return new Lock(false);
    }

    public Lock lock() {
        return new Lock(false);
    }

    public final class Lock {
        // Held by the outermost Lock of a thread only.
        private RandomAccessFile channelFile;
        private FileLock fileLock;

        public Lock(boolean shared) {
            threadLock.lock();
            // Only the outermost hold of a thread takes the file lock.
            if (threadLock.getHoldCount() == 1) {
                try {
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    channelFile = new RandomAccessFile(file, "rw");
                    fileLock = channelFile.getChannel().lock(0, Long.MAX_VALUE, shared);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public void release() {
            try {
                if (channelFile != null) {
                    try {
                        if (fileLock != null) {
                            fileLock.release();
                        }
                        channelFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fileLock = null;
                    channelFile = null;
                }
            } finally {
                threadLock.unlock();
            }
        }

        public void unlock() {
            release();
        }
    }
}
