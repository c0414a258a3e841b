/*
 * Robolectric tests of a day's log screen and of the previous-logs tabs, each run against a
 * freshly started stub server. LogsTest's helpers log in, build events, insert or upload them,
 * open days and lay out screens. A test prepares events or transactions, opens LogsDayActivity or
 * PreviousLogsActivity, finds a row by its event or transaction id, clicks through it, then checks
 * the local services or the server's store. answer clicks a button and waits for the success
 * toast, so each answer's task has finished before the checks that follow it. carrierEdit and the
 * seeded test reach StubServer's private store and its byId and insert methods by reflection.
 * carrierEdit plants carrier edits under the store's monitor, and the seeded test reads
 * transaction statuses back.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import static com.pellenex.arc.fleetarceld.AppDriver.assertStarted;
import static com.pellenex.arc.fleetarceld.AppDriver.await;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.app;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.at;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.dayText;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.event;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.insert;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.layOut;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.logIn;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.openDay;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.rowOf;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.tab;
import static com.pellenex.arc.fleetarceld.activity.event.LogsTest.uploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.pellenex.arc.fleetarceld.AppDriver;
import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEvent;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.filter.EldTransactionFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionStatus;
import com.pellenex.arc.fleetarceld.model.type.event.EldTransactionType;

import hours.rules.Violation;
import hours.rules.ViolationType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.eld.fragments.CarrierEditsFragment;
import app.eld.fragments.DayLogsFragment;
import app.eld.fragments.EldTransactionsFragment;
import app.eld.fragments.UnidentifiedEventsFragment;
import app.eld.fragments.ViolationsDayFragment;
import app.eld.ui.EldTransactionAdapter;
import app.eld.ui.SuggestedEventAdapter;
import app.eld.ui.UnidentifiedEventAdapter;
import app.locator.ServiceRegistry;
import app.logs.view.EldEventEditViewHolder;
import app.session.ApiSession;
import stubserver.StubServer;

/**
 * A day's events moved, detailed and checked for violations, and the events that others propose
 * (J41-J46): unidentified driving, a team driver's transfers and the carrier's edits. Days as in
 * LogsTest, each test on its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FleetArcELDApplication.class, qualifiers = "w480dp-h2400dp")
public class LogsReviewTest {

    /** The second driver of stubs/server/seed.json, in the same account. */
    private static final Long ANNA = 3L;

    /**
     * Only the server starts here; each test logs in with its own driver.
     */
    @Before
    public void startServer() throws IOException {
        AppDriver.startServer();
    }

    /**
     * Stops the server after every test, including the seeded one, which also restores its own
     * store in its finally block.
     */
    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** J41: a shared event moves to the co-driver; without a comment the transfer is refused. */
    @Test
    public void eventMovesToTheCoDriverButNotWithoutComment() {
        // Returns the logged-in driver's id, which the events below are recorded for.
        Long john = logIn("jdoe", "driver123");
        // The co-driver is set before upload; this is what shows the team-driver icon on the row.
        EldEvent shared = uploaded(withCoDriver(event(john, 9, 2, EldEventCode.ON_DUTY_NOT_DRIVING)));
        uploaded(event(john, 9, 4, EldEventCode.OFF_DUTY));
        LogsDayActivity day = openDay(9, false);

        // Tab 0 of the day's pager is the event list; the row is found by the event's id.
        EldEventEditViewHolder row = rowOf(((DayLogsFragment) tab(day.viewPager, 0)).recyclerView, shared.getId());
        assertEquals(View.VISIBLE, row.teamDriverImageView.getVisibility());
        row.teamDriverImageView.performClick();
        Intent transfer = shadowOf(day).getNextStartedActivity();
        assertStarted(TransferEventActivity.class, transfer);
        TransferEventActivity screen = Robolectric.buildActivity(TransferEventActivity.class, transfer).setup().get();

        // A transfer with no comment must set the comment error and start nothing.
        screen.transferButton.performClick();
        assertEquals(screen.getString(R.string.comment_annotation_is_required), String.valueOf(screen.commentAnnotationInputLayout.getError()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.commentAnnotationEditText.setText("Anna was on duty");
        screen.transferButton.performClick();
        Intent back = shadowOf(screen).getNextStartedActivity();
        // A successful transfer goes back to the same day, passed as text under param_logDay.
        assertStarted(LogsDayActivity.class, back);
        assertEquals(dayText(9), back.getStringExtra("param_logDay"));
        // After the upload, the check looks for a pending team-user edit addressed to the
        // co-driver that holds the shared event.
        ServiceRegistry.syncService.upload();
        assertTrue(pendingFor(ANNA, EldTransactionType.TEAM_USER_EDIT).stream().anyMatch(t -> holds(t.getId(), shared.getId())));
    }

    /** J42: a row opens the event's detail, which shows each field; a tap on a field shows its full text. */
    @Test
    public void eventDetailShowsEachField() {
        Long john = logIn("jdoe", "driver123");
        EldEventTemp driving = event(john, 10, 6, EldEventCode.DRIVING);
        // The comment and location are set so the detail screen can be checked to show them,
        // upper-cased.
        driving.setCommentAnnotation("Loaded at dock 4");
        driving.setGeoLocation("3 mi N Austin, TX");
        EldEvent event = uploaded(driving);
        uploaded(event(john, 10, 8, EldEventCode.OFF_DUTY));
        LogsDayActivity day = openDay(10, false);

        rowOf(((DayLogsFragment) tab(day.viewPager, 0)).recyclerView, event.getId()).itemView.performClick();
        Intent detail = shadowOf(day).getNextStartedActivity();
        assertStarted(EldEventDetailActivity.class, detail);
        EldEventDetailActivity screen = Robolectric.buildActivity(EldEventDetailActivity.class, detail).setup().get();

        // Each code field shows a string resource rather than the raw number; for this driving
        // event these are type 1, code 1_3, origin 2 and status 1.
        assertEquals(screen.getString(R.string.event_type_1), text(screen.eventTypeEditText));
        assertEquals(screen.getString(R.string.event_code_1_3), text(screen.eventCodeEditText));
        assertEquals(screen.getString(R.string.event_record_origin_2), text(screen.eventRecordOriginEditText));
        assertEquals(screen.getString(R.string.event_record_status_1), text(screen.eventRecordStatusEditText));
        assertEquals("Demo Freight Lines", text(screen.carrierNameEditText));
        assertEquals("1234567", text(screen.carriersUsdotNumberEditText));
        assertEquals("JDOE", text(screen.driverEditText));
        // The event has no co-driver, so the field shows a dash.
        assertEquals("-", text(screen.coDriverEditText));
        assertEquals("3 MI N AUSTIN, TX", text(screen.geoLocationEditText));
        // The error row stays hidden for an event with no error.
        assertEquals(View.GONE, screen.errorMsgTextInputLayout.getVisibility());

        // Tapping a field opens an alert dialog with its full text.
        screen.commentAnnotationEditText.performClick();
        assertEquals("LOADED AT DOCK 4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** J43: the violations tab lists the day's violations; pulling it evaluates the rules again. */
    @Test
    public void dayViolationsAreEvaluatedAgainOnPull() throws Exception {
        Long john = logIn("jdoe", "driver123");
        // Inserted locally only, without upload. Driving from hour 2 until off duty at hour 15
        // spans 13 hours, past the eleven hours the expected violation names.
        insert(event(john, 11, 1, EldEventCode.ON_DUTY_NOT_DRIVING));
        insert(event(john, 11, 2, EldEventCode.DRIVING));
        insert(event(john, 11, 15, EldEventCode.OFF_DUTY));
        // Opened with the violations found before these events: none
        Intent intent = new Intent(app(), LogsDayActivity.class).putExtra("param_logDay", dayText(11))
                .putExtra("param_listViolationsDay", new ArrayList<Violation>());
        LogsDayActivity day = Robolectric.buildActivity(LogsDayActivity.class, intent).setup().get();
        layOut(day);
        // Tab 1 of the day's pager holds the violations.
        ViolationsDayFragment violations = tab(day.viewPager, 1);
        assertEquals(View.VISIBLE, violations.emptyView.getVisibility());
        assertEquals(day.getString(R.string.no_violations), ((TextView) violations.emptyView).getText().toString());

        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling it runs
        // the same refresh a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(violations.refreshLayout)).onRefresh();
        // Waits until the refresh has finished, then lays out again so the list creates its rows.
        await(() -> !violations.refreshLayout.isRefreshing());
        layOut(day);

        assertEquals(View.GONE, violations.emptyView.getVisibility());
        assertTrue(violations.dayViolations.stream().anyMatch(v -> v.type == ViolationType.DRIVING_ELEVEN_WITHIN_FOURTEEN_WINDOW_RULE_VIOLATION));
        // One child view per violation. All rows fit on screen only because of the tall qualifier
        // in the Config.
        assertEquals(violations.dayViolations.size(), violations.recyclerView.getChildCount());
    }

    /** J44: unidentified driving of the vehicle is listed; one event is assumed by the driver, another discarded. */
    @Test
    public void unidentifiedEventIsAssumedAndAnotherDiscarded() {
        Long john = logIn("jdoe", "driver123");
        // Two unidentified driving events on the same day, at hours 2 and 5, uploaded so the list
        // can fetch them.
        EldEvent taken = uploaded(unidentified(12, 2));
        EldEvent dropped = uploaded(unidentified(12, 5));
        // A local off-duty event for the driver at hour 3 of the same day.
        insert(event(john, 12, 3, EldEventCode.OFF_DUTY));
        PreviousLogsActivity logs = Robolectric.buildActivity(PreviousLogsActivity.class).setup().get();
        layOut(logs);
        // Tab 1 of the previous logs lists unidentified events. Each tab switch is followed by a
        // layout so the fragment's views exist.
        logs.viewPager.setCurrentItem(1);
        layOut(logs);
        UnidentifiedEventsFragment list = tab(logs.viewPager, 1);
        // Waits for the adapter to be set and for the refresh to finish before rows are searched.
        await(() -> list.recyclerView.getAdapter() != null && !list.refreshLayout.isRefreshing());
        layOut(logs);

        answer(unidentifiedRow(list.recyclerView, taken.getId()).itemView.findViewById(R.id.assume_image_view));
        // Assuming marks the unidentified original as inactive-changed.
        assertEquals(EldEventRecordStatus.INACTIVE_CHANGED.getCode(), ServiceRegistry.eldEventService.findById(taken.getId()).getRecordStatus().intValue());
        // Exactly one active event for the driver at the assumed event's time must exist, which is
        // the driver's copy.
        List<Predicate> assumed = new ArrayList<>();
        assumed.add(new Predicate("USER_ID", john));
        assumed.add(new Predicate("DATE_OCCURRENCE", taken.getDateOccurrence()));
        assumed.add(new Predicate("RECORD_STATUS", EldEventRecordStatus.ACTIVE));
        assertEquals(1, ServiceRegistry.eldEventService.count(assumed));

        // Lays out again so the list reflects the assumption before the discarded row is found.
        layOut(logs);
        int rows = list.recyclerView.getAdapter().getItemCount();
        unidentifiedRow(list.recyclerView, dropped.getId()).itemView.findViewById(R.id.discard_image_view).performClick();
        // Discarding drops one row from the adapter and records one discard for that event.
        assertEquals(rows - 1, list.recyclerView.getAdapter().getItemCount());
        assertEquals(1, ServiceRegistry.discardedUnidentifiedEventService.count(Predicate.createList("EVENT_ID", dropped.getId())));
    }

    /** J45: the co-driver accepts the event a team driver handed over. */
    @Test
    public void teamEditIsAccepted() {
        Long john = logIn("jdoe", "driver123");
        EldEvent shared = uploaded(withCoDriver(event(john, 13, 2, EldEventCode.ON_DUTY_NOT_DRIVING)));
        uploaded(event(john, 13, 6, EldEventCode.OFF_DUTY));
        // Queues, as the first driver, a team edit that hands the shared event over with a
        // comment. The upload sends it before the other driver logs in.
        ServiceRegistry.eldTransactionTempService.insertTransaction(new EldEventTemp.Builder().commentAnnotation("Anna did the loading").build(), shared, true);
        ServiceRegistry.syncService.upload();

        // Logs in as the co-driver, whose id matches ANNA, the receiver of the transaction.
        logIn("asmith", "driver456");
        PreviousLogsActivity logs = Robolectric.buildActivity(PreviousLogsActivity.class).setup().get();
        layOut(logs);
        // Tab 2 of the previous logs lists the suggested transactions.
        logs.viewPager.setCurrentItem(2);
        layOut(logs);
        EldTransactionsFragment list = tab(logs.viewPager, 2);
        await(() -> list.recyclerView.getAdapter() != null && !list.refreshLayout.isRefreshing());
        layOut(logs);

        // Scans the visible rows for the one whose bound transaction holds the shared event. When
        // several match, the last one found is kept.
        SuggestedEventAdapter.SuggestedEventViewHolder row = null;
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            SuggestedEventAdapter.SuggestedEventViewHolder holder = (SuggestedEventAdapter.SuggestedEventViewHolder) list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(i));
            if (holds(holder.boundTransaction.getId(), shared.getId())) {
                row = holder;
            }
        }
        assertTrue(text(row.commentView).contains("Anna did the loading"));
        answer(row.confirmButton);
        // Accepting retires the original as inactive-changed and leaves exactly one active event
        // for the co-driver at the same time.
        assertEquals(EldEventRecordStatus.INACTIVE_CHANGED.getCode(), ServiceRegistry.eldEventService.findById(shared.getId()).getRecordStatus().intValue());
        List<Predicate> taken = new ArrayList<>();
        taken.add(new Predicate("USER_ID", ANNA));
        taken.add(new Predicate("DATE_OCCURRENCE", shared.getDateOccurrence()));
        taken.add(new Predicate("RECORD_STATUS", EldEventRecordStatus.ACTIVE));
        assertEquals(1, ServiceRegistry.eldEventService.count(taken));
    }

    /** J46: the carrier's edits are listed; one is accepted and becomes the driver's event, another is rejected. */
    @Test
    public void carrierEditIsAcceptedAndAnotherRejected() throws Exception {
        Long john = logIn("jdoe", "driver123");
        EldEvent first = uploaded(event(john, 14, 2, EldEventCode.OFF_DUTY));
        EldEvent second = uploaded(event(john, 14, 6, EldEventCode.OFF_DUTY));
        // Both events get a proposed change to sleeper berth; the ids of the two transactions come
        // back.
        long accepted = carrierEdit(john, first.getId(), EldEventCode.SLEEPER_BERTH);
        long rejected = carrierEdit(john, second.getId(), EldEventCode.SLEEPER_BERTH);
        CarrierEditsFragment list = carrierEdits();
        PreviousLogsActivity logs = (PreviousLogsActivity) list.getActivity();
        // Waits until at least the two planted edits are listed and the refresh has stopped.
        await(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() >= 2 && !list.swipeRefresh.isRefreshing());
        layOut(logs);

        answer(carrierRow(list.recyclerView, accepted).confirmButton);
        // Once answered, an edit no longer exists as a local transaction, whether accepted or
        // rejected.
        assertNull(ServiceRegistry.eldTransactionService.findById(accepted));
        assertEquals(EldEventRecordStatus.INACTIVE_CHANGED.getCode(), ServiceRegistry.eldEventService.findById(first.getId()).getRecordStatus().intValue());
        layOut(logs);
        answer(carrierRow(list.recyclerView, rejected).rejectButton);
        assertNull(ServiceRegistry.eldTransactionService.findById(rejected));
        // Rejecting leaves the second event active.
        assertEquals(EldEventRecordStatus.ACTIVE.getCode(), ServiceRegistry.eldEventService.findById(second.getId()).getRecordStatus().intValue());
        // Only the accepted proposal, at hour 2, yields an active sleeper-berth event, so the
        // count is exactly one. The rejected one at hour 6 matches no active row.
        List<Predicate> sleeper = new ArrayList<>();
        sleeper.add(new Predicate("USER_ID", john));
        sleeper.add(new Predicate("EVENT_CODE", EldEventCode.SLEEPER_BERTH.getCode()));
        sleeper.add(new Predicate("RECORD_STATUS", EldEventRecordStatus.ACTIVE));
        sleeper.add(new Predicate("DATE_OCCURRENCE", at(14, 2)));
        assertEquals(1, ServiceRegistry.eldEventService.count(sleeper));
    }

    /**
     * J45/J46: on the seed stubs/server/seed-edits.json, given through stub.seed as the README's start
     * command takes it, the carrier edit (transaction 1) and the unidentified-log assignment
     * (transaction 2), whose events the phone has only from the server's events answer, are listed;
     * the assignment is confirmed and the edit rejected on the server.
     */
    @Test
    public void seededCarrierEditAndAssignmentAreAnswered() throws Exception {
        // Keeps the running store so it can be put back in the finally block for the tests that
        // follow.
        Field storeField = StubServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object seedStore = storeField.get(null);
        StubServer.stop();
        // The field is cleared before starting with stub.seed set. The test then reads whatever
        // store startServer leaves in it.
        storeField.set(null, null);
        System.setProperty("stub.seed", "stubs/server/seed-edits.json");
        try {
            AppDriver.startServer();
            logIn("jdoe", "driver123");
            CarrierEditsFragment list = carrierEdits();
            PreviousLogsActivity logs = (PreviousLogsActivity) list.getActivity();
            // Exactly two rows, one for each seeded transaction.
            await(() -> list.recyclerView.getAdapter() != null && list.recyclerView.getAdapter().getItemCount() == 2 && !list.swipeRefresh.isRefreshing());
            layOut(logs);

            // Transaction 2 is the assignment and is confirmed; transaction 1 is the carrier edit
            // and is rejected.
            answer(carrierRow(list.recyclerView, 2).confirmButton);
            layOut(logs);
            answer(carrierRow(list.recyclerView, 1).rejectButton);
            Method byId = StubServer.class.getDeclaredMethod("byId", String.class, Long.class);
            byId.setAccessible(true);
            Object store = storeField.get(null);
            // Reads the statuses straight from the store's transactions by id, so the check is on
            // the server and not on the phone.
            assertEquals(EldTransactionStatus.CONFIRMED.getCode(), ((JsonObject) byId.invoke(store, "transactions", 2L)).get("status").getAsInt());
            assertEquals(EldTransactionStatus.REJECTED.getCode(), ((JsonObject) byId.invoke(store, "transactions", 1L)).get("status").getAsInt());
        } finally {
            // Clears the property and restores the saved store after stopping, so later tests
            // start on the usual seed.
            System.clearProperty("stub.seed");
            StubServer.stop();
            storeField.set(null, seedStore);
        }
    }

    /** Taps the answer and waits for the task's result, which the screen reports with a toast. */
    private static void answer(View button) {
        // Counts toasts before the click, so only a toast shown after it satisfies the wait.
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        // The newest toast must be the success text; any other answer fails the test.
        assertEquals(button.getContext().getString(R.string.success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the co-driver on the same object and returns it, so it can wrap event() inline.
     */
    private static EldEventTemp withCoDriver(EldEventTemp event) {
        event.setCoDriverId(ANNA);
        return event;
    }

    /** Driving recorded in the session's vehicle while nobody was logged in. */
    private static EldEventTemp unidentified(int daysAgo, int hour) {
        // Recorded under User.UNIDENTIFIED_DRIVER_ID with an automatic ELD origin, which is what
        // the unidentified tab lists.
        EldEventTemp event = event(User.UNIDENTIFIED_DRIVER_ID, daysAgo, hour, EldEventCode.DRIVING);
        event.setRecordOrigin(EldEventRecordOrigin.AUTOMATICALLY_RECORDED_BY_ELD.getCode());
        event.setGeoLocation("4 mi E Waco, TX");
        return event;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Filters by receiver, type and pending status. No second argument is given to findByFilter.
     */
    private static List<com.pellenex.arc.fleetarceld.model.entity.event.EldTransaction> pendingFor(Long receiver, EldTransactionType type) {
        EldTransactionFilter filter = new EldTransactionFilter();
        filter.setReceiverUserId(receiver);
        filter.setType(type);
        filter.setStatus(EldTransactionStatus.PENDING.getCode());
        return ServiceRegistry.eldTransactionService.findByFilter(filter, null);
    }

    /** Whether the transaction's items name the event. */
    private static boolean holds(Long transactionId, Long eventId) {
        // Looks through the items of one transaction. equals is used because both ids are Long
        // objects.
        return ServiceRegistry.eldTransactionItemService.select("ELD_TRANSACTION_ID", transactionId).stream()
                .anyMatch(item -> eventId.equals(item.getEldEventId()));
    }

    /**
     * Searches only the rows currently laid out, so callers lay out first. Rows whose temp flag is
     * set are skipped.
     */
    private static UnidentifiedEventAdapter.UnidentifiedEventViewHolder unidentifiedRow(RecyclerView list, Long eventId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            UnidentifiedEventAdapter.UnidentifiedEventViewHolder holder = (UnidentifiedEventAdapter.UnidentifiedEventViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (!holder.temp && holder.eventId == eventId) {
                return holder;
            }
        }
        // fail throws, so the return after it is only there for the compiler.
        fail("no row for unidentified event " + eventId);
        return null;
    }

    /** Opens the previous logs on the Carrier edits tab. */
    private static CarrierEditsFragment carrierEdits() {
        // Tab 3 of the previous logs lists carrier edits. Layout runs before and after the switch
        // so the fragment exists when it is returned.
        PreviousLogsActivity logs = Robolectric.buildActivity(PreviousLogsActivity.class).setup().get();
        layOut(logs);
        logs.viewPager.setCurrentItem(3);
        layOut(logs);
        return tab(logs.viewPager, 3);
    }

    /**
     * Like unidentifiedRow, matches only laid-out rows, here by transaction id.
     */
    private static EldTransactionAdapter.TransactionViewHolder carrierRow(RecyclerView list, long transactionId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            EldTransactionAdapter.TransactionViewHolder holder = (EldTransactionAdapter.TransactionViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.transaction.getId() == transactionId) {
                return holder;
            }
        }
        fail("no row for transaction " + transactionId);
        return null;
    }

    /**
     * The carrier proposes, from its back office, another duty status for one of the driver's
     * events: the stand-in serves no such call, so the proposal is put in its store the way its
     * own team edits are (a change-requested copy, a pending transaction and its two items).
     */
    private static long carrierEdit(Long driver, Long eventId, EldEventCode code) throws Exception {
        // The store is a private static field, so null is passed as the instance. The store object
        // is the receiver for byId and insert.
        Field storeField = StubServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(null);
        Method byId = StubServer.class.getDeclaredMethod("byId", String.class, Long.class);
        Method insert = StubServer.class.getDeclaredMethod("insert", String.class, JsonObject.class);
        byId.setAccessible(true);
        insert.setAccessible(true);
        // All reads and writes to the store below run while holding its monitor.
        synchronized (store) {
            // A deep copy leaves the stored original untouched. Removing its id lets insert give
            // the copy a new one, which is read back below.
            JsonObject proposed = ((JsonObject) byId.invoke(store, "events", eventId)).deepCopy();
            proposed.remove("id");
            proposed.addProperty("eventCode", code.getCode());
            // The copy is stored as a change-requested record edited by someone other than the
            // driver, with the proposed code.
            proposed.addProperty("recordStatus", EldEventRecordStatus.INACTIVE_CHANGE_REQUESTED.getCode());
            proposed.addProperty("recordOrigin", EldEventRecordOrigin.EDIT_REQUESTED_BY_AN_AUTHENTICATED_USER_OTHER_THAN_DRIVER.getCode());
            insert.invoke(store, "events", proposed);
            JsonObject transaction = new JsonObject();
            transaction.addProperty("receiverUserId", driver);
            transaction.addProperty("creatorName", "Demo Freight Lines");
            transaction.addProperty("status", EldTransactionStatus.PENDING.getCode());
            transaction.addProperty("type", EldTransactionType.CARRIER_EDIT.getCode());
            // The edit date is formatted with the app's API date pattern in the US locale.
            transaction.addProperty("dateEdition", new SimpleDateFormat(ApiSession.DATE_FORMAT, Locale.US).format(new Date()));
            insert.invoke(store, "transactions", transaction);
            // Two items per transaction. The null pass names the original event with newRecord
            // false; the second pass names the proposed copy with newRecord true.
            for (JsonObject target : new JsonObject[]{null, proposed}) {
                JsonObject item = new JsonObject();
                item.add("eldTransactionId", transaction.get("id"));
                item.addProperty("eldEventId", target == null ? eventId : proposed.get("id").getAsLong());
                item.addProperty("newRecord", target != null);
                insert.invoke(store, "transactionItems", item);
            }
            // The id that insert assigned to the transaction; the test uses it to find the row and
            // to check that the edit is gone.
            return transaction.get("id").getAsLong();
        }
    }
}
