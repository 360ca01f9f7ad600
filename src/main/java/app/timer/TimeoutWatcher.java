/*
 * Background thread that waits up to timeoutMs on a one-count latch and calls the listener's
 * onTimeout if the wait ends without the count reaching zero. Interruption is treated the same as
 * a timeout. The listener is held weakly, so a collected listener gets no call and fired stays
 * false. The thread starts from the constructor.
 */
package app.timer;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Notifies the target when the latch is not counted down within the timeout.
 */
@VisibleForTesting
final class TimeoutWatcher extends Thread {
    private final long timeoutMs;
    private final WeakReference<TimeoutListener> targetRef;
    /**
     * True only after onTimeout reached a live listener; not set when the target was already
     * collected.
     */
    boolean fired;
    /**
     * Created with count 1, so a single countDown releases the wait.
     */
    final CountDownLatch latch;

    public TimeoutWatcher(TimeoutListener target, long timeoutMs) {
        this.targetRef = new WeakReference<>(target);
        this.timeoutMs = timeoutMs;
        this.latch = new CountDownLatch(1);
        this.fired = false;
        start();
    }

    private final void onTimeout() {
        TimeoutListener target = targetRef.get();
        if (target != null) {
            target.onTimeout();
            fired = true;
        }
    }

    @Override
    public final void run() {
        try {
            // await returns false only when the time ran out; e.g. timeoutMs 5000 with a countDown
            // at 2000 ms returns true and nothing fires.
            if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                onTimeout();
            }
        } catch (InterruptedException we) {
            // An interrupt also triggers the listener, so an interrupt cannot be used to cancel
            // the watcher quietly.
            onTimeout();
        }
    }
}
