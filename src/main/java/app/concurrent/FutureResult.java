package app.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Represents the result that is expected at some point in the future.
 */
public class FutureResult<T> {

	private final Future<T> future;

	/**
	 * Package-private, so instances come only from DaemonExecutor.submit.
	 */
	FutureResult(final Future<T> future) {
		this.future = future;
	}

	/**
	 * Block until the result is ready.
	 * 
	 * @return the result
	 */
	public T await() {
		try {
			return future.get();
		} catch (InterruptedException ex) {
			// An interrupted wait returns null rather than a result, so callers must allow null.
			return null;
		} catch (ExecutionException ex) {
			// Rethrows the task's own exception, not the ExecutionException wrapper.
			throw new GdxRuntimeException(ex.getCause());
		}
	}

	/**
	 * Whether or not the result is ready.
	 * 
	 * @return true if the result is ready, false otherwise.
	 */
	public boolean isReady() {
		return future.isDone();
	}

}
