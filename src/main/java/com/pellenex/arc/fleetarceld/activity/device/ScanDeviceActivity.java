/*
 * Lists nearby Bluetooth devices, or, when started with a device name extra, waits for that one
 * device and opens pairing for it. Scanning needs fine location permission and enabled location:
 * on success a DiscoveryTask runs on a background thread, loads stored devices into the shared
 * list and address set, then starts or cancels adapter discovery. Each device reported back
 * arrives in onDeviceFound, which holds the same activity lock as the task, so list and address
 * set change together. The BluetoothUsbManager listener is registered in onCreate and onRestart
 * and removed in onStop, so callbacks only arrive between those calls.
 */
package com.pellenex.arc.fleetarceld.activity.device;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback.EventCallback;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.BluetoothDeviceService;

import app.eld.ui.BluetoothDeviceAdapter;

import app.bluetooth.BluetoothUsbManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.device.ui.ScanRefreshListener;

import app.ui.AppUtils;
import app.ui.LocationHelper;

import app.locator.ServiceRegistry;

import app.analytics.AnalyticsTracker;

import app.task.BackgroundTask;
import app.task.TaskRunnable;

import base.BaseBluetoothActivity;

public class ScanDeviceActivity extends BaseBluetoothActivity implements EventCallback, SwipeRefreshLayout.OnRefreshListener, LocationHelper.LocationCheckCallback {
    /**
     * Taken from the registry when the activity is constructed; DiscoveryTask reads every stored
     * device from it through findAll.
     */
    public BluetoothDeviceService bluetoothDeviceService = ServiceRegistry.bluetoothDeviceService;

    public SwipeRefreshLayout swipeContainer;
    public RecyclerView recyclerView;
    public BluetoothDeviceAdapter deviceAdapter;
    /**
     * Holds stored and newly found devices. It is written from the background task and from
     * onDeviceFound, always under the activity's lock.
     */
    public List<Object> devices = new ArrayList<>();
    /**
     * Hardware addresses already in devices, so a device reported again does not get a second row.
     */
    public Set<String> deviceAddresses = new HashSet<>();
    public View emptyView;
    public View progressView;
    /**
     * Set by openPairDevice and read by onScanCompleted; nothing here clears it, so once pairing
     * has opened, the end of the scan no longer reports the named device as missing.
     */
    public boolean pairingStarted;

    @Override
    public void onResult(boolean enabled) {
        // Starts discovery whatever the enabled flag says: spinner on, then the task runs on a new
        // cached pool, with a main-looper Handler handed to TaskRunnable.
        swipeContainer.setRefreshing(true);
        progressView.setVisibility(View.VISIBLE);
        Handler uiHandler = new Handler(Looper.getMainLooper());
        Executor executor = Executors.newCachedThreadPool();
        DiscoveryTask task = new DiscoveryTask(null);
        try {
            executor.execute(new TaskRunnable<>(uiHandler, task));
        } catch (Exception e) {
            // Do nothing
        }
    }

    @Override
    public void onRefresh() {
        new ScanRefreshListener(this).onRefresh();
    }

    @Override
    public void setupViews() {
        super.setupViews();

        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // The swipe gesture goes straight to a ScanRefreshListener; onRefresh above delegates to a
        // new one the same way.
        swipeContainer.setOnRefreshListener(new ScanRefreshListener(this));

        // Re-evaluated in onDeviceFound after every report, so the empty view hides as soon as one
        // device is listed.
        emptyView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
        new AnalyticsTracker(this, emptyView, 2);
    }

    @Override
    public void onScanCompleted() {
        swipeContainer.setRefreshing(false);
        progressView.setVisibility(View.GONE);
        // The same extra as in onCreate and onDeviceFound. With a name and no pairing opened, the
        // scan ended without a match, so the user is sent to AccessDeviceActivity with a not-found
        // message naming the device.
        String bluetoothName = getIntent().getStringExtra("AccessDeviceActivity.bluetoothName");
        if (bluetoothName != null) {
            if (!pairingStarted) {
                hideProgress();
                startActivity(new Intent(this, AccessDeviceActivity.class));
                showMessage(getString(R.string.device_wasnt_found, bluetoothName));
            }
        } else if (!isFinishing()) {
            AppUtils.showToast(this, "Scan completed.");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK this repeats the discovery start from onResult. Any other result stops the
        // spinner and shows the GPS-disabled message; INVISIBLE keeps the progress view's layout
        // space, unlike GONE in onScanCompleted.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                swipeContainer.setRefreshing(true);
                progressView.setVisibility(View.VISIBLE);
                Handler uiHandler = new Handler(Looper.getMainLooper());
                Executor executor = Executors.newCachedThreadPool();
                DiscoveryTask task = new DiscoveryTask(null);
                try {
                    executor.execute(new TaskRunnable<>(uiHandler, task));
                } catch (Exception e) {
                    // Do nothing
                }
            } else {
                swipeContainer.setRefreshing(false);
                progressView.setVisibility(View.INVISIBLE);
                showToast(R.string.to_scan_devices_fail_gps_disabled);
                hideProgress();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_device);
        setupViews();
        // The adapter is created after setupViews, so the layout manager and animator are already
        // in place when it is attached.
        deviceAdapter = new BluetoothDeviceAdapter(this);
        recyclerView.setAdapter(deviceAdapter);

        // With permission, LocationHelper checks location and reports back to this activity as its
        // LocationCheckCallback. Without it, the request uses code 0, which
        // onRequestPermissionsResult handles.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            new LocationHelper(this).ensureLocationEnabled(this);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
        // Registered here, removed in onStop and registered again in onRestart.
        BluetoothUsbManager.getInstance().addListener(this);

        // started for a particular bluetooth device
        String bluetoothName = getIntent().getStringExtra("AccessDeviceActivity.bluetoothName");
        // Progress for a named-device search is hidden again by onScanCompleted or by a permission
        // or location failure.
        if (bluetoothName != null) {
            showProgress();
        }
    }
    @Override
    public void onRestart() {
        super.onRestart();
        BluetoothUsbManager.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        BluetoothUsbManager.getInstance().removeListener(this);
        super.onStop();
    }

