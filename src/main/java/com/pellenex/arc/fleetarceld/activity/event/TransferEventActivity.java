/*
 * Shows the details of one ELD event, passed in through the intent, on a read-only screen with a
 * transfer button. onCreate sets the layout and then calls setupViews. setupViews reads view
 * fields that only onDrawerReady assigns, so onDrawerReady must have run by the time
 * super.setupViews returns. setupViews fills each label from the event, using a user lookup, the
 * account time zone and string resources whose names are built from event codes. Clicks on the
 * transfer button go to TransferEventClickListener, which receives this activity.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import eventlisteners.TransferEventClickListener;
import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.ui.DateUtils;
import org.apache.commons.lang3.StringUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionTempService;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;

import java.util.ArrayList;
import java.util.List;

public class TransferEventActivity extends DutyStatusActivity {

    // ----------------------------------------------------- Data -----------------------------------------------------
    public UserService userService = ServiceRegistry.userService;
    /**
     * Services are read from the registry when the activity object is built, not when it is
     * created.
     */
    public EldTransactionTempService eldTransactionTempService = ServiceRegistry.eldTransactionTempService;
    public AccountUserService accountUserService = ServiceRegistry.accountUserService;

    /**
     * Set in setupViews from the intent extra. If the extra is missing it is null, and the first
     * getter call in setupViews throws.
     */
    public EldEventBase eldEvent;

    // ----------------------------------------------------- Views -----------------------------------------------------
    public Button transferButton;

    public EditText commentAnnotationEditText;

    public TextInputLayout commentAnnotationInputLayout;

    public TextView coDriverTextView;
    public TextView dateTextView;
    public TextView timeTextView;
    public TextView commentAnnotationTextView;
    public TextView locationTextView;
    public TextView recordOriginTextView;
    public TextView eventTypeTextView;
    public TextView accumulatedVehicleMilesTextView;
    public TextView elapsedEngineHoursTextView;
    public TextView statusTextView;

    // --------------------------------------------------- Methods ----------------------------------------------------

    @Override
    public void setupViews() {
        super.setupViews();
        // The event must have been put under this exact key by the screen that starts this
        // activity.
        eldEvent = getIntent().getParcelableExtra("TransferEventActivity.event");

        statusTextView.setText(eldEvent.getEldEventCode().getAbbreviation());

        // Only these two columns are loaded, which is enough for getName on the result.
        List<String> fieldsToKeep = new ArrayList<>();
        fieldsToKeep.add("FIRST_NAME");
        fieldsToKeep.add("LAST_NAME");
        List<Predicate> predicates = new ArrayList<>();
        predicates.add(new Predicate("ID", eldEvent.getCoDriverId()));
        // Only first and last name are fetched, with a limit of one row. A dash is shown if no user
        // has the event's co-driver id.
        List<User> coDriver = userService.select(fieldsToKeep, predicates, 1);
        coDriverTextView.setText(coDriver.isEmpty() ? "-" : coDriver.get(0).getName());

        // The zone is looked up per user and account. The date and time lines convert the same
        // occurrence instant with it, so both show the same local moment.
        String tz = accountUserService.findTimezoneName(eldEvent.getUserId(), eldEvent.getAccountId());
        // The quoted comma is a literal, so the result is the full weekday name, a comma, the full
        // month name and a two-digit day.
        dateTextView.setText(DateUtils.formatWithPattern(DateUtils.convertToTimeZone(eldEvent.getDateOccurrence(), tz), "EEEE',' MMMM dd"));
        // A 12-hour clock with seconds and an AM/PM marker.
        timeTextView.setText(DateUtils.formatWithPattern(DateUtils.convertToTimeZone(eldEvent.getDateOccurrence(), tz), "hh:mm:ss a"));

        // isNotEmpty treats null and "" the same, so either one hides the annotation line instead
        // of showing an empty label.
        if (StringUtils.isNotEmpty(eldEvent.getCommentAnnotation())) {
            commentAnnotationTextView.setText(getString(R.string.comment_annotation_input, eldEvent.getCommentAnnotation()));
        } else {
            commentAnnotationTextView.setVisibility(View.GONE);
        }

        // A dash is shown when the geo-location is null or empty; otherwise the location text is
        // shown.
        String location = StringUtils.isNotEmpty(eldEvent.getGeoLocation())?eldEvent.getLocation():"-";
        locationTextView.setText(getString(R.string.location_input, location));

        // For a record origin of 2 the resource looked up is "event_record_origin_2". If no such
        // string exists, the unknown_param text is shown with the raw code.
        String recordOrigin = resolveStringResource("event_record_origin_" + eldEvent.getRecordOrigin(), eldEvent.getRecordOrigin());
        recordOriginTextView.setText(getString(R.string.origin_, recordOrigin));

        // For event type 1 and code 3 the key is "event_code_1_3". The fallback shows only the
        // event code, not the type.
        String eventType = resolveStringResource("event_code_" + eldEvent.getEventType() + "_" +  eldEvent.getEventCode(), eldEvent.getEventCode());
        eventTypeTextView.setText(getString(R.string.event_type_, eventType));

        // A null odometer shows a dash; otherwise the event's own formatted value is used.
        String miles = eldEvent.getVehicleOdometer() != null ? eldEvent.getFormattedVehicleOdometer() : "-";
        accumulatedVehicleMilesTextView.setText(getString(R.string.accumulated_vehicle_miles_, miles));

        String hours = eldEvent.getVehicleOdometer() != null ? eldEvent.getFormattedEngineHours() : "-";
        elapsedEngineHoursTextView.setText(getString(R.string.elapsed_engine_hours_, hours));
    }

    @Override
    public void onDrawerReady() {
        transferButton = findViewById(R.id.transfer_button);

        coDriverTextView = findViewById(R.id.codriver_text_view);
        timeTextView = findViewById(R.id.time_text_view);
        dateTextView = findViewById(R.id.date_text_view);
        commentAnnotationTextView = findViewById(R.id.comment_annotation_text_view);
        locationTextView = findViewById(R.id.location_text_view);
        recordOriginTextView = findViewById(R.id.record_origin_text_view);
        eventTypeTextView = findViewById(R.id.event_type_text_view);
        accumulatedVehicleMilesTextView = findViewById(R.id.accumulated_vehicle_miles_text_view);
        elapsedEngineHoursTextView = findViewById(R.id.elapsed_engine_hours_text_view);

        commentAnnotationEditText = findViewById(R.id.comment_annotation_edit_text);
        commentAnnotationInputLayout = findViewById(R.id.comment_annotation_text_input_layout);

        statusTextView = findViewById(R.id.status_text_view);
    }

    /**
     * getIdentifier returns 0 when no string resource has that name, so any positive id is a real
     * string. defaultCode is read only on the fallback path, and a null value throws there.
     */
    public final String resolveStringResource(String resourcePath, Integer defaultCode) {
        int stringId = this.getResources().getIdentifier(resourcePath, "string", this.getPackageName());
        if (stringId > 0) {
            return getString(stringId);
        } else {
            return getString(R.string.unknown_param, defaultCode.toString());
        }
    }

    /**
     * The layout must be set before setupViews finds views, and the click listener can only be
     * attached after transferButton has been bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_event);
        setupViews();
        transferButton.setOnClickListener(new TransferEventClickListener(this));
    }
}
