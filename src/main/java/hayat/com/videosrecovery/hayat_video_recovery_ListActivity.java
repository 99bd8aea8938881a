/*
 * Builds the result screen entirely in code, with no layout resource. It flattens the lists in the
 * static VideoScanner.folderImage map into one list, so the scan must have filled that map before
 * this activity is created. It then stacks a count label above a grid that has one text row per
 * path.
 */
package hayat.com.videosrecovery;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows what VideoScanner found: the count it passes as "size", and every video path it put in
 * the static folderImage map.
 */
public class hayat_video_recovery_ListActivity extends Activity {
    TextView count;
    GridView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> videos = new ArrayList<>();
        // Paths come out in the map's iteration order. Items from different folders can therefore
        // appear in any order.
        for (ArrayList<String> files : VideoScanner.folderImage.values()) {
            videos.addAll(files);
        }
        count = new TextView(this);
        // The label uses the intent's extra, not videos.size(). With no "size" extra it reads "0
        // Video".
        count.setText(getIntent().getIntExtra("size", 0) + " Video");
        listView = new GridView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(count);
        layout.addView(listView);
        setContentView(layout);
    }
}
