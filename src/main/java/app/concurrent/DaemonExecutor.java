/*
 * Runs AsyncTask work on a fixed-size pool whose threads are daemons, so they do not keep the JVM
 * alive on their own. submit wraps each task in a Callable and returns a FutureResult around the
 * pool's Future. dispose shuts the pool down and blocks until queued and running tasks finish, and
 * after that submit refuses new work.
 */
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.async.AsyncTask;

/**
 * Represents an executor that creates daemon threads.
 */
public class DaemonExecutor implements Disposable {

    private final ExecutorService executor;

    public DaemonExecutor(final int maxThreads, final String threadBaseName) {
        this.executor = Executors.newFixedThreadPool(maxThreads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Every thread gets the same base name, with no counter appended.
                Thread thread = new Thread(runnable, threadBaseName);
                thread.setDaemon(true);
                return thread;
            }
        });

    }

    @Override
    public void dispose() {
        executor.shutdown();
        try {
            // The wait is effectively unbounded, so dispose blocks the caller until every
            // submitted task has completed; an interrupt is rethrown as GdxRuntimeException.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            throw new GdxRuntimeException("Couldn't shutdown loading thread", ex);
        }
    }

    public <T> FutureResult<T> submit(final AsyncTask<T> task) {
        if (executor.isShutdown()) {
            throw new GdxRuntimeException("Cannot run tasks on an executor that has been shutdown (disposed)");
        } else {
            return new FutureResult<T>(executor.submit(new Callable<T>() {
                @Override
                public T call() throws Exception {
                    return task.call();
                }
            }));
        }
    }

}
