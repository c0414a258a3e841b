/*
 * Swipe-to-refresh handler for the device scan screen. With fine location permission, it clears
 * the found devices, enables Bluetooth and makes sure location is on. Without permission, it only
 * asks for it.
 */
package app.device.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.LocationHelper;
import com.pellenex.arc.fleetarceld.activity.device.ScanDeviceActivity;

public class ScanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ScanDeviceActivity activity;

    public ScanRefreshListener(final ScanDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.emptyView.setVisibility(View.VISIBLE);
            // The device list, the adapter items and the address set are cleared together under
            // the activity's lock.
            synchronized (activity) {
                activity.devices.clear();
                activity.deviceAdapter.setItems(activity.devices, true);
                activity.deviceAddresses.clear();
            }
            activity.enableBluetooth();

            LocationHelper locationHelper = new LocationHelper(activity);
            locationHelper.ensureLocationEnabled(activity);
        } else {
            // Request code 0. This listener starts no scan after the grant, so the user has to
            // refresh again.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }

    }
}
