/*
 * Binds each vehicle to an inflated select row showing its power unit number. A tap stores the
 * vehicle in DriverSessionPrefs and starts TripDetailsActivity. Both go through the
 * DutyStatusActivity passed in, not the row's own context.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.eld.ui.ViewInflater;
import app.home.DutyStatusActivity;
import app.prefs.DriverSessionPrefs;
import app.ui.AppUtils;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.activity.login.TripDetailsActivity;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;

import java.util.List;

/**
 * Lists the account's vehicles by power unit number. A tap makes the vehicle the session's, as
 * LoginTask does for the vehicle of a connected device, and goes on to the trip details.
 */
public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder> {
    public final List<Vehicle> vehicles;
    /**
     * Used as the context for the prefs write and the activity start; the adapter holds it for as
     * long as the adapter itself lives.
     */
    public final DutyStatusActivity activity;

    public VehicleAdapter(List<Vehicle> vehicles, DutyStatusActivity activity) {
        this.vehicles = vehicles;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return vehicles.size();
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VehicleViewHolder(ViewInflater.inflate(parent, R.layout.item_select_row, parent, false));
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        // As in the account list, the row's root view must be a TextView, or this bind fails with
        // a cast error.
        final Vehicle vehicle = vehicles.get(position);
        ((TextView) holder.itemView).setText(vehicle.getPowerUnitNumber());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vehicle is saved before TripDetailsActivity is started, so it is already in
                // the session when that screen launches.
                DriverSessionPrefs.setVehicle(vehicle, activity);
                AppUtils.startActivity(activity, TripDetailsActivity.class);
            }
        });
    }

    public static class VehicleViewHolder extends RecyclerView.ViewHolder {
        public VehicleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
