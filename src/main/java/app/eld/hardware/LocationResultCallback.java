/*
 * Receives the single fresh location update that LocationCallbackHolder requests when there is no
 * last-known location, and passes the coordinates to the holder's LocationProvider.
 */
package app.eld.hardware;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationResultCallback extends LocationCallback {

    public final LocationCallbackHolder listener;

    public LocationResultCallback(LocationCallbackHolder listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if (result == null) {
            listener.locationProvider.setLocation(null, null);
            return;
        }
        // Every non-null location is reported in list order, so the provider ends on the last one;
        // a null result, or a list with no non-null entry, reports (null, null) once.
        boolean found = false;
        for (Location location : result.getLocations()) {
            if (location != null) {
                found = true;
                listener.locationProvider.setLocation(location.getLatitude(), location.getLongitude());
            }
        }
        if (!found) {
            listener.locationProvider.setLocation(null, null);
        }
    }
}
