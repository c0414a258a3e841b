/*
 * Makes sure device location is on before the caller goes on. If the GPS provider is already
 * enabled, the callback gets true at once. Otherwise the Play services settings client checks the
 * high-accuracy request built in the constructor, and a passing check also reports true. A failure
 * that needs resolution starts the system settings dialog with request code 4; the answer then
 * goes to the activity, not to the callback. Whenever GPS is off the context must be an Activity,
 * because it is cast both to bind the listeners and to start the dialog.
 */
package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public class LocationHelper {
  public Context context;
  public SettingsClient apiClient;
  public LocationSettingsRequest settingsRequest;

  /**
   * Built once per helper, so every ensureLocationEnabled call reuses the same settings client and
   * request.
   */
  public LocationHelper(Context context) {
    this.context = context;
    apiClient = LocationServices.getSettingsClient(context);
    // interval of 10000 ms, fastest interval of 2000 ms
    LocationRequest locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(10000L)
            .setFastestInterval(2000L);

    settingsRequest = new LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build();
  }

  public void ensureLocationEnabled(final LocationCheckCallback callback) {
    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // The request code sent with the settings dialog; the activity's result handler must check
    // this same value to spot the answer.
    final int SETTINGS_RULE_CLAUSE = 4;

    boolean isGpsProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

    if (isGpsProviderEnabled) {
      // The callback may be null, and every path that calls it checks for that first.
      if (callback != null) {
        callback.onResult(true);
      }
      return;
    }

    // Check the location settings through the settings client
    Task<LocationSettingsResponse> task = apiClient.checkLocationSettings(settingsRequest);
    Activity activity = (Activity) context;

    // Register the success listener, bound to the activity's lifecycle
    task.addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
      @Override
      public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        if (callback != null) {
          callback.onResult(true);
        }
      }
    });

    // Register the failure listener, bound to the activity's lifecycle
    task.addOnFailureListener(activity, new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        // Only a failure that needs a resolution starts one; any other failure ends without
        // calling the callback.
        if (((ApiException) e).getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
          try {
            // Show the dialog; the result arrives in onActivityResult().
            ResolvableApiException resolvable = (ResolvableApiException) e;
            Activity resolvingActivity = (Activity) context;
            PendingIntent resolution = resolvable.getResolution();
            // If no resolution intent is present, this throws NullPointerException, which the
            // SendIntentException handler below does not catch.
            Objects.requireNonNull(resolution, "null reference");
            resolvingActivity.startIntentSenderForResult(resolution.getIntentSender(), SETTINGS_RULE_CLAUSE, null, 0, 0, 0);
          } catch (IntentSender.SendIntentException sendEx) {
            // Ignore the error.
          }
        }
      }
    });
  }

  /**
   * Receives true when GPS is already on or the settings check passes; no path in this class
   * passes false.
   */
  public interface LocationCheckCallback {
    void onResult(boolean enabled);
  }
}
