/*
 * Lists device model details in a vertical RecyclerView. onDrawerReady binds the list, and
 * setupViews gives it a DeviceModelAdapter built from deviceService's model lookup for the cached
 * device key.
 */
package com.pellenex.arc.fleetarceld.activity.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellenex.arc.fleetarceld.R;
import com.pellenex.arc.fleetarceld.localService.DeviceService;

import adapters.DeviceModelAdapter;
import app.home.DutyStatusActivity;
import app.locator.ServiceRegistry;
import app.prefs.DriverSessionPrefs;

public class AboutActivity extends DutyStatusActivity {

    public RecyclerView recyclerView;

    public DeviceService deviceService = ServiceRegistry.deviceService;

    @Override
    public void setupViews() {
        super.setupViews();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(new DeviceModelAdapter(deviceService.findModel(DriverSessionPrefs.cachedDeviceKey)));
    }

    @Override
    public void onDrawerReady() {
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_view);

        // Called after setContentView, because setupViews reads recyclerView, which is found in
        // this layout.
        setupViews();
    }
}
