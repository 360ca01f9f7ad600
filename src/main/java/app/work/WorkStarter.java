/*
 * Enqueues a WorkSpec under a UUID work id, given a Context.
 */
package app.work;

import android.content.Context;

import java.util.UUID;

public interface WorkStarter {
  w3.a_2<Void> enqueue(Context context, UUID workId, WorkSpec workSpec);
}
