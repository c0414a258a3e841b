package com.pellenex.arc.fleetarceld.widget.hos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;

import hos.HosDay;

import java.util.Collections;
import java.util.Comparator;

/**
 * The day chart of the add and edit status screens. One segment, the blank one being added or the
 * one of the event being edited, follows the start time the driver picks, by time picker or by
 * touching the chart. Positions are quarter-hour slots, 0 (00:00) to 95 (23:45).
 */
public class HOSEditChart extends HOSChart {

    /**
     * Told the slot the driver touched.
     */
    public interface OnRangeSeekbarChangeListener {
        void onRangeSeekbarValuesChanged(HOSEditChart chart, int position);
    }

    /**
     * Set once the driver moved the segment by touch; the screens clear it when a time is typed.
     */
    public boolean rangeEdited;
    public boolean editSingleEvent;
    public OnRangeSeekbarChangeListener rangeListener;

    public HOSEditChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditSingleEvent(boolean editSingleEvent) {
        this.editSingleEvent = editSingleEvent;
    }

    public void setIsToday(boolean isToday) {
        setToday(isToday);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.rangeListener = listener;
    }

    /**
     * The blank (added) or edited segment; null when the day holds neither.
     */
    public HosDay getEditingHOSData() {
        for (HosDay hosDay : hosData) {
            if (hosDay.blank || hosDay.edited) {
                return hosDay;
            }
        }
        return null;
    }

    public void setEditingHOSDataRow(int row) {
        HosDay editing = getEditingHOSData();
        if (editing != null) {
            editing.dutyStatus = row;
        }
    }

    /**
     * Rows follow the duty-status codes: off duty (1) is row 0, on duty (4) row 3.
     */
    public int getRowFor(EldEventCode eventCode) {
        return eventCode.getCode() - 1;
    }

    public void setSelectedPosition(int position, boolean redraw) {
        HosDay editing = getEditingHOSData();
        if (editing != null) {
            editing.startHour = position / 4;
            editing.startQuarter = position % 4;
        }
        if (redraw) {
            refresh();
        }
    }

    /**
     * Orders the segments by start and stretches the edited one to the next segment's start, or
     * to the end of the day when none follows.
     */
    public void refresh() {
        Collections.sort(hosData, new Comparator<HosDay>() {
            @Override
            public int compare(HosDay a, HosDay b) {
                return (a.startHour * 4 + a.startQuarter) - (b.startHour * 4 + b.startQuarter);
            }
        });
        HosDay editing = getEditingHOSData();
        if (editing != null) {
            int start = editing.startHour * 4 + editing.startQuarter;
            int end = 95;
            for (HosDay hosDay : hosData) {
                int other = hosDay.startHour * 4 + hosDay.startQuarter;
                if (hosDay != editing && other > start) {
                    end = other - 1;
                    break;
                }
            }
            editing.endHour = end / 4;
            editing.endQuarter = end % 4;
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (editSingleEvent && columnWidth > 0 && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            int marginSide = (getWidth() - numColumns * columnWidth) / 2;
            int position = (int) ((event.getX() - marginSide) * 4 / columnWidth);
            position = Math.max(0, Math.min(95, position));
            if (rangeListener != null) {
                rangeListener.onRangeSeekbarValuesChanged(this, position);
            }
            rangeEdited = true;
        }
        return true;
    }
}
