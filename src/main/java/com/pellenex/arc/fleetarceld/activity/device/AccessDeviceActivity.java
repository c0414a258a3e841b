/*
 * Lets the driver pick a paired Bluetooth ELD device and continue to login, with pairing and
 * connecting done through the shared BluetoothUsbManager. onCreate resets the driver session and
 * wires the buttons. Each onStart rebuilds the device list from stored records still bonded to the
 * phone, starts a 5-second motion check that broadcasts to a ConnectionReceiver, and shows the
 * EULA dialog until it is accepted. onStop undoes the listener, receiver and scheduler set up in
 * onStart. A QR scan in QRCodeActivity returns a device name to onActivityResult. Known devices
 * are then bonded or connected here, and unknown ones go to ScanDeviceActivity.
 */
package com.pellenex.arc.fleetarceld.activity.device;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.localService.BluetoothDeviceService;
import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;

import androidx.core.app.ActivityCompat;

import app.eld.ui.DeviceSpinnerAdapter;

import base.BaseBluetoothActivity;

import app.bluetooth.BluetoothUsbManager;
import bluetooth.DeviceConnection;

import app.connectivity.ConnectionReceiver;

import androidx.core.content.ContextCompat;

import app.device.ui.ActionClickListener;
import app.device.ui.ConnectDeviceClickListener;
import app.device.ui.DeleteDeviceClickListener;
import app.device.ui.EulaAcceptListener;
import app.device.ui.FinishActivityListener;
import app.device.ui.ManualClickListener;
import app.device.ui.ScanDeviceClickListener;

import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;

