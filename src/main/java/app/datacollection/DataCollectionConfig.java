/*
 * Decides once, at construction, whether data collection starts enabled. A boolean already stored
 * in the per-key shared preferences file wins; otherwise a same-named boolean in the app manifest
 * meta-data is used; otherwise it stays true. On API 24 and later the context is first swapped for
 * its device-protected storage context, so both the stored preferences and the later package
 * lookups go through that context.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.events.Publisher;

public class DataCollectionConfig {
    public final Context context;
    public boolean enabled;
    public final Publisher settings;
    public final SharedPreferences prefs;

    public DataCollectionConfig(Context context, String persistenceKey, Publisher settings) {
        // On API 24+ the preferences are read from device-protected storage
        if (Build.VERSION.SDK_INT >= 24) {
            context = context.createDeviceProtectedStorageContext();
        }
        this.context = context;
        // The preferences file name is a fixed prefix plus persistenceKey, so each key gets its
        // own file; mode 0 is the private mode.
        this.prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.settings = settings;
        boolean defaultEnabled = true;
        if (this.prefs.contains("firebase_data_collection_default_enabled")) {
            defaultEnabled = this.prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    // 128 is PackageManager.GET_META_DATA, which is needed for
                    // applicationInfo.metaData to be filled in.
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 128);
                    // If the info, its meta-data bundle or the key is missing, the value stays
                    // true.
                    if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                        defaultEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep the default
            }
        }
        // Only the initial value is set here; the field is not final and can be changed later.
        this.enabled = defaultEnabled;
    }
}
