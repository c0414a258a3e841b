/*
 * Forwards a tap on a log day row to the holder's listener, using the position and action fixed
 * when the listener was built. With no listener, the tap is dropped.
 */
package app.logs.view;

import android.view.View;

public class LogItemActionClickListener implements View.OnClickListener {
    public final int position;
    public final String action;
    public final LogDayViewHolder holder;

    public LogItemActionClickListener(LogDayViewHolder holder, int position, String action) {
        this.holder = holder;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null)
            holder.listener.onEvent(position, action);
    }
}
