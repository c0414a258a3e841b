/*
 * Holds the views of one row in the read-only event list and fills them from an event. The
 * constructor takes its services from ServiceRegistry and finds each view once. centerView binds
 * an event, adds its localized record status and sets the row's detail listener. The static
 * showEvent does the shared text filling and is also called by EldEventEditViewHolder, so any
 * change to its parameters or output affects both kinds of row.
 */
package app.logs.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.AccountUserService;
import com.pellenex.arc.fleetarceld.localService.TimezoneService;
import com.pellenex.arc.fleetarceld.model.entity.event.EldEventBase;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventCode;
import com.pellenex.arc.fleetarceld.model.type.event.EldEventRecordOrigin;
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import java.util.Date;

import app.locator.ServiceRegistry;
import app.ui.DateUtils;
import config.ConfigService;

/**
 * Row for the read-only event list. The views are looked up once here; centerView sets the event
 * that the detail listener opens.
 */
public class EldEventViewHolder extends RecyclerView.ViewHolder {

    public AccountUserService accountUserService;
    public TimezoneService timezoneService;
    public ConfigService configService;
    /**
     * Set by centerView and read by EldEventDetailClickListener at tap time.
     */
    public EldEventBase event;
    public Context context;

    public TextView statusTextView;
    public TextView dateTextView;
    public TextView startTextView;
    public TextView accumulatedMilesTextView;
    public TextView elapsedEngineHoursTextView;
    public TextView typeTextView;
    public TextView recordOriginTextView;
    public TextView commentAnnotationTextView;
    public ImageView editImageView;
    public ImageView teamDriverImageView;
    public RelativeLayout statusLayout;
    /**
     * Only this row type shows the record status; the editable row has no such view.
     */
    public TextView recordStatusTextView;

    public EldEventViewHolder(Context activity, View view) {
        super(view);
        accountUserService = ServiceRegistry.accountUserService;
        timezoneService = ServiceRegistry.timezoneService;
        configService = ServiceRegistry.configService;
        this.context = activity;
        statusTextView = view.findViewById(R.id.status_text_view);
        statusLayout = view.findViewById(R.id.status_layout);
        dateTextView = view.findViewById(R.id.date_text_view);
        startTextView = view.findViewById(R.id.start);
        accumulatedMilesTextView = view.findViewById(R.id.accumulated_vehicle_miles_text_view);
        elapsedEngineHoursTextView = view.findViewById(R.id.elapsed_engine_hours_text_view);
        typeTextView = view.findViewById(R.id.type_text_view);
        recordOriginTextView = view.findViewById(R.id.record_origin_text_view);
        commentAnnotationTextView = view.findViewById(R.id.comment_annotation);
        editImageView = view.findViewById(R.id.edit_image_view);
        teamDriverImageView = view.findViewById(R.id.team_driver_image_view);
        recordStatusTextView = view.findViewById(R.id.record_status_text_view);
    }

    /**
     * Shows the event, with its record status, and opens its detail on a tap.
     */
    public void centerView(LineItemVO lineItem) {
        event = (EldEventBase) lineItem.object;
        showEvent(context, event, timezoneService, statusTextView, dateTextView, startTextView, accumulatedMilesTextView,
                elapsedEngineHoursTextView, typeTextView, recordOriginTextView, commentAnnotationTextView);
        // Looks up a string resource named event_record_status_ followed by the status value; for
        // example, a status of 1 looks for event_record_status_1. getIdentifier returns 0 when no
        // such resource exists.
        int recordStatus = context.getResources().getIdentifier("event_record_status_" + event.getRecordStatus(), "string", context.getPackageName());
        // When no resource is found, the raw status value is shown as text instead.
        recordStatusTextView.setText(recordStatus > 0 ? context.getString(recordStatus) : String.valueOf(event.getRecordStatus()));
        itemView.setOnClickListener(new EldEventDetailClickListener(this));
    }

    /**
     * Fills the text of an event row, shared by the read-only and the editable rows. Times are
     * shown in the event's timezone; the comment line is hidden when there is no comment.
     */
    public static void showEvent(Context context, EldEventBase event, TimezoneService timezoneService, TextView status, TextView date,
                                 TextView start, TextView miles, TextView engineHours, TextView type, TextView origin, TextView comment) {
        // Converts the occurrence time to the zone named by the event's timezone id, so every time
        // shown below is in that zone.
        Date occurrence = DateUtils.convertToTimeZone(event.getDateOccurrence(), timezoneService.findName(event.getTimezoneId()));
        EldEventCode code = event.getEldEventCode();
        // An event code with no EldEventCode mapping falls back to the raw code here, and the type
        // line shows "-" in the same case.
        status.setText(code != null ? code.getAbbreviation() : String.valueOf(event.getEventCode()));
        date.setText(DateUtils.formatLongDateTime(occurrence));
        // The start line is the localized label followed by only the time of day; the date line
        // above carries the full date and time.
        start.setText(context.getString(R.string.start) + ' ' + DateUtils.timeFormat.format(occurrence));
        // Odometer and engine hours come preformatted from the event and are placed into format
        // strings.
        miles.setText(context.getString(R.string.accumulated_vehicle_miles_, event.getFormattedVehicleOdometer()));
        engineHours.setText(context.getString(R.string.elapsed_engine_hours_, event.getFormattedEngineHours()));
        type.setText(code != null ? code.getDescription() : "-");
        // An event with no record origin shows "-" instead of a description.
        origin.setText(event.getRecordOrigin() != null ? EldEventRecordOrigin.getDescription(event.getRecordOrigin()) : "-");
        // The comment line is both shown and hidden here, because a recycled row could otherwise
        // keep an earlier event's comment visible.
        if (event.getCommentAnnotation() != null) {
            comment.setText(context.getString(R.string.comment_annotation_input, event.getCommentAnnotation()));
            comment.setVisibility(View.VISIBLE);
        } else {
            comment.setVisibility(View.GONE);
        }
    }
}
