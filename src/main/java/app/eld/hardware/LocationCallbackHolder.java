package app.eld.hardware;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnSuccessListener;

import app.callback.LocationProvider;

/**
 * Receives the last known location and reports it directly. When there is none, it registers
 * LocationResultCallback for a fresh update on the calling thread's looper.
 */
public class LocationCallbackHolder implements OnSuccessListener<Location> {

    final LocationProvider locationProvider;
    private final FusedLocationProviderClient client;

    public LocationCallbackHolder(LocationProvider locationProvider, FusedLocationProviderClient client) {
        this.locationProvider = locationProvider;
        this.client = client;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onSuccess(Location location) {
        if (location == null) {
            // No last known location: register for a single fresh location update
            LocationResultCallback callback = new LocationResultCallback(this);
            LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setNumUpdates(1)
                    .setFastestInterval(1000);
            // The calling thread must have a looper; the update is delivered on it, after this
            // method has returned.
            client.requestLocationUpdates(request, callback, Looper.myLooper());
            return;
        }
        // A cached location is reported straight away and no update request is made.
        locationProvider.setLocation(location.getLatitude(), location.getLongitude());
    }
}
