/*
 * Binds a mixed list of inspection rows into a RecyclerView, with each item's getType code
 * choosing both the holder created and the binding applied. Header rows fill driver, vehicle and
 * ELD text fields. When the header is for today, the adapter also acts as the LocationProvider: it
 * requests the current location and, in setLocation, writes a looked-up address into that header's
 * location field. Event, hours-of-service and signature rows copy their item's values into their
 * views. The unidentified-logs and completion rows carry no per-item data, and the completion row
 * wires its button to EndInspectionClickListener when created.
 */
package selrarix.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.LocationProvider;
import app.eld.event.EldEventEditor;
import duty.DutyStatusResolver;
import app.eld.ui.ViewInflater;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.GeolocationService;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItem;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemEvent;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemHeader;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemHos;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemSignature;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.widget.hos.HOSChart;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class InspectionItemsAdapter extends RecyclerView.Adapter
        implements LocationProvider {

    /**
     * Backing rows, read for every count, type and bind lookup by position.
     */
    public List<InspectionModeItem> items;
    /**
     * Set only when a today header is bound. setLocation and getContext both read it, so neither
     * works before that bind.
     */
    public TextView locationText;
    /**
     * Taken from ServiceRegistry when the adapter is created; setLocation casts it to
     * EldEventEditor to read the special condition.
     */
    public DutyStatusResolver statusResolver = ServiceRegistry.storageService;
    public GeolocationService geolocationService = ServiceRegistry.geolocationService;

    /**
     * Stores the list reference as given, so later changes to that list are seen on the next count
     * or bind.
     */
    public InspectionItemsAdapter(List<InspectionModeItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        InspectionModeItem item = items.get(position);

        // These codes must match onCreateViewHolder, since getItemViewType returns getType
        // unchanged and each branch casts the holder on that basis. Types 4 and 6 have no branch
        // because their holders show no item data.
        if (item.getType() == 1) { // header

            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            InspectionModeItemHeader header = (InspectionModeItemHeader) item;

            headerHolder.driverText.setText(header.getDriver());
            headerHolder.driverIdText.setText(header.getDriverId());
            headerHolder.coDriverText.setText(header.getCoDriverName());
            headerHolder.coDriverIdText.setText(header.getCoDriverId());
            headerHolder.dateText.setText(header.getDate());
            headerHolder.timezoneText.setText(header.getTimezone());
            headerHolder.startingTimeText.setText(header.getStartingTime());
            headerHolder.carrierText.setText(header.getCarrier());
            headerHolder.usdotText.setText(header.getUsdot());
            headerHolder.driverLicenseNumberText.setText(header.getDriverLicenseNumber());
            headerHolder.driverLicenseStateText.setText(header.getDriverLicenseState());
            headerHolder.shippingIdText.setText(header.getShippingId());
            headerHolder.trailerNumbersText.setText(header.getTrailerNumbers());
            headerHolder.eldProviderText.setText(header.getEldProvider());
            headerHolder.eldIdText.setText(header.getEldId());
            headerHolder.exemptDriverStatusText.setText(header.getExemptDriverStatus());

            headerHolder.truckTractorIdText.setText(header.getTruckTractorId());
            headerHolder.truckTractorVinText.setText(header.getTruckTractorVin());
            headerHolder.totalVehicleMilesText.setText(header.getTotalVehicleMiles());
            headerHolder.totalEngineHoursText.setText(header.getTotalEngineHours());
            headerHolder.unidentifiedRecordsText.setText(header.getUnidentifiedRecords());
            headerHolder.dataDiagnosticText.setText(header.getDataDiagnostic());
            headerHolder.eldMalfunctionText.setText(header.getEldMalfunction());
            headerHolder.cycleRuleText.setText(header.getCycleRule());

            if (header.isToday()) {
                headerHolder.currentLocationLayout.setVisibility(View.VISIBLE);
                // Stored before the request so the setLocation callback has a view to write into.
                // A later today-header bind replaces it with that holder's view.
                locationText = headerHolder.currentLocationText;
                // Passes this adapter as the callback; the result comes back through setLocation.
                HardwareStrategySelector.selectStrategy().requestCurrentLocation(this);
            } else {
                // Holders are recycled, so a holder last bound to today would otherwise keep
                // showing its location row on another day.
                headerHolder.currentLocationLayout.setVisibility(View.GONE);
            }

        } else if (item.getType() == 3) { // event

            EventViewHolder eventHolder = (EventViewHolder) holder;
            InspectionModeItemEvent event = (InspectionModeItemEvent) item;
            eventHolder.timeText.setText(event.getTime());
            eventHolder.eventText.setText(event.getEvent());
            eventHolder.locationText.setText(event.getLocation());
            eventHolder.totalVehicleMilesText.setText(event.getVehicleMiles());
            eventHolder.engineHoursText.setText(event.getEngHours());
            eventHolder.originText.setText(event.getOrigin());
            eventHolder.statusText.setText(event.getStatus());
            eventHolder.commentAnnotationText.setText(event.getCommentAnnotation());

        } else if (item.getType() == 2) { // hours of service

            HosViewHolder hosHolder = (HosViewHolder) holder;
            InspectionModeItemHos hos = (InspectionModeItemHos) item;

            Calendar now = Calendar.getInstance();
            // The current time is converted to the item's timezone, so "today" is judged in that
            // zone rather than on the device clock alone.
            Date today = DateUtils.convertToTimeZone(now.getTime(), hos.getTimezone());
            now.setTime(today);
            // Compares day, month and year together; checking the day alone would also accept the
            // same date in a different month.
            boolean isSelectedToday = now.get(Calendar.DAY_OF_MONTH) == hos.getDay().get(Calendar.DAY_OF_MONTH) &&
                    now.get(Calendar.MONTH) == hos.getDay().get(Calendar.MONTH) &&
                    now.get(Calendar.YEAR) == hos.getDay().get(Calendar.YEAR);

            Context context = hosHolder.milesTodayText.getContext();
            // The item's miles value is substituted into the miles_today format string.
            String milesToday = context.getString(R.string.miles_today, hos.getMilesToday());
            hosHolder.milesTodayText.setText(milesToday);
            hosHolder.hosChart.setToday(isSelectedToday);
            hosHolder.hosChart.setHosData(hos.getHosDatas());
            hosHolder.hosChart.setTimezone(hos.getTimezone());
            // Read only after the chart has been given this item's today flag, data and timezone.
            String totalHours = hosHolder.hosChart.computeTotalWorked();
            hosHolder.totalHoursText.setText(context.getString(R.string.total_hours, totalHours));

        } else if (item.getType() == 5) { // signature

            SignatureViewHolder signatureHolder = (SignatureViewHolder) holder;
            InspectionModeItemSignature signature = (InspectionModeItemSignature) item;
            // Sets the item's bitmap straight onto the image view.
            signatureHolder.signatureImage.setImageBitmap(signature.getSignature());

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's code directly, which sends onCreateViewHolder and onBindViewHolder to
        // the same holder class for a row.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes: 1 header, 2 hours of service, 3 event, 4 unidentified logs header, 5 signature, 6
        // completion button.
        if (viewType == 1) {
            return new HeaderViewHolder(inflateItemView(parent, R.layout.item_inspection_header));
        }
        if (viewType == 3) {
            return new EventViewHolder(inflateItemView(parent, R.layout.item_inspection_event));
        }
        if (viewType == 2) {
            return new HosViewHolder(inflateItemView(parent, R.layout.item_inspection_hos));
        }
        if (viewType == 5) {
            return new SignatureViewHolder(inflateItemView(parent, R.layout.item_inspection_signature));
        }
        if (viewType == 6) {
            return new CompleteViewHolder(inflateItemView(parent, R.layout.item_inspection_complete));
        }
        if (viewType == 4) {
            return new UnidentifiedLogsViewHolder(inflateItemView(parent, R.layout.item_unidentified_logs_header));
        }
        return null;
    }

    public final View inflateItemView(ViewGroup parent, int resId) {
        return ViewInflater.inflate(parent, resId, parent, false);
    }

    @Override
    public void setLocation(Double longitude, Double latitude) {
        // Asks the resolver for the special condition in effect now for the logged-in user. The
        // lookup gets the personal-use flag only when that value equals the PERSONAL_USE code.
        DutyStatusResolver dutyStatusResolver = statusResolver;
        Date now = new Date();
        int recordStatus = ((EldEventEditor) dutyStatusResolver).resolveSpecialConditionValue(now, DriverSessionPrefs.getUserId(getContext()));
        boolean isPersonalUse = recordStatus == EldEventCode.PERSONAL_USE.getCode();

        // Arguments go longitude first, matching this method's own parameter order. A null result
        // falls back to the location_not_found text.
        String address = geolocationService.find(longitude, latitude, isPersonalUse);
        if (address == null) {
            address = getContext().getString(R.string.location_not_found);
        }

        // Writes into whichever header view was last stored in locationText.
        locationText.setText(address);
    }

    @Override
    public Context getContext() {
        // Depends on locationText, so it is only usable after a today header has been bound.
        return locationText.getContext();
    }

    /**
     * Holds the header row's views, each looked up once by id when the holder is created so that
     * binding only calls setText.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView driverText;
        public TextView driverIdText;
        public TextView coDriverText;
        public TextView coDriverIdText;
        public TextView dateText;
        public TextView timezoneText;
        public TextView startingTimeText;
        public TextView carrierText;
        public TextView usdotText;
        public LinearLayout currentLocationLayout;
        public TextView currentLocationText;

        public TextView driverLicenseNumberText;
        public TextView driverLicenseStateText;
        public TextView shippingIdText;
        public TextView trailerNumbersText;
        public TextView eldProviderText;
        public TextView eldIdText;
        public TextView exemptDriverStatusText;

        public TextView truckTractorIdText;
        public TextView truckTractorVinText;
        public TextView totalVehicleMilesText;
        public TextView totalEngineHoursText;
        public TextView unidentifiedRecordsText;
        public TextView dataDiagnosticText;
        public TextView eldMalfunctionText;
        public TextView cycleRuleText;

        /**
         * Assignment order differs from field order, which is harmless because every view is
         * matched by its id.
         */
        public HeaderViewHolder(View item) {
            super(item);

            driverText = (TextView) item.findViewById(R.id.driver_text_view);
            driverIdText = (TextView) item.findViewById(R.id.driver_id_text_view);
            dateText = (TextView) item.findViewById(R.id.date_text_view);
            timezoneText = (TextView) item.findViewById(R.id.timezone_text_view);
            startingTimeText = (TextView) item.findViewById(R.id.starting_time_text_view);
            carrierText = (TextView) item.findViewById(R.id.carrier_text_view);
            usdotText = (TextView) item.findViewById(R.id.usdot_text_view);
            currentLocationLayout = (LinearLayout) item.findViewById(R.id.current_location_layout);
            currentLocationText = (TextView) item.findViewById(R.id.current_location_text_view);

            driverLicenseNumberText = (TextView) item.findViewById(R.id.driver_license_number_text_view);
            driverLicenseStateText = (TextView) item.findViewById(R.id.driver_license_state_text_view);
            shippingIdText = (TextView) item.findViewById(R.id.shipping_id_text_view);
            trailerNumbersText = (TextView) item.findViewById(R.id.trailer_numbers_text_view);
            eldProviderText = (TextView) item.findViewById(R.id.eld_provider_text_view);
            eldIdText = (TextView) item.findViewById(R.id.eld_id_text_view);
            exemptDriverStatusText = (TextView) item.findViewById(R.id.exempt_driver_status_text_view);

            truckTractorVinText = (TextView) item.findViewById(R.id.truck_tractor_vin_text_view);
            totalVehicleMilesText = (TextView) item.findViewById(R.id.total_vehicle_miles_text_view);
            totalEngineHoursText = (TextView) item.findViewById(R.id.total_engine_hours_text_view);
            truckTractorIdText = (TextView) item.findViewById(R.id.truck_tractor_id_text_view);
            unidentifiedRecordsText = (TextView) item.findViewById(R.id.unidentified_records_text_view);
            dataDiagnosticText = (TextView) item.findViewById(R.id.data_diagnostic_text_view);
            eldMalfunctionText = (TextView) item.findViewById(R.id.eld_malfunction_text_view);
            cycleRuleText = (TextView) item.findViewById(R.id.cycle_rule_text_view);
            coDriverText = (TextView) item.findViewById(R.id.co_driver_text_view);
            coDriverIdText = (TextView) item.findViewById(R.id.co_driver_id_text_view);
        }
    }

    /**
     * The unidentified-logs header shows no item data, so the holder only keeps the inflated view.
     */
    public static class UnidentifiedLogsViewHolder extends RecyclerView.ViewHolder {
        public UnidentifiedLogsViewHolder(View item) {
            super(item);
        }
    }

    /**
     * Views for one event row, filled by the type 3 branch of onBindViewHolder.
     */
    public static class EventViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView eventText;
        public TextView locationText;
        public TextView totalVehicleMilesText;
        public TextView engineHoursText;
        public TextView originText;
        public TextView statusText;
        public TextView commentAnnotationText;

        public EventViewHolder(View item) {
            super(item);

            timeText = (TextView) item.findViewById(R.id.time_text_view);
            eventText = (TextView) item.findViewById(R.id.event_text_view);
            locationText = (TextView) item.findViewById(R.id.location_edit_text);
            totalVehicleMilesText = (TextView) item.findViewById(R.id.total_vehicle_miles_text_view);
            engineHoursText = (TextView) item.findViewById(R.id.engine_hours_text_view);
            originText = (TextView) item.findViewById(R.id.origin_text_view);
            statusText = (TextView) item.findViewById(R.id.record_status_text_view);
            commentAnnotationText = (TextView) item.findViewById(R.id.comment_annotation_edit_text);
        }
    }

    /**
     * Views for the hours-of-service row: the chart plus the total-hours and miles-today labels.
     */
    public static class HosViewHolder extends RecyclerView.ViewHolder {

        public HOSChart hosChart;
        public TextView totalHoursText;
        public TextView milesTodayText;

        public HosViewHolder(View item) {
            super(item);

            hosChart = (HOSChart) item.findViewById(R.id.hos_chart);
            totalHoursText = (TextView) item.findViewById(R.id.total_hours_text_view);
            milesTodayText = (TextView) item.findViewById(R.id.miles_today_text_view);
        }
    }

    /**
     * Views for the signature row, whose image is set from the item's bitmap on bind.
     */
    public static class SignatureViewHolder extends RecyclerView.ViewHolder {

        public ImageView signatureImage;

        public SignatureViewHolder(View item) {
            super(item);
            signatureImage = (ImageView) item.findViewById(R.id.signature_image_view);
        }

    }

    /**
     * Completion row. Its button gets its click listener here, once per created holder, so type 6
     * needs no bind step.
     */
    public static class CompleteViewHolder extends RecyclerView.ViewHolder {
        public CompleteViewHolder(View item) {
            super(item);
            Button button = (Button) item.findViewById(R.id.inspection_completed_button);
            // On click the listener asks for confirmation before starting SelraRixActivity.
            button.setOnClickListener(new EndInspectionClickListener(this));
        }
    }

}
