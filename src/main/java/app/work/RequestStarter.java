/*
 * Enqueues a b_2 request under a UUID work id, given a Context.
 */
package app.work;

import android.content.Context;

import java.util.UUID;

import androidx.work.b_2;

public interface RequestStarter {
  w3.a_2<Void> enqueue(Context context, UUID workId, b_2 request);
}
