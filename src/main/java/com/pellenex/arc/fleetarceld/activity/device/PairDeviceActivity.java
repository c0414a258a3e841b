/*
 * Saves a chosen Bluetooth device under a user-given label and then bonds and connects to it
 * before moving on to login. Name and address come in through intent extras, and the connect
 * button validates the label and builds or updates the device record. It then runs PairingTask off
 * the main thread. Bonding results return through onBonded, which saves the record and calls
 * pairOrConnect again. A reported connection stores the device details in the session and opens
 * LoginActivity. The activity listens to BluetoothUsbManager from onCreate or onRestart until
 * onStop.
 */
package com.pellenex.arc.fleetarceld.activity.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.localService.BluetoothDeviceService;
import com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice;

import app.bluetooth.BluetoothUsbManager;
import bluetooth.DeviceConnection;

import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;

import app.prefs.DriverSessionPrefs;

import app.task.BackgroundTask;
import app.task.TaskRunnable;

import base.BaseBluetoothActivity;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PairDeviceActivity extends BaseBluetoothActivity {
    /**
     * Used as list index 0, meaning the first record found for an address.
     */
    public static final int DEFAULT_FLAG = 0;
    public BluetoothDeviceService deviceService = ServiceRegistry.bluetoothDeviceService;
    public EditText deviceNameField;
    public EditText hardwareAddressField;
    public EditText labelField;
    public TextInputLayout labelLayout;
    public Button connectButton;
    public String deviceName;
    public String hardwareAddress;
    /**
     * Built on each connect click and restored from saved state; onBonded, PairingTask and
     * goToLogin all read it, so they need a click or a restore first.
     */
    public BluetoothDevice device;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_device);
        setupViews();
        // Name and address come only from these extras and are shown in the form; later steps use
        // these fields, not the text fields.
        this.deviceName = getIntent().getStringExtra("param_DeviceName");
        this.hardwareAddress = getIntent().getStringExtra("param_DeviceAddress");
        final String deviceLabel = getIntent().getStringExtra("param_DeviceLabel");
        this.deviceNameField.setText(this.deviceName);
        this.hardwareAddressField.setText(this.hardwareAddress);
        this.labelField.setText(deviceLabel);
        // Discovery is cancelled on entry; pairOrConnect starts it again when a connection is
        // needed.
        BluetoothUsbManager.bluetoothAdapter.cancelDiscovery();
        // onStart is not overridden, so the listener is added here and again in onRestart to
        // balance each removal in onStop.
        BluetoothUsbManager.instance.listeners.add(this);

        this.connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!checkNotInMotionWithAlert()) {
                    return;
                }
                showProgress();
                // A null result is treated as a missing label and fails validation below.
                final String label = readText(PairDeviceActivity.this.labelField);
                PairDeviceActivity.this.labelLayout.setError(null);
                boolean validForm = true;

                if (label == null) {
                    PairDeviceActivity.this.labelLayout.setErrorEnabled(true);
                    PairDeviceActivity.this.labelLayout.setError(getString(R.string.error_field_required));
                    PairDeviceActivity.this.labelField.requestFocus();
                    validForm = false;
                } else {
                    // Labels are stored upper-cased, for example "truck 7" becomes "TRUCK 7".
                    final String formattedLabel = label.toUpperCase();
                    // An existing record for the address is relabelled and updated in place.
                    // Otherwise a new unsaved entity is filled in, and it is saved later by
                    // onBonded or PairingTask.
                    final List<BluetoothDevice> devices = deviceService.findByHardwareAddress(hardwareAddress);
                    device = new BluetoothDevice();
                    if (!devices.isEmpty()) {
                        device = devices.get(DEFAULT_FLAG);
                        device.setLabel(formattedLabel);
                        deviceService.update(device);
                    }
                    device.setLabel(formattedLabel);
                    device.setHardwareAddress(hardwareAddress);
                    device.setName(deviceName);
                }

                if (!validForm) {
                    hideProgress();
                    return;
                }
                Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                // A new pool is made on each click; TaskRunnable gets the main-thread handler
                // along with the task.
                Executor executorService = Executors.newCachedThreadPool();
                final PairDeviceActivity.PairingTask pairingTask = new PairDeviceActivity.PairingTask();
                try {
                    // A failure to submit the task is swallowed, and the progress shown above
                    // stays up.
                    executorService.execute(new TaskRunnable<>(mainThreadHandler, pairingTask));
                } catch (Exception ignored) {
                }
            }
        });

        // Restores the entity written by onSaveInstanceState so later callbacks still have a
        // device to read.
        if (savedInstanceState != null && savedInstanceState.containsKey("bluetoothDevice")) {
            device = (BluetoothDevice) savedInstanceState.getSerializable("bluetoothDevice");
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        BluetoothUsbManager.instance.listeners.add(this);
    }

    @Override
    public void onStop() {
        BluetoothUsbManager.instance.listeners.remove(this);
        super.onStop();
    }

    @Override
    public void bindViews() {
        this.deviceNameField = findViewById(R.id.device_name_val);
        this.hardwareAddressField = findViewById(R.id.device_hardware_address_val);
        this.labelField = findViewById(R.id.device_label_val);
        this.labelLayout = findViewById(R.id.device_label_layout);
        this.connectButton = findViewById(R.id.pair_connect_button);
    }

    @Override
    public void onPairing(final android.bluetooth.BluetoothDevice device) {
        showToast(R.string.bluetooth_waiting_paring);
    }

    @Override
    public void onBonded(final android.bluetooth.BluetoothDevice device) {
        showToast(R.string.bluetooth_device_pared);
        // Saves the record and keeps the returned id. pairOrConnect then sees the device as bonded
        // and goes on to connect.
        this.device.setId(deviceService.insertOrUpdateSingle(this.device));
        pairOrConnect(device);
    }

    @Override
    public void onPairFailed(final android.bluetooth.BluetoothDevice device) {
        showToast(R.string.bluetooth_fail_to_pair);
        hideProgress();
    }

    @Override
    public void onConnected(DeviceConnection connection) {
        DriverSessionPrefs.setDeviceKey(connection.deviceKey, this);
        DriverSessionPrefs.setHardwareVersion(connection.hardwareVersion, this);
        DriverSessionPrefs.setSoftwareVersion(connection.softwareVersion, this);
        // Gives the hardware strategy the stored mobile id once a device is connected.
        HardwareStrategySelector.selectStrategy().setMobileId(DriverSessionPrefs.getMobileInfoId(this));
        // Only hiding the progress is posted to the main thread; goToLogin below runs on whichever
        // thread delivered the callback.
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                }
        );
        goToLogin();
    }

    @Override
    public void onConnectFailed(int flags) {
        hideProgress();
        showToast(R.string.bluetooth_connect_fail);
    }

    @Override
    public void onDisconnected() {
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        showToast(R.string.bluetooth_disconnect);
                    }
                }
        );
    }

    /**
     * Unbonded devices get a bond request whose result returns through onBonded or onPairFailed.
     * If BluetoothUsbManager already reports a connection, it goes to login; otherwise the device
     * becomes the discovery target and discovery starts.
     */
    public final void pairOrConnect(android.bluetooth.BluetoothDevice device) {
        if (device.getBondState() != android.bluetooth.BluetoothDevice.BOND_BONDED) {
            BluetoothUsbManager.instance.createBond(device);
        } else {
            if (BluetoothUsbManager.instance.isConnected() || device.getBondState() != android.bluetooth.BluetoothDevice.BOND_BONDED) {
                hideProgress();
                goToLogin();
            } else {
                BluetoothUsbManager.instance.connectedDevice = device;
                BluetoothUsbManager.instance.discoveredTarget = false;
                BluetoothUsbManager.bluetoothAdapter.startDiscovery();
            }
        }
    }

    public final void goToLogin() {
        final Intent intent = new Intent(this, LoginActivity.class);
        // NO_HISTORY keeps the login screen out of the back stack once left. CLEAR_TOP removes
        // activities above an existing LoginActivity instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("LoginActivity.bluetoothDevice", device.toString());
        this.startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a device built by a click or restored earlier is saved.
        if (this.device != null) {
            outState.putSerializable("bluetoothDevice", device);
        }
    }

    /**
     * Runs the bond-or-connect decision off the main thread. An unbonded device gets a bond
     * request, and its record is saved later in onBonded. A bonded device is saved here when no
     * record has its name, then handed to pairOrConnect.
     */
    public class PairingTask extends BackgroundTask {

        @Override
        public Object doInBackground() {
            final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            final android.bluetooth.BluetoothDevice device = bluetoothAdapter.getRemoteDevice(PairDeviceActivity.this.device.getHardwareAddress());

            if (device.getBondState() != android.bluetooth.BluetoothDevice.BOND_BONDED) {
                BluetoothUsbManager.instance.createBond(device);
            } else {
                if (PairDeviceActivity.this.deviceService.findByName(PairDeviceActivity.this.device.getName()) == null) {
                    PairDeviceActivity.this.device.setId(PairDeviceActivity.this.deviceService.insertOrUpdateSingle(PairDeviceActivity.this.device));
                }
                pairOrConnect(device);
            }
            return null;
        }
    }
}
