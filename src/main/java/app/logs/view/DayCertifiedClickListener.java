/*
 * Click handler for a day row's certification check: a tap shows a short toast with the
 * day_is_certified string, read through the row holder's context.
 */
package app.logs.view;

import android.view.View;

import com.pellenex.arc.fleetarceld.R;

import app.ui.AppUtils;

public class DayCertifiedClickListener implements View.OnClickListener {

    public final LogDayViewHolder viewHolder;

    public DayCertifiedClickListener(LogDayViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showToast(viewHolder.context,
                viewHolder.context.getString(R.string.day_is_certified));
    }

}
