package com.pellenex.arc.fleetarceld.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;
import com.pellenex.arc.fleetarceld.activity.event.MalfunctionActivity;
import com.pellenex.arc.fleetarceld.activity.event.PreviousLogsActivity;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.activity.login.SelectVehicleActivity;
import com.pellenex.arc.fleetarceld.activity.login.TripDetailsActivity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.MobileDatabaseTO;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.MalfunctionCategory;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api2.ApiServiceImpl;
import app.bluetooth.BluetoothUsbManager;
import app.callback.EldEventInserter;
import app.device.DeviceHub;
import app.locator.HardwareStrategySelector;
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

/** The home screen, reached by logging a seeded driver in, against the server stand-in and, where a job needs it, the ELD box stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class HomeTest {

    /** The account's two drivers in stubs/server/seed.json: jdoe may use personal use, asmith may not. */
    private static final String[] JDOE = {"jdoe", "driver123"};
    private static final String[] ASMITH = {"asmith", "driver456"};

    private FleetArcELDApplication app;
    private StubDevice box;
    private DeviceConnection connection;

    @Before
    public void startServer() throws IOException {
        StubServer.start(ApiSession.retrofit.baseUrl().port());
        DriverSessionPrefs.instance = null;
        DriverSessionPrefs.cachedMobileInfoId = null;
        DriverSessionPrefs.cachedDeviceKey = null;
        Preference.entries.clear();
        app = (FleetArcELDApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void stopAll() {
        StubServer.stop();
        if (HomeActivity.scheduler != null) {
            HomeActivity.scheduler.shutdownNow();
        }
        EldEventInserter.instance.activity = null;
        if (box != null) {
            box.stop();
            DeviceHub.instance.connectionManager.setEnabled(false);
            DeviceHub.instance.connectionManager.disconnect();
            PtpTransport.instance.handler.getLooper().quit();
            BluetoothUsbManager.instance = null;
            DeviceHub.instance = null;
            PtpTransport.instance = null;
            Dispatcher.instance = null;
        }
    }

    /** J23, J27: with the box connected, Sleeper Berth, Driving, On Duty and Off Duty each store the box's event and move the status and chart. */
    @Test
    public void dutyStatusChangesStoreEventsAndMoveTheClocks() throws Exception {
        connectBox();
        HomeActivity home = open(homeIntent(JDOE));

        changeStatus(home, home.sleeperBerthImageView, EldEventCode.SLEEPER_BERTH, R.string.sleeper_berth);
        changeStatus(home, home.drivingImageView, EldEventCode.DRIVING, R.string.driving);
        changeStatus(home, home.onDutyImageView, EldEventCode.ON_DUTY_NOT_DRIVING, R.string.on_duty_not_driving);
        changeStatus(home, home.offDutyImageView, EldEventCode.OFF_DUTY, R.string.off_duty);

        home.sendBroadcast(new Intent("home"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.violationNames);
    }

    /** J23: while the box reports the truck moving, a change is refused with the app's message and nothing goes to the box. */
    @Test
    public void changeWhileMovingIsRefused() throws Exception {
        connectBox();
        HomeActivity home = open(homeIntent(JDOE));
        box.setSpeed(90);
        box.sendEvent(StubDevice.INTERMEDIATE, 1, DriverSessionPrefs.getUserId(home).intValue(), StubDevice.DRIVING, StubDevice.DEFAULT_CONDITION);
        await(() -> HardwareStrategySelector.selectStrategy().isVehicleInMotion(app));
        box.commands.clear();

        home.sleeperBerthImageView.performClick();

        assertEquals(home.getString(R.string.not_allowed_while_driving), ShadowToast.getTextOfLatestToast());
        assertNull(box.awaitCommand(StubDevice.DUTY_STATUS, 500));
        assertEquals(home.getString(R.string.off_duty), home.statusTextView.getText().toString());
    }

    /** J24: yard moves and personal use are offered only as the driver's account settings allow. */
    @Test
    public void specialConditionRowsFollowTheDriversSettings() {
        HomeActivity home = open(homeIntent(ASMITH));

        assertEquals(View.VISIBLE, home.yardMovesLayout.getVisibility());
        assertEquals(View.GONE, home.personalUseLayout.getVisibility());
    }

    /** J28: the imminent-violations button lists the violations of the last clock update. */
    @Test
    public void imminentViolationsListTheClocksViolations() {
        HomeActivity home = open(homeIntent(JDOE));
        home.sendBroadcast(new Intent("home"));
        shadowOf(Looper.getMainLooper()).idle();

        home.imminentViolationsButton.performClick();

        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.imminent_violations), shadowOf(list).getTitle().toString());
        assertArrayEquals(home.violationNames, shadowOf(list).getItems());
        assertEquals(home.getString(R.string.driving_eight_no_break_rule_violation), home.violationNames[0]);
    }

    /** J29: tapping the status bar turns the panel's arrow over, and tapping again turns it back. */
    @Test
    public void statusBarTogglesThePanel() {
        HomeActivity home = open(homeIntent(JDOE));

        home.dutyStatusLayout.performClick();
        assertEquals(180f, home.panelRotation, 0f);
        home.dutyStatusLayout.performClick();
        assertEquals(0f, home.panelRotation, 0f);
    }

    /** J11: the drawer's co-driver login logs the second driver in and returns to Home in the co-driver's role. */
    @Test
    public void coDriverLogsInFromTheDrawer() {
        HomeActivity home = open(homeIntent(JDOE));

        HomeActivity coDriverHome = open(logInCoDriver(home));

        assertTrue(DriverSessionPrefs.isCoDriverLogged(coDriverHome));
        assertFalse(DriverSessionPrefs.isMainDriver(coDriverHome));
        assertEquals(ASMITH[0] + " (Co-Driver)", coDriverHome.userSelectedText.getText().toString());
    }

    /** J30: switching roles makes the co-driver at the wheel the driver, and the driver the co-driver. */
    @Test
    public void switchingRolesSwapsTheDrivers() {
        HomeActivity coDriverHome = open(logInCoDriver(open(homeIntent(JDOE))));

        coDriverHome.switchRolesLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(DriverSessionPrefs.isMainDriver(app));
        assertEquals(ASMITH[0], DriverSessionPrefs.getMainDriverUserName(app));
        assertEquals(JDOE[0], DriverSessionPrefs.getCoDriverUserName(app));
    }

    /** J31: the drawer's last entry logs out, after the certify prompt is answered "not ready", and returns to the launcher. */
    @Test
    public void logoutReturnsToTheLauncher() {
        HomeActivity home = open(homeIntent(JDOE));
        Long userId = DriverSessionPrefs.getUserId(home);
        int last = home.navigationView.getMenu().size() - 1;

        home.navigationView.getMenu().performIdentifierAction(home.navigationView.getMenu().getItem(last).getItemId(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.not_ready_button).performClick();

        assertStarted(AccessDeviceActivity.class, shadowOf(home).getNextStartedActivity());
        assertFalse(DriverSessionPrefs.isLogged(app));
        assertTrue(stored(userId, EldEventCode.LOGOUT));
    }

    /** J32: a pending configuration update is announced once; acknowledging it clears the account's flag. */
    @Test
    public void configurationUpdateNoticeIsAcknowledged() {
        Intent intent = homeIntent(JDOE);
        Long userId = DriverSessionPrefs.getUserId(app);
        Long accountId = DriverSessionPrefs.getAccountId(app);
        ServiceRegistry.configUserAccountService.setConfigurationSettingsUpdated(userId, accountId, true);
        HomeActivity home = open(intent);

        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.configuration_settings_updated), shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ServiceRegistry.configUserAccountService.isConfigurationSettingsUpdated(userId, accountId));
    }

    /** J33: Home opens with the certify prompt for the uncertified past days; agreeing opens them in the previous logs. */
    @Test
    public void certifyPromptOpensThePreviousLogs() {
        HomeActivity home = open(homeIntent(JDOE));

        ShadowDialog.getLatestDialog().findViewById(R.id.agree_button).performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertStarted(PreviousLogsActivity.class, next);
        assertTrue(next.getBooleanExtra("PreviousLogsActivity.certifyWarning", false));
    }

    /** J34: the malfunction indicator opens the malfunction list. */
    @Test
    public void malfunctionIndicatorOpensTheMalfunctionList() {
        HomeActivity home = open(homeIntent(JDOE));

        home.malfunctionLayout.performClick();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertStarted(MalfunctionActivity.class, next);
        assertEquals(MalfunctionCategory.MALFUNCTION, next.getSerializableExtra("MalfunctionActivity.category"));
    }

    /** J58, J59: in debug mode the database goes to the server with a comment, and importing it by its id brings the session back. */
    @Test
    public void databaseExportAndImportReachTheServer() throws Exception {
        Intent intent = homeIntent(JDOE);
        ((DriverSessionPrefs) DriverSessionPrefs.getInstance(app).booleanPref("debugMode").put(Boolean.TRUE)).commit();
        HomeActivity home = open(intent);
        Long vehicleId = DriverSessionPrefs.getVehicleId(home);
        String comment = "home test " + System.nanoTime();

        home.exportDatabaseItem.performClick();
        Dialog export = ShadowDialog.getLatestDialog();
        ((EditText) export.findViewById(R.id.comment_edit_text)).setText(comment);
        export.findViewById(R.id.send_button).performClick();
        await(() -> !export.isShowing());
        Long id = exportedId(comment);
        assertNotNull("the export did not reach the server", id);

        DriverSessionPrefs.setVehicle(null, home);
        home.importDatabaseItem.performClick();
        Dialog dialog = home.activeDialog;
        ((EditText) dialog.findViewById(R.id.id_edit_text)).setText(id.toString());
        dialog.findViewById(R.id.send_button).performClick();
        await(() -> !dialog.isShowing());

        assertEquals(vehicleId, DriverSessionPrefs.getVehicleId(home));
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    /** Clicks a status, sends the details dialog, lets the box record the change it was sent, and checks Home follows it. */
    private void changeStatus(HomeActivity home, ImageView status, EldEventCode code, int label) throws Exception {
        box.commands.clear();
        status.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.send_button).performClick();
        StubDevice.Command command = box.awaitCommand(StubDevice.DUTY_STATUS, 5000);
        assertNotNull(command);

        box.sendEvent(StubDevice.DUTY_STATUS, command.driverType(), command.driverId(), command.dutyStatus(), command.specialStatus());
        Long userId = DriverSessionPrefs.getUserId(home);
        await(() -> stored(userId, code));

        assertEquals(home.getString(label), home.statusTextView.getText().toString());
        assertEquals(code.getCode() - 1, home.hosChart.hosData.get(home.hosChart.hosData.size() - 1).dutyStatus);
    }

    private static boolean stored(Long userId, EldEventCode code) {
        for (EldEventTemp row : ServiceRegistry.eldEventTempService.select(Predicate.createList("USER_ID", userId))) {
            if (row.getEldEventCode() == code) {
                return true;
            }
        }
        return false;
    }

    /** The id of the stored database carrying the comment, read back through the app's own API; ids count up from 1. */
    private static Long exportedId(String comment) throws Exception {
        ApiServiceImpl api = (ApiServiceImpl) ServiceRegistry.defaultService;
        return Executors.newSingleThreadExecutor().submit(() -> {
            Long found = null;
            try {
                for (long id = 1; ; id++) {
                    MobileDatabaseTO database = api.execute(api.api.importMobileDatabase(id));
                    if (comment.equals(database.getComment())) {
                        found = id;
                    }
                }
            } catch (RuntimeException noMore) {
                return found;
            }
        }).get();
    }

    /** Logs a seeded driver in (a single account) and saves the trip details; returns the intent that opens Home. */
    private Intent homeIntent(String[] driver) {
        Intent next = logIn(new Intent(app, LoginActivity.class), driver);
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

    /** Opens the co-driver login from Home's drawer header and logs asmith in; returns the intent that opens Home again. */
    private Intent logInCoDriver(HomeActivity home) {
        home.coDriverLoginTextView.performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertStarted(LoginActivity.class, login);
        Intent next = logIn(login, ASMITH);
        assertStarted(HomeActivity.class, next);
        return next;
    }

    private Intent logIn(Intent intent, String[] driver) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login.usernameEditText.setText(driver[0]);
        login.passwordEditText.setText(driver[1]);
        login.loginButton.performClick();
        return waitForStart(login);
    }

    private static HomeActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Pairs the ELD box stand-in as seed device 100234 (vehicle T-101) and connects to it, as the access screen does. */
    private void connectBox() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(device)));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoothPort.SERIAL_PORT_UUID);
        ShadowBluetoothSocket pipes = Shadow.extract(socket);
        box = new StubDevice(pipes.getOutputStreamSink(), pipes.getInputStreamFeeder());
        box.serialNumber = 100234;
        box.start();

        BluetoothUsbManager manager = BluetoothUsbManager.instance;
        manager.listeners.add(new BluetoothUsbManager.Listener() {
            @Override
            public void onConnected(DeviceConnection deviceConnection) {
                DriverSessionPrefs.setDeviceKey(deviceConnection.deviceKey, app);
                connection = deviceConnection;
            }
        });
        manager.connectedDevice = device;
        manager.discoveredTarget = false;
        BluetoothUsbManager.bluetoothAdapter.startDiscovery();
        manager.receiver.onReceive(app, new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        await(() -> connection != null);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Tasks run on pool threads and hand their result to the main looper. */
    private static Intent waitForStart(Activity activity) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        fail("no screen was started");
        return null;
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
