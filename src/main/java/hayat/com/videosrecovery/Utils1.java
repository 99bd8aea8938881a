package hayat.com.videosrecovery;

import android.os.Environment;

import java.util.HashSet;

public class Utils1 {

    /**
     * The storage roots to scan: the primary external storage, and each removable storage named
     * in the colon-separated SECONDARY_STORAGE environment variable when it is set.
     */
    public static HashSet<String> getStorageRoots() {
        // A set, so a root listed twice is scanned only once.
        HashSet<String> roots = new HashSet<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            for (String path : secondary.split(":")) {
                // Empty segments, as from "::" or a trailing colon, are skipped.
                if (path.length() > 0) {
                    roots.add(path);
                }
            }
        }
        return roots;
    }
}
