/*
 * Draws a daily hours-of-service grid of four duty-status rows by hour columns. It includes an
 * hour-label header, quarter- and half-hour ticks, a horizontal bar for each HosDay segment,
 * connectors between consecutive segments, and per-status totals at the right. onMeasure stores
 * measuredWidth, recalculateGrid derives columnWidth and rowHeight from it, and onDraw centres the
 * grid using getMarginSide. Callers pass segments to setHosData, set the timezone and today flag,
 * then call computeTotalWorked to fill the duration labels and totalWorked. The view swallows
 * every touch event.
 */
package com.pellenex.arc.fleetarceld.widget.hos;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.R;

import hos.HosDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.prefs.ButtonResourceIds;

public class HOSChart extends View {
    /**
     * Row labels, drawn top to bottom. A HosDay's dutyStatus is both its row index here and its
     * slot in computeTotalWorked's totals.
     */
    public String[] dutyStatuses = {
            "OFF",
            "SB",
            "D",
            "ON",
    };

    /**
     * Placeholder totals, shown until computeTotalWorked replaces this array through
     * setLabelsXRight.
     */
    public String[] durations ={
            "00:00",
            "00:00",
            "00:00",
            "00:00",
    };

    /**
     * Holds 25 labels for 24 columns, one for each vertical gridline including both midnights.
     * onDraw centres label i on x = i * columnWidth plus the margin.
     */
    public String[] hourLabels = {
        "M",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "N",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        "10",
        "11",
        "M"
    };

    public int numColumns;
    public int numRows;
    public int columnWidth;
    public int rowHeight;
    public int headerHeight;
    public List<HosDay> hosData;
    /**
     * When true, the last segment ends at the current time in timezone. When false, it runs to
     * 1440 minutes, which is midnight.
     */
    public boolean today = true;

    public String totalWorked;
    public String timezone;

    public Paint gridPaint = new Paint();
    public Paint dashPaint = new Paint();
    public Paint segmentPaint = new Paint();
    public Paint connectorPaint = new Paint();

    public Paint labelPaint;
    public Paint hourLabelPaint;
    public float labelTextSize;
    public int backgroundColor;
    public int grayColor;
    public int orangeColor;
    public int measuredWidth;
    public int measuredHeight;

