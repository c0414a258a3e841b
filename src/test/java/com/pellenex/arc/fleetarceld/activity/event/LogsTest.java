/*
 * Runs the previous-logs list and a single day's screens through Robolectric, with a stub server
 * started before and stopped after each test. Each test logs in with logIn, seeds duty statuses
 * with event and then either insert (stored locally only) or uploaded (stored, sent, then read
 * back), builds an activity, lays it out with layOut and pulls fragments out of its pager with
 * tab. Changes are checked by calling syncService.upload and selecting the single active stored
 * event by its comment with stored. Days and hours come from day and at, relative to now in
 * TIMEZONE, so each test's days-ago numbers decide which calendar day it works on.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import static com.pellenex.arc.fleetarceld.AppDriver.assertStarted;
import static com.pellenex.arc.fleetarceld.AppDriver.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.UncertifiedDayTO;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventSource;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.AnnotateEventDialog;
import app.eld.fragments.CertificationFragment;
import app.eld.fragments.DayLogsFragment;
import app.eld.fragments.LogsFragment;
import app.eld.ui.TabPagerAdapter;
import app.locator.ServiceRegistry;
import app.logs.view.EldEventEditViewHolder;
import app.logs.view.LogDayViewHolder;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;
import stubserver.StubServer;

/**
 * Previous logs and one day's log (J35-J40), from a logged-in driver with events on several past
 * days, against the server stand-in. Each test keeps to its own days (days ago), so that the data
 * the tests share in the process stays apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class, qualifiers = "w480dp-h2400dp")
public class LogsTest {

    /** The account timezone of the seeded drivers (stubs/server/seed.json, timezone 1). */
    static final String TIMEZONE = "America/Chicago";

    @Before
    public void startServer() throws IOException {
        // Runs before every test and is undone in stopServer, so each test's login and uploads go
        // to a server started for that test.
        AppDriver.startServer();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** J35: each day shows its time worked, a bell when it has violations and a check once certified; a tap opens it, and the list saves its days in the same order each time. */
    @Test
    public void previousDaysShowViolationsAndCertification() {
        // logIn has to come first: event reads the vehicle and account ids from
        // DriverSessionPrefs, and logIn is what sets them.
        Long john = logIn("jdoe", "driver123");
        // Day 2 is on duty from 02:00 to 04:00, which is the "02:00" worked time asserted on its
        // row below.
        insert(event(john, 2, 0, EldEventCode.OFF_DUTY));
        insert(event(john, 2, 2, EldEventCode.ON_DUTY_NOT_DRIVING));
        insert(event(john, 2, 4, EldEventCode.OFF_DUTY));
        // Day 3 is on duty from 01:00 to 15:00, 13 of those hours driving from 02:00; the test
        // expects this day, not day 2, to carry the violation bell.
        insert(event(john, 3, 1, EldEventCode.ON_DUTY_NOT_DRIVING));
        insert(event(john, 3, 2, EldEventCode.DRIVING));
        insert(event(john, 3, 15, EldEventCode.OFF_DUTY));
        // A certification event for day 2, certified as of dayText(2) parsed back to a date; the
        // setters below give it the same timezone, device key, source and origin that event gives
        // duty statuses.
        EldEventTemp certification = new EldEventTemp.Builder().sessionData(DriverSessionPrefs.getSessionData(app()))
                .type(EldEventType.CERTIFICATION).code(EldEventCode.CERTIFICATION).dateCertified(DateUtils.parseDateTime(dayText(2)))
                .dateOccurrence(new Date()).build();
        certification.setTimezoneId(1L);
        certification.setDeviceKey(100234);
        certification.setEventSource(EldEventSource.MOBILE.getCode());
        certification.setRecordOrigin(EldEventRecordOrigin.EDITED_OR_ENTERED_BY_THE_DRIVER.getCode());
        insert(certification);

        // The adapter is set after setup, so the screen is laid out once, the test waits for the
        // adapter, then lays out again so the rows get view holders.
        PreviousLogsActivity logs = Robolectric.buildActivity(PreviousLogsActivity.class).setup().get();
        layOut(logs);
        LogsFragment list = tab(logs.viewPager, 0);
        await(() -> list.recyclerView.getAdapter() != null);
        layOut(logs);

        // Adapter position n is read as the day n days ago, so the test relies on the list holding
        // one row per day with today at position 0.
        LogDayViewHolder certified = (LogDayViewHolder) list.recyclerView.findViewHolderForAdapterPosition(2);
        LogDayViewHolder violated = (LogDayViewHolder) list.recyclerView.findViewHolderForAdapterPosition(3);
        assertEquals(logs.getString(R.string.total_worked, "02:00"), certified.totalWorkedTextView.getText().toString());
        assertEquals(View.VISIBLE, certified.certificationCheckImageView.getVisibility());
        assertEquals(View.INVISIBLE, certified.violationBellImageView.getVisibility());
        assertEquals(View.INVISIBLE, violated.certificationCheckImageView.getVisibility());
        assertEquals(View.VISIBLE, violated.violationBellImageView.getVisibility());

        // Tapping day 3 must start LogsDayActivity, and the day travels as the MM/dd/yyyy text
        // that dayText produces.
        violated.logDayLayout.performClick();
        Intent day = shadowOf(logs).getNextStartedActivity();
        assertStarted(LogsDayActivity.class, day);
        assertEquals(dayText(3), day.getStringExtra("param_logDay"));

        // opening a day saves the list's state each time; each save keeps the same order
        Bundle first = new Bundle();
        list.onSaveInstanceState(first);
        // Copied so that the first save's order is kept even if the second save rearranges the
        // same list object.
        List<?> firstSaved = new ArrayList<>((List<?>) first.getSerializable("events"));
        Bundle second = new Bundle();
        list.onSaveInstanceState(second);
        assertEquals(firstSaved, second.getSerializable("events"));
    }

    /** J36: a day opens on its four tabs; the day tab lists its events under a chart of the time worked. */
    @Test
    public void dayOpensWithItsEventsAndChart() {
        Long john = logIn("jdoe", "driver123");
        // Day 4 is on duty from 03:00 to 06:00, so the chart's total worked is "03:00".
        insert(event(john, 4, 0, EldEventCode.OFF_DUTY));
        insert(event(john, 4, 3, EldEventCode.ON_DUTY_NOT_DRIVING));
        insert(event(john, 4, 6, EldEventCode.OFF_DUTY));

        LogsDayActivity day = openDay(4, false);

        // The day screen's pager holds its four tabs; tab 0 is the day's event list.
        assertEquals(4, day.viewPager.getAdapter().getCount());
        DayLogsFragment logs = tab(day.viewPager, 0);
        assertEquals(4, logs.recyclerView.getAdapter().getItemCount());
        assertEquals("03:00", logs.hosChart.getTotalWorked());
    }

    /** J37: the certification tab shows the driver's signature; agreeing certifies the day. */
    @Test
    public void dayIsCertifiedWithTheSignature() throws IOException {
        Long john = logIn("jdoe", "driver123");
        insert(event(john, 5, 1, EldEventCode.OFF_DUTY));
        // Written where the test expects the certification tab to find the signature:
        // user/signature/<driver id>.png under the app's files directory. A blank 40 by 20 PNG is
        // enough for a non-null drawable.
        File signature = new File(app().getFilesDir(), "user/signature/" + john + ".png");
        signature.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(signature)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // With certify true the day screen is expected to open on tab 2, the certification tab,
        // rather than tab 0.
        LogsDayActivity day = openDay(5, true);
        assertEquals(2, day.viewPager.getCurrentItem());
        CertificationFragment certification = tab(day.viewPager, 2);
        assertNotNull(certification.signatureImageView.getDrawable());
        certification.commentEditText.setText("All entries reviewed");
        certification.agreeButton.performClick();

        // Agreeing returns to the previous-logs list; day 5 must then be missing from the driver's
        // uncertified past days, compared as formatted dates.
        assertStarted(PreviousLogsActivity.class, shadowOf(day).getNextStartedActivity());
        for (UncertifiedDayTO uncertified : ServiceRegistry.eldEventService.findUncertifiedPastRecords(john, DriverSessionPrefs.getAccountId(app()), true)) {
            assertNotEquals(dayText(5), DateUtils.formatDate(uncertified.getDate()));
        }
    }

    /** J38: the day's add button opens the status screen; the added status reaches the server. */
    @Test
    public void statusAddedToPastDayReachesServer() {
        Long john = logIn("jdoe", "driver123");
        insert(event(john, 6, 0, EldEventCode.OFF_DUTY));
        LogsDayActivity day = openDay(6, false);
        DayLogsFragment logs = tab(day.viewPager, 0);

        // The add button hands the chosen day on in the intent, and the test builds
        // AddStatusActivity from that same intent.
        logs.createEventButton.performClick();
        Intent add = shadowOf(day).getNextStartedActivity();
        assertStarted(AddStatusActivity.class, add);
        AddStatusActivity status = Robolectric.buildActivity(AddStatusActivity.class, add).setup().get();
        status.sleeperBerthButton.performClick();
        // 10:30 chosen in the picker must end up as at(6, 10) plus 30 × 60000 ms, which is 10:30
        // on day 6 in the account timezone.
        pickTime(status.timeText, 10, 30);
        status.commentText.setText("Rest at the yard");
        status.locationDescriptionText.setText("Dallas yard");
        status.saveButton.performClick();

        assertStarted(LogsDayActivity.class, shadowOf(status).getNextStartedActivity());
        // The status exists only locally until this upload; stored then requires exactly one
        // active event with the comment.
        ServiceRegistry.syncService.upload();
        EldEvent sent = stored(john, "Rest at the yard");
        assertEquals(EldEventCode.SLEEPER_BERTH.getCode(), sent.getEventCode().intValue());
        assertEquals(new Date(at(6, 10).getTime() + 30 * 60000L), sent.getDateOccurrence());
    }

    /** J39: a row's pencil opens the edit screen; the edit reaches the server, which retires the old event. */
    @Test
    public void editedStatusReachesServerAsEdit() {
        Long john = logIn("jdoe", "driver123");
        // Uploaded rather than only inserted, so the event has a stored id and is not a temp
        // event, which is the only kind of row rowOf matches.
        EldEvent original = uploaded(event(john, 7, 2, EldEventCode.OFF_DUTY));
        uploaded(event(john, 7, 5, EldEventCode.SLEEPER_BERTH));
        LogsDayActivity day = openDay(7, false);

        rowOf(((DayLogsFragment) tab(day.viewPager, 0)).recyclerView, original.getId()).editImageView.performClick();
        Intent edit = shadowOf(day).getNextStartedActivity();
        assertStarted(EditStatusActivity.class, edit);
        EditStatusActivity status = Robolectric.buildActivity(EditStatusActivity.class, edit).setup().get();
        status.onDutyButton.performClick();
        status.commentText.setText("Fueling, forgot to switch");
        status.locationDescriptionText.setText("Amarillo truck stop");
        status.saveButton.performClick();

        assertStarted(LogsDayActivity.class, shadowOf(status).getNextStartedActivity());
        ServiceRegistry.syncService.upload();
        // After the edit is uploaded, the original stored row must be marked INACTIVE_CHANGED.
        assertEquals(EldEventRecordStatus.INACTIVE_CHANGED.getCode(), ServiceRegistry.eldEventService.findById(original.getId()).getRecordStatus().intValue());
        EldEvent edited = stored(john, "Fueling, forgot to switch");
        assertEquals(EldEventCode.ON_DUTY_NOT_DRIVING.getCode(), edited.getEventCode().intValue());
        // The edit changes the status and comment but keeps the original's occurrence time.
        assertEquals(original.getDateOccurrence(), edited.getDateOccurrence());
    }

    /** J40: automatic driving can't be edited, so its pencil opens the annotation, which reaches the server. */
    @Test
    public void automaticDrivingIsAnnotatedInsteadOfEdited() {
        Long john = logIn("jdoe", "driver123");
        EldEventTemp driving = event(john, 8, 3, EldEventCode.DRIVING);
        // An automatically recorded driving event; for it the pencil must open the annotation
        // dialog rather than start an activity, as the null check below shows.
        driving.setRecordOrigin(EldEventRecordOrigin.AUTOMATICALLY_RECORDED_BY_ELD.getCode());
        driving.setGeoLocation("5 mi SW Tulsa, OK");
        EldEvent original = uploaded(driving);
        uploaded(event(john, 8, 5, EldEventCode.OFF_DUTY));
        LogsDayActivity day = openDay(8, false);

        rowOf(((DayLogsFragment) tab(day.viewPager, 0)).recyclerView, original.getId()).editImageView.performClick();
        assertNull(shadowOf(day).getNextStartedActivity());
        AnnotateEventDialog annotate = (AnnotateEventDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, annotate.locationLayout.getVisibility());
        // Confirming with an empty comment must leave the dialog open and put the
        // required-annotation error on the comment field.
        annotate.confirmButton.performClick();
        assertEquals(day.getString(R.string.comment_annotation_is_required), String.valueOf(annotate.commentLayout.getError()));
        annotate.commentEdit.setText("Detour for road works");
        annotate.confirmButton.performClick();

        // With a comment the dialog closes; after upload the original is INACTIVE_CHANGED and an
        // active DRIVING event carries the annotation.
        assertFalse(annotate.isShowing());
        ServiceRegistry.syncService.upload();
        assertEquals(EldEventRecordStatus.INACTIVE_CHANGED.getCode(), ServiceRegistry.eldEventService.findById(original.getId()).getRecordStatus().intValue());
        assertEquals(EldEventCode.DRIVING.getCode(), stored(john, "Detour for road works").getEventCode().intValue());
    }

    // ---------------------------------------------------------------------------------------------
    // Shared with LogsReviewTest

    static FleetArcELDApplication app() {
        return (FleetArcELDApplication) RuntimeEnvironment.getApplication();
    }

    /** Logs the seeded driver in through the login screen, takes the account's first vehicle and returns the driver's id. */
    static Long logIn(String username, String password) {
        // The first active vehicle of the account becomes the session vehicle; get(0) throws if
        // the account has none.
        AppDriver.logIn(username, password);
        DriverSessionPrefs.setVehicle(ServiceRegistry.vehicleService.findActiveByAccount(DriverSessionPrefs.getAccountId(app())).get(0), app());
        return DriverSessionPrefs.getUserId(app());
    }

    /** The given number of days ago in the account timezone, as the logs list writes it (MM/dd/yyyy). */
    static String dayText(int daysAgo) {
        return DateUtils.formatMillis(day(daysAgo).getTimeInMillis(), "MM/dd/yyyy");
    }

    /**
     * The calendar keeps the current time of day; dayText and at use only its year, month and day.
     */
    static Calendar day(int daysAgo) {
        Calendar day = DateUtils.calendarAtOffset(new Date(), TIMEZONE);
        day.add(Calendar.DATE, -daysAgo);
        return day;
    }

    /** The instant of the given hour, that many days ago, in the account timezone. */
    static Date at(int daysAgo, int hour) {
        // Rebuilt from the date fields in a calendar cleared in TIMEZONE, so minutes, seconds and
        // milliseconds are zero; at(6, 10) is 10:00:00.000 Chicago time on the date six days back.
        Calendar day = day(daysAgo);
        Calendar zoned = Calendar.getInstance(TimeZone.getTimeZone(TIMEZONE));
        zoned.clear();
        zoned.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), hour, 0);
        return zoned.getTime();
    }

    /** A duty status of the driver in the session's vehicle, entered on the phone. */
    static EldEventTemp event(Long userId, int daysAgo, int hour, EldEventCode code) {
        // The event type follows from the code, and the user, vehicle and account come from the
        // logged-in session.
        EldEventTemp event = new EldEventTemp.Builder().userId(userId).vehicleId(DriverSessionPrefs.getVehicleId(app()))
                .accountId(DriverSessionPrefs.getAccountId(app())).type(code.getType()).code(code)
                .dateOccurrence(at(daysAgo, hour)).manualVin(false).build();
        event.setTimezoneId(1L);
        event.setDeviceKey(100234);
        event.setEventSource(EldEventSource.MOBILE.getCode());
        event.setRecordOrigin(EldEventRecordOrigin.EDITED_OR_ENTERED_BY_THE_DRIVER.getCode());
        return event;
    }

    static Long insert(EldEventTemp event) {
        // Only stores the event locally and returns its id; nothing reaches the server until
        // syncService.upload runs.
        return ServiceRegistry.eldEventTempService.insert(event);
    }

    /** Stores the event, sends it to the server and returns the stored copy that the server answered. */
    static EldEvent uploaded(EldEventTemp event) {
        // Stores the event, uploads it, then finds the stored event by user, occurrence time and
        // code.
        insert(event);
        ServiceRegistry.syncService.upload();
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(new Predicate("USER_ID", event.getUserId()));
        predicates.add(new Predicate("DATE_OCCURRENCE", event.getDateOccurrence()));
        predicates.add(new Predicate("EVENT_CODE", event.getEventCode()));
        List<EldEvent> stored = ServiceRegistry.eldEventService.select(predicates);
        // Exactly one match is required, so two seeded events with the same user, time and code
        // would fail here.
        assertEquals(1, stored.size());
        return stored.get(0);
    }

    /** The driver's active event with this comment, as the server returned it. */
    static EldEvent stored(Long userId, String comment) {
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(new Predicate("USER_ID", userId));
        predicates.add(new Predicate("COMMENT_ANNOTATION", comment));
        predicates.add(new Predicate("RECORD_STATUS", EldEventRecordStatus.ACTIVE));
        // Only ACTIVE rows are matched, so an edited original marked INACTIVE_CHANGED is never
        // what this returns.
        List<EldEvent> stored = ServiceRegistry.eldEventService.select(predicates);
        assertEquals(1, stored.size());
        return stored.get(0);
    }

    static LogsDayActivity openDay(int daysAgo, boolean certify) {
        // The day is passed as dayText's MM/dd/yyyy text; the certify flag decides which tab the
        // day screen opens on.
        Intent intent = new Intent(app(), LogsDayActivity.class).putExtra("param_logDay", dayText(daysAgo))
                .putExtra("LogsDayActivity.certify", certify);
        LogsDayActivity day = Robolectric.buildActivity(LogsDayActivity.class, intent).setup().get();
        layOut(day);
        return day;
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F tab(ViewPager pager, int index) {
        // The cast is unchecked: if the caller asks for the wrong fragment type, the
        // ClassCastException comes at the caller's assignment.
        return (F) ((TabPagerAdapter) pager.getAdapter()).fragments.get(index);
    }

    /** The row of the day's list that shows the stored event with this id. */
    static EldEventEditViewHolder rowOf(RecyclerView list, Long eventId) {
        // Only rows that are currently laid out are searched, so the day must have been laid out
        // first, as openDay does.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            // Temp events are skipped, so only events that have been stored from the server, as
            // uploaded returns them, can match.
            if (holder instanceof EldEventEditViewHolder && ((EldEventEditViewHolder) holder).event != null
                    && !((EldEventEditViewHolder) holder).event.isTemp() && eventId.equals(((EldEventEditViewHolder) holder).event.getId())) {
                return (EldEventEditViewHolder) holder;
            }
        }
        fail("no row for event " + eventId);
        // Not reached, since fail throws; the return is there for the compiler.
        return null;
    }

    /** Touches the time field and answers the time picker it opens. */
    static void pickTime(View timeField, int hour, int minute) {
        // A single ACTION_DOWN at (0, 0) is the touch that the test expects to open the time
        // picker.
        timeField.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the callbacks posted by the positive button run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out (on the tall test window), so that pagers add their pages and lists their rows. */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Three passes of layout and idling give work posted during one pass, such as a pager
        // adding its pages, a later pass to be laid out in; 480 by 2400 matches the @Config
        // qualifiers.
        for (int i = 0; i < 3; i++) {
            AppDriver.layOut(root, 480, 2400);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