    @Override
    public synchronized void onDeviceFound(BluetoothDevice bluetoothDevice) {
        String bluetoothName = getIntent().getStringExtra("AccessDeviceActivity.bluetoothName");
        if (bluetoothName != null) {
            // Exact, case-sensitive name match. A device with a null name never matches, because
            // equals(null) is false. Discovery is cancelled first, then pairing opens with no
            // label.
            if (bluetoothName.equals(bluetoothDevice.getName())) {
                BluetoothUsbManager.getInstance().getBluetoothAdapter().cancelDiscovery();
                openPairDevice(bluetoothDevice.getName(), bluetoothDevice.getAddress(), null);
            }
        } else {
            // Example: an address reported twice gives one row. The second report still refreshes
            // the adapter and the empty view.
            if (!deviceAddresses.contains(bluetoothDevice.getAddress())) {
                com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice device = new com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice();
                device.setName(bluetoothDevice.getName());
                device.setHardwareAddress(bluetoothDevice.getAddress());

                devices.add(device);
                deviceAddresses.add(bluetoothDevice.getAddress());
            }
            emptyView.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
            deviceAdapter.setItems(devices, true);
        }
    }

    @Override
    public void onBluetoothDisabled() {
        // Do nothing
    }

    @Override
    public void bindViews() {
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.empty_layout);

        recyclerView = findViewById(R.id.recyclerview);
        swipeContainer = findViewById(R.id.swipe_container);
        progressView = findViewById(R.id.space_view);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(name, mode);
    }

    @Override
    public void onEvent(int requestCode, Object args) {
        // Nothing opens when checkNotInMotionWithAlert returns false. args must be the entity
        // BluetoothDevice; any other type throws ClassCastException on the cast.
        if (!checkNotInMotionWithAlert()) return;
        com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice device = (com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice) args;
        openPairDevice(device.getName(), device.getHardwareAddress(), device.getLabel());
    }

    public final void openPairDevice(String name, String address, String label) {
        Intent intent = new Intent(this, PairDeviceActivity.class);
        intent.putExtra("param_DeviceName", name);
        intent.putExtra("param_DeviceAddress", address);
        intent.putExtra("param_DeviceLabel", label);
        // Set before startActivity, so a scan completing afterwards takes the no-message branch in
        // onScanCompleted.
        pairingStarted = true;
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // An empty grantResults array, as with a cancelled request, is treated the same as
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new LocationHelper(this).ensureLocationEnabled(this);
                } else {
                    swipeContainer.setRefreshing(false);
                    showToast(R.string.to_scan_devices_you_must_grant_device_access);
                    hideProgress();
                }
                break;
            }
        }
    }

    public class DiscoveryTask extends BackgroundTask {
        public DiscoveryTask(ScanRefreshListener listener) {}

        @Override
        public Object doInBackground() {
            List<com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice> foundDevice = bluetoothDeviceService.findAll();
            // The same lock as onDeviceFound. Stored devices are added without checking
            // deviceAddresses first.
            synchronized (ScanDeviceActivity.this) {
                for (com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice device : foundDevice) {
                    devices.add(device);
                    deviceAddresses.add(device.getHardwareAddress());
                }
            }
            // Acts as a toggle: a run while discovery is active cancels it. Otherwise the
            // connected device is cleared and a new discovery starts.
            if (BluetoothUsbManager.getInstance().getBluetoothAdapter().isDiscovering()) {
                BluetoothUsbManager.getInstance().getBluetoothAdapter().cancelDiscovery();
            } else {
                BluetoothUsbManager.getInstance().setConnectedDevice(null);
                BluetoothUsbManager.getInstance().getBluetoothAdapter().startDiscovery();
            }


            return null;
        }
    }
}
