/*
 * Shows a read-only detail screen for one ELD event record passed in the intent under
 * "EldEventDetailActivity.entity". onDrawerReady binds every view field by id. setupViews then
 * fills each field from the entity and from the timezone, user, account and vehicle services.
 * onCreate finally attaches a click listener, built with this activity, to eleven of the fields.
 * setFieldText is the shared formatter that turns null into "-", booleans into yes/no strings and
 * anything else into upper-case text. The view fields must be bound before setupViews fills them
 * and before onCreate attaches listeners, or those calls hit null fields.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.ui.AppUtils;
import app.ui.DateUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountService;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.localService.UserService;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.model.entity.Account;
import com.pellenex.arc.fleetarceld.model.entity.User;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;
import eventlisteners.CommentAnnotationClickListener;
import eventlisteners.DriversLocationClickListener;
import eventlisteners.DvirCarrierNameClickListener;
import eventlisteners.ErrorMessageClickListener;
import eventlisteners.EventCodeClickListener;
import eventlisteners.EventRecordOriginClickListener;
import eventlisteners.EventTypeClickListener;
import eventlisteners.GeoLocationClickListener;
import eventlisteners.ShippingDocumentNumberClickListener;
import eventlisteners.SpecialConditionClickListener;
import eventlisteners.TrailerNumbersClickListener;

import org.apache.commons.lang3.StringUtils;
import text.StringFormats;

import java.util.ArrayList;
import java.util.List;

public class EldEventDetailActivity extends DutyStatusActivity {

    /**
     * One view field per displayed event attribute; every one stays null until onDrawerReady
     * assigns it from the layout.
     */
    public EditText dateOccurrenceEditText;
    public EditText carrierNameEditText;
    public EditText carriersUsdotNumberEditText;
    public EditText cmvPowerUnitNumberEditText;
    public EditText cmvVinEditText;
    public EditText commentAnnotationEditText;
    public EditText malfunctionIndicatorStatusEditText;
    public EditText dataDiagnosticEventIndicatorStatusEditText;
    public EditText malfunctionDiagnosticCodeEditText;
    public EditText distanceSinceLastValidCoordinatesEditText;
    public EditText driversLocationDescriptionEditText;
    public EditText engineHoursEditText;
    public EditText totalEngineHoursEditText;
    public EditText eventTypeEditText;
    public EditText eventCodeEditText;
    public EditText driverEditText;
    public EditText coDriverEditText;
    public EditText eventRecordOriginEditText;
    public EditText eventRecordStatusEditText;
    public EditText sequenceIdEditText;
    public EditText geoLocationEditText;
    public EditText latitudeEditText;
    public EditText longitudeEditText;
    public EditText shippingDocumentNumberEditText;
    public EditText trailerNumbersEditText;
    public EditText vehicleMilesEditText;
    public EditText totalVehicleMilesEditText;
    public EditText timeZoneOffsetFromUtcEditText;
    public EditText specialConditionEditText;
    public EditText errorOriginEditText;
    public EditText errorVersionEditText;
    public EditText errorMsgEditText;
    /**
     * Wrappers around the three error fields, kept so setupViews can hide a whole error row when
     * its value is null.
     */
    public TextInputLayout errorOriginTextInputLayout;
    public TextInputLayout errorVersionTextInputLayout;
    public TextInputLayout errorMsgTextInputLayout;

    /**
     * Service handles read from ServiceRegistry when the activity object is constructed;
     * setupViews uses them for the timezone, driver, co-driver, account and vehicle lookups.
     */
    public AccountService accountService = ServiceRegistry.accountService;
    public VehicleService vehicleService = ServiceRegistry.vehicleService;
    public TimezoneService timezoneService = ServiceRegistry.timezoneService;
    public UserService userService = ServiceRegistry.userService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eld_event_detail);
        this.setupViews();
        // Each listener is given this activity. They are attached after setupViews so the target
        // fields are already bound and filled; earlier, setOnClickListener would be called on
        // null.
        this.carrierNameEditText.setOnClickListener(new DvirCarrierNameClickListener(this));
        this.commentAnnotationEditText.setOnClickListener(new CommentAnnotationClickListener(this));
        this.driversLocationDescriptionEditText.setOnClickListener(new DriversLocationClickListener(this));
        this.trailerNumbersEditText.setOnClickListener(new TrailerNumbersClickListener(this));
        this.shippingDocumentNumberEditText.setOnClickListener(new ShippingDocumentNumberClickListener(this));
        this.eventTypeEditText.setOnClickListener(new EventTypeClickListener(this));
        this.geoLocationEditText.setOnClickListener(new GeoLocationClickListener(this));
        this.eventCodeEditText.setOnClickListener(new EventCodeClickListener(this));
        this.eventRecordOriginEditText.setOnClickListener(new EventRecordOriginClickListener(this));
        this.specialConditionEditText.setOnClickListener(new SpecialConditionClickListener(this));
        this.errorMsgEditText.setOnClickListener(new ErrorMessageClickListener(this));
    }

    @Override
    public void setupViews() {
        // The EditText fields used below are the ones assigned in onDrawerReady, which must have
        // run by the time this code continues.
        super.setupViews();
        // The entity extra is required: without it, the next line dereferences null.
        EldEventBase entity = (EldEventBase) getIntent().getParcelableExtra("EldEventDetailActivity.entity");
        String timezoneName = timezoneService.findName(entity.getTimezoneId());
        // Offset in minutes for the occurrence date in the event's named timezone. The sign is
        // inverted for display, so a positive value prints as '-' and zero or a negative value
        // prints as '+'.
        int minutes = DateUtils.minutesOffset(entity.getDateOccurrence(), timezoneName);
        int hours = Math.abs(minutes) / 60;
        // UTC offset suffix shown after the driver date
        String timeZone = (minutes > 0 ? "-" : "+");
        // Example: 330 minutes gives hours 5, remainder 30 and the suffix '-5:30'. -300 gives
        // hours 5, remainder 0 and the suffix '+5', since whole-hour offsets skip the ':minutes'
        // part.
        minutes = Math.abs(minutes) % 60;
        if (minutes > 0) {
            timeZone += hours + ":" + minutes;
        } else {
            timeZone = StringFormats.concat(timeZone, hours);
        }
        // The displayed time is the driver date, while the offset above is computed from the
        // occurrence date.
        this.setFieldText(DateUtils.formatDateTime(entity.getDateDriver()) + " - UTC" + timeZone, this.dateOccurrenceEditText);
        this.setFieldText(entity.getFormattedCommentAnnotation(), this.commentAnnotationEditText);
        this.setFieldText(entity.getMalfunctionIndicatorStatus(), this.malfunctionIndicatorStatusEditText);
        this.setFieldText(entity.getDataDiagnosticEventIndicatorStatus(), this.dataDiagnosticEventIndicatorStatusEditText);
        this.setFieldText(entity.getFormattedDriversLocationDescription(), this.driversLocationDescriptionEditText);
        this.setFieldText(entity.getFormattedSequenceId(), this.sequenceIdEditText);
        this.setFieldText(entity.getGeoLocation(), this.geoLocationEditText);
        this.setFieldText(entity.getFormattedDistanceSinceLastValidCoordinates(), this.distanceSinceLastValidCoordinatesEditText);
        this.setFieldText(entity.getFormattedLatitude(), this.latitudeEditText);
        this.setFieldText(entity.getFormattedLongitude(), this.longitudeEditText);
        this.setFieldText(entity.getFormattedShippingDocument(), this.shippingDocumentNumberEditText);
        this.setFieldText(entity.getFormattedTrailerNumber(), this.trailerNumbersEditText);
        this.setFieldText(entity.getErrorOrigin(), this.errorOriginEditText);
        this.setFieldText(entity.getErrorVersion(), this.errorVersionEditText);
        this.setFieldText(entity.getErrorMsg(), this.errorMsgEditText);
        // With personal-use privacy set, the odometer and engine hour fields are masked with a
        // literal '-' instead of being read from the entity.
        if (entity.isPersonalUsePrivacy()) {
            this.totalVehicleMilesEditText.setText("-");
            this.vehicleMilesEditText.setText("-");
            this.engineHoursEditText.setText("-");
            this.totalEngineHoursEditText.setText("-");
        } else {
            this.setFieldText(entity.getFormattedTotalOdometer(), this.totalVehicleMilesEditText);
            this.setFieldText(entity.getFormattedVehicleOdometer(), this.vehicleMilesEditText);
            this.setFieldText(entity.getFormattedEngineHours(), this.engineHoursEditText);
            this.setFieldText(entity.getFormattedTotalEngineHours(), this.totalEngineHoursEditText);
        }

        this.setFieldText(entity.getFormattedTimeZoneOffsetFromUTC(), this.timeZoneOffsetFromUtcEditText);
        // The driver name lookup requests only the USERNAME column for the row whose ID is the
        // event's user id and uses the first row returned; an empty result shows '-'.
        ArrayList<String> COLUMNS = new ArrayList<>();
        COLUMNS.add("USERNAME");
        ArrayList<Predicate> PREDICATES = new ArrayList<>();
        PREDICATES.add(new Predicate("ID", entity.getUserId()));
        List<User> users = userService.select(COLUMNS, PREDICATES, null, 1, null);
        if (!users.isEmpty()) {
            this.setFieldText(users.get(0).getUsername(), this.driverEditText);
        } else {
            this.setFieldText("-", this.driverEditText);
        }
        // A null co-driver id shows '-' without any query, and a non-null id whose user is not
        // found also shows '-'.
        if (entity.getCoDriverId() != null) {
            ArrayList<String> coCOLUMNS = new ArrayList<>();
            coCOLUMNS.add("USERNAME");
            ArrayList<Predicate> coPREDICATES = new ArrayList<>();
            coPREDICATES.add(new Predicate("ID", entity.getCoDriverId()));
            List<User> coUsers = userService.select(coCOLUMNS, coPREDICATES, null, 1, null);
            if (!coUsers.isEmpty()) {
                this.setFieldText(coUsers.get(0).getUsername(), this.coDriverEditText);
            } else {
                this.setFieldText("-", this.coDriverEditText);
            }
        } else {
            this.setFieldText("-", this.coDriverEditText);
        }
        // Special condition labels are string resources named event_code_<special condition type
        // code>_<value>. getIdentifier returns 0 when no such resource exists, and the fallback
        // then shows the raw value through the unknown_param format. Both texts are set directly,
        // so unlike setFieldText output they are not upper-cased.
        if (entity.getSpecialCondition() != null) {
            int resourceId = this.getResources().getIdentifier("event_code_" + EldEventType.SPECIAL_CONDITION.getCode() + "_" + entity.getSpecialCondition(), "string", this.getPackageName());
            if (resourceId > 0) {
                this.specialConditionEditText.setText(this.getString(resourceId));
            } else {
                this.specialConditionEditText.setText(this.getString(R.string.unknown_param, entity.getSpecialCondition().toString()));
            }
        } else {
            this.setFieldText("-", this.specialConditionEditText);
        }
        // Both null and empty codes show '-'. Otherwise the code is mapped through the
        // malfunction_codes property lookup, and the result passes through setFieldText, so a null
        // lookup result also shows '-'.
        if (StringUtils.isNotEmpty(entity.getMalfunctionDiagnosticCode())) {
            this.setFieldText(AppUtils.getPropertyString("malfunction_codes", entity.getMalfunctionDiagnosticCode(), this), this.malfunctionDiagnosticCodeEditText);
        } else {
            this.setFieldText("-", this.malfunctionDiagnosticCodeEditText);
        }
        // Event type, record origin, event code and record status all follow one pattern. Each
        // builds a string resource name from a prefix and the raw value, shows that resource if it
        // exists, otherwise shows unknown_param with the raw value, and shows '-' when the value
        // is null.
        if (entity.getEventType() != null) {
            int resourceId = this.getResources().getIdentifier("event_type_" + entity.getEventType(), "string", this.getPackageName());
            if (resourceId > 0) {
                this.eventTypeEditText.setText(this.getString(resourceId));
            } else {
                this.eventTypeEditText.setText(this.getString(R.string.unknown_param, entity.getEventType().toString()));
            }
        } else {
            eventTypeEditText.setText("-");
        }
        if (entity.getRecordOrigin() != null) {
            int resourceId = this.getResources().getIdentifier("event_record_origin_" + entity.getRecordOrigin(), "string", this.getPackageName());
            if (resourceId > 0) {
                this.eventRecordOriginEditText.setText(this.getString(resourceId));
            } else {
                this.eventRecordOriginEditText.setText(this.getString(R.string.unknown_param, entity.getRecordOrigin().toString()));
            }
        } else {
            eventRecordOriginEditText.setText("-");
        }

        if (entity.getEventCode() != null) {
            // The event code resource name also includes the event type, e.g. type 1 and code 3
            // look up event_code_1_3. A null type makes the name contain 'null', so the lookup
            // normally falls through to unknown_param.
            int resourceId = this.getResources().getIdentifier("event_code_" + entity.getEventType() + "_" + entity.getEventCode(), "string", this.getPackageName());
            if (resourceId > 0) {
                this.eventCodeEditText.setText(this.getString(resourceId));
            } else {
                this.eventCodeEditText.setText(this.getString(R.string.unknown_param, entity.getEventCode().toString()));
            }
        } else {
            eventCodeEditText.setText("-");
        }

        if (entity.getRecordStatus() != null) {
            int resourceId = this.getResources().getIdentifier("event_record_status_" + entity.getRecordStatus(), "string", this.getPackageName());
            if (resourceId > 0) {
                this.eventRecordStatusEditText.setText(this.getString(resourceId));
            } else {
                this.eventRecordStatusEditText.setText(this.getString(R.string.unknown_param, entity.getRecordStatus().toString()));
            }
        } else {
            eventRecordStatusEditText.setText("-");
        }
        // The account lookup runs only for a non-null account id; a missing id or an account that
        // is not found both leave the carrier name and USDOT number as '-'.
        Account account = null;
        if (entity.getAccountId() != null) {
            account = accountService.findById(entity.getAccountId());
        }
        if (account != null) {
            this.carrierNameEditText.setText(account.getName());
            this.carriersUsdotNumberEditText.setText(account.getUsdot().toString());
        } else {
            this.carrierNameEditText.setText("-");
            this.carriersUsdotNumberEditText.setText("-");
        }
        // The vehicle is handled the same way; the VIN text comes from passing the entity's manual
        // VIN to the vehicle's getFormattedVin.
        Vehicle vehicle = null;
        if (entity.getVehicleId() != null) {
            vehicle = vehicleService.findById(entity.getVehicleId());
        }
        if (vehicle != null) {
            this.cmvPowerUnitNumberEditText.setText(vehicle.getPowerUnitNumber());
            this.cmvVinEditText.setText(vehicle.getFormattedVin(entity.getManualVin()));
        } else {
            this.cmvPowerUnitNumberEditText.setText("-");
            this.cmvVinEditText.setText("-");
        }

        // Only null hides an error row; an empty string keeps the row visible. The fields were
        // already filled above, so hiding only changes the layout.
        if (entity.getErrorOrigin() == null) {
            this.errorOriginTextInputLayout.setVisibility(View.GONE);
        }
        if (entity.getErrorVersion() == null) {
            this.errorVersionTextInputLayout.setVisibility(View.GONE);
        }
        if (entity.getErrorMsg() == null) {
            this.errorMsgTextInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shared formatter for the detail fields. Null becomes '-', a Boolean becomes the yes or no
     * string resource, and any other object is shown as toString() upper-cased in the default
     * locale. For example, 'abc' shows as 'ABC' and Boolean.TRUE shows as the yes string.
     */
    public final void setFieldText(final Object object, final EditText field) {
        field.setText(object != null ? (object instanceof Boolean ? this.getString(((Boolean) object) ? R.string.yes : R.string.no) : object.toString().toUpperCase()) : "-");
    }

    @Override
    public void onDrawerReady() {
        // Binds every view field to the activity_eld_event_detail layout; until this runs, the
        // fields are null and both setupViews and the listener setup in onCreate would fail.
        this.dateOccurrenceEditText = (EditText) this.findViewById(R.id.date_occurrence_edit_text);
        this.carrierNameEditText = (EditText) this.findViewById(R.id.carrier_name_edit_text);
        this.carriersUsdotNumberEditText = (EditText) this.findViewById(R.id.carriers_usdot_number_edit_text);
        this.cmvPowerUnitNumberEditText = (EditText) this.findViewById(R.id.cmv_power_unit_number_edit_text);
        this.cmvVinEditText = (EditText) this.findViewById(R.id.cmv_vin_edit_text);
        this.commentAnnotationEditText = (EditText) this.findViewById(R.id.comment_annotation_edit_text);
        this.malfunctionIndicatorStatusEditText = (EditText) this.findViewById(R.id.malfunction_indicator_status_edit_text);
        this.dataDiagnosticEventIndicatorStatusEditText = (EditText) this.findViewById(R.id.data_diagnostic_event_indicator_status_edit_text);
        this.malfunctionDiagnosticCodeEditText = (EditText) this.findViewById(R.id.malfunction_diagnostic_code_edit_text);
        this.distanceSinceLastValidCoordinatesEditText = (EditText) this.findViewById(R.id.distance_since_last_valid_coordinates_edit_text);
        this.driversLocationDescriptionEditText = (EditText) this.findViewById(R.id.drivers_location_description_edit_text);
        this.engineHoursEditText = (EditText) this.findViewById(R.id.engine_hours_edit_text);
        this.totalEngineHoursEditText = (EditText) this.findViewById(R.id.total_engine_hours_edit_text);
        this.eventTypeEditText = (EditText) this.findViewById(R.id.event_type_edit_text);
        this.eventCodeEditText = (EditText) this.findViewById(R.id.event_code_edit_text);
        this.coDriverEditText = (EditText) this.findViewById(R.id.co_driver_edit_text);
        this.driverEditText = (EditText) this.findViewById(R.id.driver_edit_text);
        this.eventRecordOriginEditText = (EditText) this.findViewById(R.id.event_record_origin_edit_text);
        this.eventRecordStatusEditText = (EditText) this.findViewById(R.id.event_record_status_edit_text);
        this.sequenceIdEditText = (EditText) this.findViewById(R.id.sequence_id_edit_text);
        this.geoLocationEditText = (EditText) this.findViewById(R.id.geo_location_edit_text);
        this.latitudeEditText = (EditText) this.findViewById(R.id.latitude_edit_text);
        this.longitudeEditText = (EditText) this.findViewById(R.id.longitude_edit_text);
        this.shippingDocumentNumberEditText = (EditText) this.findViewById(R.id.shipping_document_number_edit_text);
        this.trailerNumbersEditText = (EditText) this.findViewById(R.id.trailer_numbers_edit_text);
        this.vehicleMilesEditText = (EditText) this.findViewById(R.id.vehicle_miles_edit_text);
        this.timeZoneOffsetFromUtcEditText = (EditText) this.findViewById(R.id.time_zone_offset_from_utc_edit_text);
        this.totalVehicleMilesEditText = (EditText) this.findViewById(R.id.total_vehicle_miles_edit_text);
        this.specialConditionEditText = (EditText) this.findViewById(R.id.special_condition_edit_text);
        this.errorOriginEditText = (EditText) this.findViewById(R.id.error_origin_edit_text);
        this.errorVersionEditText = (EditText) this.findViewById(R.id.error_version_edit_text);
        this.errorMsgEditText = (EditText) this.findViewById(R.id.error_msg_edit_text);
        this.errorOriginTextInputLayout = (TextInputLayout) this.findViewById(R.id.error_origin_text_input_layout);
        this.errorVersionTextInputLayout = (TextInputLayout) this.findViewById(R.id.error_version_text_input_layout);
        this.errorMsgTextInputLayout = (TextInputLayout) this.findViewById(R.id.error_msg_text_input_layout);
    }

}
