/*
 * Static helpers that read and write the app's default SharedPreferences, callable without an
 * instance of the activity. Reads fall back to "" for strings and 0 for ints when a key is absent.
 */
package hayat.com.videosrecovery;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import java.util.HashMap;

public class Video_ads_inapp_purchase extends AppCompatActivity {

    public static String getPreferences(String key, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getString(key, "");
    }
    /**
     * Writes through apply, so the value is queued for disk asynchronously and true is returned
     * without waiting for the outcome.
     */
    public static boolean savePreferences(String key, String value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
        return true;
    }
    /**
     * Stores the map under key as its JSON text, which getPreferences reads back.
     */
    public static boolean savePreferenceshash(String key, HashMap value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        // Map entries become JSON object members, so {a=1} is stored as {"a":1}.
        editor.putString(key, new JSONObject(value).toString());
        editor.apply();
        return true;
    }
    public static int getPreferencesInt(String key, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getInt(key, 0);
    }
    /**
     * Unlike the string setters, this uses commit, which blocks until the write finishes and
     * returns whether it succeeded.
     */
    public static boolean savePreferencesInt(String key, int value, Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        return editor.commit();
    }
    public int callingActivity;

}
