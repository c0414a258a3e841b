/*
 * Static helpers that wrap common Android calls used by the screens. Each takes the Context or
 * Activity it acts on, and none keeps state between calls.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;
import android.widget.Toast;

import com.pellenex.arc.fleetarceld.R;

import org.apache.commons.lang3.time.FastDateFormat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

public class AppUtils {
  public static File createTempImageFile(Context context) throws IOException {
    // The name prefix is JPEG_ plus the local time as yyyyMMdd_HHmmss and an underscore;
    // createTempFile adds its own unique part and .jpg, so two files made in the same second still
    // differ.
    String timeStamp = FastDateFormat.getInstance("yyyyMMdd_HHmmss").format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    File storageDir = context.getCacheDir();
    return File.createTempFile(
          imageFileName,
          ".jpg",
          storageDir);
  }

  public static void showToast(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  public static void showToastResource(Context context, int messageResId) {
    String message = context.getString(messageResId);
    showToast(context, message);
  }

  public static AlertDialog showConfirmDialog(
        String title,
        String message,
        String positiveBtnText, String negativeBtnText,
        final View.OnClickListener positiveBtnListener,
        final View.OnClickListener negativeBtnListener,
        Activity activity) {
    // A finishing activity gets no dialog and the method returns null, so callers must expect a
    // null dialog.
    if (activity.isFinishing()) {
      return null;
    }
    final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
    alert
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveBtnText,
              new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  // Both listeners receive a null View; a null negative listener makes that button
                  // only dismiss the dialog.
                  positiveBtnListener.onClick(null);
                }
              }
        );
    alert.setNegativeButton(negativeBtnText,
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();

              if (negativeBtnListener != null) {
                negativeBtnListener.onClick(null);
              }
            }
          }
    );
    // Back presses and outside taps can't close it; only one of the two buttons can.
    alert.setCancelable(false);
    AlertDialog dialog = alert.create();
    dialog.show();
    return dialog;
  }

  public static String getStringByName(String name, Context context) {
    // getIdentifier returns 0 for an unknown name, and getString then throws
    // Resources.NotFoundException.
    return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
  }

  public static String getPropertyString(String key, String strParam, Context context) {
    Properties prop = new Properties();
    String ret;
    try {
      //load a properties file from assets
      AssetManager assetManager = context.getAssets();
      // Reads assets/<key>.properties, and the stream is closed whether or not load succeeds.
      try (InputStream in = assetManager.open(key + ".properties")) {
        prop.load(in);
      }
      // A key that is missing from a file that loads fine gives null, not the fallback text.
      ret = prop.getProperty(strParam);
    } catch (Exception e) {
      // A missing file or any load error gives the unknown string, plus " - " and strParam when it
      // is non-null; strParam "port" gives the unknown text followed by " - port".
      ret = context.getString(R.string.unknown);
      if (strParam != null) {
        ret += " - " + strParam;
      }

    }
    return ret;
  }

  public static void startActivity(Context source, Class<?> targetClass) {
    source.startActivity(new Intent(source, targetClass));
  }


}
