package storage;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Replacement for Firebase Storage's download of one object into a local file; its result is the file. */
public final class FileDownloadTask extends StorageTask {
  private final StorageReference reference;
  private final Uri destination;

  public FileDownloadTask(StorageReference reference, Uri destination) {
    this.reference = reference;
    this.destination = destination;
  }

  @Override
  void run() {
    // Runs straight through with no progress reports, pause or cancel, unlike Firebase's task,
    // whose result is a TaskSnapshot rather than the File.
    if (!tryChangeState(IN_PROGRESS)) {
      return;
    }
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(reference.downloadUrl()).openConnection();
      try {
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
          throw new IOException("The server answered " + code + " for " + reference.location);
        }
        File file = new File(destination.getPath());
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
          throw new IOException("Could not create " + parent);
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
          in.transferTo(out);
        }
        result = file;
      } finally {
        connection.disconnect();
      }
    } catch (IOException | RuntimeException e) {
      error = e;
      tryChangeState(FAILURE);
      return;
    }
    tryChangeState(SUCCESS);
  }
}
