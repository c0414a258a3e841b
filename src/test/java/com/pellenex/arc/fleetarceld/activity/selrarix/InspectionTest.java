/*
 * Checks the roadside inspection screens: paging through eight days of seeded logs, the login row,
 * the cycle rule text, ending the inspection, and sending a data transfer to a connected box.
 * Before each test the stub server starts and jdoe logs in; afterwards stop shuts the server down
 * and disconnects the box if connectBox made one. Log tests seed events through
 * storageService.prepareTempEvent, open SelraRixModeActivity and lay out one page with showPage.
 * Transfer tests fill SelraRixDialog through send, wait for the box to record the command with
 * awaitTransfer, and read the request field by field with ByteBuffer reads and text.
 */
package com.pellenex.arc.fleetarceld.activity.selrarix;

import static com.pellenex.arc.fleetarceld.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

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

import app.dialog.SelraRixDialog;
import app.eld.fragments.InspectionModeFragment;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;
import app.ui.DistanceUtils;
import selrarix.ui.InspectionDayPagerAdapter;
import selrarix.ui.InspectionItemsAdapter;
import stubdevice.StubDevice;
import stubserver.StubServer;

/** The roadside inspection, from a logged-in driver of the server stand-in: logs on screen and the transfer to the officer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class)
public class InspectionTest {

    /** Event flags of the device's data-transfer command, and the entry that carries the request. */
    private static final int DATA_TRANSFER = 28742;
    private static final int TRANSFER_ENTRY = 61;
    /** The day, counted from the oldest page, that also has an unidentified driving event. */
    private static final int UNIDENTIFIED_DAY = 5;

    /**
     * Returned by AppDriver.startServer; used for strings and session prefs.
     */
    private Application app;
    /**
     * Null unless connectBox ran, which stop checks before disconnecting.
     */
    private StubDevice box;

    @Before
    public void logIn() throws IOException {
        app = AppDriver.startServer();
        AppDriver.logIn("jdoe", "driver123");
    }

    @After
    public void stop() {
        StubServer.stop();
        if (box != null) {
            AppDriver.disconnect(box);
        }
    }

    /** J48: the officer's view pages through eight days, each with its header, HOS chart, events and, on its day, the unidentified events. */
    @Test
    public void officerPagesThroughEightDaysOfLogs() {
        // Page index d holds the day seeded with index d, seven minus d days ago; the pager opens
        // on page 7, today.
        insertEightDaysOfEvents();
        SelraRixActivity menu = Robolectric.buildActivity(SelraRixActivity.class).setup().get();
        menu.inspectionScreenButton.performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SelraRixModeActivity.class.getName(), next.getComponent().getClassName());

        SelraRixModeActivity mode = Robolectric.buildActivity(SelraRixModeActivity.class, next).setup().get();
        InspectionDayPagerAdapter pages = (InspectionDayPagerAdapter) mode.viewPager.getAdapter();
        assertEquals(8, pages.getCount());
        assertEquals(7, mode.viewPager.getCurrentItem());
        // Each seeded day starts on duty at 1000 + 200 × day miles and goes off duty 100 miles
        // later, so every page shows 100 miles.
        String milesToday = app.getString(R.string.miles_today, "100");

        for (int day = 0; day < 8; day++) {
            InspectionModeFragment page = showPage(mode, day);
            RecyclerView list = page.recyclerView;

            // Position 0 is the header and position 1 the chart; the day's two events follow at 2
            // and 3.
            InspectionItemsAdapter.HeaderViewHolder header = (InspectionItemsAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(0);
            assertEquals(DateUtils.formatLongDateTime(pages.getDayCalendar(day).getTime()), header.dateText.getText().toString());
            assertEquals("Doe, John", header.driverText.getText().toString());
            assertEquals("1234567", header.usdotText.getText().toString());

            InspectionItemsAdapter.HosViewHolder hos = (InspectionItemsAdapter.HosViewHolder) list.findViewHolderForAdapterPosition(1);
            assertFalse(hos.hosChart.hosData.isEmpty());
            assertEquals(milesToday, hos.milesTodayText.getText().toString());

            // the day's events, oldest first
            assertEquals("on duty " + day, eventRow(list, 2).commentAnnotationText.getText().toString());
            assertEquals("off duty " + day, eventRow(list, 3).commentAnnotationText.getText().toString());

            // Only day 5 has the unidentified block, at position 4 with its event at 5; every
            // other day has the signature row at position 4.
            if (day == UNIDENTIFIED_DAY) {
                assertEquals(View.VISIBLE, page.jumpUnidentifiedLayout.getVisibility());
                assertTrue(list.findViewHolderForAdapterPosition(4) instanceof InspectionItemsAdapter.UnidentifiedLogsViewHolder);
                assertEquals("unidentified", eventRow(list, 5).commentAnnotationText.getText().toString());
            } else {
                assertEquals(View.GONE, page.jumpUnidentifiedLayout.getVisibility());
                assertTrue(list.findViewHolderForAdapterPosition(4) instanceof InspectionItemsAdapter.SignatureViewHolder);
            }
        }
    }

    /** J48: the login saved with the trip details shows on today's page as a login row (asmith's, as the server keeps events for the other tests' jdoe). */
    @Test
    public void tripDetailsLoginShowsAsLoginRow() {
        // Logs asmith in, a driver other than the one logged in before the test, whose
        // trip-details login is expected in today's events.
        AppDriver.homeIntent("asmith", "driver456");
        SelraRixModeActivity mode = Robolectric.buildActivity(SelraRixModeActivity.class).setup().get();
        RecyclerView list = showPage(mode, 7).recyclerView;

        List<String> events = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows without a laid-out holder give null, which fails instanceof, so only event rows
            // are collected.
            if (list.findViewHolderForAdapterPosition(i) instanceof InspectionItemsAdapter.EventViewHolder) {
                events.add(eventRow(list, i).eventText.getText().toString());
            }
        }
        // The list of texts is the failure message, so a failing run shows which rows were found.
        assertTrue(events.toString(), events.contains("Login"));
    }

    /** J48: the officer's screen names the cycle rule after the seeded carrier's country, the United States. */
    @Test
    public void cycleRuleNamesTheUnitedStates() {
        SelraRixModeActivity mode = Robolectric.buildActivity(SelraRixModeActivity.class).setup().get();
        RecyclerView list = showPage(mode, 7).recyclerView;

        InspectionItemsAdapter.HeaderViewHolder header = (InspectionItemsAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("United States 70 hour / 8 day", header.cycleRuleText.getText().toString());
    }

    /** J49: ending the inspection asks first; only the confirmation returns to the inspection menu. */
    @Test
    public void endingInspectionAsksThenReturnsToMenu() {
        SelraRixModeActivity mode = Robolectric.buildActivity(SelraRixModeActivity.class).setup().get();
        RecyclerView list = showPage(mode, 7).recyclerView;
        // The last adapter position holds the row with the inspection-completed button.
        RecyclerView.ViewHolder complete = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);

        complete.itemView.findViewById(R.id.inspection_completed_button).performClick();

        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.end_inspection_message), shadowOf(confirm).getMessage().toString());
        // Only the dialog is up; nothing is started until the positive button is tapped and the
        // looper has idled.
        assertNull(shadowOf(mode).getNextStartedActivity());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(mode).getNextStartedActivity();
        assertEquals(SelraRixActivity.class.getName(), next.getComponent().getClassName());
    }

    /** J50: with the box connected, a web-service and an email transfer reach it with the comment and the method; the app shows its answer. */
    @Test
    public void transfersReachDeviceWithCommentAndMethod() throws Exception {
        connectBox();
        SelraRixActivity menu = Robolectric.buildActivity(SelraRixActivity.class).setup().get();

        // Web-service transfer without an email. The request holds the account id, the main driver
        // id and one more int, then a method byte of 1, the comment, and an empty email that text
        // reads as null.
        SelraRixDialog web = send(menu.sendWebserviceButton, "Inspection at Joliet", null);
        ByteBuffer request = awaitTransfer(1);
        assertEquals(DriverSessionPrefs.getAccountId(app).intValue(), request.getInt());
        assertEquals(DriverSessionPrefs.getMainDriverId(app).intValue(), request.getInt());
        request.getInt();
        assertEquals(1, request.get());
        assertEquals("Inspection at Joliet", text(request));
        assertNull(text(request));
        // The success toast is what tells the test the answer came back; the dialog must then be
        // closed.
        await(() -> app.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(web.isShowing());

        send(menu.sendEmailButton, "Logs for the officer", "officer@dot.example");
        request = awaitTransfer(2);
        // Skips the three 4-byte ints to the method byte, which is 2 for the email transfer,
        // followed by the comment and the address.
        request.position(12);
        assertEquals(2, request.get());
        assertEquals("Logs for the officer", text(request));
        assertEquals("officer@dot.example", text(request));
    }

    /** J50: without a device the transfer is refused with the app's own message. */
    @Test
    public void transferWithoutDeviceSaysNotConnected() {
        // No box is connected here, so the request must be refused with the not-connected toast
        // while the dialog stays open.
        SelraRixActivity menu = Robolectric.buildActivity(SelraRixActivity.class).setup().get();

        SelraRixDialog dialog = send(menu.sendEmailButton, "Logs for the officer", null);

        await(() -> app.getString(R.string.data_transfer_not_connected).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    /** Two duty statuses on each of the last eight days, 100 miles apart, and an unidentified driving event on one day. */
    private void insertEightDaysOfEvents() {
        Long driverId = DriverSessionPrefs.getMainDriverId(app);
        Long accountId = DriverSessionPrefs.getAccountId(app);
        // The account user's timezone id and zone name, so that events fall at 10:00 local time on
        // each day.
        Long timezoneId = ServiceRegistry.accountUserService.findByAccountAndUser(accountId, driverId).getTimezoneId();
        TimeZone zone = TimeZone.getTimeZone(ServiceRegistry.accountUserService.findTimezoneName(driverId, accountId));
        for (int day = 0; day < 8; day++) {
            Calendar at = Calendar.getInstance(zone);
            // Day 0 is seven days back and day 7 is today, so the index matches the pager page.
            at.add(Calendar.DAY_OF_MONTH, day - 7);
            at.set(Calendar.HOUR_OF_DAY, 10);
            at.set(Calendar.MINUTE, 0);
            at.set(Calendar.SECOND, 0);
            at.set(Calendar.MILLISECOND, 0);
            // For example, day 3 goes on duty at 1600 miles and off duty at 1700.
            long miles = 1000 + day * 200;
            insert(driverId, accountId, timezoneId, EldEventCode.ON_DUTY_NOT_DRIVING, at, miles, "on duty " + day);
            // On duty at 10:00; on day 5 only, a driving event under user id 1 rather than the
            // driver at 11:00; off duty at 12:00.
            at.add(Calendar.HOUR_OF_DAY, 1);
            if (day == UNIDENTIFIED_DAY) {
                insert(1L, accountId, timezoneId, EldEventCode.DRIVING, at, miles, "unidentified");
            }
            at.add(Calendar.HOUR_OF_DAY, 1);
            insert(driverId, accountId, timezoneId, EldEventCode.OFF_DUTY, at, miles + 100, "off duty " + day);
        }
    }

    private static void insert(Long userId, Long accountId, Long timezoneId, EldEventCode code, Calendar at, long miles, String comment) {
        EldEventTemp event = new EldEventTemp.Builder().userId(userId).accountId(accountId).vehicleId(1L)
                .type(EldEventType.DUTY_STATUS).code(code).dateOccurrence(at.getTime()).commentAnnotation(comment)
                .manualVin(false).build();
        event.setDeviceId(1L);
        event.setDeviceKey(100234);
        event.setTimezoneId(timezoneId);
        // Odometer is stored in meters, converted from the miles above.
        event.setTotalOdometer(DistanceUtils.milesToMeters(miles));
        ServiceRegistry.storageService.prepareTempEvent(null, event);
    }

    /** Brings the day's page to the front and lays its list out tall enough for every row. */
    private static InspectionModeFragment showPage(SelraRixModeActivity mode, int day) {
        // Jumps to the page without scrolling, then idles so the pager can create its fragment.
        mode.viewPager.setCurrentItem(day, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Every fragment in the manager is cast to InspectionModeFragment, so the mode screen must
        // hold no other kind; the page is picked by its selectedPosition.
        for (Fragment fragment : mode.getSupportFragmentManager().getFragments()) {
            InspectionModeFragment page = (InspectionModeFragment) fragment;
            if (page.selectedPosition == day) {
                // A 20000-pixel-tall exact layout gives every row a view holder, since
                // findViewHolderForAdapterPosition returns null for rows not laid out.
                page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                page.recyclerView.layout(0, 0, 480, 20000);
                return page;
            }
        }
        fail("no page for day " + day);
        return null;
    }

    private static InspectionItemsAdapter.EventViewHolder eventRow(RecyclerView list, int position) {
        return (InspectionItemsAdapter.EventViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the transfer dialog with the given button, fills it in and taps send. */
    private static SelraRixDialog send(Button button, String comment, String email) {
        button.performClick();
        SelraRixDialog dialog = (SelraRixDialog) ShadowDialog.getLatestDialog();
        dialog.commentEdit.setText(comment);
        if (email != null) {
            dialog.emailEdit.setText(email);
        }
        dialog.sendButton.performClick();
        return dialog;
    }

    /** The request carried by the count-th data-transfer command the box received. */
    private ByteBuffer awaitTransfer(int count) {
        List<StubDevice.Command> transfers = new ArrayList<>();
        // Each poll rebuilds the list from scratch under the box.commands lock, keeping only
        // commands of type 2 with the data-transfer flags.
        await(() -> {
            transfers.clear();
            synchronized (box.commands) {
                for (StubDevice.Command command : box.commands) {
                    if (command.type == 2 && command.flags == DATA_TRANSFER) {
                        transfers.add(command);
                    }
                }
            }
            return transfers.size() >= count;
        });
        // count is 1-based, so awaitTransfer(2) returns the second transfer's request entry.
        return ByteBuffer.wrap(transfers.get(count - 1).entries.get(TRANSFER_ENTRY));
    }

    /** A length-prefixed text of the request; null when its length is 0. */
    private static String text(ByteBuffer request) {
        // One length byte, then that many UTF-8 bytes; the buffer's position moves past both, so
        // successive calls read successive fields, and "Inspection at Joliet" takes a length of
        // 20.
        byte[] bytes = new byte[request.get()];
        request.get(bytes);
        return bytes.length == 0 ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Pairs the box stand-in and connects to it over the app's Bluetooth socket, as DeviceLinkTest does. */
    private void connectBox() {
        // Pairs the box, creates the device on that pairing and connects, in this order; box is
        // set before connect so stop can disconnect it.
        BluetoothDevice device = AppDriver.pairBox();
        box = AppDriver.boxOn(device);
        AppDriver.connect(box, device);
    }
}
