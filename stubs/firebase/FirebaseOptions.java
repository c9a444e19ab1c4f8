package firebase;

/** Replacement for Firebase's app options: the storage bucket, or null. */
public final class FirebaseOptions {
  public final String storageBucket;

  public FirebaseOptions(String storageBucket) {
    this.storageBucket = storageBucket;
  }
}
