/*
 * Scans every storage root on a background thread for video files inside hidden directories,
 * showing a progress dialog meanwhile and then opening the results list screen. doInBackground
 * walks the directory tree depth-first with an explicit stack. It fills the static folderImage map
 * with one entry per matching directory and accumulates count and total_size as instance state.
 * Each new matching directory triggers publishProgress, whose handler logs the running count and
 * formatted size on the UI thread. onPreExecute creates the dialog that onPostExecute dismisses
 * before starting the list activity with the count as an extra.
 */
package hayat.com.videosrecovery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Stack;

public class VideoScanner extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {
    private ProgressDialog dialog;
    private Activity activity;
    // HashMap to store Key as a folderName and Values as a ArrayList of FilesPath
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<>();
    public static ArrayList<String> folder = new ArrayList<>();
    public static ArrayList<ArrayList<String>> image_path = new ArrayList<>();

    private ArrayList<String> thumbnail_list = new ArrayList<>();

    private ArrayList<String>  deleted_images=new ArrayList<>();

    GridView listView;
    /**
     * Number of matching videos found; written on the background thread and read in
     * onProgressUpdate and onPostExecute.
     */
    int count=0;
    /**
     * Sum of the matched files' lengths in bytes, formatted by convertStorage whenever progress is
     * reported.
     */
    long total_size = 0;

    public VideoScanner(Activity activity) {
        this.activity = activity;
        count = 0;
    }
    public VideoScanner(Activity activity, GridView list) {
        this.activity = activity;
        this.listView = list;
        count = 0;
    }

    @Override
    protected void onPreExecute() {

        // Created here on the UI thread so that onPostExecute can dismiss it once the scan ends.
        dialog = new ProgressDialog(this.activity,ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setMessage("Searching for deleted Videos please wait..");
        dialog.show();

        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Seed the stack with the entries of every storage root
        Stack<String> stack = new Stack<>();
        // Roots come from Utils1.getStorageRoots(); a null or empty set leaves the stack empty and
        // the scan finds nothing.
        HashSet<String> roots = Utils1.getStorageRoots();
        if (roots != null && roots.size() > 0) {
            for (String rootPath : roots) {
                File root = new File(rootPath);
                File[] files = root.listFiles();
                if (files != null && files.length >= 1) {
                    for (File file : files) {
                        // Every root entry is pushed, files included; popped regular files fail
                        // the isFile check below, so videos lying directly in a storage root are
                        // never matched.
                        stack.push(file.getAbsolutePath());
                    }
                }
            }
        }

        // Depth-first traversal: the explicit stack replaces recursion, so deep directory trees do
        // not grow the call stack.
        while (!stack.isEmpty()) {
            String path = stack.pop();

            // create a file with given path
            File directory = new File(path);
            // check path is not a regular file
            if (!directory.isFile()) {
                // stored all files into list
                File[] files = directory.listFiles();

                // check listfiles is not null and length greater then equal to one
                if (files != null && files.length >= 1) {
                    // Arraylist to store all file paths inside directory
                    ArrayList<String> singleFolder = new ArrayList<>();

                    for (File file : files) {
                        if (file.isDirectory()) {
                            // directory found push it to stack
                            stack.push(file.getAbsolutePath());
                        } else {
                            // The hidden-folder test uses the containing directory's path, so
                            // /storage/emulated/0/.cache/a/clip.MP4 matches because "/." appears
                            // anywhere in that path; the extension check is case-insensitive for
                            // .mp4, .wmv, .flv and .avi.
                            try {
                                // only videos inside hidden folders count as deleted
                                if(path.contains("/.") && (file.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".mp4") || file.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".wmv") || file.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".flv")|| file.getAbsolutePath().toLowerCase(Locale.ROOT).endsWith(".avi")))
                                {
                                    thumbnail_list.add(file.getAbsolutePath());
                                    singleFolder.add(file.getAbsolutePath());
                                    total_size = total_size + file.length();
                                    count=count+1;
                                    Log.e("size",singleFolder.size()+"");
                                    Log.e("Restore Video",file.getName());
                                }
                            } catch (Throwable throwable) {
                                // A failure on one file, such as reading its length, is printed
                                // and the loop continues with the next entry.
                                throwable.printStackTrace();
                            }
                        }
                    }
                    // Only directories with at least one match get an entry keyed by their path,
                    // and progress is published once per such directory with the whole shared map.
                    if (singleFolder.size() > 0) {
                        folderImage.put(path, singleFolder);
                        publishProgress(folderImage);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {
        super.onProgressUpdate(values);
        if (count!=0) {
            // Formats the running byte total; for example, three matches of 1.5 MB each give
            // 4718592 bytes, which becomes "4.5 MB".
            String formatted_number=convertStorage(total_size);
            Log.e("detect", count + " Video "+"("+formatted_number+")" );
        }
        else
        {
            Log.e("no Video ", "found");
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        Log.e("size",thumbnail_list.size()+"");
        // Orders paths in reverse string order, so /b/x.mp4 comes before /a/y.mp4.
        Collections.sort(thumbnail_list, Collections.reverseOrder());
        Intent intent =new Intent(activity, hayat_video_recovery_ListActivity.class);
        // Only the match count ("size") and caller 0 go into the intent; the found paths remain in
        // the static folderImage map.
        intent.putExtra("size",count);
        intent.putExtra("caller",0);
        activity.startActivity(intent);
    }

    /**
     *  Click listener that does nothing.
     */
    class EmptyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

        }
    }
    /**
     * Picks a unit by byte thresholds, showing whole numbers above 100 of a unit and one decimal
     * otherwise: 1536 gives "1.5 KB", 204800 gives "200 KB", and 102400 gives "100.0 KB" because
     * the test is strictly greater. Gigabytes always get one decimal. String.format uses the
     * default locale, so the decimal separator can vary.
     */
    public static String convertStorage(long size) {
        String s = "";
        float kb = size / 1024.0F;
        float mb = (float) size / 1048576L;
        float gb = (float) size / 1073741824L;
        if(size < 1024) {
            s = String.format("%d B", size);
        } else if(size < 1048576) {
            if(kb > 100) {
                s = String.format("%.0f KB",kb);
            } else {
                s = String.format("%.1f KB",kb);
            }
        } else if(size < 1073741824) {
            if(mb > 100) {
                s = String.format("%.0f MB",mb);
            } else {
                s = String.format("%.1f MB",mb);
            }
        } else {
            s = String.format("%.1f GB",gb);
        }
        return s;
    }
}
