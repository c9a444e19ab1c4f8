package storageutil;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Replacement for Firebase Storage's location parser: gs://bucket/path stays as it is, and
 * http(s)://host/v0/b/bucket/o/encoded-path becomes gs://bucket/path; anything else gives null.
 */
public final class UriParser {
  public static Uri parse(String location) throws UnsupportedEncodingException {
    Uri uri = Uri.parse(location);
    String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
    if (scheme.equals("gs")) {
      return uri;
    }
    String path = uri.getEncodedPath();
    if (!(scheme.equals("http") || scheme.equals("https")) || path == null || !path.startsWith("/v0/b/")) {
      return null;
    }
    int objectStart = path.indexOf("/o/", "/v0/b/".length());
    if (objectStart < 0) {
      return null;
    }
    String bucket = path.substring("/v0/b/".length(), objectStart);
    String object = URLDecoder.decode(path.substring(objectStart + "/o/".length()), "UTF-8");
    return new Uri.Builder().scheme("gs").authority(bucket).path("/" + object).build();
  }
}
