package hayat.com.videosrecovery;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher: starts the scan, which opens the list screen when it ends.
 */
public class hayat_video_recovery_MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scanner is given this activity, and the list screen is started from it.
        new VideoScanner(this).execute();
    }
}
