package storage;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Replacement for Firebase Storage's task: a state that moves from not started (1) to queued (2),
 * in progress (4) and then success (128) or failure (64). Listeners, added before or after the
 * end, are each called once, on the main thread when no executor is given.
 */
public abstract class StorageTask {
  public static final int NOT_STARTED = 1;
  public static final int QUEUED = 2;
  public static final int IN_PROGRESS = 4;
  public static final int FAILURE = 64;
  public static final int SUCCESS = 128;

  private int state = NOT_STARTED;
  Object result;
  Exception error;
  /**
   * Only success and failure listeners exist; Firebase's task also keeps complete, cancel,
   * progress and pause listener managers.
   */
  public final ListenerManager<OnSuccessListener<Object>> successManager =
      new ListenerManager<>(SUCCESS, listener -> listener.onSuccess(result));
  public final ListenerManager<OnFailureListener> failureManager =
      new ListenerManager<>(FAILURE, listener -> listener.onFailure(error));

  /** Moves to the new state when the current one allows it, and says whether it did. */
  public final boolean tryChangeState(int newState) {
    synchronized (this) {
      // Only the straight path is allowed; Firebase's task also has pausing, paused, canceling and
      // canceled states.
      boolean allowed = state == NOT_STARTED && newState == QUEUED
          || state == QUEUED && newState == IN_PROGRESS
          || state == IN_PROGRESS && (newState == SUCCESS || newState == FAILURE);
      if (!allowed) {
        return false;
      }
      state = newState;
    }
    successManager.onStateChanged(newState);
    failureManager.onStateChanged(newState);
    return true;
  }

  /** Does the task's work on the executor's thread. */
  abstract void run();

  public final class ListenerManager<L> {
    private final int firesOn;
    private final Consumer<L> call;
    private final List<Runnable> waiting = new ArrayList<>();

    ListenerManager(int firesOn, Consumer<L> call) {
      this.firesOn = firesOn;
      this.call = call;
    }

    /**
     * There is no activity argument; Firebase's manager can take one and drop the listener when
     * that activity stops.
     */
    public void addListener(Executor executor, L listener) {
      Executor target = executor != null ? executor : new Handler(Looper.getMainLooper())::post;
      Runnable dispatch = () -> target.execute(() -> call.accept(listener));
      synchronized (StorageTask.this) {
        if (state != firesOn) {
          waiting.add(dispatch);
          return;
        }
      }
      dispatch.run();
    }

    void onStateChanged(int newState) {
      List<Runnable> ready;
      synchronized (StorageTask.this) {
        if (newState != firesOn) {
          return;
        }
        ready = new ArrayList<>(waiting);
        waiting.clear();
      }
      ready.forEach(Runnable::run);
    }
  }
}
