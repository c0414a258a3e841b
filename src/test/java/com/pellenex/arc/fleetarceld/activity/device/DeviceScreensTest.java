/*
 * Robolectric tests that drive the device screens (scan, pairing, the stored-device spinner, QR
 * codes, System Status and About) against a shadowed Bluetooth adapter whose one remote device
 * takes its name and address from the constants. The @Before method grants permissions, switches
 * on location and a camera, and names that remote device. Each test enters through
 * AccessDeviceActivity or builds a screen directly, and the helpers send the system broadcasts
 * (ACTION_FOUND, bond state changed) that the screens wait for. startBoxAndReport starts a
 * StubDevice on that device and keeps it in the box field so that @After can disconnect it. After
 * each broadcast or click, the main looper is idled so that queued handlers run before the
 * assertions.
 */
package com.pellenex.arc.fleetarceld.activity.device;

import static com.pellenex.arc.fleetarceld.AppDriver.assertStarted;
import static com.pellenex.arc.fleetarceld.AppDriver.await;
import static com.pellenex.arc.fleetarceld.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.activity.settings.AboutActivity;
import com.pellenex.arc.fleetarceld.activity.settings.SystemStatusActivity;
import com.pellenex.arc.fleetarceld.model.entity.Device;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import app.bluetooth.BluetoothUsbManager;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import stubcamera.StubCamera;
import stubdevice.StubDevice;

