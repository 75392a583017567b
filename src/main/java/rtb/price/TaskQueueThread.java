package rtb.price;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class TaskQueueThread extends Thread {
    /**
     * Unbounded queue. Once run drains it, the thread ends and takes no more tasks.
     */
    public final LinkedBlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

    public TaskQueueThread(String name) {
        super();
        setName(name);
    }

    // waits for the first task, runs every queued task until the queue is empty, then finishes
    @Override
    public final void run() {
        try {
            // Blocks until the first task arrives, so the thread can be started before anything is
            // queued.
            Runnable task = tasks.take();
            task.run();
        }catch(Throwable ignored) {}
        Runnable next;
        while((next = tasks.poll()) != null) {
            try {
                next.run();
            }catch(RuntimeException ignored) {}
        }
        onFinished();
    }

    public abstract void onFinished();
}
