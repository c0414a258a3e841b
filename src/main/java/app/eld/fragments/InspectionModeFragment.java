/*
 * Builds a roadside inspection report as one RecyclerView list: a header item, an HOS chart item
 * and one item per event, then an unidentified-records marker followed by those events when there
 * are any, and finally signature and completion items. day, inspectionInfo, events and
 * unidentifiedEvents must be assigned before onCreateView or come back from saved state, and day
 * and inspectionInfo are used without null checks. Header values come first from inspectionInfo,
 * then from the first event that carries each value, and the strategy from
 * HardwareStrategySelector completes the engine-hour and mileage ranges. The events list is
 * re-sorted in place several times and ends in reverse natural order, which is both the order
 * shown and the order saved.
 */
package app.eld.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.localService.hos.HosService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeInfo;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItem;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemComplete;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemEvent;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemHeader;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemHos;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemSignature;
import com.pellenex.arc.fleetarceld.model.to.selrarix.InspectionModeItemUnidentified;
import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import selrarix.ui.InspectionItemsAdapter;
import hos.HosDay;
import app.locator.HardwareStrategySelector;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;

public class InspectionModeFragment extends Fragment {
    public HosService hosService = ServiceRegistry.hosService;

    public RecyclerView recyclerView;
    public VehicleService vehicleService = ServiceRegistry.vehicleService;
    public ArrayList<EldEventBase> events = new ArrayList<>();
    public ArrayList<EldEventBase> unidentifiedEvents = new ArrayList<>();
    public LinearLayout jumpUnidentifiedLayout;