/** The device screens from the launcher on, with the ELD box stand-in in range and a camera stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class DeviceScreensTest {

    /**
     * The scan row's title and the QR code in qrCodeOfStoredDeviceConnectsIt are both matched
     * against this name.
     */
    private static final String BOX_NAME = "ARC4711";
    private static final String BOX_ADDRESS = "00:11:22:33:44:55";

    private FleetArcELDApplication app;
    private BluetoothAdapter adapter;
    private BluetoothDevice boxDevice;
    /**
     * Collects every device passed to store, so each call gives the adapter the whole bonded set
     * rather than only the newest device.
     */
    private final Set<BluetoothDevice> bonded = new HashSet<>();
    /**
     * Only startBoxAndReport sets this, so it stays null in tests that never start the box;
     * switchOff passes it to AppDriver.disconnect either way.
     */
    private StubDevice box;

    @Before
    public void phoneWithBoxInRange() throws Exception {
        app = AppDriver.resetSession();
        // These are granted before any screen is built, because the scan, pairing and QR flows use
        // Bluetooth, location and the camera.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Registers a camera with id "0", so the camera manager lists one camera when the QR
        // screen runs.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        adapter = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice returns the shadowed device for this address; naming it here lets the
        // scan rows and the name-based QR lookup find it.
        boxDevice = adapter.getRemoteDevice(BOX_ADDRESS);
        shadowOf(boxDevice).setName(BOX_NAME);
    }

    @After
    public void switchOff() {
        AppDriver.stopScreens();
        AppDriver.disconnect(box);
    }

    /** J5: the scan started from the launcher lists the box once the system reports it in range. */
    @Test
    public void scanListsTheBoxInRange() throws Exception {
        ScanDeviceActivity scan = openScan();

        assertEquals(BOX_NAME, ((TextView) row(scan.recyclerView, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, scan.emptyView.getVisibility());
    }

    /** J6: the scanned box, labelled and paired, is stored under its label, connected, and Login opens. */
    @Test
    public void pairingWithLabelStoresTheBoxAndOpensLogin() throws Exception {
        ScanDeviceActivity scan = openScan();
        // The click goes to the row's R.id.layout child rather than to the row's root view.
        row(scan.recyclerView, 0).findViewById(R.id.layout).performClick();
        PairDeviceActivity pair = Robolectric.buildActivity(PairDeviceActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        assertEquals(BOX_ADDRESS, pair.hardwareAddressField.getText().toString());
        pair.labelField.setText("truck 7");
        // With setCreatedBond(true), the shadow's createBond succeeds, so the await on BOND_BONDED
        // below can finish once connect is tapped.
        shadowOf(boxDevice).setCreatedBond(true);

        pair.connectButton.performClick();
        await(() -> boxDevice.getBondState() == BluetoothDevice.BOND_BONDED);
        // the system reports the bond
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, boxDevice)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
        // This is an identity comparison, so it holds only once the manager has connected to the
        // very object that getRemoteDevice returned.
        await(() -> BluetoothUsbManager.instance.connectedDevice == boxDevice);
        startBoxAndReport();

        assertStarted(LoginActivity.class, waitForStart(pair));
        // The label was typed as "truck 7", so the test expects it stored in upper case.
        assertEquals("TRUCK 7", ServiceRegistry.bluetoothDeviceService.findByHardwareAddress(BOX_ADDRESS).get(0).getLabel());
        // The session's device key is the serial number that the started box reports.
        assertEquals(Integer.valueOf(box.serialNumber), DriverSessionPrefs.getDeviceKey(pair));
    }

    /** J2: the stored box picked in the launcher's spinner connects, and Login opens. */
    @Test
    public void storedDeviceConnectsFromSpinner() throws Exception {
        store(boxDevice, "TRUCK 7");
        AccessDeviceActivity access = AppDriver.setUp(AccessDeviceActivity.class, null);
        // Position 1 is the first stored device here; with nothing stored, as in
        // aboutOpensWithoutDevice, the same position is the last, "No device" entry.
        access.deviceSpinner.setSelection(1);

        access.continueButton.performClick();
        startBoxAndReport();

        assertStarted(LoginActivity.class, waitForStart(access));
        assertEquals(Integer.valueOf(box.serialNumber), DriverSessionPrefs.getDeviceKey(access));
    }

    /** J4: a stored device's delete control, once confirmed, removes it from storage and the spinner. */
    @Test
    public void secondStoredDeviceIsDeletedAfterConfirmation() {
        store(boxDevice, "TRUCK 7");
        BluetoothDevice other = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(other).setName("ARC4712");
        store(other, "TRUCK 8");
        AccessDeviceActivity access = AppDriver.setUp(AccessDeviceActivity.class, null);

        // The drop-down row is built directly with a null convertView, so its delete control is
        // reached without opening the spinner popup; position 2 is the second stored device, TRUCK
        // 8.
        View dropDownRow = access.deviceAdapter.getDropDownView(2, null, access.deviceSpinner);
        dropDownRow.findViewById(R.id.delete_linear_layout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice> stored = ServiceRegistry.bluetoothDeviceService.findAll();
        // Only the confirmed device is gone; TRUCK 7, stored first, stays.
        assertEquals(1, stored.size());
        assertEquals("TRUCK 7", stored.get(0).getLabel());
        // Four entries before the delete (position 0, two stored devices and "No device") leave
        // three.
        assertEquals(3, access.devices.size());
    }

    /** J7: a QR code naming a stored device connects it, and Login opens. */
    @Test
    public void qrCodeOfStoredDeviceConnectsIt() throws Exception {
        store(boxDevice, "TRUCK 7");
        AccessDeviceActivity access = AppDriver.setUp(AccessDeviceActivity.class, null);

        scanQrCode(access, BOX_NAME);
        startBoxAndReport();

        Intent login = waitForStart(access);
        assertStarted(LoginActivity.class, login);
        assertEquals(Integer.valueOf(box.serialNumber), DriverSessionPrefs.getDeviceKey(access));
        // Login is handed the connected device, not the list's placeholder
        assertEquals(BOX_ADDRESS, login.getStringExtra("LoginActivity.bluetoothDevice"));
    }

    /** J7: a QR code naming an unknown device opens the scan for that name, trimmed after its last digit. */
    @Test
    public void qrCodeOfUnknownDeviceOpensScanForIt() throws Exception {
        AccessDeviceActivity access = AppDriver.setUp(AccessDeviceActivity.class, null);

        // The code ends in "-X", so the expected scan name "ARC9000" shows the trimming after the
        // last digit.
        scanQrCode(access, "ARC9000-X");

        Intent scan = shadowOf(access).getNextStartedActivity();
        assertStarted(ScanDeviceActivity.class, scan);
        assertEquals("ARC9000", scan.getStringExtra("AccessDeviceActivity.bluetoothName"));
    }

    /** J56: System Status lists the parameters the connected box reports. */
    @Test
    public void systemStatusListsWhatTheBoxReports() throws Exception {
        // Marking the device bonded and assigning connectedDevice directly skips the pairing
        // screens, so the manager connects straight to the box once it starts.
        shadowOf(boxDevice).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothUsbManager.instance.connectedDevice = boxDevice;
        startBoxAndReport();
        await(() -> BluetoothUsbManager.instance.isConnected());

        SystemStatusActivity status = Robolectric.buildActivity(SystemStatusActivity.class).setup().get();
        // The adapter is not set at once, so the test waits until it is non-null before reading
        // rows.
        await(() -> status.statusList.getAdapter() != null);

        RecyclerView.Adapter rows = status.statusList.getAdapter();
        String idn = null;
        // Each position is bound rather than read from laid-out children, so rows past the visible
        // area are checked too; if several rows carry the IDN title, the last one wins.
        for (int i = 0; i < rows.getItemCount(); i++) {
            View row = bind(status.statusList, i);
            if (status.getString(R.string.general_idn).equals(((TextView) row.findViewById(R.id.title_text_view)).getText().toString())) {
                idn = ((TextView) row.findViewById(R.id.subtitle_text_view)).getText().toString();
            }
        }
        // idn stays null when no row has the IDN title, and the comparison with the serial number
        // then fails.
        assertEquals(String.valueOf(box.serialNumber), idn);
    }

    /** J57: About shows the model of the device in use. */
    @Test
    public void aboutShowsDeviceModel() {
        Device device = new Device();
        device.setId(1L);
        // This key matches the one written to the session at 477, which is how About finds the
        // device.
        device.setDeviceKey(100234);
        device.setModel("ELD-2");
        device.setActiveSubscription(true);
        ServiceRegistry.deviceService.insert(device);
        DriverSessionPrefs.setDeviceKey(100234, app);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The first About row's subtitle holds the device model.
        assertEquals("ELD-2", ((TextView) bind(about.recyclerView, 0).findViewById(R.id.subtitle_text_view)).getText().toString());
    }

    /** J3, J57: after "No device" in the launcher, About opens with the model left blank. */
    @Test
    public void aboutOpensWithoutDevice() {
        AccessDeviceActivity access = AppDriver.setUp(AccessDeviceActivity.class, null);
        access.deviceSpinner.setSelection(1);
        access.continueButton.performClick();
        assertStarted(LoginActivity.class, waitForStart(access));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // With "No device" chosen, no device key is stored, so the model row is an empty string.
        assertEquals("", ((TextView) bind(about.recyclerView, 0).findViewById(R.id.subtitle_text_view)).getText().toString());
    }

    /** From the launcher to the scan screen, with the box reported in range once discovery runs. */
    private ScanDeviceActivity openScan() throws Exception {
        AccessDeviceActivity access = AppDriver.setUp(AccessDeviceActivity.class, null);
        access.pairDeviceButton.performClick();
        Intent next = shadowOf(access).getNextStartedActivity();
        assertStarted(ScanDeviceActivity.class, next);
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class, next).setup().get();
        // The in-range broadcast is sent only once the scan screen has started discovery.
        await(() -> adapter.isDiscovering());
        reportInRange();
        return scan;
    }

    /** Taps the QR icon, shows the camera a code and hands the QR screen's result back to the launcher. */
    private void scanQrCode(AccessDeviceActivity access, String code) throws InterruptedException {
        assertEquals(View.VISIBLE, access.qrCodeLayout.getVisibility());
        access.qrCodeImage.performClick();
        // The QR screen is started for a result with request code 911; its intent is reused below
        // to build QRCodeActivity.
        ShadowActivity.IntentForResult request = shadowOf(access).getNextStartedActivityForResult();
        assertEquals(911, request.requestCode);
        // Also takes the next entry off the plain started-activity queue, so later reads of that
        // queue see what the QR result starts.
        shadowOf(access).getNextStartedActivity();
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, request.intent).setup().get();

        // StubCamera.show presents the code to the QR screen's cameraSource; idling lets the
        // detection set a result and finish the screen.
        StubCamera.show(qr.cameraSource, code);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(qr.isFinishing());
        // The two activities were built separately, so the QR screen's result code and intent are
        // passed to the launcher by hand.
        shadowOf(access).callOnActivityResult(request.requestCode, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
    }

    /** A device paired in the system and stored by the app. */
    private void store(BluetoothDevice device, String label) {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        bonded.add(device);
        // A copy of the set is passed, so later additions to bonded change the adapter only
        // through the next call.
        shadowOf(adapter).setBondedDevices(new HashSet<>(bonded));
        // The app's own BluetoothDevice entity, written under the fully qualified name because
        // android.bluetooth.BluetoothDevice is imported.
        com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice stored = new com.pellenex.arc.fleetarceld.model.entity.BluetoothDevice();
        stored.setName(device.getName());
        stored.setHardwareAddress(device.getAddress());
        stored.setLabel(label);
        ServiceRegistry.bluetoothDeviceService.insert(stored);
    }

    /** Starts the box on the app's Bluetooth socket and lets the system report it in range. */
    private void startBoxAndReport() throws Exception {
        // The box is started before the in-range report, so the app finds it listening when it
        // connects.
        box = AppDriver.boxOn(boxDevice);
        box.start();
        reportInRange();
    }

    private void reportInRange() {
        // ACTION_FOUND with the device as its extra is what the screens take as the device being
        // in range.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, boxDevice));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // The list is laid out at 480 by 800 first, because a RecyclerView has no child views
        // until it is laid out; only rows that fit that size exist.
        AppDriver.layOut(list, 480, 800);
        return list.getChildAt(position);
    }

    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a fresh holder for any position, without layout; the raw adapter type
        // is why the unchecked warning is suppressed.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
