/*
 * Reads the AAR lists that Maven wrote into target. It copies each AAR's classes into the main or
 * test class folder, and each main AAR's res/ into its own folder under target/aar-res, then adds
 * those folders to one aapt package command. aapt writes R sources under generated-sources/r and
 * the packaged resources to resources.ap_. Only when it exits with 0 are the properties written
 * that point Robolectric at the manifest, that package and the app's R package. Every copy
 * replaces what an earlier run left.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (generate-sources): unpacks the AARs that Maven resolved (their classes onto the
 * class path, their res/ for aapt), runs Debian's aapt to make R and the resources package, and
 * writes the config that tells Robolectric where these are.
 * Arguments: the project folder, framework-res.apk.
 */
public class AndroidResources {
  public static void main(String[] args) throws Exception {
    Path base = Path.of(args[0]).toAbsolutePath();
    Path target = base.resolve("target");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Set<String> mainAars = readList(target.resolve("aars-main.txt"));
    Set<String> testAars = readList(target.resolve("aars-test.txt"));
    // An AAR listed for both scopes stays only in the main set, so its classes are unpacked once,
    // into classes, and its res/ still reaches aapt.
    testAars.removeAll(mainAars);

    // -f overwrites earlier output and -m puts R.java in folders named after its package; aapt
    // scans the -S folders in order, so the app's own res, listed first, wins over a clashing AAR
    // resource, while --auto-add-overlay lets later folders add resources the app does not define.
    List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", args[1], "-J", target.resolve("generated-sources/r").toString(),
        "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
    Set<String> packages = new LinkedHashSet<>();
    for (String aar : mainAars) {
      Path res = target.resolve("aar-res").resolve(Path.of(aar).getFileName().toString());
      try (ZipFile zip = new ZipFile(aar)) {
        unpackClasses(zip, target.resolve("classes"));
        boolean hasRes = false;
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
          ZipEntry entry = e.nextElement();
          if (entry.getName().startsWith("res/") && !entry.isDirectory()) {
            copy(zip.getInputStream(entry), res.resolve(entry.getName()));
            hasRes = true;
          }
        }
        // AARs without any file under res/ add no -S folder and no package.
        if (hasRes) {
          command.add("-S");
          command.add(res.resolve("res").toString());
          String xml = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(),
              StandardCharsets.UTF_8);
          // Takes the first package="..." attribute in the manifest text, e.g. package="a.b" gives
          // a.b.
          Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
          if (m.find()) {
            packages.add(m.group(1));
          }
        }
      }
    }
    for (String aar : testAars) {
      try (ZipFile zip = new ZipFile(aar)) {
        unpackClasses(zip, target.resolve("test-classes"));
      }
    }
    // Asks aapt for an R class in each AAR package as well, joined as "a.b:c.d"; the set keeps a
    // package shared by two AARs only once.
    command.add("--extra-packages");
    command.add(String.join(":", packages));
    Files.createDirectories(target.resolve("generated-sources/r"));
    // inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits.
    int code = new ProcessBuilder(command).inheritIO().start().waitFor();
    if (code != 0) {
      throw new IllegalStateException("aapt failed with exit code " + code);
    }
    // Written under test-classes so that Robolectric finds it on the test class path.
    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
        + "android_custom_package=com.mitedor.wallpapers\n");
  }

  /**
   * Trims the trailing newline, then splits on the platform path separator, so
   * "x.aar:y.aar:x.aar\n" on Linux gives [x.aar, y.aar] in that order; empty parts are dropped, so
   * an empty file gives an empty set.
   */
  static Set<String> readList(Path file) throws IOException {
    Set<String> result = new LinkedHashSet<>();
    for (String part : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
      if (!part.isEmpty()) {
        result.add(part);
      }
    }
    return result;
  }

  /** Unpacks the AAR's classes.jar into the given class folder. */
  static void unpackClasses(ZipFile aar, Path into) throws IOException {
    ZipEntry classes = aar.getEntry("classes.jar");
    if (classes == null) {
      return;
    }
    // Only .class entries are copied; anything else in classes.jar is skipped.
    try (ZipInputStream jar = new ZipInputStream(aar.getInputStream(classes))) {
      for (ZipEntry entry; (entry = jar.getNextEntry()) != null; ) {
        if (entry.getName().endsWith(".class")) {
          // Files.copy reads to the end of the current entry and leaves the stream open, so the
          // loop can go on to the next entry.
          copy(jar, into.resolve(entry.getName()));
        }
      }
    }
  }

  static void copy(InputStream in, Path to) throws IOException {
    // Parents are created first because entries sit in nested folders; REPLACE_EXISTING lets a
    // rerun overwrite its earlier files.
    Files.createDirectories(to.getParent());
    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
  }
}
