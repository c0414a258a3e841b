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

import app.callback.ExtendedEventCallback;
import app.locator.ServiceRegistry;
import config.ConfigService;

/**
 * Row for the editable day log. Nothing here assigns event or isTransfer, and the click listeners
 * read both at tap time. They must be set before the row can be tapped.
 */
public class EldEventEditViewHolder extends RecyclerView.ViewHolder {

    public EldEventBase event;
    public boolean isTransfer;

    public AccountUserService accountUserService;
    public TimezoneService timezoneService;
    public ConfigService configService;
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
    public ImageView tempImageView;
    public ImageView tempErrorImageView;

    public ExtendedEventCallback callback;

    /**
     * metaCallback may be null. The edit and transfer listeners then ignore taps on this row.
     */
    public EldEventEditViewHolder(Context activity, View view, ExtendedEventCallback metaCallback) {
        super(view);

        accountUserService = ServiceRegistry.accountUserService;
        timezoneService = ServiceRegistry.timezoneService;
        configService = ServiceRegistry.executor;

        this.context = activity;
        this.callback = metaCallback;
        statusTextView = view.findViewById(R.id.status_text_view);
        // The status layout id here is layout_status, while the read-only row uses status_layout.
        // A layout that defines only one of them leaves the other holder's field null.
        statusLayout = view.findViewById(R.id.layout_status);
        dateTextView = view.findViewById(R.id.date_text_view);
        startTextView = view.findViewById(R.id.start);
        accumulatedMilesTextView = view.findViewById(R.id.accumulated_vehicle_miles_text_view);
        elapsedEngineHoursTextView = view.findViewById(R.id.elapsed_engine_hours_text_view);
        typeTextView = view.findViewById(R.id.type_text_view);
        recordOriginTextView = view.findViewById(R.id.record_origin_text_view);
        commentAnnotationTextView = view.findViewById(R.id.comment_annotation);
        editImageView = view.findViewById(R.id.edit_image_view);
        teamDriverImageView = view.findViewById(R.id.team_driver_image_view);
        tempImageView = view.findViewById(R.id.temp_image_view);
        tempErrorImageView = view.findViewById(R.id.temp_error_image_view);
    }
}
