/*
 * Holds the views of one row in the editable day log and binds an event to them. The constructor
 * takes its services from ServiceRegistry and looks each view up once. centerView fills the text
 * through EldEventViewHolder.showEvent, sets three icons and attaches three click listeners. The
 * listeners keep a reference to this holder and read event, isTransfer and callback only when
 * tapped, so the row must be bound before any tap.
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
import com.pellenex.arc.fleetarceld.model.vo.LineItemVO;

import app.callback.ExtendedEventCallback;
import app.locator.ServiceRegistry;
import config.ConfigService;

/**
 * Row for the editable day log. centerView assigns event and isTransfer, which the click listeners
 * read at tap time.
 */
public class EldEventEditViewHolder extends RecyclerView.ViewHolder {

    /**
     * The event bound by the last centerView call; it stays null until the first bind.
     */
    public EldEventBase event;
    /**
     * True when configService counts the bound event as a transfer event; in that case both the
     * edit and the transfer listener only show a toast.
     */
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

    /**
     * EditStatusClickListener and TransferEventClickListener cast this to DayLogsFragment, and
     * both ignore taps while it is null.
     */
    public ExtendedEventCallback callback;

    public EldEventEditViewHolder(Context activity, View view, ExtendedEventCallback metaCallback) {
        super(view);

        // Services are read from static fields of ServiceRegistry, so those fields must be set
        // before any holder is built.
        accountUserService = ServiceRegistry.accountUserService;
        timezoneService = ServiceRegistry.timezoneService;
        configService = ServiceRegistry.configService;

        this.context = activity;
        this.callback = metaCallback;
        statusTextView = view.findViewById(R.id.status_text_view);
        // This row looks up R.id.layout_status, while the read-only row uses R.id.status_layout.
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

    /**
     * Shows the event and joins the row's taps: the row opens the event's detail, the pencil edits
     * (or annotates) it and the team icon, shown only when the event has a co-driver, transfers it.
     */
    public void centerView(LineItemVO lineItem) {
        event = (EldEventBase) lineItem.object;
        // Recomputed on every bind, because a recycled holder may now show a different event.
        isTransfer = configService.isTransferEvent(event);
        EldEventViewHolder.showEvent(context, event, timezoneService, statusTextView, dateTextView, startTextView, accumulatedMilesTextView,
                elapsedEngineHoursTextView, typeTextView, recordOriginTextView, commentAnnotationTextView);
        // Each icon's visibility is set both ways because the holder is reused; setting only
        // VISIBLE would leave icons from an earlier event on screen.
        tempImageView.setVisibility(event.isTemp() ? View.VISIBLE : View.GONE);
        // The error icon shows whenever the event has any non-null error message, even an empty
        // one.
        tempErrorImageView.setVisibility(event.getErrorMsg() != null ? View.VISIBLE : View.GONE);
        // The team icon, which starts a transfer when tapped, appears only for events that have a
        // co-driver id.
        teamDriverImageView.setVisibility(event.getCoDriverId() != null ? View.VISIBLE : View.GONE);
        // The new listeners replace those set by any earlier bind of this holder.
        itemView.setOnClickListener(new EldEventDetailItemClickListener(this));
        editImageView.setOnClickListener(new EditStatusClickListener(this));
        teamDriverImageView.setOnClickListener(new TransferEventClickListener(this));
    }
}
