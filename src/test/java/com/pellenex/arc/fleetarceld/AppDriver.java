package com.pellenex.arc.fleetarceld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.room.Room;

import com.pellenex.arc.fleetarceld.activity.HomeActivity;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.activity.login.SelectVehicleActivity;
import com.pellenex.arc.fleetarceld.activity.login.TripDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

import app.bluetooth.BluetoothUsbManager;
import app.device.DeviceHub;
import app.locator.ServiceRegistry;
import app.message.Dispatcher;
import app.message.PtpTransport;
import app.prefs.DriverSessionPrefs;
import app.session.ApiSession;
import bluetooth.BluetoothPort;
import bluetooth.DeviceConnection;
import preferences.Preference;
import stubdevice.StubDevice;
import stubserver.StubServer;

/**
 * What the tests do to reach what they check: the app's database emptied, a fresh session against the server stand-in
 * (stubs/server), a driver logged in through the login screen, the ELD box stand-in (stubs/device)
 * paired and connected as the access screen does, waiting for the work that pool threads and the
 * device link hand to the main looper, and views laid out.
 */
public final class AppDriver {

    /** The address the box is paired under. */
    public static final String BOX_ADDRESS = "00:11:22:33:44:55";

    /** Screens set up by setUp, which stopScreens stops after the test. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * Sets up a screen that polls for motion every 5 seconds (the launcher, login) and keeps it for
     * stopScreens: a poll left running into the next test's application start can deadlock it.
     */
    public static <T extends Activity> T setUp(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Stops the screens that setUp set up, which ends their motion polls. */
    public static void stopScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop();
        }
        screens.clear();
    }

    /** Builds the app's database once for the process, as ServiceRegistry binds its services to it once, and empties it. */
    public static void clearDatabase() {
        if (FleetArcELDApplication.database == null) {
            FleetArcELDApplication.database = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                    AppDatabase.class, "fleetarc_eld").allowMainThreadQueries().build();
        }
        FleetArcELDApplication.database.clear();
    }

    /** Starts the server stand-in where the app's session sends its calls, with a fresh session. */
    public static FleetArcELDApplication startServer() throws IOException {
        StubServer.start(ApiSession.retrofit.baseUrl().port());
        return resetSession();
    }

    /** Forgets the session that the last test left in statics. */
    public static FleetArcELDApplication resetSession() {
        DriverSessionPrefs.instance = null;
        DriverSessionPrefs.cachedMobileInfoId = null;
        DriverSessionPrefs.cachedDeviceKey = null;
        Preference.entries.clear();
        return (FleetArcELDApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Logs the driver in on the login screen opened with the intent and returns the screen that the
     * login opens. The login screen is then stopped, as the new screen covers it, which ends its
     * motion poll before it can outlive the test.
     */
    public static Intent logIn(Intent intent, String username, String password) {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = screen.get();
        login.usernameEditText.setText(username);
        login.passwordEditText.setText(password);
        login.loginButton.performClick();
        Intent next = waitForStart(login);
        screen.pause().stop();
        return next;
    }

    public static Intent logIn(String username, String password) {
        return logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), username, password);
    }

    /** Logs a driver of a single account in, takes the vehicle if asked and saves the trip details; returns the intent that opens Home. */
    public static Intent homeIntent(String username, String password) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = logIn(username, password);
        if (next.getComponent().getClassName().equals(SelectVehicleActivity.class.getName())) {
            DriverSessionPrefs.setVehicle(ServiceRegistry.vehicleService.findActiveByAccount(DriverSessionPrefs.getAccountId(app)).get(0), app);
        }
        TripDetailsActivity trip = Robolectric.buildActivity(TripDetailsActivity.class).setup().get();
        trip.totalVehicleMilesEdit.setText("1200");
        trip.powerUnitNumberEdit.setText("T-101");
        trip.okButton.performClick();
        Intent home = waitForStart(trip);
        assertStarted(HomeActivity.class, home);
        return home;
    }

    /** The box's device at BOX_ADDRESS, paired with the phone, which may reach it. */
    public static BluetoothDevice pairBox() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(BOX_ADDRESS);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(device)));
        return device;
    }

    /** The box stand-in on the socket that the app will open to the device; not started yet. */
    public static StubDevice boxOn(BluetoothDevice device) {
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothPort.SERIAL_PORT_UUID);
            ShadowBluetoothSocket pipes = Shadow.extract(socket);
            return new StubDevice(pipes.getOutputStreamSink(), pipes.getInputStreamFeeder());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the box and connects to its device as the access screen does when the driver picks it:
     * discovery with the box as target, the system reporting it in range, and the device key it
     * reports kept for the session.
     */
    public static DeviceConnection connect(StubDevice box, BluetoothDevice device) {
        Application app = RuntimeEnvironment.getApplication();
        box.start();
        DeviceConnection[] connection = new DeviceConnection[1];
        BluetoothUsbManager manager = BluetoothUsbManager.instance;
        manager.listeners.add(new BluetoothUsbManager.Listener() {
            @Override
            public void onConnected(DeviceConnection deviceConnection) {
                DriverSessionPrefs.setDeviceKey(deviceConnection.deviceKey, app);
                connection[0] = deviceConnection;
            }
        });
        manager.connectedDevice = device;
        manager.discoveredTarget = false;
        BluetoothUsbManager.bluetoothAdapter.startDiscovery();
        manager.receiver.onReceive(app, new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        await(() -> connection[0] != null);
        return connection[0];
    }

    /** Stops the box, if there is one, and the app's device stack, so that the next application start builds its own. */
    public static void disconnect(StubDevice box) {
        if (box != null) {
            box.stop();
        }
        DeviceHub.instance.connectionManager.setEnabled(false);
        DeviceHub.instance.connectionManager.disconnect();
        PtpTransport.instance.handler.getLooper().quit();
        // a record the link is still decoding reaches no manager, and none already queued runs after the test
        synchronized (PtpTransport.instance) {
            PtpTransport.instance.messageHandlers.clear();
        }
        BluetoothUsbManager.instance.removeCallbacksAndMessages(null);
        BluetoothUsbManager.instance = null;
        DeviceHub.instance = null;
        PtpTransport.instance = null;
        Dispatcher.instance = null;
    }

    /** Waits up to 30 s for the condition, letting the main looper run what pool threads and the device link hand it. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            do {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            } while (System.currentTimeMillis() < end);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** The next screen that the activity starts, once its background work has started one. */
    public static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Measures the view and lays it out at the given size, so that lists add their rows. */
    public static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
