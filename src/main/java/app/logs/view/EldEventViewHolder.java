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

import app.locator.ServiceRegistry;
import config.ConfigService;

/**
 * Row for the read-only event list. The views are looked up once here. The event field is never
 * set in this class and stays null until something assigns it.
 */
public class EldEventViewHolder extends RecyclerView.ViewHolder {

    public AccountUserService accountUserService;
    public TimezoneService timezoneService;
    public ConfigService configService;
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
    public TextView recordStatusTextView;

    public EldEventViewHolder(Context activity, View view) {
        super(view);
        // The services are read from the shared registry when the row is built, so the registry
        // must be filled before the first row is created.
        accountUserService = ServiceRegistry.accountUserService;
        timezoneService = ServiceRegistry.timezoneService;
        configService = ServiceRegistry.executor;
        this.context = activity;
        // A lookup returns null when the inflated layout lacks that id, and the field then stays
        // null.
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
}
