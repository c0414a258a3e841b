/*
 * Lets the driver change one existing duty-status event, passed in as the parcelable extra
 * "EditStatusActivity.event". Setup runs in the same order as the add screen: resolve the
 * timezone, pick selectedDay, set isToday, build the chart, then set timezoneName and attach
 * listeners. Here generateHos also receives the edited event, and the selected status and time
 * text are taken from that event. onTimeChanged records hasTimeChanged. The static
 * saveEditedEvent, given the activity, checks the event and input, builds an EldEventTemp from the
 * screen and stores it through eldTransactionTempService, turning its two exception types into
 * messages.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import eventlisteners.EditStatusClickListener;
import eventlisteners.EditStatusDrivingClickListener;
import eventlisteners.EditStatusFocusListener;
import eventlisteners.EditStatusOffDutyClickListener;
import eventlisteners.EditStatusOnDutyNotDrivingClickListener;
import eventlisteners.EditStatusSleeperBerthClickListener;
import eventlisteners.EditStatusTouchListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.error.AppRuntimeException;
import app.error.NetworkException;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;
import duty.DutyStatusResolver;
import app.eld.event.EldEventEditor;
import hos.HosDay;
import org.apache.commons.lang3.StringUtils;
import config.ConfigService;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.event.EldTransactionTempService;
import com.pellenex.arc.fleetarceld.localService.hos.HosService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventTemp;
import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditStatusActivity extends BaseStatusActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Service fields are taken from the registry when the activity object is built; the storage
     * service is later cast to EldEventEditor, which throws ClassCastException if it is another
     * type.
     */
    public DutyStatusResolver eventService = ServiceRegistry.storageService;
    public HosService hosService = ServiceRegistry.hosService;
    public AccountUserService accountUserService = ServiceRegistry.accountUserService;
    public EldTransactionTempService eldTransactionTempService = ServiceRegistry.eldTransactionTempService;
    /**
     * Used only by saveEditedEvent, to refuse editing of transfer events.
     */
    public ConfigService eventTransferChecker = ServiceRegistry.configService;

    /**
     * Read from the intent in onCreate before loadDutyStatusChart, which dereferences it; a
     * missing extra makes getParcelableExtra return null and the chart load throw.
     */
    public EldEventBase event;
    public EldEventCode selectedEventCode;

    /**
     * Set only when onTimeChanged accepts a time; together with the chart's rangeEdited it decides
     * whether saving sets a new occurrence date.
     */
    public boolean hasTimeChanged;

    /**
     * Set in onCreate after the chart loads; onTimeChanged uses it for the future-time check and
     * saveEditedEvent for the date offset.
     */
    public String timezoneName;

    public boolean isEditMode;

    @Override
    public void loadDutyStatusChart() {
        super.loadDutyStatusChart();

        String timezone = accountUserService.findTimezoneName(
                DriverSessionPrefs.getUserId(this),
                DriverSessionPrefs.getAccountId(this));

        // Window bounds: for selectedDay on day D, beginDay is 00:00 on D and day is 00:00 on D+1.
        Calendar day = Calendar.getInstance();
        day.setTime(selectedDay.getTime());
        DateUtils.clearTime(day);
        day.add(Calendar.DATE, 1);

        Calendar beginDay = Calendar.getInstance();
        beginDay.setTime(day.getTime());
        beginDay.add(Calendar.DATE, -1);

        EldEventFilter filter = new EldEventFilter();
        filter.setUserId(DriverSessionPrefs.getUserId(this));
        filter.setTimezone(timezone);
        filter.setBeginDay(beginDay);
        filter.setMaxDay(day);
        filter.setEventType(EldEventType.DUTY_STATUS);

        List<EldEventBase> events = ((EldEventEditor) eventService).findEvents(filter);

        // Unlike the add screen, the request carries the edited event, and no blank chunk is
        // prepended to the result.
        GenerateHosTO hosRequest = new GenerateHosTO.Builder()
                .userId(DriverSessionPrefs.getUserId(this))
                .events(events)
                .day(selectedDay)
                .timezone(timezone)
                .eventEdit(event)
                .build();

        List<HosDay> hosDays = hosService.generateHos(hosRequest);

        hosChart.setHosData(hosDays);
        hosChart.setEditSingleEvent(true);
        hosChart.setTimezone(timezone);
        hosChart.setIsToday(isToday);

        // The event's numeric code picks the highlighted button; a code outside these four leaves
        // the previous selection in place.
        if (event.getEventCode() == EldEventCode.OFF_DUTY.getCode()) {
            selectStatusButton(offDutyButton, offDutyLabel, EldEventCode.OFF_DUTY, R.string.off_duty);
        } else if (event.getEventCode() == EldEventCode.SLEEPER_BERTH.getCode()) {
            selectStatusButton(sleeperBerthButton, sleeperBerthLabel, EldEventCode.SLEEPER_BERTH, R.string.sleeper_berth);
        } else if (event.getEventCode() == EldEventCode.DRIVING.getCode()) {
            selectStatusButton(drivingButton, drivingLabel, EldEventCode.DRIVING, R.string.driving);
        } else if (event.getEventCode() == EldEventCode.ON_DUTY_NOT_DRIVING.getCode()) {
            selectStatusButton(onDutyButton, onDutyLabel, EldEventCode.ON_DUTY_NOT_DRIVING, R.string.on_duty_not_driving);
        }

        // The time text starts at the event's driver date, and saveEditedEvent later parses its
        // minutes.
        timeText.setText(DateUtils.formatTime12(event.getDateDriver()));

        // The location view is hidden when the event already has a geo location; saveEditedEvent
        // passes the same emptiness test to validateInput.
        if (StringUtils.isNotEmpty(event.getGeoLocation()))
            locationView.setVisibility(View.GONE);
    }

    /*
     * @see com.pellenex.arc.fleetarceld.activity.event.BaseStatusActivity#onTimeChanged(java.util.Calendar)
     */
    @Override
    public void onTimeChanged(Calendar calendar) {
        // Future times are refused only when the selected day is today, comparing against the
        // current time shifted into timezoneName; a refused time leaves hasTimeChanged unchanged.
        if (isToday) {

            Date now = DateUtils.convertToTimeZone(Calendar.getInstance().getTime(), timezoneName);
            if (calendar.getTime().after(now)) {

                showMessage(R.string.message_you_cant_select_future_time);
                return;
            }
        }

        timeText.setText(DateUtils.formatTime12(calendar.getTime()));

        // The slot index is hour*4 plus whole quarter hours, so 09:50 gives 36 + 50/15 = 36 + 3 =
        // 39.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int startPosition = hour * 4;

        int minutes = calendar.get(Calendar.MINUTE);
        startPosition += (minutes / 15);

        hosChart.getEditingHOSData().date = calendar.getTime();
        hosChart.rangeEdited = false;
        hosChart.refresh();
        hosChart.setSelectedPosition(startPosition, true);

        hasTimeChanged = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_status);
        event = getIntent().getParcelableExtra("EditStatusActivity.event");

        String timezone = accountUserService.findTimezoneName(
                DriverSessionPrefs.getUserId(this),
                DriverSessionPrefs.getAccountId(this));

        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(DateUtils.convertToTimeZone(currentTime.getTime(), timezone));

        String timeStr = getIntent().getStringExtra(BaseStatusActivity.Extras.DATE);

        // A DATE extra updates selectedDay in place; otherwise selectedDay becomes the currentTime
        // object itself, making isToday true.
        if (timeStr != null)
            selectedDay.setTime(DateUtils.parseDateTime(timeStr));
        else
            selectedDay = currentTime;

        isToday =
                (currentTime.get(Calendar.DAY_OF_MONTH) == selectedDay.get(Calendar.DAY_OF_MONTH))
                        && (currentTime.get(Calendar.MONTH) == selectedDay.get(Calendar.MONTH))
                        && (currentTime.get(Calendar.YEAR) == selectedDay.get(Calendar.YEAR));

        this.loadDutyStatusChart();

        timezoneName = accountUserService.findTimezoneName(
                DriverSessionPrefs.getUserId(this),
                DriverSessionPrefs.getAccountId(this));

        offDutyButton.setOnClickListener(new EditStatusOffDutyClickListener(this));
        sleeperBerthButton.setOnClickListener(new EditStatusSleeperBerthClickListener(this));
        drivingButton.setOnClickListener(new EditStatusDrivingClickListener(this));
        onDutyButton.setOnClickListener(new EditStatusOnDutyNotDrivingClickListener(this));
        hosChart.setOnRangeSeekbarChangeListener(rangeChangeListener);
        timeText.setOnFocusChangeListener(new EditStatusFocusListener(this));
        timeText.setOnTouchListener(new EditStatusTouchListener(this));
        saveButton.setOnClickListener(new EditStatusClickListener(this));
        hosChart.refresh();
        drivingRow = hosChart.getRowFor(EldEventCode.DRIVING);
    }

    /**
     * Highlights the given button and label as the selected duty status.
     */
    public final void selectStatusButton(ImageView button, TextView label, EldEventCode eventCode, int labelText) {
        // Choosing the status that is already selected does nothing, not even a refresh.
        if (eventCode == selectedEventCode) return;

        if (selectedButton != null) {
            selectedButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // The chart's editing row moves only once a label was selected earlier, so the first call
        // from loadDutyStatusChart just highlights; the row index is the code minus one.
        if (selectedLabel != null) {
            selectedLabel.setTextColor(Color.BLACK);

            hosChart.setEditingHOSDataRow(eventCode.getCode() - 1);
        }

        selectedButton = button;
        selectedLabel = label;
        selectedEventCode = eventCode;

        statusTitle.setText(labelText);
        button.setBackgroundColor(getResources().getColor(R.color.red3));
        label.setTextColor(Color.WHITE);
        hosChart.refresh();
    }

    /**
     * Save the current edited event into temp table
     */
    public static void saveEditedEvent(EditStatusActivity editStatusActivity) {

        // Transfer events are refused before any input is validated or anything is written.
        if (editStatusActivity.eventTransferChecker.isTransferEvent(editStatusActivity.event)) {
            editStatusActivity.showMessage(R.string.cant_edit_transfer_event);
            return;
        }

        // validateInput is told whether the event lacks a geo location, matching the location view
        // hidden in loadDutyStatusChart; if it fails, nothing is saved.
        if (!editStatusActivity.validateInput(StringUtils.isEmpty(editStatusActivity.event.getGeoLocation()))) {
            return;
        }

        // set hours and minutes on the selected day
        editStatusActivity.selectedDay.set(Calendar.HOUR_OF_DAY, editStatusActivity.getSelectedHour());
        // Minutes come from characters 3 and 4 of the time text, so a text like "02:45 PM" yields
        // 45; a shorter text throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        editStatusActivity.selectedDay.set(Calendar.MINUTE, Integer.parseInt(editStatusActivity.textOf(editStatusActivity.timeText).substring(3, 5)));

        // The temp record carries the chosen status, comment and location description; the
        // original event is passed separately on insert.
        EldEventTemp eldEventTemp = new EldEventTemp.Builder()
                .code(editStatusActivity.selectedEventCode)
                .commentAnnotation(editStatusActivity.textOf(editStatusActivity.commentText))
                .driversLocationDescription(editStatusActivity.textOf(editStatusActivity.locationDescriptionText))
                .build();

        // The occurrence date is set only when the chart range was dragged or the time was
        // changed; otherwise the record is stored without one.
        if (editStatusActivity.hosChart.rangeEdited || editStatusActivity.hasTimeChanged)
            eldEventTemp.setDateOccurrence(DateUtils.addOffsetMinutes(editStatusActivity.selectedDay.getTime(), editStatusActivity.timezoneName));

        try {
            // Insert failures are shown, not rethrown: AppRuntimeException as an overlap with
            // another event and NetworkException as an already synchronized event, and both return
            // before onEventSaved.
            editStatusActivity.eldTransactionTempService.insertTransaction(eldEventTemp, editStatusActivity.event, false);

        } catch (AppRuntimeException ex) {
            editStatusActivity.showMessage(R.string.you_cant_create_an_event_above_another);
            return;

        } catch (NetworkException ex) {
            editStatusActivity.showMessage(R.string.event_is_already_synchonized);
            return;
        }

        // Reached only after a successful insert; the success message follows the saved callback.
        editStatusActivity.onEventSaved();

        editStatusActivity.showMessage(R.string.success);
    }
}