import app.prefs.DriverSessionPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AccessDeviceActivity extends BaseBluetoothActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shared service from ServiceRegistry; it holds the stored device records that the list is
     * built from and that deletions remove.
     */
    public final BluetoothDeviceService deviceService = ServiceRegistry.bluetoothDeviceService;
    public ArrayAdapter deviceAdapter;
    public Spinner deviceSpinner;
    public Button continueButton;
    public Button pairDeviceButton;
    public ImageView qrCodeImage;
    public LinearLayout qrCodeLayout;
    public TextView manualTextView;
    /**
     * Spinner rows: a "choose device" placeholder first, the stored paired devices next, and a "no
     * device" placeholder last.
     */
    public List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Set and registered in onStart, unregistered in onStop.
     */
    public BroadcastReceiver vehicleReceiver;
    /**
     * A new executor is made on every onStart, and onStop shuts it down.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Kept so onStart can see that a dialog is already on screen and not open a second one.
     */
    public AlertDialog eulaDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_device);
        // Resets the session so no main driver, co-driver or login state carries over into this
        // device-selection step.
        DriverSessionPrefs.setMainDriverFlag(true, this);
        DriverSessionPrefs.setMainDriver(null, this);
        DriverSessionPrefs.setCoDriver(null, this);
        DriverSessionPrefs.setLogged(false, this);
        DriverSessionPrefs.setCoDriverLogged(false, this);
        // The listener lines below dereference fields that only bindViews assigns, so the views
        // must be bound by this point.
        setupViews();
        continueButton.setOnClickListener(new ConnectDeviceClickListener(this));
        pairDeviceButton.setOnClickListener(new ScanDeviceClickListener(this));
        qrCodeImage.setOnClickListener(new ActionClickListener(this));
        manualTextView.setOnClickListener(new ManualClickListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers as a listener only on hardware with a Bluetooth adapter, and onStop removes it
        // under the same test, so the bond and connect callbacks below reach this activity only
        // while it is started.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            BluetoothUsbManager.instance.listeners.add(this);
        }

        // onStart runs each time the activity becomes visible again; without clearing, the rows
        // would be appended a second time.
        devices.clear();

        // With no Bluetooth adapter this set stays empty, so the loop below deletes every stored
        // device.
        final Set<String> pairedAddresses = new HashSet<>();
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            BluetoothUsbManager.instance.loadBondedDevices();
            final List<android.bluetooth.BluetoothDevice> pairedDevices = BluetoothUsbManager.instance.getPairedDevices();
            if (pairedDevices != null) {
                for (android.bluetooth.BluetoothDevice device : pairedDevices) {
                    pairedAddresses.add(device.getAddress());
                }
            }
        }


        // Placeholder row at index 0. The item listener treats position 0 as "nothing chosen".
        devices.add(new BluetoothDevice(getString(R.string.choose_device)));

        // Stored devices that are no longer paired are deleted
        for (BluetoothDevice device : deviceService.findAll()) {
            // Example: stored A is bonded and stored B is not, giving rows [choose, A, no device],
            // and B's record is deleted.
            if (pairedAddresses.contains(device.getHardwareAddress())) {
                devices.add(device);
            } else {
                deviceService.delete(device);
            }
        }
        // A trailing placeholder row; unlike index 0, selecting it shows the continue button.
        devices.add(new BluetoothDevice(getString(R.string.no_device)));
        deviceAdapter = new DeviceSpinnerAdapter(this, R.layout.spinner_device_buetooth_textview, devices,
                R.layout.spinner_device_bluetooth) {

            @Override
            public View getItemView(final int position, final View convertView, final ViewGroup parent,
                                    final boolean isLastRow) {
                // Each call inflates a fresh row and never reuses convertView.
                final View rowView = inflater.inflate(layoutResId, parent, false);
                final BluetoothDevice device = (BluetoothDevice) items.get(position);
                final TextView textView = rowView.findViewById(R.id.textview);
                final View deleteViewLayout = rowView.findViewById(R.id.delete_linear_layout);

                // Placeholders are recognised by label text alone, so a stored device labelled
                // with either resource string would also lose its delete button.
                if (device.getLabel().equals(getString(R.string.no_device))
                        || device.getLabel().equals(getString(R.string.choose_device))) {
                    textView.setText(device.getLabel());
                    deleteViewLayout.setVisibility(View.GONE);
                } else {

                    textView.setText(device.getLabel());
                    // The delete control is shown only when the adapter passes isLastRow as true.
                    deleteViewLayout.setVisibility(isLastRow ? View.VISIBLE : View.GONE);
                    deleteViewLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleting is refused while the vehicle is moving;
                            // checkNotInMotionWithAlert returns false in that case.
                            if (!checkNotInMotionWithAlert()) {
                                return;
                            }
                            // The "yes" handler gets the device and its row position; "no" passes
                            // null and just closes the dialog.
                            showTwoButtonDialog(
                                    getString(R.string.attention),
                                    getString(R.string.message_sure_delete_device),
                                    getString(R.string.yes),
                                    getString(R.string.no),
                                    new DeleteDeviceClickListener(AccessDeviceActivity.this, device, position),
                                    null);
                        }
                    });
                }
                return rowView;
            }
        };
        deviceAdapter.setDropDownViewResource(R.layout.spinner_device_bluetooth_dropdown_item);
        deviceSpinner.setAdapter(deviceAdapter);
        deviceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Fades the continue button out over 500 ms and only then makes it INVISIBLE. The
                // listener is cleared afterwards so a later fade-in on the same animator is not
                // hidden at its end.
                if (position == 0) {
                    continueButton.animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            super.onAnimationEnd(animation);
                            continueButton.setVisibility(View.INVISIBLE);
                            continueButton.animate().setListener(null);
                        }
                    });
                } else {
                    // Any real device or the "no device" row makes the button visible at once
                    // while its alpha animates back to 1.
                    continueButton.animate().alpha(1f).setDuration(500);
                    continueButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // Checks every 5 seconds whether the vehicle is moving
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // First check after 2 s, then every 5 s on the scheduler's own thread. A moving reading
        // sends "VEHICLE_IN_MOTION", which the ConnectionReceiver registered below receives.
        scheduler.scheduleAtFixedRate(new Runnable() {
            public void run() {
                // The hardware strategy is chosen again on every tick rather than once.
                final boolean inMotion = HardwareStrategySelector.selectStrategy()
                        .isVehicleInMotion(AccessDeviceActivity.this);
                if (inMotion) {
                    AccessDeviceActivity.this.sendBroadcast(new Intent("VEHICLE_IN_MOTION"));
                }
            }
        }, 2, 5, TimeUnit.SECONDS);

        vehicleReceiver = new ConnectionReceiver(this);
        registerReceiver(vehicleReceiver, new IntentFilter("VEHICLE_IN_MOTION"));
        // A missing preference reads as FALSE, so the dialog appears until EulaAcceptListener
        // records acceptance. The isShowing test stops a second dialog when onStart repeats while
        // the first is open.
        if (!(Boolean) DriverSessionPrefs.getInstance(this).booleanPref("eulaAccepted").get(Boolean.FALSE)
             && (eulaDialog == null || !eulaDialog.isShowing())) {
            final View eulaCenter = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.activity_webview, null, false);
            final WebView eulaView = eulaCenter.findViewById(R.id.webview);
            eulaView.loadUrl("file:///android_asset/eula/accept_eula.html");
            // Setting a WebViewClient makes links in the agreement load inside this view instead
            // of an external browser.
            eulaView.setWebViewClient(new WebViewClient());
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(R.string.pellenex_end_user_license_agreement)
                    .setView(eulaCenter)
                    .setPositiveButton(R.string.accept, new EulaAcceptListener(this))
                    .setNegativeButton(R.string.reject, new FinishActivityListener(this));
            // Not cancelable, so only Accept or Reject can close it, and Reject goes to
            // FinishActivityListener.
            b.setCancelable(false);
            eulaDialog = b.create();
            eulaDialog.show();
        }
    }


    @Override
    public void bindViews() {
        deviceSpinner = findViewById(R.id.devices_spinner);
        continueButton = findViewById(R.id.continue_button);
        pairDeviceButton = findViewById(R.id.pair_device_btn);
        qrCodeImage = findViewById(R.id.qrcode_img);
        qrCodeLayout = findViewById(R.id.qrcode_linear_layout);
        manualTextView = findViewById(R.id.manual_text_view);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Stays 0 if the camera lookup throws, which hides the QR option the same way as having no
        // camera.
        int cameraCount = 0;
        try {
            cameraCount = ((CameraManager) getSystemService(CAMERA_SERVICE)).getCameraIdList().length;
        } catch (Exception ignored) {
        }

        if (cameraCount < 1) {
            qrCodeLayout.setVisibility(View.GONE);
        }

        // setPaintFlags replaces the whole flag set, leaving only underline.
        manualTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Matches the conditional add in onStart.
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            BluetoothUsbManager.instance.listeners.remove(this);
        }

        // Unregistering is wrapped because the call throws if the receiver is not registered; the
        // failure is only logged.
        if (vehicleReceiver != null) {
            try {
                unregisterReceiver(vehicleReceiver);
            } catch (Exception ex) {
                Log.e("ERROR Unregist receiver", ex.getMessage(), ex);
            }
        }

        // shutdown stops further motion checks, and awaitTermination blocks this thread for up to
        // 2 s while a running check finishes.
        try {
            scheduler.shutdown();
            scheduler.awaitTermination(2L, TimeUnit.SECONDS);
        } catch (InterruptedException ex) {
            Log.w("Sync job interrupted", ex);
        }
    }

    /**
     * After bonding, the device becomes BluetoothUsbManager's target with discoveredTarget reset,
     * and discovery starts. This is the same sequence as the bonded, not-connected branch of
     * onActivityResult.
     */
    @Override
    public void onBonded(final android.bluetooth.BluetoothDevice device) {
        showToast(R.string.bluetooth_device_pared);
        BluetoothUsbManager.instance.connectedDevice = device;
        BluetoothUsbManager.instance.discoveredTarget = false;
        BluetoothUsbManager.bluetoothAdapter.startDiscovery();
        showToast(R.string.connecting_device);
    }

    @Override
    public void onPairFailed(final android.bluetooth.BluetoothDevice device) {
        hideProgress();
        showToast(R.string.bluetooth_fail_to_pair);
    }

    /**
     * Stores the key and the hardware and software versions that the device reported in the
     * session prefs before leaving for login.
     */
    @Override
    public void onConnected(DeviceConnection connection) {
        hideProgress();
        DriverSessionPrefs.setDeviceKey(connection.deviceKey, this);
        DriverSessionPrefs.setHardwareVersion(connection.hardwareVersion, this);
        DriverSessionPrefs.setSoftwareVersion(connection.softwareVersion, this);
        goToLogin();
    }

    /**
     * The UI calls are posted with runOnUiThread so they run on the main thread whatever thread
     * delivers the callback.
     */
    @Override
    public void onConnectFailed(int flags) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                showToast(R.string.bluetooth_connect_fail);
            }
        });
    }

    @Override
    public void onDisconnected() {
        Log.d("AccessDeviceActivity", "Device disconnected from mobile");
    }

    /**
     * Passes the selected spinner item's toString, so it depends on the row chosen manually or set
     * by onActivityResult.
     */
    public void goToLogin() {
        Object deviceSelected = deviceSpinner.getSelectedItem();
        Intent intent = new Intent(AccessDeviceActivity.this, LoginActivity.class);
        intent.putExtra("LoginActivity.bluetoothDevice", deviceSelected.toString());
        this.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // 300 is the request code used by scanQrCode; other codes are ignored.
        switch (requestCode) {
            case 300: {
                // An interrupted permission request gives empty arrays, which counts as denied
                // here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanQrCode();
                } else {
                    showToast(R.string.message_request_camera_permission);
                }
                return;
            }
        }
    }

    public final void scanQrCode() {
        boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        if (!granted) {
            // When a rationale should be shown, it only toasts and does not request again; below
            // API 23 it always requests.
            if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showToast(R.string.message_request_camera_permission);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 300);
            }
        } else {
            Intent i = new Intent(this, QRCodeActivity.class);
            // 911 is the request code that onActivityResult matches for the scanned name.
            startActivityForResult(i, 911);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the flow continues only if the returned intent carries the
        // name extra.
        if (requestCode == 911) {
            if (data != null && data.hasExtra("AccessDeviceActivity.bluetoothName")) {
                final String blueName = data.getStringExtra("AccessDeviceActivity.bluetoothName");
                // A name with no stored record goes to ScanDeviceActivity to be found and paired
                // first.
                final BluetoothDevice existingDevice = deviceService.findByName(blueName);
                if (existingDevice == null) {
                    final Intent intent = new Intent(this, ScanDeviceActivity.class);
                    intent.putExtra("AccessDeviceActivity.bluetoothName", blueName);
                    startActivity(intent);
                } else {
                    BluetoothDevice deviceSelected = deviceService.findByName(blueName);
                    if (deviceSelected == null) {
                        showToast(R.string.failed_to_connect_device);
                    } else {
                        // Selects the spinner row whose hardware address matches, so goToLogin
                        // later sends that row. With no match the selection stays as it was.
                        for (int i = 0; i < devices.size(); i++) {
                            if (deviceSelected.getHardwareAddress().equals(devices.get(i).getHardwareAddress())) {
                                deviceSpinner.setSelection(i);
                                break;
                            }
                        }
                        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        final android.bluetooth.BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceSelected.getHardwareAddress());
                        showProgress();
                        // An unbonded device is bonded first, and onBonded continues with
                        // discovery once bonding succeeds.
                        if (device.getBondState() != android.bluetooth.BluetoothDevice.BOND_BONDED) {
                            showToast(R.string.pairing_new_device);
                            BluetoothUsbManager.instance.createBond(device);
                        } else {
                            // When BluetoothUsbManager already reports a connection, it goes
                            // straight to login; otherwise discovery starts with this device as
                            // the target.
                            if (BluetoothUsbManager.instance.isConnected() || device.getBondState() != android.bluetooth.BluetoothDevice.BOND_BONDED) {
                                hideProgress();
                                goToLogin();
                            } else {
                                showToast(R.string.connecting_device);
                                BluetoothUsbManager.instance.connectedDevice = device;
                                BluetoothUsbManager.instance.discoveredTarget = false;
                                BluetoothUsbManager.bluetoothAdapter.startDiscovery();
                            }
                        }
                    }
                }
            }
        } else {
            // Results for other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
