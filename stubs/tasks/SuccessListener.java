package tasks;

/** Replacement for Firebase's success listener of a task. */
public interface SuccessListener {
  void onSuccess(Object result);
}
