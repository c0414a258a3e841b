package com.pellenex.arc.fleetarceld.activity;

import static com.pellenex.arc.fleetarceld.AppDriver.assertStarted;
import static com.pellenex.arc.fleetarceld.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.activity.login.SelectAccountActivity;
import com.pellenex.arc.fleetarceld.activity.login.SelectVehicleActivity;
import com.pellenex.arc.fleetarceld.activity.login.TripDetailsActivity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import com.pellenex.arc.fleetarceld.service.EventSweeperService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import stubserver.StubServer;

/** The start of the app: device choice, login, account, vehicle and trip details, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class StartFlowTest {

    /** A driver of stubs/server/seed.json, in its only account. */
    private static final String USERNAME = "jdoe";
    private static final String PASSWORD = "driver123";
    /** The seeded device of vehicle 1. */
    private static final int SEEDED_DEVICE_KEY = 100234;

    @Before
    public void startServer() throws IOException {
        AppDriver.startServer();
    }

    @After
    public void stopServer() {
        AppDriver.stopScreens();
        StubServer.stop();
    }

    /** J1: the first start shows the licence agreement; accepting it is remembered. */
    @Test
    public void firstStartShowsEulaAndAcceptingStoresIt() {
        AccessDeviceActivity activity = AppDriver.setUp(AccessDeviceActivity.class, null);
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());

        eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue((Boolean) DriverSessionPrefs.getInstance(activity).booleanPref("eulaAccepted").get(Boolean.FALSE));
        assertFalse(eula.isShowing());
    }

    /** J3: "No device" forgets the device and goes on to login. */
    @Test
    public void noDeviceGoesToLogin() {
        AccessDeviceActivity activity = AppDriver.setUp(AccessDeviceActivity.class, null);
        activity.deviceSpinner.setSelection(activity.devices.size() - 1);

        activity.continueButton.performClick();

        assertStarted(LoginActivity.class, shadowOf(activity).getNextStartedActivity());
        assertNull(DriverSessionPrefs.getDeviceKey(activity));
    }

    /** J10: an empty username is refused with the screen's own error, and no login starts. */
    @Test
    public void emptyUsernameIsRequired() {
        LoginActivity login = AppDriver.setUp(LoginActivity.class, null);
        login.usernameEditText.setText("");

        login.loginButton.performClick();

        assertEquals(login.getString(R.string.error_field_required), String.valueOf(login.usernameInputLayout.getError()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** J10: a driver with one account logs in and is asked for the vehicle. */
    @Test
    public void driverWithOneAccountLogsInToVehicleChoice() {
        assertStarted(SelectVehicleActivity.class, logIn());
        assertEquals(USERNAME, DriverSessionPrefs.getMainDriverUserName(RuntimeEnvironment.getApplication()));
    }

    /** J12 and the offline branch: once logged in online, the stored credentials let the same driver in without the server. */
    @Test
    public void autoLoginWorksOfflineWithStoredCredentials() {
        logIn();
        StubServer.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("LoginActivity.username", USERNAME).putExtra("LoginActivity.password", PASSWORD);

        LoginActivity login = AppDriver.setUp(LoginActivity.class, intent);

        assertStarted(SelectVehicleActivity.class, waitForStart(login));
    }

    /** J14: the server indicator turns green when the server answers. */
    @Test
    public void serverIndicatorTurnsGreen() throws InterruptedException {
        LoginActivity login = AppDriver.setUp(LoginActivity.class, null);
        int green = login.getResources().getColor(R.color.green);
        for (int i = 0; i < 200 && login.serverStatusRadio.getSupportButtonTintList().getDefaultColor() != green; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(green, login.serverStatusRadio.getSupportButtonTintList().getDefaultColor());
    }

    /** J9: a moving vehicle without a logged-in driver raises the alert on the login screen. */
    @Test
    public void vehicleInMotionAlertsOnLogin() {
        LoginActivity login = AppDriver.setUp(LoginActivity.class, null);

        login.sendBroadcast(new Intent("VEHICLE_IN_MOTION"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(login.getString(R.string.message_driving_without_login),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** J20: a driver of two accounts picks one of them on login; it becomes the session's and only its vehicles are offered. */
    @Test
    public void driverOfTwoAccountsPicksOneAndSeesOnlyItsVehicles() {
        Intent next = AppDriver.logIn("mjones", "driver789");
        assertStarted(SelectAccountActivity.class, next);
        SelectAccountActivity accounts = Robolectric.buildActivity(SelectAccountActivity.class, next).setup().get();
        AppDriver.layOut(accounts.recyclerView, 480, 800);
        List<String> names = rowTexts(accounts.recyclerView);
        assertEquals(2, names.size());
        assertTrue(names.containsAll(Arrays.asList("Demo Freight Lines", "Red River Haulers")));

        accounts.recyclerView.getChildAt(names.indexOf("Red River Haulers")).performClick();

        Intent vehicleChoice = shadowOf(accounts).getNextStartedActivity();
        assertStarted(SelectVehicleActivity.class, vehicleChoice);
        assertEquals(Long.valueOf(2), DriverSessionPrefs.getAccountId(accounts));
        SelectVehicleActivity vehicles = Robolectric.buildActivity(SelectVehicleActivity.class, vehicleChoice).setup().get();
        AppDriver.layOut(vehicles.recyclerView, 480, 800);
        assertEquals(Arrays.asList("T-201"), rowTexts(vehicles.recyclerView));
    }

    /** J21: picking a vehicle makes it the session's and asks for the trip details. */
    @Test
    public void pickedVehicleLeadsToTripDetails() {
        logIn();
        SelectVehicleActivity vehicles = Robolectric.buildActivity(SelectVehicleActivity.class).setup().get();

        tapFirstRow(vehicles.recyclerView);

        assertStarted(TripDetailsActivity.class, shadowOf(vehicles).getNextStartedActivity());
        assertEquals(ServiceRegistry.vehicleService.findActiveByAccount(DriverSessionPrefs.getAccountId(vehicles)).get(0).getId(),
                DriverSessionPrefs.getVehicleId(vehicles));
    }

    /** J22: saved trip details are stored, the driver is logged in and Home opens; missing miles are refused first. */
    @Test
    public void savedTripDetailsOpenHome() {
        logIn();
        DriverSessionPrefs.setVehicle(ServiceRegistry.vehicleService.findActiveByAccount(
                DriverSessionPrefs.getAccountId(RuntimeEnvironment.getApplication())).get(0), RuntimeEnvironment.getApplication());
        TripDetailsActivity trip = Robolectric.buildActivity(TripDetailsActivity.class).setup().get();
        trip.totalVehicleMilesEdit.setText("");
        trip.okButton.performClick();
        assertEquals(trip.getString(R.string.error_field_required), String.valueOf(trip.totalVehicleMilesLayout.getError()));

        trip.totalVehicleMilesEdit.setText("1200");
        trip.powerUnitNumberEdit.setText("T-101");
        trip.shippingDocumentEdit.setText("BOL-7");
        trip.okButton.performClick();

        assertStarted(HomeActivity.class, shadowOf(trip).getNextStartedActivity());
        assertTrue(DriverSessionPrefs.isLogged(trip));
        assertEquals("BOL-7", ServiceRegistry.configUserAccountService.findByUserAndAccount(
                DriverSessionPrefs.getMainDriverId(trip), DriverSessionPrefs.getAccountId(trip)).getShippingDocument());
    }

    /** J61: login starts the sweeper, which drops events older than the days kept in sync. */
    @Test
    public void loginStartsSweeperThatDropsOldEvents() {
        logIn();
        FleetArcELDApplication app = (FleetArcELDApplication) RuntimeEnvironment.getApplication();
        Intent sweep = shadowOf(app).getNextStartedService();
        assertStarted(EventSweeperService.class, sweep);
        ((DriverSessionPrefs) DriverSessionPrefs.getInstance(app).integerPref("qtyDaysSync").set(1)).commit();
        Long oldId = insertTempEvent(new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
        Long newId = insertTempEvent(new Date());

        Robolectric.buildService(EventSweeperService.class, sweep).create().get().onHandleIntent(sweep);

        assertEquals(0L, ServiceRegistry.eldEventTempService.count(Predicate.createList("ID", oldId)));
        assertEquals(1L, ServiceRegistry.eldEventTempService.count(Predicate.createList("ID", newId)));
    }

    private Long insertTempEvent(Date occurrence) {
        EldEventTemp temp = new EldEventTemp.Builder().userId(DriverSessionPrefs.getMainDriverId(RuntimeEnvironment.getApplication()))
                .vehicleId(1L).accountId(1L).type(EldEventType.DUTY_STATUS).code(EldEventCode.ON_DUTY_NOT_DRIVING)
                .dateOccurrence(occurrence).manualVin(false).build();
        temp.setTimezoneId(1L);
        temp.setDeviceKey(SEEDED_DEVICE_KEY);
        temp.setEventSource(EldEventSource.MOBILE.getCode());
        temp.setRecordOrigin(EldEventRecordOrigin.EDITED_OR_ENTERED_BY_THE_DRIVER.getCode());
        return ServiceRegistry.eldEventTempService.insert(temp);
    }

    /** Types the seeded driver into the login screen, taps login and returns the screen that LoginTask opens. */
    private static Intent logIn() {
        return AppDriver.logIn(USERNAME, PASSWORD);
    }

    /** The texts of the list's rows, in their order. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static void tapFirstRow(RecyclerView list) {
        AppDriver.layOut(list, 480, 800);
        list.getChildAt(0).performClick();
    }
}
