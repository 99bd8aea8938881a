/*
 * End-to-end Robolectric tests of the scan. Each test creates empty files under the emulated
 * external storage, then runs StartApp.launch to start the launcher and wait for the intent the
 * scan starts. It checks the intent's "size" extra, the static folderImage map and the list screen
 * built from that intent. Only video files inside hidden folders, at any depth, are expected to be
 * found.
 */
package hayat.com.videosrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoScannerTest {
    File root;

    @Before
    public void setUp() {
        // folderImage is static. Clearing it stops one test's findings from carrying into the
        // next.
        VideoScanner.folderImage.clear();
        // This is the root that Utils1.getStorageRoots adds first, so the scan reaches files made
        // here.
        root = Environment.getExternalStorageDirectory();
    }

    private String file(String path) throws IOException {
        File file = new File(root, path);
        // Without the parent folders, createNewFile throws IOException.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file.getAbsolutePath();
    }

    @Test
    public void launcherScansHiddenFoldersAndOpensList() throws Exception {
        String a = file(".hidden/a.mp4");
        String b = file("DCIM/.thumbs/b.avi");
        // These two files must be skipped. The first is a video in a folder that is not hidden,
        // and the second is a non-video file in a hidden folder.
        file("Movies/c.mp4");
        file(".hidden/notes.txt");

        Intent intent = StartApp.launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog shown must already be dismissed by the time the list screen starts.
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        assertEquals(hayat_video_recovery_ListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("size", -1));
        // Each key is a video's parent folder, and it maps to the list of video paths found there.
        HashMap<String, List<String>> expected = new HashMap<>();
        expected.put(new File(a).getParent(), Arrays.asList(a));
        expected.put(new File(b).getParent(), Arrays.asList(b));
        assertEquals(expected, VideoScanner.folderImage);
    }

    @Test
    public void listShowsEachFoundVideoAndCount() throws Exception {
        String a = file(".hidden/a.mp4");
        String b = file("DCIM/.thumbs/b.avi");

        hayat_video_recovery_ListActivity list = Robolectric
                .buildActivity(hayat_video_recovery_ListActivity.class, StartApp.launch()).setup().get();

        assertEquals("2 Video", list.count.getText().toString());
        assertEquals(2, list.listView.getCount());
        // The items are compared as sets because their grid order follows the map's iteration
        // order.
        assertEquals(new HashSet<>(Arrays.asList(a, b)),
                new HashSet<>(Arrays.asList(list.listView.getItemAtPosition(0), list.listView.getItemAtPosition(1))));
    }

    @Test
    public void emptyStorageFindsNothing() throws Exception {
        // Even when nothing is found, the scan still starts the list screen, with a size of 0.
        Intent intent = StartApp.launch();
        assertEquals(0, intent.getIntExtra("size", -1));

        hayat_video_recovery_ListActivity list =
                Robolectric.buildActivity(hayat_video_recovery_ListActivity.class, intent).setup().get();
        assertEquals("0 Video", list.count.getText().toString());
        assertEquals(0, list.listView.getCount());
    }
}
