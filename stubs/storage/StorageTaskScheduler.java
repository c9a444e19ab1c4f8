package storage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Replacement for Firebase Storage's scheduler: downloads run on their own daemon threads. */
public final class StorageTaskScheduler {
  public static final ExecutorService downloadExecutor = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "storage-download");
    thread.setDaemon(true);
    return thread;
  });
}