    public Calendar day;
    public InspectionModeInfo inspectionInfo;
    public int selectedPosition;
    /**
     * Adapter position of the unidentified-records marker. It is set only when unidentifiedEvents
     * is non-empty, and the jump control scrolls to it.
     */
    public int unidentifiedStartIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dot_inspection_mode, container, false);

        if (savedInstanceState != null) {
            day = (Calendar) savedInstanceState.getSerializable("day");
            inspectionInfo = (InspectionModeInfo) savedInstanceState.getSerializable("info");
            selectedPosition = savedInstanceState.getInt("position");
            events = (ArrayList<EldEventBase>) savedInstanceState.getSerializable("events");
            unidentifiedEvents = (ArrayList<EldEventBase>) savedInstanceState.getSerializable("unidentifiedEvents");
        }

        recyclerView = view.findViewById(R.id.recycler_view);
        jumpUnidentifiedLayout = view.findViewById(R.id.jump_unidentified_logs_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<InspectionModeItem> items = new ArrayList<>();
        InspectionModeItemHeader header = new InspectionModeItemHeader();

        header.setDriver(inspectionInfo.getDriver());
        header.setDriverId(inspectionInfo.getDriverId());
        header.setStartingTime(inspectionInfo.getStartingTime());

        String dateHeader = DateUtils.formatLongDateTime(day.getTime());

        header.setDate(dateHeader);
        header.setDriverLicenseNumber(inspectionInfo.getDriverLicenseNumber());
        header.setDriverLicenseState(inspectionInfo.getDriverLicenseState());

        header.setEldProvider(inspectionInfo.getEldProvider());
        header.setEldId(inspectionInfo.getEldId());
        header.setCoDriverName(inspectionInfo.getCoDriverName());
        header.setCoDriverId(inspectionInfo.getCoDriverId());

        header.setTimezone(inspectionInfo.getTimezone());
        header.setCarrier(inspectionInfo.getCarrier());

        // Digit runs in the cycle rule fill periodHours and then periodDays, so a rule "60/7"
        // gives "60" and "7". A missing run leaves its value empty. The pattern has one group
        // around the whole match, so group(0) and group(1) return the same text.
        Pattern pattern = Pattern.compile("(\\d+)");
        Matcher matcher = pattern.matcher(inspectionInfo.getCycleRule());

        String periodHours = "";
        String periodDays = "";

        if(matcher.find()) {
            periodHours = matcher.group(0);
        }

        if(matcher.find()) {
            periodDays = matcher.group(1);
        }

        // The formatted resource receives the country name, the hours and the days, in that order.
        header.setCycleRule(getString(R.string.proprietary_hour_day, inspectionInfo.getCountryName(), periodHours, periodDays));

        header.setUsdot(inspectionInfo.getUsdot() != null ?
                inspectionInfo.getUsdot().toString() : "");

        header.setExemptDriverStatus(inspectionInfo.getExempt() ?
                getString(R.string.yes) : getString(R.string.no));

        // Only the current moment is moved into the inspection timezone; day is compared as
        // stored, field by field on day of month, month and year.
        Calendar today = Calendar.getInstance();

        today.setTime(DateUtils.convertToTimeZone(today.getTime(), inspectionInfo.getTimezone()));

        boolean isToday = today.get(Calendar.DAY_OF_MONTH) == day.get(Calendar.DAY_OF_MONTH)
                && today.get(Calendar.MONTH) == day.get(Calendar.MONTH)
                && today.get(Calendar.YEAR) == day.get(Calendar.YEAR);

        // For today, the shipping and trailer values come from inspectionInfo; for other days, the
        // loop below takes them from the events.
        if (isToday) {
            header.setShippingId(inspectionInfo.getShippingDocument());
            header.setTrailerNumbers(inspectionInfo.getTrailerNumber());
            header.setToday(true);
        }

        // Sorted in reverse of EldEventBase's natural order. Each header field below takes its
        // value from the first event in this order that carries one, and a field once set is never
        // overwritten in this loop.
        Collections.sort(events, Collections.reverseOrder());

        for(EldEventBase event: events) {
            if (!isToday) {
                if (header.getShippingId() == null && event.getShippingDocument() != null) {
                    header.setShippingId(event.getShippingDocument());
                }
                if (header.getTrailerNumbers() == null && event.getTrailerNumber() != null) {
                    header.setTrailerNumbers(event.getTrailerNumber());
                }
            }
            if (header.getTruckTractorId() == null && event.getPowerUnitNumber() != null) {
                header.setTruckTractorId(event.getPowerUnitNumber());
            }
            if (header.getTruckTractorVin() == null && event.getVehicleId() != null) {
                header.setTruckTractorVin(vehicleService.findVin(event.getVehicleId()));
            }
            if (header.getVehicleId() == null && event.getVehicleId() != null) {
                header.setVehicleId(event.getVehicleId());
            }
            // Engine hours and odometer count only when they are positive and recorded on the
            // header's vehicle. header.getVehicleId() is non-null here, because if this event has
            // a vehicle id, the check just above has already filled it.
            if (header.getTotalEngineHours() == null && event.getTotalEngineHours() != null
                    && event.getTotalEngineHours().compareTo(BigDecimal.ZERO) > 0
                    && event.getVehicleId() != null
                    && event.getVehicleId().longValue() == header.getVehicleId().longValue()) {
                header.setTotalEngineHours(event.getFormattedTotalEngineHours());
            }
            if (header.getTotalVehicleMiles() == null && event.getTotalOdometer() != null
                    && event.getTotalOdometer() > 0
                    && event.getVehicleId() != null
                    && event.getVehicleId().longValue() == header.getVehicleId().longValue()) {
                header.setTotalVehicleMiles(event.getFormattedTotalOdometer());
            }
        }

        // Complete the engine hours and vehicle miles ranges with the selected strategy

        Collections.sort(events);

        // The strategy sees the events in natural order, sorted just above, and its result becomes
        // the right-hand end of the range.
        String formattedTotalEngineHours = HardwareStrategySelector.selectStrategy()
                .findTotalEngineHours(isToday, events, header);

        // With a strategy value the header becomes "first - strategy", so event value "1200.5" and
        // strategy "1210.0" give "1200.5 - 1210.0". With no event value, both ends are the
        // strategy value, as in "1210.0 - 1210.0".
        if(formattedTotalEngineHours != null) {
            if(header.getTotalEngineHours() == null) {
                header.setTotalEngineHours(formattedTotalEngineHours);
            }

            header.setTotalEngineHours(header.getTotalEngineHours() + " - " + formattedTotalEngineHours);
        }

        String formattedTotalVehicleMiles = HardwareStrategySelector.selectStrategy()
                .findTotalVehicleMiles(isToday, events, header);

        if(formattedTotalVehicleMiles != null) {
            if(header.getTotalVehicleMiles() == null) {
                header.setTotalVehicleMiles(formattedTotalVehicleMiles);
            }

            header.setTotalVehicleMiles(header.getTotalVehicleMiles() + " - " + formattedTotalVehicleMiles);
        }

        // Neither source gave a value, so a zero range is shown.
        if(header.getTotalVehicleMiles() == null) {
            header.setTotalVehicleMiles("0 - 0");
        }

        if(header.getTotalEngineHours() == null) {
            header.setTotalEngineHours("0 - 0");
        }

        header.setUnidentifiedRecords(inspectionInfo.isUnidentifiedRecords() ?
                getString(R.string.yes) : getString(R.string.no));

        // Sets the query window. start is the midnight after day in the inspection timezone, and
        // end is eight days before start, so for day D the window runs from the start of D minus 7
        // to the start of D plus 1 and covers eight days. Both queries take end first, then start.
        Date time = DateUtils.convertToTimeZone(day.getTime(), inspectionInfo.getTimezone());

        Calendar start = Calendar.getInstance();
        start.setTime(time);
        DateUtils.clearTime(start);

        start.add(Calendar.DATE, 1);

        Calendar end = Calendar.getInstance();
        end.setTime(start.getTime());
        end.add(Calendar.DATE,-8);

        // Malfunctions are looked up by the cached device key, and data diagnostics by the
        // inspection user id.
        header.setEldMalfunction(HardwareStrategySelector.selectStrategy()
                .findMalfunction(DriverSessionPrefs.cachedDeviceKey, inspectionInfo.getTimezone(), end, start, isToday) ?
                getString(R.string.yes) :
                getString(R.string.no)
        );
        header.setDataDiagnostic(HardwareStrategySelector.selectStrategy()
                .findDataDiagnostic(inspectionInfo.getUserId(), inspectionInfo.getTimezone(), end, start, isToday)  ?
                getString(R.string.yes) :
                getString(R.string.no)
        );
        items.add(header);

        InspectionModeItemHos itemHos = new InspectionModeItemHos();

        // The HOS chart is built from the events in natural order, using the inspection user id
        // and timezone rather than the session user's.
        List<HosDay> hosDayList = hosService.generateHos(new GenerateHosTO.Builder()
                .events(events)
                .day(day)
                .timezone(inspectionInfo.getTimezone())
                .userId(inspectionInfo.getUserId())
                .build());

        itemHos.setHosDatas(hosDayList);

        // Miles today is the right end minus the left end of the mileage range, so "120345 -
        // 120600" gives "255" and the default "0 - 0" gives "0". Long.parseLong needs both ends to
        // be plain whole numbers in the "a - b" form.
        String[] miles = header.getTotalVehicleMiles().split(" - ");

        itemHos.setMilesToday(Long.toString(Long.parseLong(miles[1]) - Long.parseLong(miles[0])));

        itemHos.setTimezone(inspectionInfo.getTimezone());
        itemHos.setDay(day);

        items.add(itemHos);

        // Returns to reverse natural order for the listed items and for onSaveInstanceState.
        Collections.sort(events, Collections.reverseOrder());
        addEventItems(items, events);

        if(!unidentifiedEvents.isEmpty()) {
            // The marker's position is the number of items already added.
            unidentifiedStartIndex = items.size();

            items.add(new InspectionModeItemUnidentified());
            addEventItems(items, unidentifiedEvents);
        }

        // The signature file is user/signature/<main driver id>.png under
        // inspectionInfo.getDirectory(). BitmapFactory.decodeFile returns null when the file is
        // missing or cannot be decoded, and that null is passed to the signature item.
        String signaturePath = "user/signature/" + DriverSessionPrefs.getMainDriverId(getContext()) + ".png";

        File signature = new File(inspectionInfo.getDirectory(), signaturePath);
        Bitmap bitmap = BitmapFactory.decodeFile(signature.getAbsolutePath());

        items.add(new InspectionModeItemSignature(bitmap));
        items.add(new InspectionModeItemComplete());

        recyclerView.setAdapter(new InspectionItemsAdapter(items));
        // The jump control is shown only when there are unidentified events, the same case in
        // which unidentifiedStartIndex was set.
        jumpUnidentifiedLayout.setVisibility(unidentifiedEvents.isEmpty() ? View.GONE : View.VISIBLE);

        jumpUnidentifiedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.smoothScrollToPosition(unidentifiedStartIndex);
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("day", day);
        outState.putSerializable("info", inspectionInfo);
        outState.putInt("position", selectedPosition);
        outState.putSerializable("events", events);
        outState.putSerializable("unidentifiedEvents", unidentifiedEvents);
    }

    public final void addEventItems(List<InspectionModeItem> items, List<EldEventBase> dayEvents) {
        for(EldEventBase event: dayEvents) {

            // Resource names are built from the numbers, so type 1 with code 3 gives
            // "event_code_1_3". The origin and status labels follow the same pattern.
            String eventName = "event_code_"+event.getEventType()+"_"+event.getEventCode();

            String code = getEventLabel(eventName, event.getEventCode());
            String origin = getEventLabel("event_record_origin_" + event.getRecordOrigin(), event.getRecordOrigin());
            String status = getEventLabel("event_record_status_" + event.getRecordStatus(), event.getRecordStatus());

            // Certification events show their label followed by " - " and the formatted certified
            // date.
            if (event.getEventType().intValue() == EldEventType.CERTIFICATION.getCode()) {
                StringBuilder builder = new StringBuilder().append(code).append(" - ");
                builder.append(DateUtils.formatDate(event.getDateCertified()));
                code = builder.toString();
            }

            items.add(new InspectionModeItemEvent(event, inspectionInfo.getTimezone(),
                    code,
                    origin,
                    status));
        }
    }

    /**
     * Looks up a string resource by name at runtime. getIdentifier returns 0 when no such resource
     * exists, and then the unknown_param text is shown with the raw code.
     */
    public final String getEventLabel(String localeString, Integer code) {
        String packageName = getActivity().getPackageName();

        int resId = getResources().getIdentifier(localeString, "string", packageName);

        if (resId > 0) {
            return getString(resId);
        }

        return getString(R.string.unknown_param, code.toString());
    }
}
