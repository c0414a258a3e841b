/*
 * Shows a day's duty-status chart and lets the driver place one new duty-status event on it.
 * onCreate resolves the account timezone, picks selectedDay from the DATE extra or the current
 * time in that timezone, and sets isToday. It then builds the chart through loadDutyStatusChart,
 * and only after that stores timezoneName and attaches listeners. loadDutyStatusChart loads the
 * day's duty-status events, turns them into HosDay chunks through hosService, prepends a blank
 * chunk and defaults to off duty at 00:00. onTimeChanged maps a chosen time to a quarter-hour
 * chart position, and selectStatusButton keeps the highlighted button, label and selectedEventCode
 * in step.
 */
package com.pellenex.arc.fleetarceld.activity.event;

import eventlisteners.AddStatusFocusListener;
import eventlisteners.AddStatusSaveClickListener;
import eventlisteners.AddStatusTouchListener;
import eventlisteners.DrivingClickListener;
import eventlisteners.OffDutyClickListener;
import eventlisteners.OnDutyNotDrivingClickListener;
import eventlisteners.SleeperBerthClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;
import app.ui.DateUtils;
import duty.DutyStatusResolver;
import app.eld.event.EldEventEditor;
import hos.HosDay;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.ConfigUserAccountService;
import com.pellenex.arc.fleetarceld.localService.hos.HosService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;
import com.pellenex.arc.fleetarceld.model.to.filter.EldEventFilter;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventType;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddStatusActivity extends BaseStatusActivity {

    public static final int NO_FLAGS = 0;

    /**
     * Services are read from the registry when the activity object is constructed, so the registry
     * must be filled before this screen is created.
     */
    public final DutyStatusResolver eventService = ServiceRegistry.storageService;
    public final HosService hosService = ServiceRegistry.hosService;
    public final AccountUserService accountUserService = ServiceRegistry.accountUserService;
    public ConfigUserAccountService configUserAccountService = ServiceRegistry.configUserAccountService;

    /**
     * Null until the first selectStatusButton call; after that it lets selectStatusButton skip
     * re-selecting the same status.
     */
    public EldEventCode selectedEventCode;

    /**
     * Assigned in onCreate only after the chart is loaded, so onTimeChanged relies on onCreate
     * having finished.
     */
    public String timezoneName;

    public boolean isEditMode;

    @Override
    public void loadDutyStatusChart() {
        super.loadDutyStatusChart();

        String timezone = accountUserService.findTimezoneName(
                DriverSessionPrefs.getUserId(this),
                DriverSessionPrefs.getAccountId(this));

        // Upper bound is the midnight after selectedDay: for selectedDay at 14:30 on day D this
        // becomes 00:00 on day D+1.
        Calendar day = Calendar.getInstance();
        day.setTime(selectedDay.getTime());
        DateUtils.clearTime(day);
        day.add(Calendar.DATE, 1);

        // Lower bound is one day before the upper bound, 00:00 on day D, so the filter spans the
        // selected day.
        Calendar beginDay = Calendar.getInstance();
        beginDay.setTime(day.getTime());
        beginDay.add(Calendar.DATE, -1);

        EldEventFilter filter = new EldEventFilter();
        filter.setUserId(DriverSessionPrefs.getUserId(this));
        filter.setTimezone(timezone);
        filter.setBeginDay(beginDay);
        filter.setMaxDay(day);
        filter.setEventType(EldEventType.DUTY_STATUS);

        // findEvents is reached through the implementation type, so the registry's storageService
        // must be an EldEventEditor or this cast throws.
        List<EldEventBase> events = ((EldEventEditor) eventService).findEvents(filter);

        // The same events, day and timezone go to generateHos, which returns the chunks the chart
        // draws.
        GenerateHosTO hosRequest = new GenerateHosTO.Builder()
                .events(events)
                .day(selectedDay)
                .timezone(timezone)
                .userId(DriverSessionPrefs.getUserId(this))
                .build();

        List<HosDay> hosDays = hosService.generateHos(hosRequest);

        Calendar cardDate = Calendar.getInstance();
        cardDate.setTime(DateUtils.convertToTimeZone(cardDate.getTime(), timezone));
        DateUtils.clearTime(cardDate);

        // append blank chunks to the start of the date array of chunks
        int green = getResources().getColor(R.color.green);
        // A zero-length chunk flagged blank and coloured green in both colour slots, so it fills
        // the first chart slot without adding duty time; its date comes from cardDate, not from
        // selectedDay.
        HosDay hosDayStartBlank = new HosDay(
                0, 0, 0, 0, 0, green, false, null, green);
        hosDayStartBlank.dateText = DateUtils.formatDateTime(selectedDay.getTime()) + "-0000";
        hosDayStartBlank.date = cardDate.getTime();
        hosDayStartBlank.duration = 0;
        hosDayStartBlank.blank = true;

        // Inserting at index 0 shifts every generated chunk by one and needs generateHos to return
        // a modifiable list, else add throws UnsupportedOperationException.
        hosDays.add(0, hosDayStartBlank);

        hosChart.setHosData(hosDays);
        hosChart.setEditSingleEvent(true);
        hosChart.setTimezone(timezone);
        hosChart.setIsToday(isToday);

        // A new event starts at 00:00 in off duty; if off duty is already selected,
        // selectStatusButton returns at once and skips the highlight and refresh.
        timeText.setText("00:00");

        selectStatusButton(offDutyButton, offDutyLabel, EldEventCode.OFF_DUTY, R.string.off_duty);
    }

    /*
     * @see com.pellenex.arc.fleetarceld.activity.event.BaseStatusActivity#onTimeChanged(java.util.Calendar)
     */
    @Override
    public void onTimeChanged(Calendar calendar) {

        // Future times are rejected only when the selected day is today, comparing against the
        // current time shifted into timezoneName; a rejected time changes nothing.
        if (isToday) {

            Date now = DateUtils.convertToTimeZone(Calendar.getInstance().getTime(), timezoneName);
            if (calendar.getTime().after(now)) {

                showMessage(R.string.message_you_cant_select_future_time);
                return;
            }
        }

        timeText.setText(DateUtils.formatTime12(calendar.getTime()));

        // Each hour has four 15-minute slots and integer division floors the minutes, so 14:37
        // gives 14*4 + 37/15 = 56 + 2 = 58.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int startPosition = hour * 4;

        int minutes = calendar.get(Calendar.MINUTE);
        startPosition += (minutes / 15);

        // The edited chunk's date is updated and rangeEdited cleared before the refresh, and only
        // then does the selection move to the computed slot.
        hosChart.getEditingHOSData().date = calendar.getTime();
        hosChart.rangeEdited = false;
        hosChart.refresh();
        hosChart.setSelectedPosition(startPosition, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_status);

        String timezone = accountUserService.findTimezoneName(
                DriverSessionPrefs.getUserId(this),
                DriverSessionPrefs.getAccountId(this));

        // currentTime is now expressed in the account timezone and serves both as the default day
        // and as the reference for isToday.
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(DateUtils.convertToTimeZone(currentTime.getTime(), timezone));

        String timeStr = getIntent().getStringExtra(BaseStatusActivity.Extras.DATE);

        // With a DATE extra selectedDay is changed in place; without it selectedDay becomes the
        // same Calendar object as currentTime, so isToday below is always true.
        if (timeStr != null)
            selectedDay.setTime(DateUtils.parseDateTime(timeStr));
        else
            selectedDay = currentTime;

        // Only day, month and year are compared; the time of day is ignored.
        isToday =
                (currentTime.get(Calendar.DAY_OF_MONTH) == selectedDay.get(Calendar.DAY_OF_MONTH))
                        && (currentTime.get(Calendar.MONTH) == selectedDay.get(Calendar.MONTH))
                        && (currentTime.get(Calendar.YEAR) == selectedDay.get(Calendar.YEAR));

        // The chart is built before timezoneName is set and before any listener is attached;
        // loadDutyStatusChart looks the timezone up itself.
        this.loadDutyStatusChart();

        timezoneName = accountUserService.findTimezoneName(
                DriverSessionPrefs.getUserId(this),
                DriverSessionPrefs.getAccountId(this));

        offDutyButton.setOnClickListener(new OffDutyClickListener(this));
        sleeperBerthButton.setOnClickListener(new SleeperBerthClickListener(this));
        drivingButton.setOnClickListener(new DrivingClickListener(this));
        onDutyButton.setOnClickListener(new OnDutyNotDrivingClickListener(this));
        hosChart.setOnRangeSeekbarChangeListener(rangeChangeListener);
        timeText.setOnFocusChangeListener(new AddStatusFocusListener(this));
        timeText.setOnTouchListener(new AddStatusTouchListener(this));
        saveButton.setOnClickListener(new AddStatusSaveClickListener(this));
        hosChart.refresh();
        // drivingRow is read from the chart after the refresh above.
        drivingRow = hosChart.getRowFor(EldEventCode.DRIVING);
    }

    /**
     * Highlights the given button and label as the selected duty status.
     */
    public final void selectStatusButton(ImageView button, TextView label, EldEventCode eventCode, int labelText) {
        // Re-selecting the current status is a no-op, with no chart refresh either.
        if (eventCode == selectedEventCode) return;

        if (selectedButton != null) {
            selectedButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        // The chart row changes only when a label was already selected, so the first call only
        // highlights; the row is the code minus one, so a code of 1 selects row 0.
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
}
