/*
 * Contract for showing an event's date, start time, code and special condition with an ImageView,
 * plus clear.
 */
package app.callback;

import android.widget.ImageView;

import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

public interface EventViewBinder {
    void bindEvent(String date, String startTime, ImageView image, EldEventCode eventCode, Integer specialCondition);

    void clear();
}
