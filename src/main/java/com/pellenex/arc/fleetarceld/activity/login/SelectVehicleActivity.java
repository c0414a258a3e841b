/*
 * Lists the active vehicles of the session's account in a vertical RecyclerView backed by
 * VehicleAdapter. setupViews relies on onDrawerReady having bound the view.
 */
package com.pellenex.arc.fleetarceld.activity.login;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.VehicleAdapter;
import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.VehicleService;
import com.pellenex.arc.fleetarceld.model.entity.Vehicle;

import java.util.List;

public class SelectVehicleActivity extends DutyStatusActivity {

    public RecyclerView recyclerView;

    public VehicleService vehicleService = ServiceRegistry.vehicleService;

    @Override
    public void setupViews() {
        super.setupViews();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The account id comes from the session preferences and is passed as is to the lookup.
        Long accountId = DriverSessionPrefs.getAccountId(this);
        List<Vehicle> vehicles = vehicleService.findActiveByAccount(accountId);
        // The adapter also receives this activity.
        recyclerView.setAdapter(new VehicleAdapter(vehicles, this));
        // An empty list still gets an adapter, and a toast explains that there is nothing to
        // select.
        if (vehicles.isEmpty()) showToast(R.string.no_vehicles_to_select);
    }

    @Override
    public void onDrawerReady() {
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);
        setupViews();
    }

}
