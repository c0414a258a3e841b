package app.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import e.t_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import s2.h_2;

import apiinternal.k_2;

import x2.e_2;
import x2.m_2;
import x2.n_2;
import x2.r_2;

public class LocationHelper {
  public Context context;
  public h_2 apiClient;
  public s2.d_2 settingsRequest;

  public LocationHelper(Context context) {
    this.context = context;
    apiClient = new h_2(context);
    LocationRequest locationRequest = new LocationRequest();
    locationRequest.j = true;
    locationRequest.m0(100);
    // interval of 10000 ms, fastest interval of 2000 ms
    LocationRequest.n0(10000L);
    locationRequest.c = 10000L;
    if (!locationRequest.e) {
      locationRequest.d_4 = (long) (10000L / 6.0);
    }
    LocationRequest.n0(2000L);
    locationRequest.e = true;
    locationRequest.d_4 = 2000L;
    List<LocationRequest> requests = new ArrayList<>();
    requests.add(locationRequest);

    settingsRequest = new s2.d_2(requests,
                                      false,
                                      false,
                                      null);
  }

  /**
   * With the GPS provider on, the callback gets true at once and no settings query is made;
   * callback may be null.
   */
  public void ensureLocationEnabled(final LocationCheckCallback callback) {
    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Request code that onActivityResult receives for the settings resolution.
    final int SETTINGS_RULE_CLAUSE = 4;

    boolean isGpsProviderEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

    if (isGpsProviderEnabled) {
      if (callback != null) {
        callback.onResult(true);
      }
      return;
    }

    // Check the location settings through the settings client
    com.google.android.gms.common.api.b_2 client = apiClient;
    k_2.a_2 callBuilder = k_2.a();
    callBuilder.a = new t_2(settingsRequest);
    callBuilder.d = 2426;
    androidx.activity.result.c_2 locationSettingsResult = client.b(0, callBuilder.a());
    // context must be an Activity, or this cast throws ClassCastException.
    Activity activity = (Activity) context;

    e_2 successListener = new e_2() {
      @Override
      public void b(Object locationSettingsResponse) {
        if (callback != null) {
          callback.onResult(true);
        }
      }
    };
    r_2 task = (r_2) locationSettingsResult;
    Executor executor = x2.h_2.a;

    // Register the success listener, bound to the activity's lifecycle
    n_2 successCompletion = new n_2<>(executor, successListener);
    task.b.b(successCompletion);
    r_2.a_2.b(activity).c(successCompletion);
    task.r();

    x2.d_2 failureListener = new x2.d_2() {
      @Override
      public void a(Exception e) {
        // Only status code 6 starts a resolution; any other failure ends without calling the
        // callback.
        if (((v1.a_2) e).b.c == 6) {
          try {
            // Show the dialog; the result arrives in onActivityResult().
            v1.a_2 resolvable = (v1.e_2) e;
            Activity resolvingActivity = (Activity) context;
            Status status = resolvable.b;
            if (status.m0()) {
              PendingIntent resolution = status.e;
              // A missing resolution throws NullPointerException, which the catch below does not
              // handle.
              Objects.requireNonNull(resolution, "null reference");
              // The callback is not called on this path.
              resolvingActivity.startIntentSenderForResult(resolution.getIntentSender(), SETTINGS_RULE_CLAUSE, null, 0, 0, 0);
            }
          } catch (IntentSender.SendIntentException sendEx) {
            // Ignore the error.
          }
        }
      }
    };

    // Register the failure listener, bound to the activity's lifecycle
    m_2 failureCompletion = new m_2<>(executor, failureListener);
    task.b.b(failureCompletion);
    r_2.a_2.b(activity).c(failureCompletion);
    task.r();
  }

  public interface LocationCheckCallback {
    void onResult(boolean enabled);
  }
}
