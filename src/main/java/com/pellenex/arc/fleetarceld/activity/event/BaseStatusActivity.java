package com.pellenex.arc.fleetarceld.activity.event;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.widget.hos.HOSEditChart;

import java.util.Calendar;

import app.home.DutyStatusActivity;
import app.util.FileUtil;
import app.util.HexCodec;

/**
 * Common screen of AddStatusActivity and EditStatusActivity (layout activity_add_edit_status): the
 * day's chart, the four duty-status buttons, the start time, the comment and the driver's location.
 * The day comes in the Extras.DATE extra as MM/dd/yyyy; once saved, that day's logs open again.
 */
public abstract class BaseStatusActivity extends DutyStatusActivity {

    public static final class Extras {
        public static final String DATE = EventExtras.Keys.DATE;

        private Extras() {
        }
    }

    /**
     * Notes that the time text changed since the last time the picker applied it.
     */
    public static class TimeInput implements TextWatcher {
        public boolean changed;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            changed = true;
        }
    }

    public Calendar selectedDay = Calendar.getInstance();
    public boolean isToday;

    public HOSEditChart hosChart;
    public TextView statusTitle;
    public EditText timeText;
    public TimeInput timeInput = new TimeInput();
    public ImageView offDutyButton;
    public ImageView sleeperBerthButton;
    public ImageView drivingButton;
    public ImageView onDutyButton;
    public TextView offDutyLabel;
    public TextView sleeperBerthLabel;
    public TextView drivingLabel;
    public TextView onDutyLabel;
    public ImageView selectedButton;
    public TextView selectedLabel;
    public EditText commentText;
    public TextInputLayout commentLayout;
    public EditText locationDescriptionText;
    public TextInputLayout locationView;
    public Button saveButton;
    public int drivingRow;

    /**
     * A touch on the chart picks the start time of its slot.
     */
    public HOSEditChart.OnRangeSeekbarChangeListener rangeChangeListener = new HOSEditChart.OnRangeSeekbarChangeListener() {
        @Override
        public void onRangeSeekbarValuesChanged(HOSEditChart chart, int position) {
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, position / 4);
            time.set(Calendar.MINUTE, position % 4 * 15);
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
            onTimeSelected(time);
        }
    };

    /**
     * Called with a start time on selectedDay that the driver picked.
     */
    public abstract void onTimeChanged(Calendar calendar);

    /**
     * Binds the views; subclasses then fill the chart.
     */
    public void loadDutyStatusChart() {
        setupViews();
    }

    @Override
    public void onDrawerReady() {
        hosChart = findViewById(R.id.hos_chart);
        statusTitle = findViewById(R.id.status_title_text_view);
        timeText = findViewById(R.id.time_edit_text);
        offDutyButton = findViewById(R.id.off_duty_button);
        sleeperBerthButton = findViewById(R.id.sleeper_berth_button);
        drivingButton = findViewById(R.id.driving_button);
        onDutyButton = findViewById(R.id.on_duty_button);
        offDutyLabel = findViewById(R.id.off_duty_label);
        sleeperBerthLabel = findViewById(R.id.sleeper_berth_label);
        drivingLabel = findViewById(R.id.driving_label);
        onDutyLabel = findViewById(R.id.on_duty_label);
        commentText = findViewById(R.id.comment_annotation_edit_text);
        commentLayout = findViewById(R.id.comment_annotation_text_input_layout);
        locationDescriptionText = findViewById(R.id.drivers_location_description_edit_text);
        locationView = findViewById(R.id.drivers_location_description_text_input_layout);
        saveButton = findViewById(R.id.save_button);
        timeText.addTextChangedListener(timeInput);
    }

    /**
     * Opens the time picker on the given "hh:mm" text.
     */
    public void applyTime(String time) {
        showTimePicker(time);
    }

    @Override
    public void onTimeSelected(Calendar time) {
        time.set(selectedDay.get(Calendar.YEAR), selectedDay.get(Calendar.MONTH), selectedDay.get(Calendar.DAY_OF_MONTH));
        onTimeChanged(time);
    }

    /**
     * The hour of the time text ("hh:mm" with an optional AM/PM) on a 24-hour clock.
     */
    public int getSelectedHour() {
        String time = textOf(timeText);
        int hour = Integer.parseInt(time.substring(0, 2));
        return time.endsWith("PM") ? hour % 12 + 12 : time.endsWith("AM") ? hour % 12 : hour;
    }

    public String textOf(EditText editText) {
        return readText(editText);
    }

    /**
     * The comment is required (4 to 60 characters); the driver's location (5 or more characters)
     * only when locationRequired, which callers set for an event without a geolocation.
     */
    public boolean validateInput(boolean locationRequired) {
        if (!HexCodec.validateInput(this, commentLayout, commentText, true)) {
            return false;
        }
        String location = readText(locationDescriptionText);
        if (locationRequired && (location == null || location.length() < 5)) {
            FileUtil.showFieldError(locationView, getString(R.string.drivers_location_description_required_msg), locationDescriptionText);
            return false;
        }
        locationView.setError(null);
        return true;
    }

    /**
     * Reopens the day's logs so that they show the saved event.
     */
    public void onEventSaved() {
        Intent intent = new Intent(this, LogsDayActivity.class);
        intent.putExtra("param_logDay", getIntent().getStringExtra(Extras.DATE));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
