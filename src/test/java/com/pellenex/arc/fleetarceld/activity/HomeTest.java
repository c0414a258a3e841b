package com.pellenex.arc.fleetarceld.activity;

import static com.pellenex.arc.fleetarceld.AppDriver.assertStarted;
import static com.pellenex.arc.fleetarceld.AppDriver.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.device.AccessDeviceActivity;
import com.pellenex.arc.fleetarceld.activity.event.LogsDayActivity;
import com.pellenex.arc.fleetarceld.activity.event.MalfunctionActivity;
import com.pellenex.arc.fleetarceld.activity.event.PreviousLogsActivity;
import com.pellenex.arc.fleetarceld.activity.login.LoginActivity;
import com.pellenex.arc.fleetarceld.activity.selrarix.SelraRixActivity;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.MobileDatabaseTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.MalfunctionCategory;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api2.ApiServiceImpl;
import app.bluetooth.BluetoothUsbManager;
import app.callback.EldEventInserter;
import app.eld.event.EldEventEditor;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;
import hos.HosDay;
import stubdevice.StubDevice;
import stubserver.StubServer;

/** The home screen, reached by logging a seeded driver in, against the server stand-in and, where a job needs it, the ELD box stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class HomeTest {

    /** The account's two drivers in stubs/server/seed.json: jdoe may use personal use, asmith may not. */
    private static final String[] JDOE = {"jdoe", "driver123"};
    private static final String[] ASMITH = {"asmith", "driver456"};
    /** The box counts special conditions from 1, the default; personal use is 2. */
    private static final int PERSONAL_USE_CONDITION = 2;

    private FleetArcELDApplication app;
    private StubDevice box;

    @Before
    public void startServer() throws IOException {
        app = AppDriver.startServer();
    }

    @After
    public void stopAll() {
        StubServer.stop();
        if (HomeActivity.scheduler != null) {
            HomeActivity.scheduler.shutdownNow();
        }
        EldEventInserter.instance.activity = null;
        if (box != null) {
            AppDriver.disconnect(box);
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

    /** J25: Home opens in personal use asking "still in personal use?"; yes keeps it on the box, and after an engine restart, no ends it. */
    @Test
    public void personalUseIsAskedOnStartAndEachAnswerTellsTheBox() throws Exception {
        connectBox();
        Intent intent = homeIntent(JDOE);
        HomeActivity home = open(intent);
        int userId = DriverSessionPrefs.getUserId(home).intValue();
        home.personalUseImageView.performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        ((EditText) details.findViewById(R.id.comment_annotation_edit_text)).setText("To the motel");
        details.findViewById(R.id.send_button).performClick();
        awaitStatus(StubDevice.OFF_DUTY, PERSONAL_USE_CONDITION);
        box.sendEvent(StubDevice.DUTY_STATUS, 1, userId, StubDevice.OFF_DUTY, PERSONAL_USE_CONDITION);
        await(() -> {
            EldEventBase latest = ((EldEventEditor) home.dutyStatusResolver).findLatestDutyStatus((long) userId);
            return latest != null && latest.isPersonalUsePrivacy();
        });

        HomeActivity started = open(intent);
        AlertDialog question = started.personalUseDialog;
        assertEquals(started.getString(R.string.are_you_still_pc), shadowOf(question).getMessage().toString());
        box.commands.clear();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitStatus(StubDevice.OFF_DUTY, PERSONAL_USE_CONDITION);

        box.sendEvent(StubDevice.ENGINE_OFF, 1, userId, StubDevice.OFF_DUTY, PERSONAL_USE_CONDITION);
        box.sendEvent(StubDevice.ENGINE_ON, 1, userId, StubDevice.OFF_DUTY, PERSONAL_USE_CONDITION);
        await(() -> started.personalUseDialog != question && started.personalUseDialog.isShowing());
        box.commands.clear();
        started.personalUseDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitStatus(StubDevice.OFF_DUTY, StubDevice.DEFAULT_CONDITION);
        box.sendEvent(StubDevice.DUTY_STATUS, 1, userId, StubDevice.OFF_DUTY, StubDevice.DEFAULT_CONDITION);
        await(() -> started.currentEventCode == EldEventCode.OFF_DUTY);
    }

    /** J26: when the box has stood five minutes and reports driving, Home asks "are you still driving?"; confirming resets the box's stationary time. */
    @Test
    public void motionAlertConfirmationResetsTheStationaryTime() throws Exception {
        connectBox();
        HomeActivity home = open(homeIntent(JDOE));
        box.stoppedSince = System.currentTimeMillis() - 305000;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BluetoothUsbManager.POLL_INTERVAL));
        await(() -> BluetoothUsbManager.instance.getRpm() >= 300);

        box.sendEvent(StubDevice.DUTY_STATUS, 1, DriverSessionPrefs.getUserId(home).intValue(), StubDevice.DRIVING, StubDevice.DEFAULT_CONDITION);
        await(() -> home.drivingDialog != null && home.drivingDialog.isShowing());
        assertEquals(home.getString(R.string.message_drive_no_motion), shadowOf(home.drivingDialog).getMessage().toString());

        home.drivingDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> BluetoothUsbManager.instance.getRpm() == 0);

        // the box records the driver off duty again, where the other tests start
        box.sendEvent(StubDevice.DUTY_STATUS, 1, DriverSessionPrefs.getUserId(home).intValue(), StubDevice.OFF_DUTY, StubDevice.DEFAULT_CONDITION);
        await(() -> home.currentEventCode == EldEventCode.OFF_DUTY);
    }

    /** J47: the toolbar's DOT item and the drawer's DOT entry open the inspection menu; while the truck moves it is refused. */
    @Test
    public void dotInspectionOpensFromToolbarAndDrawerButNotWhileMoving() throws Exception {
        connectBox();
        HomeActivity home = open(homeIntent(JDOE));

        home.selraRixItem.performClick();
        assertStarted(SelraRixActivity.class, shadowOf(home).getNextStartedActivity());
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_dot_inspect, 0);
        assertStarted(SelraRixActivity.class, shadowOf(home).getNextStartedActivity());

        box.setSpeed(90);
        box.sendEvent(StubDevice.INTERMEDIATE, 1, DriverSessionPrefs.getUserId(home).intValue(), StubDevice.DRIVING, StubDevice.DEFAULT_CONDITION);
        await(() -> HardwareStrategySelector.selectStrategy().isVehicleInMotion(app));
        home.selraRixItem.performClick();
        assertEquals(home.getString(R.string.not_allowed_while_driving), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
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

    /** J36: a finger put down and lifted on the chart opens today's log day (on a phone tall enough to show the chart). */
    @Test
    @Config(qualifiers = "h800dp")
    public void tappingTheChartOpensTodaysLogDay() {
        HomeActivity home = open(homeIntent(JDOE));
        View chart = home.findViewById(R.id.hos_content);
        int[] at = new int[2];
        chart.getLocationInWindow(at);
        float x = at[0] + chart.getWidth() / 2f;
        float y = at[1] + chart.getHeight() / 2f;

        long now = SystemClock.uptimeMillis();
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));

        Intent next = shadowOf(home).getNextStartedActivity();
        assertStarted(LogsDayActivity.class, next);
        String zone = ServiceRegistry.accountUserService.findTimezoneName(DriverSessionPrefs.getUserId(home), DriverSessionPrefs.getAccountId(home));
        assertEquals(DateUtils.formatDate(DateUtils.convertToTimeZone(new Date(), zone)), next.getStringExtra("param_logDay"));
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

    /** J31: a co-driver's logout writes one LOGOUT, the co-driver's; the driver's logout with a co-driver then writes one for each. */
    @Test
    public void logoutWritesOneEventPerDriver() {
        HomeActivity coDriverHome = open(logInCoDriver(open(homeIntent(JDOE))));
        Long driver = DriverSessionPrefs.getMainDriverId(app);
        Long coDriver = DriverSessionPrefs.getCoDriverId(app);
        int driverLogouts = logouts(driver);
        int coDriverLogouts = logouts(coDriver);

        logOut(coDriverHome);
        assertEquals(coDriverLogouts + 1, logouts(coDriver));
        assertEquals(driverLogouts, logouts(driver));

        Intent withCoDriver = logInCoDriver(open(shadowOf(coDriverHome).getNextStartedActivity()));
        // the driver takes the driver's role back before logging out
        open(withCoDriver).driverImageView.performClick();
        logOut(open(withCoDriver));
        assertEquals(coDriverLogouts + 2, logouts(coDriver));
        assertEquals(driverLogouts + 1, logouts(driver));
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

    /** J58, J59: in debug mode the database goes to the server with a comment, and importing it by its id brings the session back; a failed import keeps the local data. */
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

        // the server's records come back with the next sync; the driver's own events would not
        EldEventFilter ownEvents = new EldEventFilter();
        ownEvents.setUserId(DriverSessionPrefs.getUserId(home));
        assertFalse(ServiceRegistry.storageService.findEvents(ownEvents).isEmpty());
        try {
            ServiceRegistry.mobileDatabaseService.importDatabase(id + 1000);
            fail("a database the server does not hold was imported");
        } catch (RuntimeException expected) {
            assertFalse("a failed import wiped the local data", ServiceRegistry.storageService.findEvents(ownEvents).isEmpty());
        }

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
        // the box's thread stores the event, then refreshes the chart and the status
        await(() -> stored(userId, code) && home.getString(label).contentEquals(home.statusTextView.getText())
                && lastChartStatus(home) == code.getCode() - 1);

        assertEquals(home.getString(label), home.statusTextView.getText().toString());
        assertEquals(code.getCode() - 1, home.hosChart.hosData.get(home.hosChart.hosData.size() - 1).dutyStatus);
    }

    /** Waits for the box to be sent the duty status and special condition, in the box's codes. */
    private void awaitStatus(int dutyStatus, int specialStatus) throws Exception {
        await(() -> {
            synchronized (box.commands) {
                for (StubDevice.Command command : box.commands) {
                    if (command.type == 2 && command.flags == StubDevice.DUTY_STATUS
                            && command.dutyStatus() == dutyStatus && command.specialStatus() == specialStatus) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /** The user's LOGOUT events, sent or not, read in one transaction, as the sync loop moves sent events out of the temp table. */
    private static int logouts(Long userId) {
        return FleetArcELDApplication.database.runInTransaction(() -> {
            List<EldEventBase> rows = new ArrayList<>(ServiceRegistry.eldEventTempService.select(Predicate.createList("USER_ID", userId)));
            rows.addAll(ServiceRegistry.eldEventService.select(Predicate.createList("USER_ID", userId)));
            int count = 0;
            for (EldEventBase row : rows) {
                if (row.getEldEventCode() == EldEventCode.LOGOUT) {
                    count++;
                }
            }
            return count;
        });
    }

    /** Taps the drawer's last entry and answers the certify prompt "not ready". */
    private static void logOut(HomeActivity home) {
        Menu menu = home.navigationView.getMenu();
        menu.performIdentifierAction(menu.getItem(menu.size() - 1).getItemId(), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.not_ready_button).performClick();
    }

    private static int lastChartStatus(HomeActivity home) {
        List<HosDay> days = home.hosChart.hosData;
        return days == null || days.isEmpty() ? -1 : days.get(days.size() - 1).dutyStatus;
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

    private static Intent homeIntent(String[] driver) {
        return AppDriver.homeIntent(driver[0], driver[1]);
    }

    /** Opens the co-driver login from Home's drawer header and logs asmith in; returns the intent that opens Home again. */
    private Intent logInCoDriver(HomeActivity home) {
        home.coDriverLoginTextView.performClick();
        Intent login = shadowOf(home).getNextStartedActivity();
        assertStarted(LoginActivity.class, login);
        Intent next = AppDriver.logIn(login, ASMITH[0], ASMITH[1]);
        assertStarted(HomeActivity.class, next);
        return next;
    }

    private static HomeActivity open(Intent intent) {
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Pairs the ELD box stand-in as seed device 100234 (vehicle T-101) and connects to it, as the access screen does. */
    private void connectBox() {
        BluetoothDevice device = AppDriver.pairBox();
        box = AppDriver.boxOn(device);
        box.serialNumber = 100234;
        AppDriver.connect(box, device);
    }
}
