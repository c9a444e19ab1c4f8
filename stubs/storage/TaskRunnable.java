package storage;

/** Replacement for Firebase Storage's runnable that does a queued task's work. */
public final class TaskRunnable implements Runnable {
  private final StorageTask task;

  public TaskRunnable(StorageTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.run();
  }
}
