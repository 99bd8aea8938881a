/*
 * Robolectric tests for the Video_ads_inapp_purchase preference helpers and
 * VideoScanner.convertStorage. Each saved value must read back equal. Missing keys must read back
 * as the empty string or 0. A saved map must read back through the string getter as a JSON object.
 * Sizes are formatted in the byte, kilobyte, megabyte and gigabyte ranges.
 */
package hayat.com.videosrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringStoredAndMissing() {
        assertTrue(Video_ads_inapp_purchase.savePreferences("name", "clip", context));
        assertEquals("clip", Video_ads_inapp_purchase.getPreferences("name", context));
        // A missing string key yields the empty string, not null.
        assertEquals("", Video_ads_inapp_purchase.getPreferences("absent", context));
    }

    @Test
    public void intStoredAndMissing() {
        assertTrue(Video_ads_inapp_purchase.savePreferencesInt("runs", 7, context));
        assertEquals(7, Video_ads_inapp_purchase.getPreferencesInt("runs", context));
        assertEquals(0, Video_ads_inapp_purchase.getPreferencesInt("absent", context));
    }

    @Test
    public void mapStoredAsJson() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("a", "1");
        map.put("b", "2");
        assertTrue(Video_ads_inapp_purchase.savePreferenceshash("map", map, context));
        // The map is read back with the plain string getter. savePreferenceshash must therefore
        // store it as JSON text under the same key.
        JSONObject json = new JSONObject(Video_ads_inapp_purchase.getPreferences("map", context));
        assertEquals(2, json.length());
        assertEquals("1", json.getString("a"));
        assertEquals("2", json.getString("b"));
    }

    @Test
    public void convertStorageBranches() {
        assertEquals("512 B", VideoScanner.convertStorage(512));
        // 50000 / 1024 is about 48.83 and is expected with one decimal. 150000 / 1024 is about
        // 146.48 and is expected with none.
        assertEquals("48.8 KB", VideoScanner.convertStorage(50000));
        assertEquals("146 KB", VideoScanner.convertStorage(150000));
        // 1048576 is 2^20 and 1073741824 is 2^30. These give exactly 5 MB and 3 GB.
        assertEquals("5.0 MB", VideoScanner.convertStorage(5L * 1048576));
        assertEquals("3.0 GB", VideoScanner.convertStorage(3L * 1073741824));
    }

    @Test
    public void appRunsUnderItsOwnPackage() {
        assertEquals("hayat.com.videosrecovery", context.getPackageName());
    }
}
