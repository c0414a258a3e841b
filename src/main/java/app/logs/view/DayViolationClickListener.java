package app.logs.view;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;

import app.ui.AppUtils;

/**
 * Only informs the user. Tapping the violation marker shows a toast and changes nothing else.
 */
public class DayViolationClickListener implements View.OnClickListener {

    public final LogDayViewHolder viewHolder;

    public DayViolationClickListener(LogDayViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showToast(viewHolder.context,
                viewHolder.context.getString(R.string.day_contains_violations));
    }

}
