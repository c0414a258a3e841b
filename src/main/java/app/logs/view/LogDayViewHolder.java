/*
 * Holds one row of the log day list and binds a day to it. centerView takes its data from the
 * caller as two sets and a map, all keyed by the day's date string. It attaches listeners to the
 * bell, the check and the whole row. A row tap goes through LogItemActionClickListener to the
 * EventCallback passed in the constructor.
 */
package app.logs.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import java.util.Map;
import java.util.Set;

import app.callback.EventCallback;
import app.event.adapter.LogDaysAdapter;
import app.ui.DateUtils;

public class LogDayViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public TextView dateTextView;

    public TextView totalWorkedTextView;

    public ImageView violationBellImageView;

    public ImageView certificationCheckImageView;

    public LinearLayout logDayLayout;

    /**
     * Receives row taps; when it is null, a tap does nothing.
     */
    public EventCallback listener;

    public View separatorLine;

    public LogDayViewHolder(Context activity, View view, EventCallback inListener) {
        super(view);

        this.listener = inListener;

        this.context = activity;

        logDayLayout = (LinearLayout) view.findViewById(R.id.layout_log_day);
        dateTextView = view.findViewById(R.id.date_text_view);
        totalWorkedTextView = view.findViewById(R.id.total_worked_text_view);
        violationBellImageView = view.findViewById(R.id.violation_bell_image_view);
        certificationCheckImageView = view.findViewById(R.id.certification_check_image_view);
        separatorLine = view.findViewById(R.id.line1);
    }

    /**
     * Shows one day (MM/dd/yyyy): its date, the time worked (driving and on duty), the bell when
     * the day has violations and the check when it is certified. A tap on the row opens the day.
     */
    public void centerView(LineItemVO lineItem, Set<String> uncertifiedDates, Set<String> violationDates, Map<String, Long> dailyTotals) {
        // The date string is the key for all three lookups, so the sets and the map must use the
        // same format as DayItem.date.
        String date = ((LogDaysAdapter.DayItem) lineItem.object).date;
        dateTextView.setText(DateUtils.formatLongDateTime(DateUtils.parseDateTime(date)));
        Long seconds = dailyTotals.get(date);
        // Seconds are turned into whole minutes, dropping any remainder: 3725 seconds gives 62. A
        // day missing from the map shows 0.
        totalWorkedTextView.setText(context.getString(R.string.total_worked, DateUtils.formatMinutes(seconds == null ? 0 : (int) (seconds / 60))));
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        violationBellImageView.setVisibility(violationDates.contains(date) ? View.VISIBLE : View.INVISIBLE);
        violationBellImageView.setOnClickListener(new DayViolationClickListener(this));
        // The check is shown by default and hidden only for dates in uncertifiedDates, so a date
        // absent from both sets shows as certified.
        certificationCheckImageView.setVisibility(uncertifiedDates.contains(date) ? View.INVISIBLE : View.VISIBLE);
        certificationCheckImageView.setOnClickListener(new DayCertifiedClickListener(this));
        // The position is captured at bind time, and getAdapterPosition can return
        // RecyclerView.NO_POSITION (-1) while an update is pending; the date string is passed as
        // the action.
        logDayLayout.setOnClickListener(new LogItemActionClickListener(this, getAdapterPosition(), date));
    }
}
