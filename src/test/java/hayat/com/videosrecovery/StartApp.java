package hayat.com.videosrecovery;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;

/**
 * Starts the app in Robolectric, which plays the Android device, over the storage folder given as
 * -Dstorage=DIR, and prints what the list screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Starts the launcher, lets its scan end, and returns the intent that the scan started, or null
     * when none came within ten seconds.
     */
    static Intent launch() throws InterruptedException {
        hayat_video_recovery_MainActivity main =
                Robolectric.buildActivity(hayat_video_recovery_MainActivity.class).setup().get();
        Intent intent = null;
        // Polls up to 1000 times at 10 ms, about ten seconds. Idling the main looper runs the
        // scan's posted end step, which starts the list screen.
        for (int i = 0; i < 1000 && (intent = shadowOf(main).getNextStartedActivity()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }

    @Test
    public void start() throws InterruptedException {
        // Must come before launch so the scan walks this folder. Without -Dstorage, the property
        // is null and Paths.get fails.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("storage")).toAbsolutePath());
        // Sends Android log output to the console.
        ShadowLog.stream = System.out;
        hayat_video_recovery_ListActivity list =
                Robolectric.buildActivity(hayat_video_recovery_ListActivity.class, launch()).setup().get();
        System.out.println(list.count.getText());
        for (int i = 0; i < list.listView.getCount(); i++) {
            System.out.println(list.listView.getItemAtPosition(i));
        }
    }
}