    public HOSChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads attributes by position from ButtonResourceIds.buttonAttrIds. Index 0 is the column
        // count (default 24) and index 1 is the row count (default 4), so that array's order
        // matters.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                ButtonResourceIds.buttonAttrIds,
                0, 0);

        try {
            numColumns = a.getInteger(0, 24);
            numRows = a.getInteger(1, 4);
        } finally {
            // Recycling in finally releases the TypedArray even if reading throws.
            a.recycle();
        }

        backgroundColor = context.getResources().getColor(R.color.background_default);
        grayColor = context.getResources().getColor(R.color.gray2);
        orangeColor = context.getResources().getColor(R.color.orange2);

        gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        segmentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        segmentPaint.setStrokeWidth(5);

        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(7);

        connectorPaint.setStrokeWidth(5);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hourLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        labelTextSize = context.getResources().getDimension(R.dimen.chart_label);

        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(grayColor);
        labelPaint.setTextAlign(Paint.Align.LEFT);

        hourLabelPaint.setTextSize(labelTextSize);
        hourLabelPaint.setColor(orangeColor);
        hourLabelPaint.setTextAlign(Paint.Align.LEFT);

        // The header height scales with the label size; a 20px label gives round(56.0) = 56px.
        // recalculateGrid also subtracts this value twice from the width as a side margin.
        headerHeight = Math.round(labelTextSize * 2.8f);

        hosData = new ArrayList<>();
    }

    /**
     * Sums minutes per duty status. Each segment runs from its own start to the next segment's
     * start, and the last runs to now (if today) or to 1440. Only the hour and minute of startTime
     * are read, so segments must be in time order within one day. For example, OFF at 00:00, D at
     * 06:30 and a final ON at 08:00 with today false gives OFF 390, D 90 and ON 960. totalWorked
     * is then 1050 and the return value is 1440.
     */
    public String computeTotalWorked() {
        String[] durations = new String[4];
        int totalTimes[] = new int[4];

        for (int i = 0; i<hosData.size(); i++) {
            int endTime = 0;
            HosDay replacedDay;
            int replacedDuration;

            if (i + 1 < hosData.size()) {
                replacedDay = hosData.get(i + 1);

                Calendar endTimeCalendar = Calendar.getInstance();
                endTimeCalendar.setTime(replacedDay.startTime);

                endTime = endTimeCalendar.get(Calendar.MINUTE) +
                    (endTimeCalendar.get(Calendar.HOUR_OF_DAY) * 60);
            }
            else {
                Calendar currentDate = Calendar.getInstance();

                // Shifts the current instant into the chart's timezone field before reading the
                // hour and minute, so call setTimezone before computing.
                if (today) {
                    currentDate.setTime(DateUtils.convertToTimeZone(
                            Calendar.getInstance().getTime(),
                            timezone));

                    endTime = currentDate.get(Calendar.MINUTE) +
                            (currentDate.get(Calendar.HOUR_OF_DAY) * 60);
                }
                else {
                    endTime = 1440;
                }
            }

            replacedDay = hosData.get(i);

            Calendar startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTime(replacedDay.startTime);

            int startTime = startTimeCalendar.get(Calendar.MINUTE) +
                    (startTimeCalendar.get(Calendar.HOUR_OF_DAY) * 60);

            replacedDuration = endTime - startTime;
            // dutyStatus must be 0 to 3, or this index throws.
            totalTimes[replacedDay.dutyStatus]+= replacedDuration;
        }

        for (int i = 0; i < 4; i++) {
            durations[i] = DateUtils.formatMinutes(totalTimes[i]);
        }

        // Worked time counts only slots 2 and 3, which are D and ON.
        totalWorked = DateUtils.formatMinutes(totalTimes[2] +
                totalTimes[3]);

        // Replaces the right-hand duration labels and triggers a redraw.
        setLabelsXRight(durations);

        return DateUtils.formatMinutes(totalTimes[0] + totalTimes[1]
                + totalTimes[2] + totalTimes[3]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);

        int marginSide;

        // Only the background is drawn until both counts are non-zero.
        if(numColumns != 0 && numRows != 0 ) {
            marginSide = this.getMarginSide();

            int height = this.getHeight();
            // Draw the vertical gridlines
            for (int i = 0; i <= this.numColumns; i++) {
                canvas.drawLine((i == this.numColumns) ? -1 + (i * this.columnWidth) + marginSide
                                : (i * this.columnWidth) + marginSide, headerHeight,
                        (i == this.numColumns) ? -1 + (i * this.columnWidth) + marginSide
                                : (i * this.columnWidth) + marginSide,
                        (float) height, this.gridPaint);
            }

            // Draw horizontal gridlines
            for (int i = 0; i <= this.numRows; i++) {
                canvas.drawLine((float) marginSide,
                        (i == this.numRows) ? -1 + (i * this.rowHeight) + headerHeight
                                : (i * this.rowHeight) + headerHeight,
                        -1 + (this.numColumns * this.columnWidth) + marginSide,
                        (i == this.numRows) ? -1 + (i * this.rowHeight) + headerHeight
                                : (i * this.rowHeight) + headerHeight,
                        this.gridPaint);
            }

            // Draw the half and quarter hour tick marks at the bottom of each row
            marginSide = this.getMarginSide();

            // Ticks rise from each row's bottom edge. Half-hour ticks are half a row tall and
            // quarter ticks a quarter row tall. With columnWidth 40 they sit 20, 10 and 30px left
            // of each column's right gridline.
            for (int row = 1; row <= this.numRows; row++) {
                int rowBottom = this.rowHeight * row;
                int halfTickTop = rowBottom - this.rowHeight / 2 + this.headerHeight;
                int tickBottom = rowBottom + this.headerHeight;
                int quarterTickTop = rowBottom - this.rowHeight / 4 + this.headerHeight;

                for (int column = 1; column <= this.numColumns; column++) {
                    // The last column takes the same 1px left shift as its gridline.
                    int lastColumnOffset = (column == this.numColumns) ? 1 : 0;

                    int halfX = column * this.columnWidth - this.columnWidth / 2 - lastColumnOffset + marginSide;
                    canvas.drawLine(halfX, halfTickTop, halfX, tickBottom, this.gridPaint);

                    int quarterX = column * this.columnWidth - this.columnWidth / 4 - lastColumnOffset + marginSide;
                    canvas.drawLine(quarterX, quarterTickTop, quarterX, tickBottom, this.gridPaint);

                    int threeQuarterX = column * this.columnWidth - this.columnWidth / 4 * 3 - lastColumnOffset
                            + marginSide;
                    canvas.drawLine(threeQuarterX, quarterTickTop, threeQuarterX, tickBottom, this.gridPaint);
                }
            }

            // Draw the HOS data series
            marginSide = this.getMarginSide();

            Path path = new Path();
            for (HosDay hosDay : this.hosData) {
                if (hosDay.highlighted) {
                    // Dash settings change only for highlighted segments, and dashPaint is drawn
                    // only for those.
                    DashPathEffect dashPathEffect = new DashPathEffect(hosDay.dashIntervals, 0.0F);
                    this.dashPaint.setPathEffect(dashPathEffect);
                    this.dashPaint.setColor(hosDay.dashColor);
                }

                segmentPaint.setColor(hosDay.color);

                // x positions come from the hour plus the quarter index. endX adds one quarter
                // past endQuarter and 1px, so the end quarter is included. With columnWidth 40,
                // endHour 5 and endQuarter 1: 200 + 10 * 2 + 1 = 221, plus the margin.
                float startX = (hosDay.startHour * this.columnWidth) +
                        (getQuarterWidth() * hosDay.startQuarter) + marginSide;
                float endX = (hosDay.endHour * this.columnWidth) + getQuarterWidth() *
                        (hosDay.endQuarter + 1) + 1 + marginSide;

                // These quarter-hour indices are equal only when the end quarter is the one just
                // before the start quarter, meaning a segment zero quarters long. With extendEnd
                // set, such a segment is widened 6px on each side so it remains visible.
                int startHour = hosDay.startHour * 4 + hosDay.startQuarter;
                int endHour = hosDay.endHour * 4 + hosDay.endQuarter + 1;

                if (hosDay.extendEnd && startHour == endHour) {
                    startX-= 6.0F;
                    endX+= 6.0F;
                }

                // Each bar sits on the vertical centre of the row for its dutyStatus.
                float yPosition = (hosDay.dutyStatus * this.rowHeight) +
                        (this.rowHeight / 2) + headerHeight;
                path.moveTo(startX, yPosition);
                path.lineTo(endX, yPosition);

                canvas.drawPath(path, this.segmentPaint);
                if (hosDay.highlighted) {
                    canvas.drawPath(path, this.dashPaint);
                }
                // A fresh Path for each segment keeps every bar drawn with only its own colour and
                // dash.
                path.close();
                path = new Path();
            }

            marginSide = this.getMarginSide();

            // Connectors join each segment's end to the next segment's start, in the first
            // segment's colour. The only pair skipped is the first one, when that segment is off
            // duty and the next starts at hour 0, quarter 0.
            for (int i = 0; i < this.hosData.size() - 1; i++) {
                HosDay firstHosDay = this.hosData.get(i);
                HosDay secondHosDay = this.hosData.get(i + 1);

                if (i != 0 || !firstHosDay.isOffDuty() || secondHosDay.startHour > 0
                        || secondHosDay.startQuarter > 0) {
                    this.connectorPaint.setColor(firstHosDay.color);

                    float x1 = (firstHosDay.endHour * this.columnWidth) +
                            (this.getQuarterWidth() * (firstHosDay.endQuarter + 1)) + marginSide;
                    float y1 = (firstHosDay.dutyStatus * this.rowHeight)
                            + (this.rowHeight / 2) + this.headerHeight;

                    float x2 = (secondHosDay.startHour * this.columnWidth)
                            + (this.getQuarterWidth() * secondHosDay.startQuarter) + marginSide;
                    float y2 = (secondHosDay.dutyStatus * this.rowHeight)
                            + (this.rowHeight / 2) + this.headerHeight;

                    canvas.drawLine(x1, y1, x2, y2, this.connectorPaint);
                }
            }

            marginSide = this.getMarginSide();

            // Hour labels are placed at y = marginSide * 3 / 4, so their vertical position depends
            // on the horizontal margin, not on headerHeight. They are measured with labelPaint,
            // which has the same text size as hourLabelPaint.
            for (int i = 0; i < this.hourLabels.length; i++) {
                String l = this.hourLabels[i];
                float textWidth = this.labelPaint.measureText(l);

                canvas.drawText(l, (this.columnWidth * i) - Math.round(textWidth / 2) + marginSide,
                                marginSide / 4 * 3, this.hourLabelPaint);
            }

            // Status labels are right-aligned in the left margin, ending marginSide / 5 before the
            // grid. Their y position uses marginSide as the top offset.
            for (int i = 0; i < this.dutyStatuses.length; i++) {
                String l = this.dutyStatuses[i];
                float textWidth = this.labelPaint.measureText(l);

                canvas.drawText(l, marginSide - textWidth - marginSide / 5,
                        (this.rowHeight * i) + (this.rowHeight / 2) + marginSide, this.labelPaint);
            }

            marginSide = this.getMarginSide();

            // Draws the durations field, set by computeTotalWorked, right-aligned against the
            // view's right edge.
            for (int i = 0; i < 4; i++) {
                String l = durations[i];
                float textWidth = this.labelPaint.measureText(l);

                canvas.drawText(l, this.getWidth() - textWidth,
                        (this.rowHeight * i) + (this.rowHeight / 2) + marginSide, this.labelPaint);
            }
        }
    }

    /**
     * Recalculates from the measuredWidth stored by onMeasure, not from w.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.recalculateGrid();
        invalidate();
    }

    /**
     * Rounds a quarter column. A 38px column gives round(9.5) = 10, so four quarters can overrun
     * columnWidth by 2px.
     */
    private int getQuarterWidth() {
        return Math.round((float) this.columnWidth / 4.0F);
    }

    public int getNumColumns() {
        return numColumns;
    }

    /**
     * Recomputes sizes and redraws, but requests no layout, so the height set in onMeasure changes
     * only on the next measure pass.
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        this.recalculateGrid();
        invalidate();
    }

    public int getNumRows() {
        return numRows;
    }

    /**
     * Like setNumColumns, this leaves the measured height unchanged until the next measure pass.
     */
    public void setNumRows(int numRows) {
        this.numRows = numRows;
        this.recalculateGrid();
        invalidate();
    }

    private void setLabelsXRight(String[] durations) {
        this.durations = durations;
        invalidate();
        requestLayout();
    }

    /**
     * Centring margin. A width of 1080 with 24 columns of 40px gives (1080 - 960) / 2 = 60 on each
     * side.
     */
    private int getMarginSide() {
        return (this.getWidth() - this.numColumns * this.columnWidth) / 2;
    }

    /**
     * columnWidth reserves headerHeight on both sides. With measuredWidth 1080 and headerHeight
     * 56, (1080 - 112) / 24 = 40 by integer division, and rowHeight is round(42.8) = 43. Counts
     * below 1 leave the previous sizes unchanged.
     */
    public final void recalculateGrid() {
        if (this.numColumns >= 1 && this.numRows >= 1) {
            this.columnWidth = (this.measuredWidth - this.headerHeight * 2) / numColumns;
            this.rowHeight = Math.round(this.columnWidth * 1.07f);
        }
    }

    /**
     * Returns true without calling super, so every touch is consumed and ignored, and neither
     * children nor listeners receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec's size is used. The height is numRows * round(columnWidth * 1.07) +
        // headerHeight, for example 4 * 43 + 56 = 228. It is forced with an EXACTLY spec before
        // super.onMeasure sets the final size.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        this.recalculateGrid();

        measuredHeight = Math.round(columnWidth * 1.07f) * numRows + headerHeight;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(measuredWidth, measuredHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Copies into the chart's own list, so later changes to the caller's list have no effect.
     * Totals are not recomputed here; call computeTotalWorked for that.
     */
    public void setHosData(List<HosDay> hosDayList) {
        hosData.clear();
        hosData.addAll(hosDayList);
        invalidate();
        requestLayout();
    }

    public String getTotalWorked() {
        return totalWorked;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Read only by computeTotalWorked, so call it before computing totals.
     */
    public void setToday(boolean today) {
        this.today = today;
    }

    public void setTotalWorked(String totalWorked) {
        this.totalWorked = totalWorked;
    }
}
