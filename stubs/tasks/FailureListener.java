package tasks;

/** Replacement for Firebase's failure listener of a task. */
public interface FailureListener {
  void onFailure(Exception e);
}
